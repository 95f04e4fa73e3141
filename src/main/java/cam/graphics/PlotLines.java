package cam.graphics;

/**
Draws a set of lines into a frame as data.
*/
public class PlotLines extends Graph2D implements PlotObject {

  // private variables
  double[] X = null, Y = null;
  int n_points;
  PlotLineStyleData pS = new PlotLineStyleData();

/**
Draws the PlotLines into the frame
*/
void createLinePlot() {
  // X and Y must be non-null and Y at least as long as X, or the copy throws; after a null setData
  // this method fails.
  n_points = X.length;
  double[] lineXs = new double[n_points];
  double[] lineYs = new double[n_points];
  // Working on copies keeps the stored data values from being overwritten by screen coordinates.
  System.arraycopy(X, 0, lineXs, 0, n_points);
  System.arraycopy(Y, 0, lineYs, 0, n_points);
  double xloc=0.0, yloc=0.0;
  for( int i = 0; i < n_points; i++ ){
    xloc = lineXs[i];
    yloc = lineYs[i];
    lineXs[i] = frameToScreenX(normalizeX(xloc));
    lineYs[i] = frameToScreenY(normalizeY(yloc));
  }
  synchronized (drv) {
    // Clipping keeps points outside the data range from drawing beyond the frame.
    drv.setClipRegion(frame_l,frame_b, frame_r, frame_t);
    if (pS.plot_style==PlotLineStyleData.CURVE
             || pS.plot_style==PlotLineStyleData.CURVE_AND_POINTS)
      drv.lines( lineXs, lineYs, n_points, pS.line_dash_pattern, pS.user_dash_pattern, pS.line_width, pS.line_color, pS.line_rgb);
    if (pS.plot_style==PlotLineStyleData.POINTS
             || pS.plot_style==PlotLineStyleData.CURVE_AND_POINTS)
      drv.points(lineXs, lineYs, n_points, pS.point_type, pS.point_font, pS.point_size, pS.line_color, pS.line_rgb);
  }
}
//--------------------------< END_METHOD >---------------------------------
/**
Draws the PlotLines into the specified frame
@param  frameBounds the frame bounds on which the plot will be drawn
@param  frameDriver the driver on which the plot will be drawn.
*/
public void display(PlotFrameBounds frameBounds, DriverInterface frameDriver) {
  setFrame( frameBounds.xMin, frameBounds.xMax, frameBounds.yMin, frameBounds.yMax );
  setDriver( frameDriver );
  createLinePlot();
}
//--------------------------< END_METHOD >------------------------------------
/**
Draw the data into the frame, given the range of the data and the frame bounds.
@param  frameRange   the data range of the frame.
@param  frameBounds  the frame bounds on which to draw the lines.
@param  frameDriver  the driver on which to draw the plot.
*/
public void display(PlotRange frameRange, PlotFrameBounds frameBounds, DriverInterface frameDriver) {
  setXRange(frameRange.xMin,frameRange.xMax);
  setYRange(frameRange.yMin,frameRange.yMax);
  setFrame(frameBounds.xMin,frameBounds.xMax,frameBounds.yMin,frameBounds.yMax);
  setDriver(frameDriver);
  createLinePlot();
}
//--------------------------< END_METHOD >----------------------------------------------
/**
Set the values of the plot as a data series with x values 0, 1, 2, ...
@param  yvalues  the values to plot.
*/
public void setData(double[] yvalues) {
  if(yvalues==null){
    Y=null;
    n_points=0;
    return;
  }
  n_points=yvalues.length;
  // The input is copied, so later changes to the caller's array do not affect the plot.
  Y=new double[yvalues.length];
  System.arraycopy(yvalues , 0 , Y , 0 , yvalues.length);
  X = new double[yvalues.length];
  // The x values are the indices, so 5 values plot at x = 0..4.
  for(int i=0;i<yvalues.length;i++) X[i]=i;
}
//--------------------------< END_METHOD >----------------------------------
/**
Set the x and y values of the plot as a data series.
@param  xvalues the x-values to plot.
@param  yvalues the y-values to plot.
*/
public void setData( double[] xvalues, double[] yvalues ) {
  if(xvalues==null || yvalues==null) {
    Y=null;
    X=null;
    n_points=0;
    return;
  }
  // The point count follows xvalues; a shorter yvalues leads to an exception at draw time.
  n_points=xvalues.length;
  X=new double[xvalues.length];
  System.arraycopy(xvalues , 0 , X , 0 , xvalues.length);
  Y=new double[yvalues.length];
  System.arraycopy(yvalues , 0 , Y , 0 , yvalues.length);
}
//--------------------------< END_METHOD >-----------------------------------
/**
Initialize the plot's range.
@param  initRange  the range of the data.
*/
public void setDataRange(double[] initRange) {
  setXRange(initRange[0], initRange[1]);
  setYRange(initRange[2], initRange[3]);
}
//--------------------------< END_METHOD >-----------------------------------
/**
Set the color with which the line is drawn.
@param  initLineColor  int suitable for the driver.
*/
public void setPlotLineColor( int initLineColor ) {
  // This edits the current style object in place, unlike setPlotStyleData, which replaces it.
  pS.line_color = initLineColor;
}
//--------------------------< END_METHOD >-----------------------------------
/**
Set the width with which the line is drawn.
@param  initWidthSize  the line width
*/
public void setPlotLineWidth(double initWidthSize) {
  pS.line_width = initWidthSize;
}
//--------------------------< END_METHOD >-----------------------------------
/**
Initialize the PlotLineStyleData.
@param  initStyleData  the PlotLineStyleData to set.
*/
public void setPlotStyleData(PlotLineStyleData initStyleData) {
  pS = new PlotLineStyleData(initStyleData);
}

}  //<END OF CLASS>
