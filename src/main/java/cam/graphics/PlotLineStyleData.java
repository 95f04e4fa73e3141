package cam.graphics;

/**
 * Holds the style of one plotted series: line colour, dash, width, and the marker used when points
 * are drawn.
 */
public class PlotLineStyleData {
  public int  line_color;
  public double[] line_rgb; // RGB components of the line color, or null

  /**  line dash pattern*/
  public int  line_dash_pattern;

  /**
    User-defined dash pattern.
   */
  public char user_dash_pattern;

  /**
    Line thickness.
   */
  public double line_width;

  /**  plotting styles for this class*/
  public static int  CURVE             = 0;

  /**  plotting styles for this class*/
  public static int  POINTS              = 1;

  /**  plotting styles for this class*/
  public static int  CURVE_AND_POINTS  = 2;

  /**  plotting styles, points or curves*/
  public int  plot_style;

  /**  initial point type, maybe to force the look of a plot*/
  public char   point_type;

  /**  font used to draw the points*/
  public String   point_font;

  /**  size of points*/
  public double point_size;


  /**
   * By default a solid curve is drawn with colour 0, '*' markers and a point size of 0.02.
   */
  public PlotLineStyleData() {
    //  set normal defaults for everything here
    line_color     =  0;
    line_rgb       = null;
    line_dash_pattern      = 0;
    user_dash_pattern      = '\0';
    line_width     = 0.0;
    plot_style     = CURVE;
    point_type     = '*';
    point_font     = null;
    point_size     = 0.02;
  }
  //--------------------------< VR_METHOD >---------------------------------------------------
  /**
   Init with a Line Style that you want as a template of default behavior.
   @param  initStyle  the PlotLineStyleData to initialize from.
   */
  public PlotLineStyleData (PlotLineStyleData initStyle) {
    line_color     = initStyle.line_color;
    // The rgb array is shared, not copied.
    line_rgb       = initStyle.line_rgb;
    line_dash_pattern      = initStyle.line_dash_pattern;
    user_dash_pattern      = initStyle.user_dash_pattern;
    line_width     = initStyle.line_width;
    plot_style     = initStyle.plot_style;
    point_type     = initStyle.point_type;
    point_font     = initStyle.point_font;
    point_size     = initStyle.point_size;
  }
}

//-------------------------------------------------< EOF >-----------------------------------------------------
