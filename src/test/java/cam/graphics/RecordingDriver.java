/*
 * Stands in for a real driver, keeping the lines and the text strings it is asked to draw so that
 * tests can count them and check their coordinates and colours. Every other drawing call,
 * including setting a clip region, does nothing, so recorded lines are not clipped.
 */
package cam.graphics;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** A driver for tests that keeps what it is asked to draw, in unit coordinates. */
public class RecordingDriver implements DriverInterface {

    /**
     * x and y hold the points of one drawn line or polyline, and color and rgb are kept exactly as
     * passed.
     */
    public record Lines(int color, double[] rgb, double[] x, double[] y) {}

    /**
     * The lists are public and mutable so that tests can read, count and filter them directly.
     */
    public List<Lines> lines = new ArrayList<>();
    public List<String> texts = new ArrayList<>();

    /**
     * True when at least one recorded line was drawn with this colour index.
     */
    public boolean hasColor(int color) {
        return lines.stream().anyMatch(l -> l.color == color);
    }

    public void lines(double[] x, double[] y, int n, int dash, char sym, double w, int color, double[] rgb) {
        // Only the first n points are copied, so arrays the caller later reuses do not change the
        // record.
        lines.add(new Lines(color, rgb, Arrays.copyOf(x, n), Arrays.copyOf(y, n)));
    }

    public void line(double x0, double y0, double x1, double y1, int dash, char sym, double w, int color, double[] rgb) {
        lines.add(new Lines(color, rgb, new double[] {x0, x1}, new double[] {y0, y1}));
    }

    public void text(double x, double y, String text, String font, double size, double angle,
            double h, double v, int color, double[] rgb) {
        // Only the string is kept; its position, font, size, angle and colour are dropped.
        texts.add(text);
    }

    public void fillRect(double x, double y, double w, double h, int color, double[] rgb) {}
    public void fillRects(double[] x, double[] y, double[] w, double[] h, int n, int color, double[] rgb) {}
    public void frame() {}
    public void point(double x, double y, char sym, String font, double size, int color, double[] rgb) {}
    public void points(double[] x, double[] y, int n, char sym, String font, double size, int color, double[] rgb) {}
    public void setClipRegion(double l, double b, double r, double t) {}
}
