package cam.graphics;

import java.awt.image.BufferedImage;
import java.util.List;

import org.junit.Test;

import static org.junit.Assert.*;

public class PlotTest {

    /** Paints a SingleFramePlot of 201 x 201 pixels: the square is the whole image. */
    static BufferedImage paint(SingleFramePlot canvas) {
        canvas.setSize(201, 201);
        BufferedImage image = new BufferedImage(201, 201, BufferedImage.TYPE_INT_RGB);
        canvas.paint(image.getGraphics());
        return image;
    }

    /** The pixel of data (x, y) on the range 0..1 both ways, through the frame margins. */
    static int rgbAt(BufferedImage image, double x, double y) {
        int px = (int) ((0.14 + 0.8 * x) * 200);
        int py = (int) ((1 - (0.1 + 0.8 * y)) * 200);
        return image.getRGB(px, py) & 0xffffff;
    }

    @Test
    public void paintedPlotShowsEachLineInItsColourWhereItMustBe() {
        SingleFramePlot canvas = new SingleFramePlot();
        Plot plot = canvas.getPlot();
        plot.setAxisRange(new double[] {0, 1, 0, 1});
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
        assertEquals(0x0000ff, rgbAt(image, 0.8, 0.64));

        plot.removePlotObject(line);
        assertNotEquals(0xff0000, rgbAt(paint(canvas), 0.5, 0.75));
    }

    @Test
    public void axesFollowTheirSettings() {
        Plot plot = new Plot();
        plot.setTicks(4, 3, 2, 1);
        plot.setAxisRange(new double[] {-1, 1, 0, 5});
        assertArrayEquals(new double[] {-1, 1, 0, 5}, plot.getAxesRange(), 0.0);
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
        plot.display(new PlotFrameBounds(0, 1, 0, 1), d = new RecordingDriver());
        assertEquals(List.of("-1.000", "-0.500", "0.000", "0.500", "1.000", "0.000", "2.500", "5.000"), d.texts);
    }
}
