package cam.symfun;

/**
 * A real function given as an expression of named variables. initialize compiles the expression
 * with ExpressionTransform; evaluate runs the execution array, entry by entry: operator, size,
 * argument slots, result slot. Slot 0 holds the first variable, and the last slot the value.
 */
public class SymbolicFunction
{
  String constructorString;
  int[] executionArray;
  double[] evaluationData;
  RealOperatorLib opLib = new RealOperatorLib();

  public double evaluate(double x)
  {
    // Only the first variable is set, so the function takes one variable.
    evaluationData[0] = x;
    int i = 0;
    while (i < executionArray.length) {
      // The size counts the arguments and the result slot.
      int size = executionArray[i+1];
      // A binary entry [op, 3, a, b, r] reads slots a and b and writes slot r, and the next entry
      // starts 5 later. A unary entry has size 2 and takes 4.
      double b = (size > 2) ? evaluationData[executionArray[i+3]] : 0.0;
      evaluationData[executionArray[i+size+1]] =
        opLib.evaluate(executionArray[i], evaluationData[executionArray[i+2]], b);
      i += size + 2;
    }
    // The last slot is where the final entry writes.
    return evaluationData[evaluationData.length - 1];
  }

  public String getConstructorString()
  {
    return constructorString;
  }

  /**
   * Throws with a message naming the fault; the function stays as it was.
   */
  public void initialize(String[] variableNames, String expression) throws Exception
  {
    ExpressionTransform t = new ExpressionTransform();
    if (t.createTransform(variableNames, null, expression) != 0)
      throw new Exception("Error: Illegal Expression  \nOffending String = " + expression + "\n");
    // The numeric literals follow the variables in the symbolic names.
    String[] names = t.getSymbolicNames();
    double[] data = new double[t.getEvaluationDataSize()];
    for (int i = t.getVariableCount(); i < t.getSymbolCount(); i++)
      data[i] = Double.parseDouble(names[i]);
    // The fields are assigned only after every literal has parsed, so a failure,
    // NumberFormatException included, leaves the old function in place.
    evaluationData = data;
    executionArray = t.getExecutionArray();
    constructorString = expression;
  }
}
