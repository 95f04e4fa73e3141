/*
 * Draws plots both into a real image and into RecordingDriver. The image checks are of pixel
 * colours where lines must lie, and the recording checks are of the counts and positions of axis
 * lines, tick labels, floating axes and the last line a function draws. Two further checks: a
 * title leaves the text alignment unchanged, and GraphicsDriver clips to a region while dashed
 * lines leave the clip as they found it. paint() and rgbAt() share one 201 by 201 image and the
 * frame margins rgbAt assumes.
 */
package cam.graphics;

import java.awt.Canvas;
import java.awt.Graphics;
import java.awt.Rectangle;
import java.awt.image.BufferedImage;
import java.util.List;

import org.junit.Test;

import static org.junit.Assert.*;

public class PlotTest {

    /** Paints a SingleFramePlot of 201 x 201 pixels: the square is the whole image. */
    static BufferedImage paint(SingleFramePlot canvas) {
        // The canvas is given the image's size so that the plot fills the whole image, which lets
        // rgbAt turn data coordinates into pixels.
        canvas.setSize(201, 201);
        BufferedImage image = new BufferedImage(201, 201, BufferedImage.TYPE_INT_RGB);
        // Painting straight into the image's Graphics needs no window on screen.
        canvas.paint(image.getGraphics());
        return image;
    }

    /** The pixel of data (x, y) on the range 0..1 both ways, through the frame margins. */
    static int rgbAt(BufferedImage image, double x, double y) {
        // The frame spans 0.14 to 0.94 across and 0.1 to 0.9 up, and rows count down from the top.
        // For example, (0.5, 0.75) gives px = (0.14 + 0.4) * 200 = 108 and py = (1 - 0.7) * 200 =
        // 60.
        int px = (int) ((0.14 + 0.8 * x) * 200);
        int py = (int) ((1 - (0.1 + 0.8 * y)) * 200);
        // The mask drops the alpha byte so the result compares with plain 0xRRGGBB constants.
        return image.getRGB(px, py) & 0xffffff;
    }

    @Test
    public void paintedPlotShowsEachLineInItsColourWhereItMustBe() {
        SingleFramePlot canvas = new SingleFramePlot();
        Plot plot = canvas.getPlot();
        plot.setAxisRange(new double[] {0, 1, 0, 1});
        // Each colour is set before the object it should apply to: a red line at y = 0.75, a black
        // line along y = 0 and a blue parabola.
        plot.setLineColor(Plot.RED);
        PlotLines line = plot.plotLines(new double[] {0, 1}, new double[] {0.75, 0.75});
        plot.setLineColor(Plot.BLACK);
        plot.plotFunction("0", 2);
        plot.setLineColor(Plot.BLUE);
        plot.plotFunction("x^2", 200);

        BufferedImage image = paint(canvas);
        assertEquals(0xff0000, rgbAt(image, 0.5, 0.75));
        for (double x : new double[] {0.1, 0.5, 0.9})
            assertEquals(0x000000, rgbAt(image, x, 0.0));
        assertEquals(0x0000ff, rgbAt(image, 0.5, 0.25));
        // Checks a second point on the parabola, where x = 0.8 gives y = 0.64.
        assertEquals(0x0000ff, rgbAt(image, 0.8, 0.64));

        plot.removePlotObject(line);
        // The canvas is painted again after removal, and the red pixel must be gone.
        assertNotEquals(0xff0000, rgbAt(paint(canvas), 0.5, 0.75));
    }

    @Test
    public void axesFollowTheirSettings() {
        Plot plot = new Plot();
        plot.setTicks(4, 3, 2, 1);
        plot.setAxisRange(new double[] {-1, 1, 0, 5});
        assertArrayEquals(new double[] {-1, 1, 0, 5}, plot.getAxesRange(), 0.0);
        // The green component, 221, is checked later on every recorded line.
        plot.setAxisRGBColor(new double[] {136, 221, 198});
        plot.setXAxisType(Plot.GRID);
        plot.setYAxisType(Plot.GRID);
        plot.axisOn();
        RecordingDriver d = new RecordingDriver();
        plot.display(new PlotFrameBounds(0, 1, 0, 1), d);
        // GRID draws two edges, then one line for each tick: 4 * (3 + 1) + 1 across x, 2 * 2 + 1 across y
        assertEquals(2 + 17 + 2 + 5, d.lines.size());
        for (RecordingDriver.Lines l : d.lines)
            assertEquals(221.0, l.rgb()[1], 0.0);
        assertEquals(0, d.texts.size());
        plot.labelsOn();
        plot.setAxisLabelPrecision(3);
        // A new driver is used so that only the second display is counted.
        plot.display(new PlotFrameBounds(0, 1, 0, 1), d = new RecordingDriver());
        // Five x labels split -1..1 into steps of 0.5 and three y labels split 0..5 into steps of
        // 2.5, each with the three decimals just set.
        assertEquals(List.of("-1.000", "-0.500", "0.000", "0.500", "1.000", "0.000", "2.500", "5.000"), d.texts);
    }

