/*
 * Plots the solution of the complex linear test equation y' = (a + ib) y together with the result
 * of a chosen one-step numerical method, inside an AWT panel. Parameter lists arrive through
 * setParameterLists; each change of lists, display type, exact-curve flag or auto-axis flag then
 * runs plotResults. That call clears the old curves, redraws the title, optionally samples the
 * exact exponential, and then turns the method into a 2x2 real matrix in setUpMethod before
 * plotComputed iterates it. Display type 1 draws Im(y) against Re(y); any other value draws both
 * parts against t.
 */
import cam.dataxchg.ParameterList;
import cam.graphics.Plot;
import cam.graphics.PlotAxes;
import cam.graphics.PlotObject;
import cam.graphics.PlotSymbols;
import cam.graphics.SingleFramePlot;
import cam.numutil.Cmplx;
import cam.numutil.NumberToString;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Panel;
import java.util.Vector;

public class MPnumericalCenterDisplay extends Panel
{
  /**
   * Plot canvas that holds every curve; all drawing goes through its Plot.
   */
  SingleFramePlot displayCanvas;

// Plot objects on the canvas

  PlotObject xAxisObject = null;
  /**
   * Drawn once in the constructor and never removed by clearPlots, so the reference axes stay
   * through every redraw.
   */
  PlotObject yAxisObject = null;
  PlotObject titleObject = null;
  PlotObject solnObject1 = null;
  PlotObject solnObject2 = null;
  PlotObject compObject1 = null;
  PlotObject compObject2 = null;

  NumberToString NtoS;
  
// Parameter lists associated with the application

  ParameterList appParameters = null;
  ParameterList methodParameters = null;
  
// Plot display types

  int     displayType;
  /**
   * Axis range as {xmin, xmax, ymin, ymax}; refreshRange, setAxisRange and the plot's own range
   * (when autoAxisFlag is set) each write it.
   */
  double  axisBase[];
  
// Exact and computed solution data holders   

  double  xData[];
  double  yData[];
  double  tData[];
  /**
   * Computed-solution samples, sized in setUpMethod from dt and the time span, apart from
   * dataSize.
   */
  double  xCompData[];
  double  yCompData[];
  double  tCompData[];
  int     dataSize;
  
// Flags for setup handling

  boolean autoAxisFlag = true;
  /**
   * When false, plotResults skips plotExact and only the numerical curve is drawn.
   */
  boolean exactSolutionFlag = true;

// Computational handling

