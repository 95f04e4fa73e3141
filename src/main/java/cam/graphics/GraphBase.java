/*
 * Holds the state shared by graph drawing: an optional driver, a frame rectangle, text style
 * settings and an optional title. drawString takes coordinates as fractions of the frame and maps
 * them with frameToScreenX/Y. It scales the text size by the frame's smaller side and forwards
 * everything to the driver's text call while locking the driver. drawTitle wraps drawString in a
 * temporary alignment and angle. With no driver set, both drawing methods return without drawing.
 */
package cam.graphics;

public class GraphBase
{
  //-------------------------------------------------------------------------
  // Data
  //-------------------------------------------------------------------------

  protected DriverInterface drv;
  /**
   * Frame edges are in the driver's coordinate space. The constructors set 0.14..0.94 horizontally
   * and 0.1..0.9 vertically, and setFrame keeps right above left and top above bottom.
   */
  protected double frame_l;
  protected double frame_r;
  protected double frame_b;
  protected double frame_t;

  protected String font;          //Text font
  protected double text_size;     //Normalized text size w.r.t. the smaller frame dimension
  protected double horiz_just;       // Alignment horizontal
  protected double vert_just;     // Alignment vertical
  protected int text_angle;       // Text angle
  protected int text_color;       //Text color
  protected double[] text_rgb;    //Text color - user defined

  protected String title;
  protected double titleSize;

  public static int     BLACK = 0;
  public static int     DARK_GREY = 1;
  public static int     LIGHT_GREY = 2;
  public static int     BLUE = 3;
  public static int     LIGHT_BLUE = 4;
  public static int     GREEN = 5;
  public static int     LIGHT_GREEN = 6;
  public static int     CYAN = 7;
  public static int     LIGHT_CYAN = 8;
  public static int     RED = 9;
  public static int     LIGHT_RED = 10;
  public static int     MAGENTA = 11;
  public static int     LIGHT_MAGENTA = 12;
  public static int     ORANGE = 13;
  public static int     YELLOW = 14;
  public static int     WHITE = 15;
  public static int     USER_RGB = 16;

  public static int     DASH  = 1;
  public static int     DOUBLE_DASH = 2;
  public static int     DASH_DOT = 3;
  public static int     DASH_DOUBLE_DOT = 4;
  public static int     DOTS = 5;
  public static int     USER_DASH = 6;

  //-------------------------------------------------------------------------
  // Constructors
  //-------------------------------------------------------------------------
  public GraphBase()
  {
	drv = null;
	frame_l = 0.14;
	frame_b = 0.1;
	frame_r = 0.94;
	frame_t = 0.9;

	font = null;
	text_size = 0.05;
	vert_just = 0.0;
	horiz_just = 0.0;
	text_angle = 0;
	text_color = BLACK;
	text_rgb = null;

	title = null;
	titleSize = 0.0;
  }

  /**
   * Sets the same defaults as the no-argument constructor, only with the given driver.
   */
  public GraphBase(DriverInterface drv)
  {
	this.drv = drv;
	frame_l = 0.14;
	frame_b = 0.1;
	frame_r = 0.94;
	frame_t = 0.9;

	font = null;
	text_size = 0.05;
	vert_just = 0.0;
	horiz_just = 0.0;
	text_angle = 0;
	text_color = BLACK;
	text_rgb = null;

	title = null;
	titleSize = 0.0;
  }

  //-------------------------------------------------------------------------
  // Methods
  //-------------------------------------------------------------------------
  public void drawString(double x, double y, String text)
  {
	drawString(x, y, text, 0.0);
  }

  /**
   * A size that is not positive, including NaN, falls back to text_size. With the default frame
   * both sides are 0.8, so text_size 0.05 becomes 0.04, and x = 0.5 maps to 0.14 + 0.5 * 0.8 =
   * 0.54.
   */
  public void drawString(double x, double y, String text, double size)
  {
	if (drv==null)
	{return;}

	//Set the text size
	double minAspect;
	if ((frame_r-frame_l)<(frame_t-frame_b))
	  minAspect = frame_r - frame_l;
	else
	  minAspect = frame_t - frame_b;

	double size0 = size;
	if (!(size0>0.0)) size0 = text_size;
	size0 *= minAspect;

	//Transform the coordinates
	x = frameToScreenX(x);
	y = frameToScreenY(y);

	//Draw the string
	synchronized(drv)
	{drv.text(x, y, text, font, size0, text_angle, horiz_just, vert_just, text_color, text_rgb);}
  }

