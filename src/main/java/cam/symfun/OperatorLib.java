/*
 * Maps operator symbols to indices, and indices back to their symbol, priority and argument count.
 */
package cam.symfun;

public interface OperatorLib
{
  public String getOperatorSymbol(int i);

  public int getOperatorPriority(int i);

  public int getBinaryOperatorIndex(String s);

  public int getUnaryOperatorIndex(String s);

  public int getOperatorIndex(String s);

  public int getOperatorArgCount(int i);

  public int getOperatorCount();

}