  double s11,s12,s21,s22;

public MPnumericalCenterDisplay()
{
  setLayout(new BorderLayout(0,0));
  getInsets();
  setSize(361,317);
  displayCanvas = new cam.graphics.SingleFramePlot();
  displayCanvas.setBounds(0,7,333,327);
  displayCanvas.setScaleToDisplay(false);
  displayCanvas.setRealTimePlotFlag(false);
  displayCanvas.setBackground(new Color(0xEEEEEE));
  add("Center",displayCanvas);

//   Initial axis setup

    axisBase = new double[4];
    axisBase[0] = -4.0;
    axisBase[1] = 4.0;
    axisBase[2] = -4.0;
    axisBase[3] = 4.0;
    
//  Setup the canvas

    Plot plot = displayCanvas.getPlot();
    titleObject = plot.plotText("Im(y) vs. Re(y)",0.0,1.05);
    plot.axisOn();
    plot.labelsOn();
    plot.setAxisLabelPrecision(3);
    plot.setAxisLabelType(PlotAxes.FLOATING_POINT);
    plot.setAxisColor(Plot.BLACK);
    plot.setTicks(4,3,4,3);
    plot.setAxisRange(axisBase);
    plot.setAxisRGBColor(new double[] {136.0,221.0,198.0});
    plot.setXAxisType(Plot.GRID);
    plot.setYAxisType(Plot.GRID);
    plot.setLineColor(Plot.BLACK);
    xAxisObject = plot.plotFunction("0",2);
    // A single symbol at (0, 0), whose coordinates come from Java's zeroed arrays, drawn as a
    // vertical line to mark the y axis.
    yAxisObject = plot.plotSymbols(new double[1], new double[1], 1.5, PlotSymbols.VERTLINE);
    plot.setLineColor(Plot.BLACK);
    autoAxisFlag = true;
    setVisible(true);

//  Items for display

    NtoS = new NumberToString();
    dataSize = 101;
    xData = new double[dataSize];
    yData = new double[dataSize];
    tData = new double[dataSize];
    displayType = 0;
    // Only sets the axis range for display type 0; nothing is plotted until parameter lists
    // arrive.
    refreshRange();
}

/**
 * Removes the title and all four solution curves and nulls their fields, so a second call is
 * harmless; plotTitle must run afterwards to put a title back.
 */
public void clearPlots( )
{
    Plot plot = displayCanvas.getPlot();
    if ( titleObject != null ) plot.removePlotObject( titleObject );
    if ( compObject1 != null ) plot.removePlotObject( compObject1 );
    if ( compObject2 != null ) plot.removePlotObject( compObject2 );
    if ( solnObject1 != null ) plot.removePlotObject( solnObject1 );
    if ( solnObject2 != null ) plot.removePlotObject( solnObject2 );
    compObject1 = null;
    compObject2 = null;
    solnObject1 = null;
    solnObject2 = null;
    titleObject = null;
}

public double[] getAxisRange( )
{
    // Returns the panel's own array, not a copy, so a caller that writes into it changes the range
    // used by the next plot.
    return axisBase;
}

/**
 * Needs setUpMethod to have run first, because it reads the step matrix and the computed arrays
 * that it allocates.
 */
void plotComputed( )
{
    int i;
    Plot plot = displayCanvas.getPlot();
    if ( autoAxisFlag ) axisBase = plot.getAxesRange();
    plot.setAxisRange( axisBase );

//  Integrate the data

    xCompData[0] = appParameters.getDouble( "x_0" );
    yCompData[0] = appParameters.getDouble( "y_0" );
    // The computed time axis always starts at zero, whatever t_0 holds.
    tCompData[0] = 0.0;
    
    double xWidth = axisBase[1] - axisBase[0];
    double yHeight = axisBase[3] - axisBase[2];

    double dt = appParameters.getDouble( "dt" );
    
    for ( i=1; i<tCompData.length; i++ )
    {
        tCompData[i] = tCompData[i-1] + dt;
        double xNew = s11 * xCompData[i-1] + s12 * yCompData[i-1];
        double yNew = s21 * xCompData[i-1] + s22 * yCompData[i-1];
        // Clamps each new point to ten axis widths beyond the visible box so an unstable method
        // stays finite. With the range -4..4 the width is 8, so x is held between -84 and 84.
        if ( xNew < axisBase[0] - 10*xWidth )xNew = axisBase[0] - 10 * xWidth;
        if ( xNew > axisBase[1] + 10*xWidth )xNew = axisBase[1] + 10 * xWidth;
        if ( yNew < axisBase[2] - 10*yHeight )yNew = axisBase[2] - 10 * yHeight;
        if ( yNew > axisBase[3] + 10*yHeight )yNew = axisBase[3] + 10 * yHeight;
        xCompData[i] = xNew;
        yCompData[i] = yNew;
    }

    if (displayType == 1)
    {
        plot.setLineColor( Plot.BLUE );
        compObject1 = plot.plotLines(xCompData,yCompData); 
        plot.setLineColor( Plot.BLACK );
    } else 
    { 
        plot.setLineColor( Plot.BLUE );
        compObject1 = plot.plotLines(tCompData,xCompData);
        plot.setLineColor( Plot.RED );
        compObject2 = plot.plotLines(tCompData,yCompData);
        plot.setLineColor( Plot.BLACK );
    }
    displayCanvas.refresh();
}

void plotExact( )
{
    if (appParameters == null) return;
    double a = appParameters.getDouble( "a" );
    double b = appParameters.getDouble( "b" );
    double t0 = appParameters.getDouble( "t_0" );
    double tf = appParameters.getDouble( "t_f" );

    // Samples every 0.05 in t, but never fewer than 101 points: t_0 = 0, t_f = 10 gives 200
    // points, while t_f = 2 gives 40, which is raised to 101.
    int newDataSize = (int)((tf-t0)/0.05);
    if (newDataSize != dataSize)
    {
        if (newDataSize < 101) newDataSize = 101;
        dataSize = newDataSize;
        xData = new double[dataSize];
        yData = new double[dataSize];
        tData = new double[dataSize];
    }

    Plot plot = displayCanvas.getPlot();
    if ( autoAxisFlag ) axisBase = plot.getAxesRange();
    plot.setAxisRange( axisBase );
  
    if ( displayType == 1 )
    {
        try
        {
            plot.setLineColor( Plot.MAGENTA );
            // Spacing that puts the first sample at t_0 and the last at t_f; for 200 points over
            // 0..10 it is 10/199.
            double dt = (tf-t0)/(dataSize - 1);
            for ( int i=0; i<dataSize; i++ )
            {
                double t = i*dt + t0;
                double tmax = a * t;
                // Caps the exponent at 15 so a growing solution yields exp(15) at most instead of
                // overflowing.
                if ( tmax > 15.0 ) tmax = 15.0;
                double c = Math.exp( tmax );
                xData[i] = ( c * Math.cos( b * t ) );
                yData[i] = ( c * Math.sin( b * t ) );
            }
            solnObject1 = plot.plotLines( xData, yData );
            plot.setLineColor( Plot.BLACK );
            displayCanvas.refresh();
        } catch (Exception fpe){}
    } else 
    {
        try
        {
            plot.setLineColor( Plot.MAGENTA );
            double dt = (tf-t0)/(dataSize - 1);
            for ( int i=0; i<dataSize; i++ )
            {
                double t = i*dt + t0;
                double tmax = a * t;
                if ( tmax > 15.0 ) tmax = 15.0;
                double c = Math.exp( tmax );
                tData[i] = t;
                xData[i] = ( c * Math.cos( b * t ) );
                yData[i] = ( c * Math.sin( b * t ) );
            }
            solnObject1 = plot.plotLines( tData, xData );
            plot.setLineColor( Plot.GREEN );
            solnObject2 = plot.plotLines( tData, yData );
            plot.setLineColor( Plot.BLACK );
            displayCanvas.refresh();
        } catch (Exception fpe){}
    }
}

/**
 * Order matters: the title and exact curve go first, and setUpMethod must precede plotComputed to
 * prepare the matrix and arrays.
 */
void plotResults( )
{
    clearPlots();
    plotTitle( );
    if ( exactSolutionFlag ) plotExact();
    setUpMethod();
    plotComputed();
}

void plotTitle( )
{
    if (appParameters == null) return;
    Plot plot = displayCanvas.getPlot();
    if ( displayType == 1 )
        titleObject = plot.plotText("Im(y) vs. Re(y)",0.0,1.05);
    else
        titleObject = plot.plotText("Im(y) & Re(y) vs. t",0.0,1.05);
}

/**
 * Both branches turn auto-axis off: the phase plane gets a square -4..4 box, and the time plot
 * spans t from 0 to 10.
 */
public void refreshRange( )
{
  if ( displayType == 1 )
  {
     autoAxisFlag = false;
     axisBase[0] = -4.0;
     axisBase[1] = 4.0;
     axisBase[2] = -4.0;
     axisBase[3] = 4.0;
  } else 
  {
     autoAxisFlag = false;
     axisBase[0] = 0.0;
     axisBase[1] = 10.0;
     axisBase[2] = -4.0;
     axisBase[3] = 4.0;
  }
}

public void setAutoAxisFlag (boolean newFlag)
{
    autoAxisFlag = newFlag;
    plotResults( );
}

/**
 * Copies element by element into axisBase, so the input may hold at most four values; it redraws
 * the canvas without recomputing any curve.
 */
public void setAxisRange( double newAxisRange[] )
{
    int i;
    autoAxisFlag = false;
    for ( i=0; i<newAxisRange.length; i++ )
    {
        axisBase[i] = newAxisRange[i];
    }

    displayCanvas.getPlot().setAxisRange( axisBase );
    displayCanvas.refresh();
}

/**
 * Resets the range for the new type before replotting, so a hand-set range is lost on a type
 * change.
 */
void setDisplayType(int newType)
{
    displayType = newType;
    refreshRange();
    plotResults();
}

void setExactSolutionFlag( boolean newFlag )
{
    exactSolutionFlag = newFlag;
    plotResults();
}

/**
 * Matches lists by their exact names; if two lists share a name, the later one wins. Both lists
 * must be present before plotResults reads them.
 */
public void setParameterLists(Vector lists)
{
    for (int i=0; i<lists.size(); i++)
    {
        ParameterList list = (ParameterList) lists.elementAt(i);
        if (list.getListName().equals("Application Parameters"))
            appParameters = list;
        if (list.getListName().equals("Numerical Methods"))
            methodParameters = list;
    }
    plotResults();
}

void setUpMethod( )
{
    //  Retrieve the required parameters

        String method = methodParameters.getString("method");
        double dt = appParameters.getDouble("dt");
        double a = appParameters.getDouble("a");
        double b = appParameters.getDouble("b");
        double t0 = appParameters.getDouble("t_0");
        double tf = appParameters.getDouble("t_f");

        // Builds the method's amplification factor R(z), z = lambda dt, so each step is y_{n+1} =
        // R(z) y_n. A name that matches no branch leaves R = 1 and a constant solution.
        Cmplx lambda = new Cmplx(a,b);
        Cmplx st = new Cmplx(1.0,0.0);
        Cmplx t = new Cmplx(1.0,0.0);
        
        if (method.equals("Euler"))
        {
            st.setValue(1.0,0.0);
            // Forward Euler: R = 1 + z. For a = 0, b = 1, dt = 0.1 this gives 1 + 0.1i, with
            // modulus above 1, so the circle spirals outward.
            st.plusEquals(lambda.times(dt));
        } 
        if (method.equals("Backward Euler"))
        {
            st.setValue(1.0,0.0);
            t.setValue(1.0,0.0);
            t.minusEquals(lambda.times(dt));
            // Backward Euler: R = 1 / (1 - z).
            st.divideEquals(t);
        }
        if (method.equals("Runge-Kutta 2"))
        {
            st.setValue(1.0,0.0);
            st.plusEquals(lambda.times(dt));
            // The Runge-Kutta branches add Taylor terms of exp(z) up to z^2, z^3 or z^4, matching
            // the order in the name.
            st.plusEquals(lambda.times(lambda).times(dt*dt/2.0));
        }
        if (method.equals("Runge-Kutta 3"))
        {
            st.setValue(1.0,0.0);
            st.plusEquals(lambda.times(dt));
            st.plusEquals(lambda.times(lambda).times(dt*dt/2.0));
            st.plusEquals(lambda.times((lambda.times(lambda))).times(dt*dt*dt/6.0));
        }
        if (method.equals("Runge-Kutta 4"))
        {
            st.setValue(1.0,0.0);
            st.plusEquals(lambda.times(dt));
            st.plusEquals(lambda.times(lambda).times(dt*dt/2.0));
            st.plusEquals(lambda.times((lambda.times(lambda))).times(dt*dt*dt/6.0));
            st.plusEquals(lambda.times(lambda.times(lambda.times(lambda))).times(dt*dt*dt*dt/24.0));
        }
        if (method.equals("Trapezoidal"))
        {
            st.setValue(1.0,0.0);
            st.plusEquals(lambda.times(dt/2.0));
            t.setValue(1.0,0.0);
            t.minusEquals(lambda.times(dt/2.0));
            // Trapezoidal: R = (1 + z/2) / (1 - z/2), whose modulus is 1 when a = 0.
            st.divideEquals(t);
        }
  
        // Multiplying by R = p + iq sends (x, y) to (p x - q y, q x + p y), hence this
        // rotation-scaling layout.
        s11 = st.getReal();
        s12 = -st.getImag();
        s21 = st.getImag();
        s22 = st.getReal();
        
        //  Setup data arrays for the result

          int newDataSize = ((int)((tf - t0)/dt)) + 1;
          // The computed arrays are sized by their own length, apart from dataSize, which belongs to
          // the exact arrays of plotExact; they keep at least the starting point, so the steps end
          // at t_f.
          if ( xCompData == null || newDataSize != xCompData.length )
          {
            // With t_0 = 0, t_f = 10 and dt = 0.5 the size is 20 + 1 = 21 points.
            if (newDataSize < 1) newDataSize = 1;
            xCompData = new double[newDataSize];
            yCompData = new double[newDataSize];
            tCompData = new double[newDataSize];
          }

 }
}
