package cam.symfun;

/**
 * The real operators for ExpressionTransform. Priorities: 1 a named operator taking the
 * comma-separated arguments that follow it, 2 '^', 3 one-argument functions and unary '+' and
 * '-', 4 '*' and '/', 5 binary '+' and '-'. Index 0 is the copy operator of an expression with
 * no operator; its symbol is no token, so no expression can name it.
 */
public class RealOperatorLib implements OperatorLib
{
  /**
   * "+" and "-" appear twice: indices 1 and 2 are unary, 3 and 4 binary. getOperatorIndex finds
   * the unary ones first, so the binary ones must be looked up through getBinaryOperatorIndex.
   */
  static String[] symbols = {"=", "+", "-", "+", "-", "*", "/", "^",
    "sin", "cos", "tan", "asin", "acos", "atan", "sinh", "cosh", "tanh",
    "exp", "log", "sqrt", "abs", "atan2"};
  /**
   * The three arrays are parallel: same length, same order. A new operator needs an entry in each
   * and a case in evaluate.
   */
  static int[] priorities = {0, 3, 3, 5, 5, 4, 4, 2,
    3, 3, 3, 3, 3, 3, 3, 3, 3,
    3, 3, 3, 3, 1};
  static int[] argCounts = {1, 1, 1, 2, 2, 2, 2, 2,
    1, 1, 1, 1, 1, 1, 1, 1, 1,
    1, 1, 1, 1, 2};

  /**
   * Applies operator i to its arguments; b is only read by the two-argument operators.
   */
  public double evaluate(int i, double a, double b)
  {
    switch (i) {
      case 0:  return a;                 // copy
      case 1:  return a;                 // unary +
      case 2:  return -a;                // unary -
      case 3:  return a + b;             // +
      case 4:  return a - b;             // -
      case 5:  return a * b;             // *
      case 6:  return a / b;             // /
      case 7:  return Math.pow(a, b);    // ^
      case 8:  return Math.sin(a);       // sin
      case 9:  return Math.cos(a);       // cos
      case 10: return Math.tan(a);       // tan
      case 11: return Math.asin(a);      // asin
      case 12: return Math.acos(a);      // acos
      case 13: return Math.atan(a);      // atan
      case 14: return Math.sinh(a);      // sinh
      case 15: return Math.cosh(a);      // cosh
      case 16: return Math.tanh(a);      // tanh
      case 17: return Math.exp(a);       // exp
      case 18: return Math.log(a);       // log, natural
      case 19: return Math.sqrt(a);      // sqrt
      case 20: return Math.abs(a);       // abs
      case 21: return Math.atan2(a, b);  // atan2
    }
    // Any index outside 0..21 gives NaN.
    return Double.NaN;
  }

  public int getBinaryOperatorIndex(String s)
  {
    return findOperator(s, 2);
  }

  public int getOperatorArgCount(int i)
  {
    // An index outside the arrays throws ArrayIndexOutOfBoundsException.
    return argCounts[i];
  }

  public int getOperatorCount()
  {
    return symbols.length;
  }

  /**
   * Returns -1 for a symbol that names no operator.
   */
  public int getOperatorIndex(String s)
  {
    // The first match wins.
    for (int i = 0; i < symbols.length; i++) {
      if (symbols[i].equals(s)) return i;
    }
    return -1;
  }

  public int getOperatorPriority(int i)
  {
    return priorities[i];
  }

  public String getOperatorSymbol(int i)
  {
    return symbols[i];
  }

  public int getUnaryOperatorIndex(String s)
  {
    return findOperator(s, 1);
  }

  int findOperator(String s, int argCount)
  {
    for (int i = 0; i < symbols.length; i++) {
      if (symbols[i].equals(s) && argCounts[i] == argCount) return i;
    }
    return -1;
  }
}