  /**
   * Saves the alignment and angle, draws the title at the middle of the frame, x 0.5, above its top
   * at y 1.1 or 1.05, then restores them. A title size that is not positive falls back to 0.03 or
   * 0.05.
   */
  public void drawTitle()
  {
	if (drv==null) return;
	if (title==null) return;
	double[] tstate = getTextAlign();
	int angle = getTextAngle();
  	setTextAlign(0.75, 1.0);
	setTextAngle(0);
  	double size = titleSize;

	// Java locks are reentrant, so the drawString call inside this block takes the same driver
	// lock again without blocking.
	synchronized(drv)
	{
	  if (drv instanceof GraphicsDriver)
	  {drawString(0.5, 1.1, title, (size > 0.0) ? size : 0.03);}
	  else
	  {
	  	drawString(0.5, 1.05, title, (size > 0.0) ? size : 0.05);
	  }
	}
	setTextAlign(tstate[0], tstate[1]);
	setTextAngle(angle);
  }

  protected double frameToScreenX(double x)
  {return frame_l + x*(frame_r - frame_l);}

  protected double frameToScreenY(double y)
  {return frame_b + y*(frame_t - frame_b);}

  public DriverInterface getDriver()
  {return drv;}

  public String getFont()
  {
	String name = null;
	if (font != null) name = new String(font);
	return name;
  }

  /**
   * Order is left, right, bottom, top, matching setFrame's arguments.
   */
  public double[] getFrame()
  {
	double[] frame = new double[4];
	frame[0] = frame_l;
	frame[1] = frame_r;
	frame[2] = frame_b;
	frame[3] = frame_t;
	return frame;
  }

  /**
   * Returns the stored array itself, not a copy, and only when the color is USER_RGB; otherwise it
   * returns null, even if setTextColor stored an rgb array.
   */
  public double[] getRGBTextColor()
  {
	double[] rgb = null;
	if (text_color == USER_RGB) rgb = text_rgb;
	return rgb;
  }

  public double[] getTextAlign()
  {
	double[] just = new double[2];
	just[0] = horiz_just;
	just[1] = vert_just;
	return just;
  }

  public int getTextAngle()
  {return text_angle;}

  public int getTextColor()
  {return text_color;}

  double getTextSize()
  {return text_size;}

  public String getTitle()
  {
	String t = null;
	if (title != null) t = new String(title);
	return t;
  }

  /**
   * Converts a height given as a fraction of the frame into driver units, so 0.5 becomes 0.4 with
   * the default frame; scaleToFrameWidth does the same for widths.
   */
  protected double scaleToFrameHeight(double h)
  {return h*(frame_t - frame_b);}

  protected double scaleToFrameWidth(double w)
  {return w*(frame_r - frame_l);}

  public void setDriver(DriverInterface drv)
  {this.drv = drv;}

  public void setFont(String font)
  {
	if (font!=null) this.font = new String(font);
	else this.font = null;
  }

  /**
   * A rectangle with zero or negative width or height is ignored, and the previous frame stays.
   */
  public void setFrame(double l, double r, double b, double t)
  {
	if (r>l && t>b)
	{
	  frame_l = l;
	  frame_r = r;
	  frame_b = b;
	  frame_t = t;
	}
  }

  /**
   * Keeps the caller's array reference, so later changes to that array change the color used.
   */
  public void setRGBTextColor(double[] rgb)
  {
	text_color = USER_RGB;
	text_rgb = rgb;
  }

  public void setTextAlign(double h, double v)
  {
	horiz_just = h;
	vert_just = v;
  }

  public void setTextAngle(int angle)
  {
	text_angle = angle;
  }

  /**
   * Also clears any rgb array stored earlier.
   */
  public void setTextColor(int color)
  {setTextColor(color, null);}

  public void setTextColor(int color, double[] rgb)
  {
	text_color = color;
	text_rgb = rgb;
  }

  public void setTextSize(double size)
  {text_size = size;}

  /**
   * t must be non-null; the one-argument form uses size 0.04.
   */
  public void setTitle(String t, double size)
  {
	title = new String(t);
	titleSize = size;
  }

  public void setTitle(String t)
  {
	title = new String(t);
	titleSize = 0.04;
  }
}
