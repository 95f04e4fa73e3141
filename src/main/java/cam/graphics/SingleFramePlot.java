package cam.graphics;

import java.awt.Canvas;
import java.awt.Graphics;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

/**
 * A Canvas that shows one Plot through a GraphicsDriver. The driver draws into the largest
 * centred square of the canvas; the frame keeps GraphBase's margins unless it is scaled to the
 * display. Dragging the mouse over the plot sets the axes range to the dragged rectangle.
 */
public class SingleFramePlot extends Canvas {

    Plot plot = new Plot();
    GraphicsDriver driver = new GraphicsDriver();
    boolean realTimePlotFlag;
    boolean scaleToDisplay;
    int pressX, pressY;

    public SingleFramePlot() {
	SymMouse aSymMouse = new SymMouse();
	addMouseListener(aSymMouse);
    }

    PlotFrameBounds getFrameBounds() {
	if (scaleToDisplay)
	    return new PlotFrameBounds(0.0, 1.0, 0.0, 1.0);
	return new PlotFrameBounds(0.14, 0.94, 0.1, 0.9);
    }

    public Plot getPlot() {
	return plot;
    }

    public void paint(Graphics g) {
	// The driver gets this canvas and the current Graphics on every paint.
	driver.setGraphicsContext(this, g);
	plot.display(getFrameBounds(), driver);
    }

    /**
     * Draws at once in real time mode; otherwise AWT is asked to repaint.
     */
    public void refresh() {
	if (!realTimePlotFlag) {
	    repaint();
	    return;
	}
	// getGraphics returns null while the canvas is not displayable, and then nothing is drawn.
	// update clears the canvas, then paints.
	Graphics g = getGraphics();
	if (g == null) return;
	update(g);
	g.dispose();
    }

    public void setRealTimePlotFlag(boolean flag) {
	realTimePlotFlag = flag;
    }

    public void setScaleToDisplay(boolean flag) {
	scaleToDisplay = flag;
    }

    /**
     * Maps a pixel back to data units, the driver's mapping reversed: the pixel in the largest
     * centred square, unit coordinates (y up), frame coordinates, then the axes range.
     */
    double[] toData(int px, int py) {
	int size = Math.min(getWidth(), getHeight());
	// With a 500 by 400 canvas, size is 400 and the offset is 50. Pixel 50 gives u = 0 and pixel
	// 449 gives u = 1, because the last pixel maps to 1.
	double u = (px - (getWidth() - size) / 2) / (double) (size - 1);
	double v = 1.0 - (py - (getHeight() - size) / 2) / (double) (size - 1);
	PlotFrameBounds fb = getFrameBounds();
	double[] range = plot.getAxesRange();
	double[] xy = new double[2];
	// With the default frame, u = 0.14 gives xmin and u = 0.94 gives xmax.
	xy[0] = range[0] + (u - fb.xMin) / (fb.xMax - fb.xMin) * (range[1] - range[0]);
	xy[1] = range[2] + (v - fb.yMin) / (fb.yMax - fb.yMin) * (range[3] - range[2]);
	return xy;
    }

    /**
     * A click without a drag gives an empty rectangle, which the axes ignore.
     */
    void SingleFramePlot_MouseReleased(MouseEvent event) {
	double[] p0 = toData(pressX, pressY);
	double[] p1 = toData(event.getX(), event.getY());
	// min and max make the result the same whichever way the drag goes.
	double[] range = {Math.min(p0[0], p1[0]), Math.max(p0[0], p1[0]),
			  Math.min(p0[1], p1[1]), Math.max(p0[1], p1[1])};
	plot.setAxisRange(range);
	repaint();
    }

    class SymMouse extends MouseAdapter {
	public void mousePressed(MouseEvent event) {
	    pressX = event.getX();
	    pressY = event.getY();
	}

	public void mouseReleased(MouseEvent event) {
	    SingleFramePlot_MouseReleased(event);
	}
    }
}
