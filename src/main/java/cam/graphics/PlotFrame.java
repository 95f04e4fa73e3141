package cam.graphics;

import java.util.Vector;

/**
   A plotFrame is a container for the PlotObjects that form an individual frame of the PlotPanel.
   Plot objects are added to the frame by calling addPlotObject() with a dynamically allocated
   PlotObject.  A frame is drawn onto a graphics context by calling the display method.
   Note that display does not itself create the graphics context in the applet/device dependant manner.
   Instead, it expects a driver to be passed in through the argument list.
*/
public class PlotFrame {

  /**
   * Holds the PlotObjects in insertion order, which is also the order they are drawn.
   */
  private Vector plotObjectVector = new Vector(5);
  private PlotRange plotRange;
  public PlotAxes plotAxes;
  private boolean drawAxesFlag;

/**
Constructor.  Creates the axes object.
*/
public PlotFrame() {
  plotAxes = new PlotAxes();
  drawAxesFlag = true;
}
//---------------------------------------------------------------------------------------------
/**
Adds a PlotObject to the frame.
@param  obj  the plot keeps a reference, so a dynamically allocated object should be passed.
*/
public synchronized void addPlotObject(Object obj) {
  plotObjectVector.addElement(obj);
}
//---------------------------------------------------------------------------------------------
/**
Displays the frame.  The axes are drawn first if the drawAxesFlag is set, then every PlotObject
is displayed using the range of the axes.
@param  frameBounds  the frame bounds on to which the plot will be fit.
@param  frameDriver  the graphics driver.  (interface defined in cam.graphics.DriverInterface).
*/
public synchronized void display( PlotFrameBounds frameBounds, DriverInterface frameDriver ) {
  // The axes draw first so that data is painted over them.
  if(drawAxesFlag) plotAxes.display(frameBounds,frameDriver);
  // Every object is drawn with the axes' range, even when the axes themselves are not drawn, so
  // all objects share one coordinate scale.
  plotRange=new PlotRange( plotAxes.getRange( ) );
  for(int i=0;i<plotObjectVector.size( );i++) {
    // The cast fails for any element that is not a PlotObject, even though addPlotObject accepts
    // any Object.
    PlotObject tmpPlotObject=(PlotObject)plotObjectVector.elementAt(i);
    tmpPlotObject.display(plotRange,frameBounds,frameDriver);
  }
}
//--------------------------< END_METHOD >----------------------------------------------------
/**
Returns the value of the drawAxesFlag indicating if the frame draws its axes.
@return  the drawAxesFlag.
*/
public boolean getDrawAxesFlag( ) {
  return drawAxesFlag;
}
//--------------------------< END_METHOD >----------------------------------------------------
/** @return the number of plotObjects in the frame.*/
public int getObjectCount( ) {
  return plotObjectVector.size( );
}
//--------------------------< END_METHOD >----------------------------------------------------
/**
Returns the plotObject indexed by the parameter i.
@param  i  the index of the element you want.
@return    the element at index i.
*/
public synchronized Object getPlotObject(int i) {
  return plotObjectVector.elementAt(i);
}
//---------------------------------------------------------------------------------------------
/** @return  true if the frame does not draw anything. This is status is determined by the absence of anything in the plotObjectVector.*/
public boolean isNullFrame() {
  // A frame counts as empty when it holds no plot objects; the axes are not counted.
  if(plotObjectVector.size()>=1) return false;
  return true;
}
//--------------------------< END_METHOD >-----------------------------------------------------
/** Removes all of the PlotObjects from the frame.*/
public synchronized void removeAllObjects( ) {
   plotObjectVector.removeAllElements( );
}
//---------------------------------------------------------------------------------------------
/**
Removes the PlotObject referenced by obj from the frame.
@param  obj  the exact object, of the exact type you put in the frame.
*/
public synchronized void removePlotObject(Object obj) {
  // Only the first element equal to obj is removed.
  plotObjectVector.removeElement(obj);
}
//----------------------------------------------------------------------------------------------------
/**
Option to set the value of the drawAxesFlag after the fact.  If this flag is set to true, the frame's display
method will display axes to plot.  If it is set to false, no axes are drawn automatically.
@param  initdrawAxesFlag  the initializing parameter of drawAxesFlag.
*/
public void setDrawAxesFlag( boolean initdrawAxesFlag ) {
  drawAxesFlag = initdrawAxesFlag;
}

}  //<END OF CLASS>
