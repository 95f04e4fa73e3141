package cam.graphics;

public class PlotText extends Graph2D implements PlotObject {

    // These variables have default values, but can be reset by a user of the class.

    String textString = null; // The String.
    double xPos = 0;
    double yPos = 0;

    double size = 0;
    String font = null;
    double rotation = 0;
    /**
     * The -1 justification defaults are passed to the driver unchanged.
     */
    double horiz_just = -1;
    double vert_just = -1;


    int color = 0;      // Index in color table.

    double[] RGB = null;       // Optional (r,g,b) color passed to the driver along with color.


    boolean frameCoordinates=true;   // default is true; set to false to use data coordinates


    public void display(PlotFrameBounds bounds, DriverInterface d) {
       setFrame(bounds.xMin, bounds.xMax, bounds.yMin, bounds.yMax);
       setDriver(d);
       drawString();
   }

    public void display(PlotRange range, PlotFrameBounds bounds, DriverInterface d) {
       setXRange(range.xMin, range.xMax);
       setYRange(range.yMin, range.yMax);
       setFrame(bounds.xMin, bounds.xMax, bounds.yMin, bounds.yMax);
       setDriver(d);
       drawString();
   }


    public void drawString() {
      double sx=0, sy=0; // screen/driver coordinates
      // Frame coordinates go straight to the screen. Data coordinates are normalized first against
      // the x and y ranges, so the ranges must already be set.
      if (frameCoordinates) {
          sx = frameToScreenX(xPos);
          sy = frameToScreenY(yPos);
      } else {
          sx = frameToScreenX(normalizeX(xPos));
          sy = frameToScreenY(normalizeY(yPos));
      }
      // The driver must be set first, which display does. The RGB array is passed along with the
      // color index.
      drv.text(sx, sy, textString, font, size, rotation, horiz_just, vert_just, color, RGB);
}



    /**
     * This only stores the text and its position. Nothing is drawn until display is called.
     */
    public void drawString(String text, double xx, double yy) {
       // A null text throws here.
       textString = new String(text);
       xPos = xx;          yPos = yy;
    }
    
    public boolean getFrameCoordinateFlag() {
       return frameCoordinates;
    }
    
    public double getHorizontalJustification() {
      return horiz_just;
    }
    
    public double getTextSize() {
      return size;
    }
    
    public double getVerticalJustification() {
      return vert_just;
    }
   
    public void setColor(int color) {
      this.color = color;
    }

   /** Use the first two entries of the array range to set the lowest and highest x values in the data.
    Use the third entry to set the lowest y value and the fourth to set the highest. */
    public void setDataRange(double[] range) {
       setXRange(range[0],range[1]);
       setYRange(range[2],range[3]);
   }
    
    public void setFrameCoordinateFlag(boolean b) {
       frameCoordinates=b;
   }
    
    public void setHorizontalJustification(double just) {
       horiz_just=just;
   }
    
   public void setTextSize(double sz) {
      size = sz;
   }
    
    public void setVerticalJustification(double just) {
       vert_just = just;
   }
    
    
   
}
