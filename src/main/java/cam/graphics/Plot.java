package cam.graphics;

/**
   A Plot is a PlotFrame with convenience methods that set up its axes and create, add and return
   the plot objects.  Every object created takes the current line color; remove it again with
   removePlotObject.
*/
public class Plot extends PlotFrame {

  /** colors, the driver's color codes*/
  public static int  BLACK   = DriverInterface.BLACK;
  /**
   * These codes are read from DriverInterface when the class loads.
   */
  public static int  BLUE    = DriverInterface.BLUE;
  public static int  GREEN   = DriverInterface.GREEN;
  public static int  RED     = DriverInterface.RED;
  public static int  MAGENTA = DriverInterface.MAGENTA;

  /** axis type flag, grid lines across the frame*/
  public static int  GRID    = PlotAxes.GRID;

  /**
   * Each object takes the color that is current when it is created. A later setLineColor does not
   * recolor objects that already exist.
   */
  private int lineColor = BLACK;

/** Draws both axes.*/
public void axisOn( ) {
  // This only sets the flags that are read when the axes are drawn.
  plotAxes.x_axis_flag = true;
  plotAxes.y_axis_flag = true;
}
//--------------------------< END_METHOD >----------------------------------------------------
/** @return the current range of the axes as {xmin, xmax, ymin, ymax}.*/
public double[] getAxesRange( ) {
  return plotAxes.getRange( );
}
//--------------------------< END_METHOD >----------------------------------------------------
/** Draws the tick numbers on both axes.*/
public void labelsOn( ) {
  plotAxes.x_label_flag = true;
  plotAxes.y_label_flag = true;
}
//--------------------------< END_METHOD >----------------------------------------------------
/**
Adds the function f of x, sampled over the x range in n intervals.
@return  the PlotFunction added to the frame.
*/
public PlotFunction plotFunction(String f, int n) {
  PlotLineStyleData style = new PlotLineStyleData();
  // A function gets its color through its style data; the other objects get it through their own
  // setters.
  style.line_color = lineColor;
  PlotFunction obj = new PlotFunction();
  obj.setPlotStyleData(style);
  obj.setFunction(f);
  obj.setSampleCount(n);
  // The object is added only after it is fully set up.
  addPlotObject(obj);
  return obj;
}
//--------------------------< END_METHOD >----------------------------------------------------
/**
Adds the lines through the points (x[i], y[i]).
@return  the PlotLines added to the frame.
*/
public PlotLines plotLines(double[] x, double[] y) {
  PlotLines obj = new PlotLines();
  obj.setData(x, y);
  obj.setPlotLineColor(lineColor);
  addPlotObject(obj);
  return obj;
}
//--------------------------< END_METHOD >----------------------------------------------------
/**
Adds a symbol of the given type at each point (x[i], y[i]).
@param  size  the symbol size as a fraction of the data range.
@return  the PlotSymbols added to the frame.
*/
public PlotSymbols plotSymbols(double[] x, double[] y, double size, int type) {
  PlotSymbols obj = new PlotSymbols();
  obj.setData(x, y, size);
  obj.setSymbolType(type);
  obj.setColor(lineColor);
  addPlotObject(obj);
  return obj;
}
//--------------------------< END_METHOD >----------------------------------------------------
/**
Adds the text s at the frame coordinates (x, y).
@return  the PlotText added to the frame.
*/
public PlotText plotText(String s, double x, double y) {
  PlotText obj = new PlotText();
  obj.drawString(s, x, y);
  obj.setColor(lineColor);
  addPlotObject(obj);
  return obj;
}
//--------------------------< END_METHOD >----------------------------------------------------
public void setAxisColor(int color) {
  plotAxes.axis_color = color;
}
//--------------------------< END_METHOD >----------------------------------------------------
public void setAxisLabelPrecision(int precision) {
  // One precision serves both axes; the same holds for the label type below.
  plotAxes.x_label_precision = precision;
  plotAxes.y_label_precision = precision;
}
//--------------------------< END_METHOD >----------------------------------------------------
/** @param  type  PlotAxes.FLOATING_POINT or PlotAxes.SCIENTIFIC.*/
public void setAxisLabelType(int type) {
  plotAxes.x_label_type = type;
  plotAxes.y_label_type = type;
}
//--------------------------< END_METHOD >----------------------------------------------------
/** @param  range  {xmin, xmax, ymin, ymax}.*/
public void setAxisRange(double[] range) {
  plotAxes.setRange(range);
}
//--------------------------< END_METHOD >----------------------------------------------------
/** The axes are drawn in the user defined color rgb, components 0..255.*/
public void setAxisRGBColor(double[] rgb) {
  // USER_RGB makes the axes take axis_rgb. A later setAxisColor with a color code replaces it.
  plotAxes.axis_color = DriverInterface.USER_RGB;
  plotAxes.axis_rgb = rgb;
}
//--------------------------< END_METHOD >----------------------------------------------------
/** Sets the color of the objects created after this call.*/
public void setLineColor(int color) {
  lineColor = color;
}
//--------------------------< END_METHOD >----------------------------------------------------
/**
Sets the major divisions of each axis and the minor ticks between two major ones.
*/
public void setTicks(int majorX, int minorX, int majorY, int minorY) {
  // major is the number of divisions along the axis; minor is the number of ticks between two
  // major ones.
  plotAxes.majorx = majorX;
  plotAxes.minorx = minorX;
  plotAxes.majory = majorY;
  plotAxes.minory = minorY;
}
//--------------------------< END_METHOD >----------------------------------------------------
/** @param  type  PlotAxes.GRID, PERIMETER or FLOATING.*/
public void setXAxisType(int type) {
  plotAxes.x_axis_type = type;
}
//--------------------------< END_METHOD >----------------------------------------------------
public void setYAxisType(int type) {
  plotAxes.y_axis_type = type;
}

}  //<END OF CLASS>
