package cam.graphics;

public class PlotRectangles extends Graph2D implements PlotObject {

    //                          VARIABLES USED FOR RECTANGLE PLOT

   double[] X;   // values of X varianble
   double[] Y;    // values of Y variable to be displayed
   double[] width;     // width of a rectangle (for making rectangular points)
   double[] height;     // height of a rectangle (for making rectangular points)

   int n_points; // number of rectangles to draw
   
   int fillColor = 0;  // Index into the PlotColors class, indicating color of default fill color of bars.
   
   double[] fillRgb = null;    // Holds (r,g,b) color values in case fillColor = USER_RGB.
   
    boolean scaleFlag = false;

   double scale;

           //------------------------ INTERNAL METHODS ------------------------------
   
   void createRectPlot() {
   // The count is always taken from X, so Y must be at least as long as X.
   n_points = X.length;
   
   double[] x = new double[n_points];
   double[] y = new double[n_points];
   double[] rheight = new double[n_points];
   double[] rwidth = new double[n_points];

   System.arraycopy(X,0,x,0,n_points);
   System.arraycopy(Y,0,y,0,n_points);
   if (scaleFlag) {
       for(int i=0;i<n_points;i++) {
           // In scale mode every rectangle has the same size, a fraction of the current data
           // range. For example, scale 0.05 with x from 0 to 10 gives a width of 0.5.
           rheight[i] = scale * (ymax - ymin);
           rwidth[i] = scale * (xmax - xmin);
           // Shifting by half the size moves the corner so that each data point sits at the centre
           // of its rectangle.
           x[i] = x[i] - 0.5 * scale * (xmax - xmin);
           y[i] = y[i] - 0.5 * scale * (ymax - ymin);
       }
   } else {
       // In explicit mode the x and y values are used unshifted, and height and width must hold at
       // least n_points entries.
       System.arraycopy(height,0,rheight,0,n_points);
       System.arraycopy(width,0,rwidth,0,n_points);
   }
   
   // convert positions to screen coordinates and sizes to frame units
   for (int i=0; i<n_points; i++) {
       x[i] = frameToScreenX(normalizeX(x[i]));
       y[i] = frameToScreenY(normalizeY(y[i]));
       // Sizes are scaled rather than normalized, because a length needs no offset and only
       // positions do.
       rheight[i] = scaleToFrameHeight(scaleY(rheight[i]));
       rwidth[i] = scaleToFrameWidth(scaleX(rwidth[i]));
   }

   // Holding the driver lock keeps the clip region and the fill together when other plot objects
   // share the driver.
   synchronized(drv) {
       drv.setClipRegion(frame_l, frame_b, frame_r, frame_t);         
       drv.fillRects(x,y,rheight,rwidth,n_points,fillColor,fillRgb);           
   }
   }
    
//                   PUBLIC METHODS

    public void display(PlotFrameBounds bounds, DriverInterface d) {
       setFrame(bounds.xMin, bounds.xMax, bounds.yMin, bounds.yMax);
       setDriver(d);
       createRectPlot();
   }

    public void display(PlotRange range, PlotFrameBounds bounds, DriverInterface d) {
       // The ranges must be set before drawing, because both the scale-mode sizes and the
       // normalization read xmin, xmax, ymin and ymax.
       setXRange(range.xMin, range.xMax);
        setYRange(range.yMin, range.yMax);
        setFrame(bounds.xMin, bounds.xMax, bounds.yMin, bounds.yMax);
       setDriver(d);
       createRectPlot();
    }

    public void setColor(int color) {
        fillColor = color;
        fillRgb = null;
    }
    
    /** Set the fill color to an rgb color */
    public void setColorRGB(double[] rgb) {
        fillColor = USER_RGB;  // USER_RGB marks that the (r,g,b) values in fillRgb are used.
        fillRgb = new double[3];
        fillRgb[0] = rgb[0];
        fillRgb[1] = rgb[1];
        fillRgb[2] = rgb[2];
    }

    public void setData(double[] x, double[] y, double size) {
        // Only this form turns on scale mode. The four-array form leaves scaleFlag unchanged.
        scaleFlag = true;
        scale = size;
    if (x != null && y != null) {
        n_points = x.length;
        X = new double[x.length];
        System.arraycopy(x,0,X,0,x.length);
        Y = new double[y.length];
        System.arraycopy(y,0,Y,0,y.length);
    } else {
        X = null;
        Y = null;
        n_points = 0;
    }
    }

    public void setData(double[] x, double[] y, double[] h, double[] w) {
    if (x != null && y != null) {
        n_points = x.length;
        X = new double[x.length];
        System.arraycopy(x,0,X,0,x.length);
        Y = new double[y.length];
        System.arraycopy(y,0,Y,0,y.length);
        // When x and y are non-null, h and w must also be non-null.
        height = new double[h.length];
        System.arraycopy(h,0,height,0,h.length);
        width = new double[w.length];
        System.arraycopy(w,0,width,0,w.length);
    } else {
        X = null;
        Y = null;
        n_points = 0;
    }
    }
    
    public void setDataRange(double[] range) {
       setXRange(range[0],range[1]);
       setYRange(range[2],range[3]);
   }
    

}
