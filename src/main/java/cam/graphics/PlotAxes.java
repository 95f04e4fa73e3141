package cam.graphics;

import cam.numutil.NumberToString;

/**  PlotAxes is a two dimensional linear graph class
  that draws axes, tick marks, number labels, axis
  labels and the title of a frame.
  <p>
   Fairly general draw-as-you-go routines here.
   Built on Graph2D methods for register etc.
*/
public class PlotAxes extends Graph2D implements PlotObject {

  /** x label string*/
  String labelXString;

  /** y label string*/
  String labelYString;

  /** x label size*/
  double labelXSize;

  /** y label size*/
  double labelYSize;

  /** x label format type*/
  public int  x_label_type;

  /** y label format type*/
  public int  y_label_type;

  /** number format flag, floating*/
  public static int  FLOATING_POINT = 0;

  /** number format flag, scientific*/
  public static int  SCIENTIFIC     = 1;

  /** x-axis label precision*/
  public int x_label_precision;

  /** y-axis label precision*/
  public int y_label_precision;

  /** number of major divisions on x axis*/
  public int majorx = 4;

  /** number of major divisions on y axis*/
  public int majory = 4;

  /** number of minor divisions on x axis*/
  public int minorx = 1;

  /** number of minor divisions on y axis*/
  public int minory = 1;

  //  Axis type
  /** x-axis grid type*/
  int         x_axis_type;

  /** y-axis grid type*/
  int         y_axis_type;

  /** grid type flag*/
  public static int         GRID      = 0;

  /** grid type flag*/
  public static int         PERIMETER = 1;

  /** grid type flag*/
  public static int         FLOATING  = 2;

  public double x_label_char_size;
  public double y_label_char_size;
  public int x_label_width;
  public int y_label_width;
  boolean x_label_flag;
  boolean y_label_flag;
  double x_intercept;
  double y_intercept;
  int axis_color;
  double[] axis_rgb;
  boolean x_axis_flag;
  boolean y_axis_flag;

  /** number format convert utility*/
  NumberToString NtoS = new NumberToString();

  /**
  Constructor sets default settings and limits.
  */
  public PlotAxes() {
    // Defaults give four major divisions with one minor tick between each pair, labels seven wide
    // with two decimals in plain notation, both axes boxed, and nothing drawn until a flag or
    // label string is set.
    majorx = 4;
    majory = 4;
    minorx = 1;
    minory = 1;
    x_label_type = FLOATING_POINT;
    y_label_type = FLOATING_POINT;
    x_label_width = 7;
    x_label_precision = 2;
    x_label_char_size = 0.03;
    y_label_width = 7;
    y_label_precision = 2;
    y_label_char_size = 0.03;
    labelXString = null;
    labelYString = null;
    labelXSize = 0.04;
    labelYSize = 0.04;
    y_label_flag = false;
    x_label_flag = false;
    y_axis_flag  = false;
    x_axis_flag  = false;
    x_axis_type = PERIMETER;
    y_axis_type = PERIMETER;
    y_intercept = 0.0;
    x_intercept = 0.0;
    axis_color = BLACK;
    axis_rgb = null;
    // Starting on a unit range keeps the major and minor step arithmetic finite before any real
    // range is supplied.
    setXRange(0.0,1.0);
    setYRange(0.0,1.0);
  }

  /** Draws the axis labels, axes and title.
   @param  frameBounds  the frame boundaries on which to draw
   @param  drv          the driver that you use to draw
   */
  public void display(PlotFrameBounds frameBounds, DriverInterface drv) {
    // The frame and driver are set before any drawing because every draw helper reads
    // frame_l..frame_t and drv.
    setFrame(frameBounds.xMin,frameBounds.xMax,frameBounds.yMin,frameBounds.yMax);
    setDriver(drv);
    // Draw order is the axis labels, then the axes, then the title; each is skipped when its
    // string is null or its flag is off.
    if (labelXString != null) drawLabelX();
    if (labelYString != null) drawLabelY();
    if (x_axis_flag) drawXAxis();
    if (y_axis_flag) drawYAxis();
    if (getTitle() != null) drawTitle();
  }

