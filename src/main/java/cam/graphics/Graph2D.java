/*
 * Adds x and y data ranges and a per-axis LIN or LOG scale type to GraphBase, and converts data
 * values into fractions of those ranges through the protected normalize and scale helpers. The
 * range setters ignore any range whose minimum is not below its maximum. Both constructors start
 * each axis at 0..1, so the linear divisors are never zero. Any scale type other than LOG is
 * treated as linear.
 */
package cam.graphics;

public class Graph2D
	extends GraphBase
{
  //---------------------------------------------------------------------------
  //Data
  //---------------------------------------------------------------------------
  public static int LIN = 0;
  public static int LOG = 1;
  protected double xmin;
  protected double xmax;
  protected double ymin;
  protected double ymax;
  protected int x_scale_type;
  protected int y_scale_type;

  //---------------------------------------------------------------------------
  //Constructors
  //---------------------------------------------------------------------------
  public Graph2D()
  {
	super();
	setRange(0,1,0,1);
	setXScaleType(LIN);
	setYScaleType(LIN);
  }

  public Graph2D(DriverInterface drv)
  {
	super(drv);
	setRange(0,1,0,1);
	setXScaleType(LIN);
	setYScaleType(LIN);
  }

  //---------------------------------------------------------------------------
  //Methods
  //---------------------------------------------------------------------------
  public double[] getRange()
  {
	double xRange[] = getXRange();
	double yRange[] = getYRange();
	// Order is xmin, xmax, ymin, ymax.
	double range[] = new double[4];
	range[0] = xRange[0];
	range[1] = xRange[1];
	range[2] = yRange[0];
	range[3] = yRange[1];

	return range;
  }

  public int getYScaleType(){return y_scale_type;}

  public double[] getXRange()
  {
	double[] range = new double[2];
	range[0] = xmin;
	range[1] = xmax;
	return range;
  }

  public int getXScaleType(){return x_scale_type;}

  public double[] getYRange()
  {
	double[] range = new double[2];
	range[0] = ymin;
	range[1] = ymax;
	return range;
  }

  /**
   * Maps a position onto the axis. On a linear axis, x = 2.5 in 0..10 gives 0.25; on a log axis, x
   * = 10 in 1..100 gives ln 10 / ln 100 = 0.5. On a log axis, a non-positive xmin or x prints a
   * message and returns 0.0; normalizeY does the same for y.
   */
  protected double normalizeX(double x)
  {
	double xn;
	if (x_scale_type==LOG)
	{
	  if (xmin<=0 || x<=0)
	  {
		System.out.println("Graph2D.normalizeX : ");
		System.out.println("Can't take log of negative number - Returning");
		return 0.0;
	  }
	  double m = Math.log(xmin);
	  double r = Math.log(xmax);
	  double logx = Math.log(x);
	  xn = (logx - m)/(r - m);
	}

	else xn = (x - xmin)/(xmax - xmin);
	return xn;
  }

  protected double normalizeY(double y)
  {
	double yn;
	if (y_scale_type==LOG)
	{
	  if (ymin<=0 || y<=0)
	  {
		System.out.println("Graph2D.normalizeY : ");
		System.out.println("Can't take log of negative number - Returning");
		return 0.0;
	  }
	  double m = Math.log(ymin);
	  double r = Math.log(ymax);
	  double logy = Math.log(y);
	  yn = (logy - m)/(r - m);
	}

	else yn = (y - ymin)/(ymax - ymin);
	return yn;
  }

  /**
   * The linear case divides by the range width without subtracting xmin, so 2 gives 0.2 for both
   * 0..10 and 5..15. The log case divides ln x by the log width. It has the same non-positive
   * guard as normalizeX.
   */
  protected double scaleX(double x)
  {
	double scaled;
	if (x_scale_type==LOG)
	{
	  if (xmin<=0 || x<=0)
	  {
		System.out.println("Graph2D.scaleX : ");
		System.out.println("Can't take log of negative number - Returning");
		return 0.0;
	  }
	  double m = Math.log(xmin);
	  double r = Math.log(xmax);
	  scaled = Math.log(x)/(r - m);
	}
	else
	  scaled = x/(xmax - xmin);
	return scaled;
  }

  protected double scaleY(double y)
  {
	double scaled;
	if (y_scale_type==LOG)
	{
	  if (ymin<=0 || y<=0)
	  {
		System.out.println("Graph2D.scaleY : ");
		System.out.println("Can't take log of negative number - Returning");
		return 0.0;
	  }
	  double m = Math.log(ymin);
	  double r = Math.log(ymax);
	  scaled = Math.log(y)/(r - m);
	}
	else
	  scaled = y/(ymax - ymin);
	return scaled;
  }

  public void setRange(double xmin, double xmax, double ymin, double ymax)
  {
	setXRange(xmin, xmax);
	setYRange(ymin, ymax);
  }

  /**
   * A call with xmin >= xmax leaves the previous range in place and prints nothing.
   */
  public void setXRange(double xmin, double xmax)
  {
	if (xmin < xmax)
	{
	  this.xmin = xmin;
	  this.xmax = xmax;
	}
  }

  public void setXScaleType(int x_scale_type)
  {
	this.x_scale_type = x_scale_type;
  }

  public void setYRange(double ymin, double ymax)
  {
	if (ymin < ymax)
	{
	  this.ymin = ymin;
	  this.ymax = ymax;
	}
  }

  public void setYScaleType(int y_scale_type)
  {
	this.y_scale_type = y_scale_type;
  }
}
