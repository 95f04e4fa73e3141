package cam.graphics;

public class PlotRange {

  // The class just contains the double variables xMin, xMax, yMin and yMax.
  // It provides only constructors, for a basic version of the class.  
  
  public double xMin;
  public double xMax;
  public double yMin;
  public double yMax;  // Four coordinates that delimit a rectangle on the xy-plane
  
  /**
   * All four limits default to zero, which gives an empty rectangle.
   */
  public PlotRange() { xMin = 0.0; xMax = 0.0; yMin = 0.0; yMax = 0.0; }
  public PlotRange(double x_min, double x_max, double y_min, double y_max)
          { xMin = x_min; xMax = x_max; yMin = y_min; yMax = y_max; }
  /**
   * The array order is xMin, xMax, yMin, yMax, so it needs at least four entries.
   */
  public PlotRange(double[] range)
          { xMin = range[0]; xMax = range[1]; yMin = range[2]; yMax = range[3]; }

}