    /** Floating axes clamp to the frame edges across them; a function with no style of its own draws. */
    @Test
    public void floatingAxesStayOnTheFrameAndAnUnstyledFunctionDraws() {
        Plot plot = new Plot();
        plot.setAxisRange(new double[] {0, 1, 0, 1});
        plot.setXAxisType(PlotAxes.FLOATING);
        plot.setYAxisType(PlotAxes.FLOATING);
        plot.plotAxes.y_intercept = 10;                 // above the y range
        plot.plotAxes.x_intercept = -10;                // left of the x range
        plot.axisOn();
        PlotFunction f = new PlotFunction();
        f.setFunction("x");
        plot.addPlotObject(f);
        RecordingDriver d = new RecordingDriver();
        // With these frame bounds, the x axis must sit at the top edge 0.5, because its intercept
        // is above the range. The y axis must sit at the left edge 0.1, because its intercept is
        // left of the range.
        plot.display(new PlotFrameBounds(0.1, 0.9, 0.3, 0.5), d);
        // The first recorded line is the x axis.
        assertArrayEquals(new double[] {0.5, 0.5}, d.lines.get(0).y(), 0.0);
        RecordingDriver.Lines yAxis = d.lines.stream().filter(l -> l.y()[0] == 0.3 && l.y()[1] == 0.5).findFirst().get();
        assertArrayEquals(new double[] {0.1, 0.1}, yAxis.x(), 0.0);
        // The function is drawn last, as a polyline of 201 points.
        assertEquals(201, d.lines.get(d.lines.size() - 1).x().length);
    }

    /** The title leaves the text alignment as it found it. */
    @Test
    public void titleRestoresTheTextAlignment() {
        SingleFramePlot canvas = new SingleFramePlot();
        PlotAxes axes = canvas.getPlot().plotAxes;
        axes.setTitle("Title");
        paint(canvas);
        // The text alignment is read back after painting and must still be zero both ways.
        assertArrayEquals(new double[] {0, 0}, axes.getTextAlign(), 0.0);
    }

    /** A clip region is flipped like the drawing, and a dashed line leaves the clip it found. */
    @Test
    public void driverClipsToItsRegionAndDashesRestoreTheClip() {
        // setGraphicsContext takes a component as well as a Graphics, so a canvas of the image's
        // size is supplied.
        Canvas canvas = new Canvas();
        canvas.setSize(201, 201);
        BufferedImage image = new BufferedImage(201, 201, BufferedImage.TYPE_INT_RGB);
        Graphics g = image.getGraphics();
        GraphicsDriver d = new GraphicsDriver();
        d.setGraphicsContext(canvas, g);
        Rectangle whole = g.getClipBounds();
        // In unit coordinates this is the upper half, which is image rows 0 to 100 once flipped.
        d.setClipRegion(0, 0.5, 1, 1);                  // the upper half
        d.line(0, 0.75, 1, 0.75, GraphBase.DASH, (char) 0, 0.0, Plot.RED, null);
        assertEquals(whole, g.getClipBounds());
        d.lines(new double[] {0, 1}, new double[] {0.25, 0.25}, 2, GraphBase.DASH, (char) 0, 0.0, Plot.RED, null);
        assertEquals(whole, g.getClipBounds());
        int upper = 0, lower = 0;
        for (int x = 0; x < 201; x++) {
            // Row 50 is y = 0.75, where the first dashed line lies, and row 150 is y = 0.25, where
            // the second one lies.
            if ((image.getRGB(x, 50) & 0xffffff) == 0xff0000) upper++;
            if ((image.getRGB(x, 150) & 0xffffff) == 0xff0000) lower++;
        }
        // More than a quarter of the row must be red, which allows for the gaps a dash pattern
        // leaves.
        assertTrue(upper > 50);
        assertEquals(0, lower);
    }
}
