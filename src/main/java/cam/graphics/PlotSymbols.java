package cam.graphics;

public class PlotSymbols extends Graph2D implements PlotObject {

   
    double[] X;   // The x-values of the data.
    double[] Y;   // The y-values of the data.
    int n_points;  // Number of points being plotted.
    
    double scale;  // symbol size as a fraction of the data range

    int symbolType;


    //   SYMBOL TYPES:
    static public final int VERTLINE = 0;
    static public final int BOX = 1;

    public int color = 0;      // Index in color table.

    public double width = 0;  // The line width.

    
    public PlotSymbols() {
        symbolType = VERTLINE;
     }
    
//               Method used for drawing the plot

    void createSymbolPlot() {

        // for dash pattern:
        char flag = 0;
        int offset = 0;
        double[] dashes = null;
        
        // As in the data arrays, Y must hold at least X.length values.
        n_points = X.length;

        double[] plotX = new double[n_points];    // The x-values used for plotting.
        double[] plotY = new double[n_points];    // The y-values used for plotting.
      
        System.arraycopy(X,0,plotX,0,n_points);
        System.arraycopy(Y,0,plotY,0,n_points);

        // Five slots cover a BOX. A VERTLINE uses only the first two.
        double[] px = new double[5]; // x-values used for plotting a symbol.
        double[] py = new double[5]; // The y-values used for plotting.
        
        double xLeft=0;
        double xRight=0;
        double yBottom=0;
        double yTop=0;

//-------FOR EACH X,Y DATA POINT----

        for (int i = 0; i < n_points; i++) {

            double xx = plotX[i]; // x-value of the center of the symbol.
            double yy = plotY[i]; // y-value of the center of the symbol.
            
            // Sizing from the data range keeps symbols the same fraction of the plot whatever the
            // data units are. For example, scale 0.02 with y from 0 to 50 gives a height of 1.
            double yheight = scale*(ymax - ymin);
            double xwidth = scale*(xmax - xmin);

          // SET UP THE SYMBOLS AS SHORT LINE SEGMENTS IN DATA UNITS
           // -----------------------VERTLINE---------------------------------------------------------
            if (symbolType==VERTLINE) {
            px[0] = xx;
            px[1] = xx;
            // The vertical line is centred on the point and uses only the height.
            py[0] = yy + yheight/2;
            py[1] = yy - yheight/2;
            for (int k=0; k<2; k++) {
                   px[k] = frameToScreenX(normalizeX(px[k]));
                   py[k] = frameToScreenY(normalizeY(py[k]));
            }
            }

             // -----------------------BOX---------------------------------------------------------
            else if (symbolType==BOX) {
            // The fifth vertex repeats the first, so the polyline closes the box outline.
            px[0] = xx - xwidth/2;
            py[0] = yy - yheight/2;
            px[1] = xx + xwidth/2;
            py[1] = yy - yheight/2;
            px[2] = xx + xwidth/2;
            py[2] = yy + yheight/2;
            px[3] = xx - xwidth/2;
            py[3] = yy + yheight/2;
            px[4] = xx - xwidth/2;
            py[4] = yy - yheight/2;
            for (int k=0; k<5; k++) {
                    px[k] = frameToScreenX(normalizeX(px[k]));
                    py[k] = frameToScreenY(normalizeY(py[k]));
            }
            }

          //--------------------END OF SYMBOLS ---------------------------------------------------

          synchronized(drv) {
     
            // A symbolType other than VERTLINE or BOX sends nothing to the driver.
            if (symbolType==VERTLINE) {
                drv.setClipRegion(frame_l, frame_b, frame_r, frame_t);
                drv.lines(px,py,2,flag,(char)offset,width,color,dashes);
            }
            if (symbolType==BOX) {
                drv.setClipRegion(frame_l, frame_b, frame_r, frame_t);
                drv.lines(px,py,5,flag,(char)offset,width,color,dashes);
            }
  
       }
        
    }  // end of for each point

    } // end of createSymbolPlot()
    
          // PUBLIC METHODS
    
    /** This overrides the display() method in the PlotObject interface, allowing the plot to be drawn.
      * @param bounds specifies the frame bounds.
      * @param d is the Driver object */
    public void display(PlotFrameBounds bounds, DriverInterface d) {
       setFrame(bounds.xMin, bounds.xMax, bounds.yMin, bounds.yMax);
       setDriver(d);
       createSymbolPlot();
   }
    
    /** This overrides the display() method in the PlotObject interface, allowing the plot to be drawn.
      * @param range is real world coordinates of the frame (axes)
      * @param bounds specifies the range of pixel coordinates.
      * @param d is the Driver object */
    public void display(PlotRange range, PlotFrameBounds bounds, DriverInterface d) {
       setXRange(range.xMin, range.xMax);
       setYRange(range.yMin, range.yMax);
       setFrame(bounds.xMin, bounds.xMax, bounds.yMin, bounds.yMax);
       setDriver(d);
       createSymbolPlot();
   }

   /** Set the color used to draw the plot. The value is an integer index in the PlotColors color table.*/
   public void setColor(int color) {
       this.color = color;
   }

    /**
     * Size is the fraction of the data range used for each symbol dimension.
     */
    public void setData(double[] x, double[] y, double size) {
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
       
   /** Use the first two entries of the array range to set the lowest and highest x values in the data.
    Use the third entry to set the lowest y value and the fourth to set the highest. */
   public void setDataRange(double[] range) {
       setXRange(range[0], range[1]);
       setYRange(range[2], range[3]);
   }
   
   /** Set the line width used to draw the plot. */
   public void setLineWidth(double lineWidth) {
       width = lineWidth;
   }
   
   // setSize:  scale*(xmax-xmin) gives width of box in data units.
   public void setSize(double size) {
       scale = size;
   }
   
   public void setSymbolType(int type) {
       symbolType = type;
   }






}
