/*
 * Draws plotting primitives (filled rectangles, thin, thick and dashed lines and polylines,
 * character markers and text) onto an AWT Graphics, taking every position in unit-square
 * coordinates where 0..1 spans the drawing area and y grows upward. setGraphicsContext must come
 * first: it stores the Graphics, builds the default font and, through setSizes, fits the largest
 * centred square into the component minus the pixel margins from setOffsets. Each primitive maps a
 * point to pixels as Xoffset + x*(XYsize-1) and Yoffset + (1-y)*(XYsize-1). Most primitives also
 * clip to the region from setClipRegion and then restore the previous clip, and all of them put
 * the color back to the canvas color and the font back to the default when done.
 */
package cam.graphics;

import java.awt.Color;
import java.awt.Component;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Rectangle;

public class GraphicsDriver implements DriverInterface 
	{
	/**
	 * Graphics context that every draw call writes to; it is null until setGraphicsContext runs,
	 * so any drawing or font query before then fails.
	 */
	private Graphics g;
	private Component associatedComponent;
	/**
	 * Xoffset and Yoffset are the pixel position of the top-left corner of the square drawing
	 * area, and XYsize is its side length in pixels; setSizes computes all three from the
	 * component bounds.
	 */
	private int Xoffset;
	private int Yoffset;
	private int XYsize;
	/**
	 * These are pixel margins around the drawing area; they are read only by setSizes, so
	 * setOffsets must be called before setGraphicsContext to have any effect.
	 */
	private int leftOffset;
	private int rightOffset;
	private int topOffset;
	private int bottomOffset;	
	/**
	 * Position in the repeating dash sequence for patterns 3 and 4; getNextElementSize advances it
	 * and initializeGetNextElement resets it to zero.
	 */
	private int dashCall = 0;
        private Font F;
        private FontMetrics Fm;
        private Font defaultF;
        private FontMetrics defaultFm;
        private Font localF;
        private FontMetrics localFm;
        private boolean fontsSet = false;
        private int    defaultFsize  = 12;
        private String defaultFname  = "SansSerif";
        private int    defaultFstyle = Font.PLAIN;
        private int    localFsize    = 12;
        private String localFname    = "SansSerif";
        private int    localFstyle   = Font.PLAIN;
	/**
	 * Color code that restoreColor returns the Graphics to after each primitive, and that
	 * setColor(int, double[]) compares against to skip setting a color.
	 */
	int canvasColor = 0;
        /**
         * Used as fractions of XYsize when a caller passes a size of about zero; text and point
         * scale a nonzero size differently.
         */
        double defaultTextSize = 0.05;
        double defaultPointSize = 0.04;
        String defaultTextFont = new String("SansSerif");
        /**
         * Indexed by a glyph height in pixels (0..49) and gives the font size passed to Font;
         * setFont clamps out-of-range heights before indexing.
         */
        int[] pixelToFont;
        /**
         * Clip region in unit-square coordinates, the whole square by default; setClipRegion
         * changes it and setNewClip turns it into pixels.
         */
        protected double xmin, xmax, ymin, ymax;
        /**
         * Clip bounds saved by setNewClip so restoreClip can put them back; it can be null when
         * the Graphics had no clip, and restoreClip then leaves the clip alone.
         */
        protected Rectangle originalClipRegion;

        public GraphicsDriver()
        {
          leftOffset = 0;
          rightOffset = 0;
          topOffset = 0;
          bottomOffset = 0;
          Xoffset = 0;
          Yoffset = 0;
          XYsize = 0;
          //Create mapping from pixel size to numerical fontsize.
          int myPixelers[] = {1,2,3,3,5,6,7,7,
                               8,8,9,10,11,11,12,13,14,15,15,
                               17,18,19,21,21,22,22,23,24,25,26,27,27,27,29,30,31,32,33,34,34,35,35,35,37,38,39,40,40,40,40};
          // The copy reads exactly 50 entries, so the literal above must keep at least 50 values
          // or the constructor throws.
          pixelToFont = new int[50];
          for(int i=0; i < 50; i++)
            pixelToFont[i] = myPixelers[i];
          xmin = 0;
          xmax = 1;
          ymin = 0;
          ymax = 1;          
        };
        
	//Move the segment end points onto the clip region; false if the segment lies outside it
	private final boolean clip(double[] x, double[] y)
		{
		double xint;
		double yint;
		double lambda;
		// Each end is tested against the four edges in turn, first x[0],y[0] and then x[1],y[1];
		// the segment is rejected as soon as both ends lie beyond the same edge. An end is moved
		// onto an edge only when the crossing lies within the other axis's range, otherwise it
		// stays put and the next test sees it unchanged.
		if(x[0] < xmin) 
			{
			if(x[1] < xmin) return false;
			else
				{
				lambda = xmin - x[0]/(x[1] - x[0]);
				yint = y[0] + lambda*(y[1] - y[0]);
				if(ymin <= yint && yint <= ymax)
					{
					x[0] = xmin;
					y[0] = yint;
					}
				}
			}	
		if(y[0] < ymin) 
			{
			if(y[1] < ymin) return false;
			else
				{
				lambda = ymin - y[0]/(y[1] - y[0]);
				xint = x[0] + lambda*(x[1] - x[0]);
				if(xmin <= xint && xint <= xmax)
					{
					x[0] = xint;
					y[0] = ymin;
					}
				}
			}		
		if(x[0] > xmax) 
			{
			if(x[1] > xmax) return false;
			else
				{
				// Example with xmax = 1: an end at (1.5, 0) joined to (0.5, 1) gives lambda = (1 -
				// 1.5)/(0.5 - 1.5) = 0.5 and yint = 0.5, so the end moves to (1, 0.5).
				lambda = (xmax - x[0])/(x[1] - x[0]);
				yint = y[0] + lambda*(y[1] - y[0]);
				if(ymin <= yint && yint <= ymax)
					{
					x[0] = xmax;
					y[0] = yint;
					}
				}
			}
		if(y[0] > ymax) 
			{
			if(y[1] > ymax) return false;
			else
				{
				lambda = (ymax - y[0])/(y[1] - y[0]);
				xint = x[0] + lambda*(x[1] - x[0]);
				if(xmin <= xint && xint <= xmax)
					{
					x[0] = xint;
					y[0] = ymax;
					}
				}
			}
		if(x[1] < xmin) 
			{
			if(x[0] < xmin) return false;
			else
				{
				lambda = xmin - x[1]/(x[0] - x[1]);
				yint = y[1] + lambda*(y[0] - y[1]);
				if(ymin <= yint && yint <= ymax)
					{
					x[1] = xmin;
					y[1] = yint;
					}
				}
			}	
		if(y[1] < ymin) 
			{
			if(y[0] < ymin) return false;
			else
				{
				lambda = ymin - y[1]/(y[0] - y[1]);
				xint = x[1] + lambda*(x[0] - x[1]);
				if(xmin <= xint && xint <= xmax)
					{
					x[1] = xint;
					y[1] = ymin;
					}
				}
			}		
		if(x[1] > xmax) 
			{
			if(x[0] > xmax) return false;
			else
				{
				lambda = (xmax - x[1])/(x[0] - x[1]);
				yint = y[1] + lambda*(y[0] - y[1]);
				if(ymin <= yint && yint <= ymax)
					{
					x[1] = xmax;
					y[1] = yint;
					}
				}
			}
		if(y[1] > ymax) 
			{
			if(y[0] > ymax) return false;
			else
				{
				lambda = (ymax - y[1])/(y[0] - y[1]);
				xint = x[1] + lambda*(x[0] - x[1]);
				if(xmin <= xint && xint <= xmax)
					{
					x[1] = xint;
					y[1] = ymax;
					}
				}
			}
		return true;
		}
                
	//Specialized line to draw a line with a dash pattern.		
	private final void dashlines(double[] xc, double[] yc,int xycount,int dash, char dotsym, double width,int iColor, double [] RGBcolor)
		{
		int dashSymbol = 0;  //Symbol handed to line for each dash
		int dashStyle = 0;  //Line style handed to line for each dash (solid)
		double dotsize = 0.01;   //Length of the gap between dashes
		double xtemp = 0, ytemp = 0; //Location of new point
		double xcurrent,ycurrent;//Coordinates of last returned point
		double remaining = -1;  //Remaining length to fill before new call to getNextElementSize
		double gap = -1;    //Remaining gap to be filled before the next dash starts
		// The pattern restarts at its first dash on every call, so a line call, which passes a
		// single two-point segment, always begins with the first element.
		initializeGetNextElement();
		double xstart,ystart;
		double xend,yend;
		double norm;
		double xnorm,ynorm;
		int done;
		boolean indash = false;
		xcurrent = xc[0];
		ycurrent = yc[0];
		// remaining, gap and indash carry over from one segment to the next, so the pattern
		// continues around corners. Example with pattern 1 (dash 0.012, gap 0.01) on a segment of
		// length 0.03: a dash covers 0..0.012, the gap reaches 0.022, the next dash stops at the
		// segment end after 0.008, and the leftover 0.004 is drawn at the start of the next
		// segment.
		for(int i=0;i<=xycount-2;i++)
			{
			done = 0;
			xstart = xc[i];
			xend = xc[i+1];
			ystart = yc[i];
			yend = yc[i+1];
			norm = Math.sqrt((xend - xstart)*(xend-xstart) + (yend - ystart)*(yend-ystart));
			xnorm = (xend - xstart)/norm;
			ynorm = (yend - ystart)/norm;
			// Each pass either finishes the current dash or gap inside this segment and loops
			// again, or reaches the segment end and sets done to move to the next segment.
			while(done ==0)
				{
				// Despite its name, indash is true while skipping the blank gap that follows a
				// dash; the gap is always dotsize long whatever the pattern.
				if(indash)
					{
					if(gap <= 0.0) gap = dotsize;
					if((xend-xtemp)*(xend-xtemp) + (yend-ytemp)*(yend-ytemp) < gap*gap)
						{
						gap = gap - Math.sqrt((xend-xtemp)*(xend-xtemp) + 
								   (yend-ytemp)*(yend-ytemp));
						xtemp = xend;
						ytemp = yend;
						done = 1;
						}
					else
						{ 
						xtemp = xtemp + gap*xnorm;
						ytemp = ytemp + gap*ynorm;
						xcurrent = xtemp;
						ycurrent = ytemp;
						gap = -1;
						indash = false;
						}
					}
				else
					{
					// A new dash length is fetched only after the previous dash was fully drawn,
					// which is when remaining was reset to -1.
					if(remaining <= 0.0) remaining = getNextElementSize(dash);
					if((xend-xcurrent)*(xend-xcurrent) + (yend-ycurrent)*(yend-ycurrent) < 
					(remaining*remaining))
						{
						remaining = remaining - Math.sqrt((xend-xcurrent)*(xend-xcurrent) 
							   + (yend-ycurrent)*(yend-ycurrent));
						xtemp = xend;
						ytemp = yend;
						// Each dash piece is drawn as a solid line with dash style 0, so it never
						// comes back into dashlines and it sets and restores the clip and color
						// itself.
						line(xcurrent,ycurrent,xtemp,ytemp,dashStyle,(char) dashSymbol,width,iColor,RGBcolor);
						xcurrent = xtemp;
						ycurrent = ytemp;
						done = 1;
						}
					else
						{
						xtemp = xcurrent + remaining*xnorm;
						ytemp = ycurrent + remaining*ynorm;
						line(xcurrent,ycurrent,xtemp,ytemp,dashStyle,(char) dashSymbol,width,iColor,RGBcolor);
						remaining = -1;
						indash = true;
						}
					}
								
				}
			}
		}


	 
	public void fillRect(double xDown, double yDown, double height, double width, int iColor, double[] RGBcolor) 
		{
                setNewClip();
                setColor(iColor, RGBcolor);
		int x0,y0,w,h;
		// yDown is the lower edge, so y0 is the pixel row of the bottom of the rectangle and the
		// fill starts h rows above it; the extra pixel in width and height covers the bottom and
		// right edges.
		x0 =  Xoffset + (int) (xDown*(XYsize-1))    ;
		y0 = Yoffset + (int) ((1-yDown)*(XYsize-1)) ;
		w = (int) (width*XYsize);
		h = (int) (height*XYsize);
		g.fillRect(x0,y0-h,w+1,h+1);
		restoreColor();	
                restoreClip();
		}


	 
	public void fillRects(double[] xDown, double[] yDown, double[] height,
	      double[] width, int nrect,int iColor, double[] RGBcolor) 
	      
		{
		setNewClip();
		setColor(iColor, RGBcolor);
		int i;
                double d = XYsize-1;
		int x0,y0,w,h;
		for(i=0; i<nrect; i++)
			{
			// Unlike fillRect, widths and heights here are scaled by XYsize-1 as well.
			x0 = Xoffset + (int) (xDown[i]*d)    ;
			y0 = Yoffset + (int) ((1-yDown[i])*d);
			w = (int) (width[i]*d);
			h = (int) (height[i]*d);
			g.fillRect(x0,y0-h,w+1,h+1);
			}
		restoreColor();	
                restoreClip();
		}


	 
	public void frame() 
		{
                //Ignore for now
                }

	private final int getCanvasColor()
		{
		return canvasColor;
		}

	/**
	 * Compares by identity, so only the Color constants set by setColor(int) are recognised. Any
	 * other color, including USER_RGB, reports BLACK.
	 */
	private final int getColor()
		{
                //Return the color code of the current color
		if(g.getColor() == Color.black) return BLACK;
		if(g.getColor() == Color.darkGray) return DARK_GREY;
		if(g.getColor() == Color.gray) return LIGHT_GREY;
		if(g.getColor() == Color.blue) return BLUE;
		if(g.getColor() == Color.green) return GREEN;
		if(g.getColor() == Color.cyan) return CYAN;
		if(g.getColor() == Color.red) return RED;
		if(g.getColor() == Color.pink) return LIGHT_RED;
		if(g.getColor() == Color.magenta) return MAGENTA;
		if(g.getColor() == Color.orange) return ORANGE;
		if(g.getColor() == Color.yellow) return YELLOW;
		if(g.getColor() == Color.white) return WHITE;
                //As a default, use black
                return BLACK;
		}

	public final int getFontAscent() 
		{
                // Reads the metrics of the font last selected by setFont or restoreDefaultFont;
                // null until setGraphicsContext builds the defaults.
                return Fm.getAscent();
		}
		
        public final int getFontHeight(){
                return Fm.getHeight();
        }
                
        public final int getFontStringWidth(String t){
                return Fm.stringWidth(t);
        }

	private final double getNextElementSize(int dash)
	  	{	
	  	// Lengths are in unit-square coordinates, so on a 600-pixel area the middle dash is about
	  	// 7 pixels and the big dash about 14.
	  	double size = 0.004;
		double middle = 0.012;
		double big = 0.024;
		double retval = 0;
		switch(dash)
			{
			case 1: retval = middle;
				break;
			case 2: retval = big;
				break;
			// Pattern 3 alternates middle and small dashes, using dashCall to remember which one
			// comes next.
			case 3: if(dashCall==0)
					{
					dashCall++;
					retval = middle;
					}
				else
					{
					dashCall = 0;
					retval = size;
					}
				break;
			// Pattern 4 repeats middle, small, small; dashCall counts 0, 1, 2 and then wraps to 0.
			case 4: if(dashCall==0)
					{
					dashCall++;
					retval = middle;
					}
				else if(dashCall==1)
					{
					dashCall++;
					retval = size;
					}
				else 
					{
					dashCall=0;
					retval = size;
					}
				break;
			case 5: retval = size;
				break;
			default: retval = middle;
			}
		return retval;
		}

	private final void initializeGetNextElement()
		{
		dashCall = 0;
		}

	 
	public void line(double x1, double y1, double x2, double y2, int dash, char dotsym, double width,int iColor, double[] RGBcolor)
	 		{
		 // Patterns 1..5 go through dashlines, whose solid pieces each set and restore the clip.
		 // Any other value draws a solid line.
		 if(dash >= 1 && dash <= 5)
			{
  			double xin[] = new double[2];
  			double yin[] = new double[2];
			xin[0] =x1;   //For calling dashlines
			xin[1] = x2;
			yin[0] = y1;
			yin[1] = y2;
			dashlines(xin,yin,2,dash,dotsym,width,iColor,RGBcolor);
			return;
			}
                 setNewClip();
  		setColor(iColor,RGBcolor);
  		double xcorn[] = new double[5];
  		double ycorn[] = new double[5];
		int xcornI[] = new int[5];
		int ycornI[] = new int[5];
                double d = XYsize-1;
		double norm;
		int x0,y0;
		// Widths up to about a thousandth of the square are drawn as a one-pixel drawLine instead
		// of a filled band.
		if(Math.abs(width) <= 0.00105)
			{
			x0 = Xoffset + (int)(x1*d)    ;
			y0 = Yoffset + (int) ((1-y1)*d) ;
			int x0prime = Xoffset + (int)(x2*d) ;
			int y0prime = Yoffset + (int)((1-y2)*d) ;
			g.drawLine(x0,y0,x0prime,y0prime);
			restoreColor();	
                        restoreClip();
			return;
			}
                        
		// The thick line is a filled band: (coord1prime, coord2prime) is the unit normal to the
		// segment, and the corners are the start point moved half the width each way along it,
		// plus the same two shifted by the segment vector. Example: from (0,0) to (1,0) with width
		// 0.02 the normal is (0,-1) and the corners are (0,-0.01), (0,0.01), (1,0.01), (1,-0.01),
		// closed back to the first.
		norm = Math.sqrt((x2 - x1)*(x2-x1) + (y2-y1)*(y2-y1));
		double coord1prime = (y2-y1)/norm;
		double coord2prime = -(x2-x1)/norm;
		double lwid = width/2.0;
		xcorn[0] = x1 + coord1prime*lwid;
		ycorn[0] = y1 + coord2prime*lwid;
		xcorn[1] = x1 - coord1prime*lwid;
		ycorn[1] = y1 - coord2prime*lwid;
		xcorn[2] = xcorn[1] + (x2 - x1);
		ycorn[2] = ycorn[1] + (y2 - y1);
		xcorn[3] = xcorn[0] + (x2 - x1);
		ycorn[3] = ycorn[0] + (y2 - y1);
		xcorn[4] = xcorn[0];
		ycorn[4] = ycorn[0];
		for(int i=0;i<=4;i++)
			{
			xcornI[i] = Xoffset + (int) (xcorn[i]*d)    ;
			ycornI[i] = Yoffset + (int) ((1-ycorn[i])*d) ;
			}
		g.fillPolygon(xcornI,ycornI,5);
		restoreColor();	
                restoreClip();
	 		}	 
	 	 

	public void lines(double[] xcoord, double[] ycoord, int number, int dash, char dotsym, double width,int iColor, double[] RGBcolor) 
		{
		 if(dash >= 1 && dash <= 5)
			{
			dashlines(xcoord,ycoord,number,dash,dotsym,width,iColor,RGBcolor);
			return;
			}
                 setNewClip();
  		setColor(iColor,RGBcolor);
  		double xcorn[] = new double[5];
  		double ycorn[] = new double[5];
		int xcornI[] = new int[5];
		int ycornI[] = new int[5];
                double d = XYsize-1;
		int i,j;
		double norm;
		int x0,y0;
  		double x[] = new double[2];
  		double y[] = new double[2];
		if(Math.abs(width) <= 0.00105)
			{
			// With fewer than two points nothing is drawn, but the color and clip are still
			// restored.
			if(number > 1)
				{
				x0 = Xoffset + (int)(xcoord[0]*d)    ;
				y0 = Yoffset + (int) ((1-ycoord[0])*d) ;
				for(i=1;i<number;i++)
					{
					int x0prime = Xoffset + (int)(xcoord[i]*d) ;
					int y0prime = Yoffset + (int)((1-ycoord[i])*d) ;
					g.drawLine(x0,y0,x0prime,y0prime);
					x0 = x0prime;
					y0 = y0prime;
					}
				}	
			restoreColor();
                        restoreClip();
			return;
			}
		// Each segment becomes a band as in line, and a filled disc of the line's width is drawn
		// at its far end; the disc at the very first point is added after the loop, so joints and
		// both ends appear rounded.
		if(number > 1)
			{
			for(j=0;j<number-1;j++)
				{
				norm = Math.sqrt((xcoord[j+1] - xcoord[j])*(xcoord[j+1]-xcoord[j]) + 
					  (ycoord[j+1]-ycoord[j])*(ycoord[j+1]-ycoord[j]));
				double coord1prime = (ycoord[j+1]-ycoord[j])/norm;
				double coord2prime = -(xcoord[j+1]-xcoord[j])/norm;
				double lwid = width/2.0;
				xcorn[0] = xcoord[j] + coord1prime*lwid;
				ycorn[0] = ycoord[j] + coord2prime*lwid;
				xcorn[1] = xcoord[j] - coord1prime*lwid;
				ycorn[1] = ycoord[j] - coord2prime*lwid;
				xcorn[2] = xcorn[1] + (xcoord[j+1] - xcoord[j]);
				ycorn[2] = ycorn[1] + (ycoord[j+1] - ycoord[j]);
				xcorn[3] = xcorn[0] + (xcoord[j+1] - xcoord[j]);
				ycorn[3] = ycorn[0] + (ycoord[j+1] - ycoord[j]);
				xcorn[4] = xcorn[0];
				ycorn[4] = ycorn[0];
				for(i=0;i<=4;i++)
					{
					xcornI[i] = Xoffset + (int) (xcorn[i]*d)    ;
					ycornI[i] = Yoffset + (int) ((1-ycorn[i])*d) ;
					}
				g.fillPolygon(xcornI,ycornI,5);
				x0 = Xoffset + (int) (xcoord[j+1]*d)    ;
				y0 = Yoffset + (int) ((1-ycoord[j+1])*d) ;
				int diam = (int) (width*XYsize);
				g.fillOval(x0-diam/2,y0-diam/2,diam,diam);
				}
			x0 = Xoffset + (int) (xcoord[0]*d)    ;
			y0 = Yoffset + (int) ((1-ycoord[0])*d) ;
			int diam = (int) (width*XYsize);
			g.fillOval(x0-diam/2,y0-diam/2,diam,diam);
			}
		restoreColor();	
                restoreClip();
	 	}	 

	 
	public void point(double xlocal, double ylocal, char dotsym, String font,
	       double size, int iColor, double[] RGBcolor) 
	       
		{
                setNewClip();
		setColor(iColor, RGBcolor);
                double temp;
                // A size near zero selects defaultPointSize; otherwise the marker glyph is twice
                // the requested size, both as a fraction of XYsize.
                if(Math.abs(size) < 0.001)
                  temp = defaultPointSize;
                else
                  temp = 2.0*size;
		setFont(font, temp);
		char x[] = new char[1];
		x[0] = dotsym;
		double w = getFontStringWidth(new String(x));
		double h = getFontAscent() ;
		int xdraw, ydraw;
                double d = XYsize-1;
		xdraw = Xoffset + (int) (xlocal*d)    ;
		ydraw = Yoffset + (int) ((1-ylocal)*d) ;
		// The glyph is shifted left by half its advance width and its baseline moved down by 5/12
		// of the ascent so that it sits roughly centred on the point.
		g.drawChars(x,0,1,xdraw-((int)(w/2.0)),ydraw+((int)(5.0/12.0*h)));
		restoreFont();
		restoreColor();
                restoreClip();
		}


	 
	public void points(double[] xc, double[] yc, int npoints, char dotsym,
	      String font, double size, int iColor, double[] RGBcolor)
	     {
                setNewClip();
		setColor(iColor, RGBcolor);
                double temp;
                if(Math.abs(size) < 0.001)
                  temp = defaultPointSize;
                else
                  temp = 2.0*size;
		setFont(font,temp);		
		char x[] = new char[1];
		x[0] = dotsym;
		double w = getFontStringWidth(new String(x));
		double h = getFontAscent() ;
		int xdraw, ydraw;
                double d = XYsize-1;
		for(int i=0; i< npoints; i++)
			{
			xdraw = Xoffset + (int) (xc[i]*d);
			ydraw = Yoffset + (int) ((1-yc[i])*d) ;
			g.drawChars(x,0,1,xdraw-((int)(w/2.0)),ydraw+((int)(5.0/12.0*h)));
			}
		restoreFont();
		restoreColor();	
                restoreClip();
		}


	 
	public void restoreClip()
	  	{
          	// Puts back the bounds saved by the latest setNewClip; calls must come in pairs, since
          	// a second setNewClip overwrites the saved region.
          	if (originalClipRegion != null)
            	g.setClip(originalClipRegion.x, originalClipRegion.y, 
		originalClipRegion.width, originalClipRegion.height);
	  	}

	private final void restoreColor()
		{
		 // Sets the Graphics color from the canvas color code, so the next setColor(int, double[])
		 // with that code can rely on it already being current.
		 setColor(getCanvasColor());
		}

	public final void restoreDefaultFont(){
                // Only F, Fm and the Graphics font go back to the defaults; localF, localFname and
                // localFsize keep their last values for the next setFont.
                F = defaultF;
                Fm = defaultFm;
                g.setFont(F);
        }

	private final void restoreFont(){
                restoreDefaultFont();
        }

	private final void setCanvasColor(int i)
		{
		canvasColor = i;
		}

	/**
	 * The new region only takes effect at the next setNewClip, which every primitive except text
	 * calls before drawing.
	 */
	public void setClipRegion(double u1, double v1, double u2, double v2){
                xmin = u1;
                xmax = u2;
                ymin = v1;
                ymax = v2;
        }
        
        private final void setColor(int i){
                // The LIGHT_ codes of blue, green, cyan and magenta share the color of the code
                // before them. Codes outside BLACK..WHITE leave the color unchanged.
                switch(i){
                        case BLACK:    g.setColor(Color.black);
                                                  break;
                        case DARK_GREY:    g.setColor(Color.darkGray);
                                                  break;
                        case LIGHT_GREY:     g.setColor(Color.gray);
                                                  break;
                        case BLUE:    g.setColor(Color.blue);
                                                  break;
                        case LIGHT_BLUE:    g.setColor(Color.blue);
                                                  break;
                        case GREEN:   g.setColor(Color.green);
                                                  break;
                        case LIGHT_GREEN:   g.setColor(Color.green);
                                                  break;
                        case CYAN:    g.setColor(Color.cyan); break;
                        case LIGHT_CYAN:    g.setColor(Color.cyan); break;
                        case RED:      g.setColor(Color.red); break;
                        case LIGHT_RED:     g.setColor(Color.pink); break;
                        case MAGENTA: g.setColor(Color.magenta); break;
                        case LIGHT_MAGENTA:  g.setColor(Color.magenta); break;
                        case ORANGE:   g.setColor(Color.orange); break;
                        case YELLOW:   g.setColor(Color.yellow); break;
                        case WHITE:    g.setColor(Color.white); break;                        
                }
        }
        
	//Color code USER_RGB takes the color from the given RGB values
	private final void setColor(int i, double[] rgb) 
		{
		// A code equal to canvasColor sets nothing and relies on restoreColor having left the
		// canvas color on the Graphics.
		if(i != canvasColor)
			{
			if(i != USER_RGB)
				{
				setColor(i);
				}
			else if(i == USER_RGB)
				{
				// The RGB values are truncated to int and passed to java.awt.Color, which only
				// accepts components in 0..255.
				setRGBColor( (int) rgb[0] , (int) rgb[1]  ,(int) rgb[2]);
				}
			}
	}
        
private final void setDefaultFonts()
  	{
  	// Builds the default font and its metrics and makes them current as well as the local font;
  	// setGraphicsContext must call this before any text is measured.
  	defaultF = new Font(defaultFname, defaultFstyle, defaultFsize);
  	defaultFm = g.getFontMetrics(defaultF);
  	F = defaultF;
  	Fm = defaultFm;
  	localF = defaultF;
  	localFm = defaultFm;
  	fontsSet = true;
  	}        

  private final void setFont(String fn, double fs){
                // fs is a fraction of the square, so the glyph height in pixels is fs*XYsize: for
                // example 0.05 on a 600-pixel square gives 30, looked up in pixelToFont; 50 or
                // more uses 40 directly and 0 or less uses 1.
                int pixsize = (int) (fs * XYsize);
		if(pixsize >= 50)
			pixsize = 40;
		else if(pixsize <= 0)
			pixsize = 1;
		else
			pixsize = pixelToFont[pixsize];
                setFontSize(pixsize);
                // A null name or the default name does not reset the face, so the last other name
                // given stays in localFname and a later call keeps that face at the new size.
                if ((fn!=null) && !(fn.equals(defaultTextFont)))
                        setFontName(fn);
                return;
        }
        
	public final void setFontName(String fontname)
		{
		// A new Font and metrics are built only when the name changes; otherwise the cached local
		// font is reselected.
		if(!fontname.equals(localFname))
			{
			localFname = fontname;
		  	localF = new Font(localFname, localFstyle, localFsize);
		    	localFm = g.getFontMetrics(localF);
			F = localF;
			Fm = localFm;
      	  	g.setFont(F);
			return;
			}
		F = localF;
		Fm = localFm;
		g.setFont(F);
		}

	public final void setFontSize(int fsize)
		{
		// Same caching as setFontName, keyed on size; it always sets the Graphics font, because
		// restoreFont may have switched it back to the default in between.
		if(fsize != localFsize)
			{
			localFsize = fsize;
		  	localF = new Font(localFname, localFstyle, localFsize);
		    	localFm = g.getFontMetrics(localF);
			F = localF;
			Fm = localFm;
			}
		else
			{
			F = localF;
			Fm = localFm;
			}
		g.setFont(F);
		}


 
	public void setGraphicsContext(Component mycomponent, Graphics mygraphics) 
                {
                 associatedComponent = mycomponent;
                 g = mygraphics;
                 // The order matters: the default font needs g for its metrics, and setSizes needs
                 // the component bounds and resets the clip to the whole component.
                 setDefaultFonts();
                 g.setFont(F);
                 setSizes();
                }

	public void setNewClip()
		{
                // getClipBounds may return null when the Graphics has no clip, which restoreClip
                // accepts.
                originalClipRegion = g.getClipBounds();
		int x0,y0,w,h;
		// One pixel of padding on each side keeps strokes that sit on the clip edge visible. The
		// top pixel row comes from ymax, flipped like every drawing coordinate.
		x0 =  Xoffset + (int) (xmin*XYsize) - 1;
     		y0 =  Yoffset + (int) ((1-ymax)*XYsize) - 1;
		// Example: with xmin 0, xmax 1, XYsize 600 and Xoffset 100 the clip starts at pixel 99 and
		// is 602 pixels wide.
		w = (int) ((xmax - xmin)*XYsize) + 2;
		h = (int) ((ymax - ymin)*XYsize) + 2;
		g.setClip(x0,y0,w,h);
		}

	public void setOffsets(int left, int right, int top,int bottom) 
		{
		leftOffset = left;
		rightOffset = right;
		topOffset = top;
		bottomOffset = bottom;
		}
	
	private final void setRGBColor(int r, int gr, int b)
		{
		Color c = new Color(r,gr,b);
		g.setColor(c);
		}
		
	private final void setSizes() 
		{
                Rectangle r;
                
                r = associatedComponent.getBounds();
                g.setClip(0, 0, r.width, r.height);

                //Set the offsets
		int xwid = r.width -(rightOffset + leftOffset);
		int ywid = r.height -(bottomOffset + topOffset);        				
		if(xwid < ywid)
			{
			Xoffset = leftOffset;
			Yoffset = topOffset + (ywid-xwid)/2;
			XYsize = xwid;
			}
		else
			{
			Xoffset = leftOffset + (xwid - ywid)/2;
			Yoffset = topOffset;
			XYsize = ywid;
			}
                }

        public void text(double x1, double y1, String text, String font, double size, double angle, double hor,
		double vert, int iColor, double[] RGBcolor) 
		{
		// text neither sets nor restores the clip region; it draws within whatever clip the
		// Graphics currently has.
		setColor(iColor, RGBcolor);
                double temp;
                // A size near zero selects defaultTextSize; otherwise the size is scaled by 1.666
                // before setFont turns it into a pixel height.
                if(Math.abs(size) < 0.001)
                  temp = defaultTextSize;
                else
                  temp = 1.666*size;
		setFont(font,temp);
		double w = getFontStringWidth(text);
		double h = getFontAscent() ;
		char x[] = new char [1];
		int x0,y0;
                double d = XYsize-1;
		x0 = Xoffset + (int) (x1*d)    ;
		y0 = Yoffset + (int) ((1-y1)*d) ;
		// hor and vert place the anchor: hor -1 puts the left end of the string at the point, 0
		// centres it and 1 puts the right end there; vert -1 puts the baseline on the point and 1
		// puts it one ascent below. Example: w 60, hor 0 gives xlen = x0 - 30.
		int xlen = x0 - (int) ((hor+1.0)*(w/2.0));
		int ylen = y0 + (int) ((vert+1.0)*(h/2.0));
		// Only angles within one degree of 90 or 270 (in absolute value) are drawn vertically;
		// every other angle, including 45, is drawn as horizontal text.
		if(Math.abs(angle) < 0.001)
			g.drawString(text,xlen,ylen);
		else if(Math.abs(angle) <= 89 || Math.abs(angle) >= 271 ||
		  (Math.abs (angle) <= 269 && Math.abs(angle) >= 91))
			g.drawString(text,xlen,ylen);
		else
			{
			int xthis;
			int ythis;
			double h2 = 0.875*h;
			// Vertical text stacks the characters in one column with a pitch of 0.875 of the
			// ascent, and the first character goes highest. Example: 3 characters with h2 14 are
			// drawn at ythis-42, ythis-28 and ythis-14.
			xthis = x0 + (int) ((hor+1.0)*(w/2.0) + (vert+1.0)*(h2/2.0) - h2);
			ythis = y0 + (int) ((hor+1.0)*(w/2.0) +(vert+1.0)*(h2/2.0));
			int tlen = text.length();
			for(int i=0;i<tlen;i++)
				{
				int xt = xthis;
				int yt = ythis - (int) ((tlen-i)*h2);
				x[0] = text.charAt(i);
				g.drawChars(x,0,1,xt,yt);
				}
			}
		restoreFont();
		restoreColor();	
                }
                }
