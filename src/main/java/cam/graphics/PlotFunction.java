package cam.graphics;

import cam.symfun.SymbolicFunction;

/**

This class draws a symbolic expression of the variable x into the plot.  It is available for
use when you do not have your own java Function method or class implemented.  The desired
function is sent in with the setFunction( ) method in algebraic form.

*/


public class PlotFunction extends Graph2D implements PlotObject {

  // private variables
  SymbolicFunction F = new SymbolicFunction();
  int sampleCount = 200;
  PlotLineStyleData pS = new PlotLineStyleData();

/**
Samples the function over the x range and draws it based on
the object's members.
*/
void createFunctionPlot() {
  double[] lineXs = new double[sampleCount+1];
  double[] lineYs = new double[sampleCount+1];
  double xloc=0.0, yloc=0.0;
  double xIncrementSize = (xmax - xmin)/sampleCount;
  for (int i = 0; i <= sampleCount; i++) {
    xloc = xIncrementSize*i + xmin;
    // F holds the expression parsed by setFunction; the sampling matches PlotDoubleFunction.
    yloc = F.evaluate(xloc);
    // Values are clamped to plus or minus 1e6 to bound the screen coordinates.
    if (yloc > 0.0 && Math.abs(yloc) > 1000000.0) yloc = 1000000.0;
    if (yloc < 0.0 && Math.abs(yloc) > 1000000.0) yloc = -1000000.0;
    lineXs[i] = frameToScreenX(normalizeX(xloc));
    lineYs[i] = frameToScreenY(normalizeY(yloc));
  }
  synchronized (drv) {
    // Drawing is clipped to the frame rectangle.
    drv.setClipRegion(frame_l, frame_b, frame_r, frame_t);
    if (pS.plot_style == PlotLineStyleData.CURVE
        || pS.plot_style == PlotLineStyleData.CURVE_AND_POINTS)
      drv.lines(lineXs, lineYs, (sampleCount+1), pS.line_dash_pattern, pS.user_dash_pattern, pS.line_width, pS.line_color, pS.line_rgb);
    if (pS.plot_style == PlotLineStyleData.POINTS
        || pS.plot_style == PlotLineStyleData.CURVE_AND_POINTS)
      drv.points(lineXs, lineYs, (sampleCount+1), pS.point_type, pS.point_font, pS.point_size, pS.line_color, pS.line_rgb);
  }
}
//--------------------------< END_METHOD >---------------------------------
/**
Draws the function into the specified frame and driver.

@param  frameBounds  the frame bounds on which the function will be plotted.
@param  frameDriver  the frame driver on which the function will be plotted.
*/
public void display(PlotFrameBounds frameBounds, DriverInterface frameDriver) {
  setFrame( frameBounds.xMin, frameBounds.xMax, frameBounds.yMin, frameBounds.yMax );
  setDriver( frameDriver );
  createFunctionPlot();
}
//--------------------------< END_METHOD >------------------------------------
/**
Draw the function into the specified frame.

@param  frameRange   the data range of the frame.
@param  frameBounds  the frame bounds on which the function will be plotted.
@param  frameDriver  the frame driver on which the function will be plotted.
*/
public void display(PlotRange frameRange, PlotFrameBounds frameBounds, DriverInterface frameDriver) {
  setXRange(frameRange.xMin,frameRange.xMax);
  setYRange(frameRange.yMin,frameRange.yMax);
  setFrame(frameBounds.xMin,frameBounds.xMax,frameBounds.yMin,frameBounds.yMax);
  setDriver(frameDriver);
  createFunctionPlot();
}
//--------------------------< END_METHOD >-----------------------------------
/**
Initialize the function's range.
@param  initRange  the range of the function.
*/
public void setDataRange(double[] initRange) {
  setXRange(initRange[0], initRange[1]);
  setYRange(initRange[2], initRange[3]);
}
//--------------------------< END_METHOD >----------------------------------
/**
Set the function to draw.  MUST be of the one independent variable x.
@param  function  the String function to plot.
*/
public void setFunction(String function) {
  // The expression is parsed with x as its only variable.
  String[] vars = new String[1];
  vars[0] = new String("x");
  try {
    F.initialize(vars,function);
  }
  catch (Exception ex) {
    System.out.println(ex.getMessage());
  }
}
//--------------------------< END_METHOD >----------------------------------
/**
Initialize the PlotLineStyleData.
@param  initStyleData  the PlotLineStyleData to set.
*/
public void setPlotStyleData(PlotLineStyleData initStyleData) {
  // A copy is taken so later edits to the caller's style object do not change this plot.
  pS = new PlotLineStyleData(initStyleData);
}
//--------------------------< END_METHOD >----------------------------------
/**
Set the number of samples to use to create the function.
@param  numPoints  the number of points to use.
*/
public void setSampleCount(int numPoints) {
  // The value must be positive to avoid a division by zero in the step size.
  sampleCount = numPoints;
}

}  //<END OF CLASS>