  /** Sets the range, then draws the axis labels, axes and title.
   @param  frameRange   the range of x and y values in the frame
   @param  frameBounds  the frame boundaries on which to draw
   @param  driver       the driver that you use to draw
   */
  public void display(PlotRange frameRange, PlotFrameBounds frameBounds, DriverInterface driver) {
    // The range is applied before the frame so the ticks and labels are placed against the
    // caller's data range.
    setXRange(frameRange.xMin,frameRange.xMax);
    setYRange(frameRange.yMin,frameRange.yMax);
    setFrame(frameBounds.xMin,frameBounds.xMax,frameBounds.yMin,frameBounds.yMax);
    setDriver(driver);
    if (labelXString != null) drawLabelX();
    if (labelYString != null) drawLabelY();
    if (x_axis_flag) drawXAxis();
    if (y_axis_flag) drawYAxis();
    if (getTitle() != null) drawTitle();
  }


//============================< PRIVATE METHODS >============================
//---------------------------------------------------------------------------

/**
Draws label for the x axis.
*/
  void drawLabelX() {
    // Alignment and angle are shared text state, so they are saved here and restored after drawing
    // to leave other text unaffected.
    double size = labelXSize;
    double horiz_just = this.horiz_just;
    double vert_just = this.vert_just;
    setTextAlign(0.0, 1.0);
    int text_angle = this.text_angle;
    setTextAngle(0);
    double delta = 0.015;
    // When tick numbers are shown, the label moves further down past them; with a character size
    // of 0.03 the offset is 0.015 + 0.015 + 0.0225 = 0.0525.
    if (x_label_flag) delta += 0.015 + x_label_char_size*0.75;
    // A size of zero falls back to the 0.04 default.
    if (size == 0.0) size = 0.04;
    drawString(0.5, -delta, labelXString,size);
    setTextAlign(horiz_just, vert_just);
    setTextAngle(text_angle);
  }

/**
Draws label for the y axis.
*/
  void drawLabelY() {
    double size = labelYSize;
    // The frame is saved so it can be set back after drawing the label.
    double[] frame = getFrame();
    double horiz_just = this.horiz_just;
    double vert_just = this.vert_just;
    setTextAlign(0.0, -1.0);
    int text_angle = this.text_angle;
    if (size == 0.0) size = 0.04;
    double delta = 0.04;
    // The gap grows with the expected width of the tick numbers, since scientific notation needs
    // about three more characters than plain; at precision 2 and size 0.03 the offset is 0.04 +
    // 0.015 + 7*0.0198 = 0.1936.
    if (y_label_flag && y_label_type == SCIENTIFIC)
      delta += 0.015 + (y_label_precision+5)*y_label_char_size*0.66;
    if (y_label_flag && y_label_type == FLOATING_POINT)
      delta += 0.015 + (y_label_precision+2)*y_label_char_size*0.66;
    // Ninety degrees runs the y label vertically along the axis.
    setTextAngle(90);
    drawString(-delta, 0.5, labelYString, size);
    setTextAlign(horiz_just, vert_just);
    setTextAngle(text_angle);
    setFrame(frame[0], frame[1], frame[2], frame[3]);
  }

/**
Draws x axis ticks and labels.
*/
  void drawXAxis() {

    // the range is converted to log10 for log scaling and restored at the end

    int scaling = LIN;
    double      y2;
    double     temp_xmin;
    double     temp_xmax;
    double     major;
    double     minor;

    // xmin and xmax are fields, so their values are kept here and restored at the end even though
    // log scaling would overwrite them.
    temp_xmin = xmin;
    temp_xmax = xmax;
    if (scaling == LOG) {
      xmin = Math.log(xmin)/Math.log(10.0);
      xmax = Math.log(xmax)/Math.log(10.0);
    }

    double y1, x1;
    // Major ticks are twice as long as minor ones: 0.02 against 0.01 of the frame width.
    double xYOffset = scaleToFrameWidth(0.02);
    double yYOffset = scaleToFrameWidth(0.01);

    // draw the line

    y1 = 0.0;
    synchronized (drv) {
      // A FLOATING axis is drawn at y_intercept and clamped to the frame, and its tick marks
      // follow that position; the other types box the top and bottom edges and leave y1 at 0.
      if (x_axis_type == FLOATING) {
        y2 = y_intercept;
        y2 = normalizeY(y2);
        y1 = frameToScreenY(y2);
        if (y1 < frame_b) y1 = frame_b;
        else if (y1 > frame_t) y1 = frame_t;
        drv.line(frame_l, y1, frame_r, y1, 0, (char)0, 0.0, axis_color, axis_rgb);
      }
      else {
        y1 = 0.0;
        drv.line(frame_l, frame_b, frame_r, frame_b, 0, (char)0, 0.0, axis_color, axis_rgb);
        drv.line(frame_l, frame_t, frame_r, frame_t, 0, (char)0, 0.0, axis_color, axis_rgb);
      }
    }

    // label major ticks

    major = (xmax - xmin)/majorx;
    // Example: the range 0..1 with majorx 4 and minorx 1 gives major 0.25 and minor 0.125, so one
    // minor tick lies midway in each major interval.
    minor = (xmax - xmin)/(majorx*(minorx+1));

    // The loop covers only the first majorx ticks; the tick at xmax is drawn after it at frame_r
    // so rounding in k*major cannot misplace the end tick.
    for (int k = 0; k < majorx; k++) {
      double x = xmin + k*major;
      x1 = frameToScreenX(normalizeX(x));
      xTickMark(x1,xYOffset,y1);
      if (x_label_flag) xNumLabel(x,x1, y1);
      for (int j = 1; j < (minorx+1); j++) {
        x += minor;
        x1 = frameToScreenX(normalizeX(x));
        xTickMark(x1,yYOffset,y1);
      }
    }

    x1 = frame_r;
    xTickMark(x1,xYOffset,y1);
    if (x_label_flag) xNumLabel(xmax,x1, y1);

    // The caller's range is restored so that log conversion does not persist between draws.
    xmin = temp_xmin;
    xmax = temp_xmax;

  }

/**
Draws y axis ticks and labels.
*/
  void drawYAxis() {

    // the range is converted to log10 for log scaling and restored at the end

    int scaling = LIN;
    double      x2;
    double      temp_ymin;
    double      temp_ymax;
    double      major;
    double      minor;

    // Like drawXAxis, the y range is saved and restored around a possible log conversion.
    temp_ymin = ymin;
    temp_ymax = ymax;
    if (scaling == LOG) {
      ymin = Math.log(ymin)/Math.log(10.0);
      ymax = Math.log(ymax)/Math.log(10.0);
    }

    double y1, x1;
    double xYOffset = scaleToFrameHeight(0.02);
    double yYOffset = scaleToFrameHeight(0.01);

    // draw the line

    x1 = 0.0;
    synchronized (drv) {
      // A FLOATING axis is drawn at x_intercept, clamped here against frame_l and frame_r.
      if (y_axis_type == FLOATING) {
        x2 = x_intercept;
        x2 = normalizeX(x2);
        x1 = frameToScreenX(x2);
        if (x1 < frame_l) x1 = frame_l;
        else if (x1 > frame_r) x1 = frame_r;
        drv.line(x1, frame_b, x1, frame_t, 0, (char)0, 0.0, axis_color, axis_rgb);
      }
      else {
        x2 = 0.0;
        x1 = 0.0;
        drv.line(frame_l, frame_b, frame_l, frame_t, 0, (char)0, 0.0, axis_color, axis_rgb);
        drv.line(frame_r, frame_b, frame_r, frame_t, 0, (char)0, 0.0, axis_color, axis_rgb);
      }
    }

    // label major ticks

    major = (ymax - ymin)/majory;
    minor = (ymax - ymin)/(majory*(minory+1));

    for (int k = 0; k < majory; k++) {
      double y = ymin + k*major;
      y1 = frameToScreenY(normalizeY(y));
      yTickMark(y1,xYOffset,x1);
      if (y_label_flag) yNumLabel(y, y1, x1);
      for (int j = 1; j < (minory+1); j++) {
        y += minor;
        y1 = frameToScreenY(normalizeY(y));
        yTickMark(y1,yYOffset,x1);
      }
    }

    // The top tick is drawn separately at frame_t so it always sits on the frame edge.
    y1 = frame_t;
    yTickMark(y1,xYOffset,x1);
    if (y_label_flag) yNumLabel(ymax,y1, x1);

    ymin = temp_ymin;
    ymax = temp_ymax;

  }
//--------------------------< BEG_METHOD >-------------------------------
/**
Sets the x and y ranges of the axes.
*/
public void setRange(double xmin, double xmax, double ymin, double ymax) {
setXRange(xmin,xmax);
setYRange(ymin,ymax);
}
//--------------------------< BEG_METHOD >-------------------------------
/**
Sets the x and y ranges of the axes from {xmin, xmax, ymin, ymax}.
*/
public void setRange(double[] range) {
// The array needs at least four entries in the order xmin, xmax, ymin, ymax.
setXRange(range[0],range[1]);
setYRange(range[2],range[3]);
}
//------------------------------< END_METHOD >-------------------------------


/**
Draws the labels for the major ticks of the x axis.
@param  value the numeric value you want represented at the tick
@param  x     the numeric value scaled to screen coords
@param  y     the axis position used for FLOATING axes
*/
  void xNumLabel(double value, double x, double y) {
    if (x_label_type == SCIENTIFIC) {
      NtoS.setScientific(true);
      NtoS.setPrecision(x_label_precision);
    }
    else {
      NtoS.setScientific(false);
      NtoS.setPrecision(x_label_precision);
    }
    String st = NtoS.toString(value);
    // Offsets and text size scale with the shorter side of the frame so labels stay in proportion
    // on wide or tall frames.
    double linearLimit;
    if (frame_r - frame_l < frame_t - frame_b)
      linearLimit = frame_r - frame_l;
    else
      linearLimit = frame_t - frame_b;
    synchronized (drv) {
      if (x_axis_type == FLOATING) {
        // On a FLOATING axis the label hangs below the axis line; otherwise it sits just under the
        // bottom edge.
        drv.text(x, y - 0.015*linearLimit, st, font,
                x_label_char_size*linearLimit, 0.0, 0.0, 1.0, text_color, text_rgb);
      }
      else
        drv.text(x, frame_b - 0.01*linearLimit, st, font,
                x_label_char_size*linearLimit, 0.0, 0.0, 1.0, text_color, text_rgb);
    }
  }

/**
Draws ticks markers and grid lines if needed
@param  x       value of the tick in screen coords
@param  yOffset the extent to which the tick mark protrudes into the plot
@param  yi      the point of intercept with the x axis for FLOATING axes
*/
  void xTickMark(double x, double yOffset, double yi) {
    synchronized (drv) {
      // GRID spans the whole frame height, PERIMETER draws short ticks inward from both the top
      // and bottom edges, and FLOATING centres a tick on the axis at yi.
      if (x_axis_type == GRID)
        drv.line(x, frame_b, x, frame_t, 0, (char)0, 0.0, axis_color, axis_rgb);
      else if (x_axis_type == PERIMETER) {
        drv.line(x, frame_b, x, frame_b + yOffset, 0, (char)0, 0.0, axis_color, axis_rgb);
        drv.line(x, frame_t, x, frame_t - yOffset, 0, (char)0, 0.0, axis_color, axis_rgb);
      }
      else if (x_axis_type == FLOATING) {
        drv.line(x, yi - yOffset/2, x, yi + yOffset/2, 0, (char)0, 0.0, axis_color, axis_rgb);
      }
    }
  }

/**
Draws the labels for the major ticks of the y axis.
@param  value the numeric value you want represented at the tick
@param  y     the numeric value scaled to screen coords
@param  x     the axis position used for FLOATING axes
*/
  void yNumLabel(double value, double y, double x) {
    if (y_label_type == SCIENTIFIC) {
      NtoS.setScientific(true);
      NtoS.setPrecision(y_label_precision);
    }
    else {
      NtoS.setScientific(false);
      NtoS.setPrecision(y_label_precision);
    }
    String st = NtoS.toString(value);
    double linearLimit;
    if (frame_r - frame_l < frame_t - frame_b)
      linearLimit = frame_r - frame_l;
    else
      linearLimit = frame_t - frame_b;
    synchronized (drv) {
      if (y_axis_type == FLOATING) {
        drv.text(x - 0.015*linearLimit, y, st, font,
                y_label_char_size*linearLimit, 0.0, 1.0, 0.0, text_color, text_rgb);
      }
      else {
        // The bottom y label is aligned differently when x numbers are also shown under a boxed
        // axis, so the two labels at the corner do not collide.
        if ((y == frame_b) && (x_axis_type != FLOATING) && x_label_flag)
          drv.text(frame_l - 0.005*linearLimit, y, st, font,
                  y_label_char_size*linearLimit, 0.0, 1.0, -1.0, text_color, text_rgb);
        else
          drv.text(frame_l - 0.005*linearLimit, y, st, font,
                  y_label_char_size*linearLimit, 0.0, 1.0, 0.0, text_color, text_rgb);
      }
    }
  }

/**
Draws ticks markers and grid lines if needed
@param  y       value of the tick in screen coords
@param  xOffset the extent to which the tick mark protrudes into the plot
@param  xi      the point of intercept with the y axis for FLOATING axes
*/
  void yTickMark(double y, double xOffset, double xi) {
    synchronized (drv) {
      // The tick styles mirror xTickMark, running horizontally.
      if (y_axis_type == GRID) {
        drv.line(frame_l, y, frame_r, y, 0, (char)0, 0.0, axis_color, axis_rgb);
      }
      else if (y_axis_type == PERIMETER) {
        drv.line(frame_l, y, frame_l + xOffset, y, 0, (char)0, 0.0, axis_color, axis_rgb);
        drv.line(frame_r, y, frame_r - xOffset, y, 0, (char)0, 0.0, axis_color, axis_rgb);
      }
      else if (y_axis_type == FLOATING) {
        drv.line(xi - xOffset/2, y, xi + xOffset/2, y, 0, (char)0, 0.0, axis_color, axis_rgb);
      }
    }
  }
}
