/*
 * Contract for a real-valued function of one double variable.
 */
package cam.graphics;

public interface DoubleFunctionInterface
{
  double evaluate(double x);
  public String toString();
}
