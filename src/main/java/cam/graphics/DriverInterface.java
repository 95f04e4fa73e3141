/*
 * Declares what an output device must provide for the graphics classes: integer codes for line
 * styles and colors, single and batched calls for rectangles, lines, points and text, plus frame
 * and setClipRegion. Batched calls take parallel coordinate arrays with a count. Every call except
 * frame and setClipRegion pairs a color code with an rgb array. GraphBase sends text through here
 * with coordinates already mapped into its frame, and it holds the driver object's lock around
 * that call.
 */
package cam.graphics;

public interface DriverInterface
{

	// ----------------------------------------------------------------------------------------------
	// Line Styles
	public static int     SOLID = 0;
	/**
	 * Fields of an interface are implicitly final, so these codes are constants even without the
	 * keyword; GraphBase declares its own fields with the same numbers.
	 */
	public static int     DASH  = 1;
	public static int     DOUBLE_DASH = 2;
	public static int     DASH_DOT = 3;
	public static int     DASH_DOUBLE_DOT = 4;
	public static int     DOTS = 5;
	public static int     USER_DASH = 6;

	// ----------------------------------------------------------------------------------------------
	// Colors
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
	/**
	 * GraphBase's getRGBTextColor returns its stored rgb array only under this code.
	 */
	public static int     USER_RGB = 16;

	// ----------------------------------------------------------------------------------------------
	abstract void fillRect(
				double x,
				double y,
				double w,
				double h,
				int color, 
				double[] rgb);

	abstract void fillRects(
						double[] x,
						double[] y,
						double[] w,
						double[] h,
						int numFilledrectangles,

						// Color
						int color, 
						double[] rgb);

	abstract void frame();
	
	abstract void line( double x0,
							double y0,
							double x1,
							double y1,

							// Line Style 
							int lineStyle,
							char symbol,
							double scaleFactor,

							// Color						
							int color, 
							double[] rgb);

	abstract void lines(double[] x, 
							 double[] y,
							 int numLines,

							 // Line Style 
							 int lineStyle,
							 char symbol,
							 double scaleFactor,

							 // Color						
							 int color, 
							 double[] rgb);

	abstract void point(double x,
							double y,

							// Symbol
							char sym_ch,
							String sym_font,
							double sym_size,

							// Color						
							int color, 
							double[] rgb);

	abstract void points(double[] x, 
								double[] y,
								int numPoints,

								// Symbol
								char symbol,
								String sym_font,
								double symbolSize,

								// Color	 
								int color, 
								double[] rgb);

	abstract void setClipRegion(double cl, double cr, double cb, double ct);

	/**
	 * GraphBase passes its int angle, widened to double, and a size already multiplied by the
	 * smaller frame side.
	 */
	abstract void text( double x,
							double y,
							String text,

							// Font 
							String fontName,
							double size,
							double angle,
							double hJust,
							double vJust,

							// Color
							int color, 
							double[] rgb);
}
