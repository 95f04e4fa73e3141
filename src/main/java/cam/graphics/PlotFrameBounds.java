package cam.graphics;

public class PlotFrameBounds {

  // The rectangle of a frame in the driver's unit coordinates: 0..1 spans the drawing square
  // and y grows upward.

  public double xMin;
  public double xMax;
  public double yMin;
  public double yMax;  // Four coordinates that delimit the frame on the unit square

  /**
   * The order is xMin, xMax, yMin, yMax. SingleFramePlot's default frame is 0.14..0.94 by
   * 0.1..0.9.
   */
  public PlotFrameBounds(double x_min, double x_max, double y_min, double y_max)
          { xMin = x_min; xMax = x_max; yMin = y_min; yMax = y_max; }

}
