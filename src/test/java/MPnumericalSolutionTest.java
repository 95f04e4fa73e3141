/*
 * Drives the program as AWT would, by sending its menus, checkbox items, buttons and scrollbars
 * the events the toolkit sends, then checks labels, data arrays, axis ranges and what the plot
 * draws. Each test gets a fresh main window from open, and close disposes every window afterwards.
 * Nearly all work goes through invokeAndWait, so a handler has finished before the asserts read
 * the state it changed. The drag uses a Robot and polls for its result, and the exit test runs a
 * second JVM. The last test checks the one-step factor of six methods against complex arithmetic
 * done by hand.
 */
import cam.dataxchg.ParameterList;
import cam.graphics.DriverInterface;
import cam.graphics.Plot;
import cam.graphics.PlotFrameBounds;
import cam.graphics.RecordingDriver;

import java.awt.Button;
import java.awt.CheckboxMenuItem;
import java.awt.Component;
import java.awt.Container;
import java.awt.EventQueue;
import java.awt.Frame;
import java.awt.Label;
import java.awt.Menu;
import java.awt.MenuItem;
import java.awt.Point;
import java.awt.Robot;
import java.awt.Scrollbar;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.AdjustmentEvent;
import java.awt.event.InputEvent;
import java.awt.event.ItemEvent;
import java.awt.event.WindowEvent;
import java.awt.image.BufferedImage;
import java.util.ArrayList;
import java.util.List;
import java.util.Vector;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import static org.junit.Assert.*;

/**
 * The program's jobs, driven through its own menus, sliders, dialogs and canvas, with the events
 * AWT would send.
 */
public class MPnumericalSolutionTest {

    /**
     * The window under test, rebuilt for every test; the tests read its package-visible fields
     * directly.
     */
    MPnumericalSolution frame;

    @Before
    public void open() throws Exception {
        // Built and shown on the event thread; because invokeAndWait blocks, the frame exists and
        // is visible before the test body starts.
        onEdt(() -> {
            frame = new MPnumericalSolution();
            frame.setVisible(true);
        });
    }

    @After
    public void close() throws Exception {
        onEdt(() -> {
            // Disposes every window in the process, dialogs and applet host frames included, so
            // showing() in a later test cannot find a window left over from this one.
            for (Window w : Window.getWindows()) w.dispose();
        });
    }

    @Test
    public void startShowsMenusPanelSlidersAndPlot() throws Exception {
        assertEquals("Model Problem Solution Visualizer", frame.getTitle());
        List<String> menus = new ArrayList<>();
        for (int i = 0; i < frame.mainMenuBar.getMenuCount(); i++)
            menus.add(frame.mainMenuBar.getMenu(i).getLabel());
        assertEquals(List.of("Parameter Control 1", "Parameter Control 2", "Additional Parameters",
                "View", "Axis Range", "About"), menus);
        MPnumericalSouthDisplay south = frame.southDisplay;
        // The four labels joined with spaces give the starting K, with real part -2 and imaginary
        // part 0.
        assertEquals("-2.00 + 0.00 i", south.realPart.getText() + " " + south.opLabel.getText() + " "
                + south.imagPart.getText() + " " + south.iLabel.getText());
        assertEquals("0.1000", south.dtValueLabel.getText());
        assertEquals("Euler", south.methodLabel.getText());
        assertTrue(labels(frame.parameterSlider1).containsAll(List.of("Timestep", "0.1000")));
        assertTrue(labels(frame.parameterSlider2).containsAll(List.of("a = Real(K)", "-2.00")));

        MPnumericalCenterDisplay center = frame.centerDisplay;
        assertArrayEquals(new double[] {0, 10, -4, 4}, plot().getAxesRange(), 0.0);
        assertEquals(0.8, center.xCompData[1], 1e-12);      // Euler: 1 + 0.1 * -2
        // At dt 0.1, index 100 is t = 10, the final time of the default range.
        assertEquals(10.0, center.tCompData[100], 1e-9);
        // The exact curve is checked at its own sample time, exp(a t) with a = -2 and b = 0, so it
        // does not depend on the exact samples falling on the timestep grid.
        assertEquals(Math.exp(-2 * center.tData[50]), center.xData[50], 1e-12);

        // Records one draw of the plot, so texts and line colours are checked as drawn rather than
        // as pixels.
        RecordingDriver r = record();
        assertTrue(r.texts.containsAll(List.of("Im(y) & Re(y) vs. t", "0.000", "10.000", "-4.000", "4.000")));
        assertTrue(r.hasColor(DriverInterface.USER_RGB));
        // The first line drawn in a user RGB colour is taken as the grid, and its components must
        // match exactly.
        RecordingDriver.Lines grid = r.lines.stream().filter(l -> l.color() == DriverInterface.USER_RGB).findFirst().get();
        assertArrayEquals(new double[] {136, 221, 198}, grid.rgb(), 0.0);
        // Each of the four curve colours must appear; the view test below ties MAGENTA and GREEN
        // to the exact curves and RED to the time plot.
        for (int color : new int[] {Plot.MAGENTA, Plot.GREEN, Plot.BLUE, Plot.RED})
            assertTrue("colour " + color, r.hasColor(color));
        // the x axis along y = 0 (unit y 0.5) and the y axis at x = 0 (unit x 0.14)
        assertTrue(r.lines.stream().anyMatch(l -> l.color() == Plot.BLACK && l.y().length == 3
                && l.y()[0] == 0.5 && l.y()[2] == 0.5 && l.x()[0] == 0.14));
        // The y axis is a two-point black line at unit x 0.14 that starts above unit y 0.9 and
        // ends below 0.1, so it reaches past both edges of the frame.
        assertTrue(r.lines.stream().anyMatch(l -> l.color() == Plot.BLACK && l.x().length == 2
                && Math.abs(l.x()[0] - 0.14) < 1e-12 && l.y()[0] > 0.9 && l.y()[1] < 0.1));

        // Painting through the canvas's own paint shows that the real driver puts grid-coloured
        // and pure blue pixels on screen, not only the recorder.
        BufferedImage image = paintCanvas();
        assertTrue(countPixels(image, 136, 221, 198) > 100);
        assertTrue(countPixels(image, 0, 0, 255) > 10);
    }

    @Test
    public void aboutBoxClosesOnOkAndOnItsCloseBox() throws Exception {
        // Round 0 closes the box with its OK button and round 1 with a WINDOW_CLOSING event as
        // from the close box, so the box must also open again after a close.
        for (int way = 0; way < 2; way++) {
            // invokeLater rather than invokeAndWait: if the about box is modal, showing it blocks
            // the handler until the box closes, so the test polls for the box instead of waiting
            // on the handler.
            EventQueue.invokeLater(() -> fire(frame.AuthorMenuItem));
            waitFor(() -> showing(AboutDialog.class) != null);
            AboutDialog about = showing(AboutDialog.class);
            if (way == 0)
                onEdt(() -> press(about.okButton));
            else
                onEdt(() -> about.dispatchEvent(new WindowEvent(about, WindowEvent.WINDOW_CLOSING)));
            // Polls for up to about 10 s, as waitFor does everywhere.
            waitFor(() -> !about.isShowing());
        }
    }

    /**
     * Runs in a child JVM; it opens the main window and sends it WINDOW_CLOSING. If the program
     * does not exit by itself, the 30 s sleep ends with exit code 3, which the parent test
     * rejects.
     */
    public static class CloseMain {
        public static void main(String[] args) throws Exception {
            EventQueue.invokeAndWait(() -> {
                MPnumericalSolution f = new MPnumericalSolution();
                f.setVisible(true);
                f.dispatchEvent(new WindowEvent(f, WindowEvent.WINDOW_CLOSING));
            });
            Thread.sleep(30000);
            System.exit(3);
        }
    }

    @Test
    public void closingTheMainWindowEndsTheProgram() throws Exception {
        String java = System.getProperty("java.home") + "/bin/java";
        // Uses the same java binary and class path as the test run; the nested class is named by
        // its binary name with $, and inheritIO passes the child's output through.
        Process p = new ProcessBuilder(java, "-cp", System.getProperty("java.class.path"),
                "MPnumericalSolutionTest$CloseMain").inheritIO().start();
        // The 60 s limit leaves room above the child's 30 s fallback, and exit value 0 tells a
        // real exit from the fallback's 3.
        assertTrue(p.waitFor(60, TimeUnit.SECONDS));
        assertEquals(0, p.exitValue());
    }

    @Test
    public void appletButtonOpensWindowsThatOnlyHideOnClose() throws Exception {
        // Hosts the applet as AppletHost does, all on the event thread; the button press then
        // opens an MPnumericalSolution window.
        MPnumericalApplet applet = new MPnumericalApplet();
        Frame host = new Frame();
        onEdt(() -> {
            host.add("Center", applet);
            applet.init();
            applet.start();
            host.pack();
            host.setVisible(true);
            press(applet.RunMethodButton);
        });
        MPnumericalSolution first = applet.mpSolution;
        assertTrue(first.isShowing());
        assertTrue(first.appletFlag);
        // A window opened from the applet must only hide on close: it stays displayable, so it is
        // not disposed and the process does not end.
        onEdt(() -> first.dispatchEvent(new WindowEvent(first, WindowEvent.WINDOW_CLOSING)));
        assertFalse(first.isShowing());
        assertTrue(first.isDisplayable());
        // A second press must create a new window instead of showing the hidden one again, and the
        // host frame must still be up.
        onEdt(() -> press(applet.RunMethodButton));
        assertNotSame(first, applet.mpSolution);
        assertTrue(applet.mpSolution.isShowing());
        assertTrue(host.isShowing());
    }

    @Test
    public void viewMenuSwitchesPlotsAndExactCurves() throws Exception {
        MPnumericalCenterDisplay center = frame.centerDisplay;
        // The phase plot has both axes at -4..4, its own title, no second computed or exact
        // object, and nothing drawn in RED.
        onEdt(() -> fire(frame.phasePlot));
        assertArrayEquals(new double[] {-4, 4, -4, 4}, plot().getAxesRange(), 0.0);
        assertTrue(record().texts.contains("Im(y) vs. Re(y)"));
        assertNull(center.compObject2);
        assertNull(center.solnObject2);
        assertFalse(record().hasColor(Plot.RED));

        onEdt(() -> fire(frame.timePlot));
        assertArrayEquals(new double[] {0, 10, -4, 4}, plot().getAxesRange(), 0.0);
        assertTrue(record().texts.contains("Im(y) & Re(y) vs. t"));

        // With exact curves off, MAGENTA and GREEN disappear while BLUE stays; turning them on
        // again brings both back.
        onEdt(() -> check(frame.exactPlot, false));
        assertFalse(record().hasColor(Plot.MAGENTA));
        assertFalse(record().hasColor(Plot.GREEN));
        assertTrue(record().hasColor(Plot.BLUE));
        onEdt(() -> check(frame.exactPlot, true));
        assertTrue(record().hasColor(Plot.MAGENTA));
        assertTrue(record().hasColor(Plot.GREEN));
    }

    @Test
    public void axisRangeDialogOkAppliesCancelKeepsDefaultRestores() throws Exception {
        AxisRangeDialog dialog = frame.axisRangeDialog;
        onEdt(() -> fire(frame.setAxisLimitsItem));
        assertTrue(dialog.isShowing());
        // The fields open with the current range at four decimals.
        assertEquals("0.0000 10.0000 -4.0000 4.0000", dialog.xMinField.getText() + " "
                + dialog.xMaxField.getText() + " " + dialog.yMinField.getText() + " " + dialog.yMaxField.getText());
        // Cancel after editing xMax must leave the range as it was.
        onEdt(() -> {
            dialog.xMaxField.setText("5");
            press(dialog.CancelButton);
        });
        assertFalse(dialog.isShowing());
        assertArrayEquals(new double[] {0, 10, -4, 4}, plot().getAxesRange(), 0.0);

        // Opens, edits two fields and presses OK in one event-thread task; the unedited fields
        // keep their values, giving {0, 5, -1, 4}, and the center display's copy must agree.
        onEdt(() -> {
            fire(frame.setAxisLimitsItem);
            dialog.xMaxField.setText("5");
            dialog.yMinField.setText("-1");
            press(dialog.OKbutton);
        });
        assertFalse(dialog.isShowing());
        assertArrayEquals(new double[] {0, 5, -1, 4}, plot().getAxesRange(), 0.0);
        assertArrayEquals(new double[] {0, 5, -1, 4}, frame.centerDisplay.getAxisRange(), 0.0);

        // Reset brings back the default range.
        onEdt(() -> fire(frame.resetAxisItem));
        assertArrayEquals(new double[] {0, 10, -4, 4}, plot().getAxesRange(), 0.0);
    }

    @Test
    public void interactiveAxisRangeKeepsTheDraggedRange() throws Exception {
        // Target range in data units; the 0.05 tolerance covers rounding the drag to whole pixels.
        double[] dragged = {2.5, 7.5, -1, 3};
        drag(dragged);
        assertArrayEquals(dragged, plot().getAxesRange(), 0.05);
        // Until autoAxisItem is chosen, a recompute puts the axes back to the default range.
        moveSlider(frame.parameterSlider2, 790);         // a = -2.1: a recompute
        assertArrayEquals(new double[] {0, 10, -4, 4}, plot().getAxesRange(), 0.0);

        // After autoAxisItem the dragged range must survive a recompute; the -2.20 label at
        // position 780 (-10 + 780 * 0.01) shows that the recompute ran.
        onEdt(() -> fire(frame.autoAxisItem));
        drag(dragged);
        moveSlider(frame.parameterSlider2, 780);
        assertEquals("-2.20", frame.southDisplay.realPart.getText());
        assertArrayEquals(dragged, plot().getAxesRange(), 0.05);
    }

    @Test
    public void slidersStartOnTimestepAndRealKAndRecomputeWhenMoved() throws Exception {
        moveSlider(frame.parameterSlider1, 39);          // 0.005 + 39 * 0.005
        assertEquals("0.2000", frame.southDisplay.dtValueLabel.getText());
        assertTrue(labels(frame.parameterSlider1).contains("0.2000"));
        // With dt 0.2 and a = -2, the first Euler step lands at t = 0.2 with 1 + 0.2 * -2 = 0.6.
        assertEquals(0.2, frame.centerDisplay.tCompData[1], 1e-12);
        assertEquals(0.6, frame.centerDisplay.xCompData[1], 1e-12);

        moveSlider(frame.parameterSlider2, 900);         // -10 + 900 * 0.01
        assertEquals("-1.00", frame.southDisplay.realPart.getText());
        // With a = -1 and dt still 0.2: 1 + 0.2 * -1 = 0.8.
        assertEquals(0.8, frame.centerDisplay.xCompData[1], 1e-12);
    }

    @Test
    public void parameterControlsHandTheSlidersAnotherParameter() throws Exception {
        // Final time moves to slider 1 and leaves the Additional Parameters menu, while Timestep
        // returns to it; control 2 disables Final time and enables Timestep, and control 1
        // unchecks Timestep.
        onEdt(() -> check(frame.dynamicMenuItemArray1[3], true));          // Final time
        assertTrue(labels(frame.parameterSlider1).containsAll(List.of("Final time", "10.00")));
        assertEquals(List.of("Timestep", "b = Imag(K)", "Methods"), items(frame.staticParameterMenu));
        assertFalse(frame.dynamicMenuItemArray2[3].isEnabled());
        assertTrue(frame.dynamicMenuItemArray2[0].isEnabled());
        assertFalse(frame.dynamicMenuItemArray1[0].getState());

        // Methods moves to slider 2 and a returns to the menu; the values of the parameters
        // swapped out must stay as they were in dynParameters.
        onEdt(() -> check(frame.dynamicMenuItemArray2[4], true));          // Methods
        assertTrue(labels(frame.parameterSlider2).containsAll(List.of("Methods", "Euler")));
        assertEquals(List.of("Timestep", "a = Real(K)", "b = Imag(K)"), items(frame.staticParameterMenu));
        assertFalse(frame.dynamicMenuItemArray1[4].isEnabled());
        assertTrue(frame.dynamicMenuItemArray1[1].isEnabled());
        assertEquals(-2.0, frame.dynParameters.getDouble("a = Real(K)"), 0.0);
        assertEquals(0.1, frame.dynParameters.getDouble("Timestep"), 0.0);

        // Discrete slider positions start at 1, so position 3 is the third method of the list.
        moveSlider(frame.parameterSlider2, 3);
        assertEquals("Runge-Kutta 2", frame.southDisplay.methodLabel.getText());
        assertTrue(labels(frame.parameterSlider2).contains("Runge-Kutta 2"));
        // Slider 1 now holds Final time in hundredths: 2000 gives t_f 20, which at dt 0.1 is index
        // 200. The first parameter list must still hold a = -2 after these moves.
        moveSlider(frame.parameterSlider1, 2000);
        assertEquals(20.0, frame.centerDisplay.tCompData[200], 1e-9);
        assertEquals(-2.0, ((ParameterList) frame.parameterLists.elementAt(0)).getDouble("a"), 0.0);
    }

    @Test
    public void additionalParametersDialogOkAppliesCancelKeeps() throws Exception {
        assertEquals(List.of("b = Imag(K)", "Final time", "Methods"), items(frame.staticParameterMenu));
        setInDialog(2, 5, "OK");                         // Methods: Runge-Kutta 4
        assertEquals("Runge-Kutta 4", frame.southDisplay.methodLabel.getText());
        // The Runge-Kutta 4 factor 1 + z + z^2/2 + z^3/6 + z^4/24 with z = h a = -0.2.
        assertEquals(1 - 0.2 + 0.02 - 0.008 / 6 + 0.0016 / 24, frame.centerDisplay.xCompData[1], 1e-12);

        // Position 1200 gives -10 + 1200 * 0.01 = 2.
        setInDialog(0, 1200, "OK");                      // b = 2
        assertEquals("2.00", frame.southDisplay.imagPart.getText());
        double[] im = frame.centerDisplay.yCompData;
        // With b = 2 the imaginary part follows about e^-2t sin 2t: positive at t = 1 (sin 2) and
        // negative at t = 2 (sin 4).
        assertTrue(im[10] > 0 && im[20] < 0);

        setInDialog(1, 2000, "OK");                      // Final time 20
        assertEquals(20.0, frame.centerDisplay.tCompData[200], 1e-9);

        setInDialog(2, 6, "Cancel");                     // Trapezoidal, cancelled
        assertEquals("Runge-Kutta 4", frame.southDisplay.methodLabel.getText());
        // Cancel must keep the method and leave no ParameterDialog showing.
        assertNull(showing(cam.dataxchg.ParameterDialog.class));
    }

    /** Each curve ends at the final time, whatever lengths its arrays had before. */
    @Test
    public void curvesEndAtTheFinalTimeAfterEachChange() throws Exception {
        MPnumericalCenterDisplay center = frame.centerDisplay;
        setInDialog(1, 506, "OK");                       // Final time 5.06: 101 exact samples
        // The last exact sample must equal t_f itself, not a grid point near it.
        assertEquals(5.06, center.tData[center.tData.length - 1], 1e-9);
        moveSlider(frame.parameterSlider1, 3);           // dt 0.02
        // After the arrays grew, a shorter final time must still end the computed curve at t_f,
        // not at a stale entry.
        setInDialog(1, 200, "OK");                       // Final time 2: 101 steps
        assertEquals(2.0, center.tCompData[center.tCompData.length - 1], 1e-9);
    }

    /** K = -1 + 2i, h = 0.1: each method's factor is the first computed step from y = 1. */
    @Test
    public void eachMethodGivesItsOwnOneStepFactor() {
        // h K = 0.1 * (-1 + 2i). Each factor is the method's known amplification: Euler 1 + z,
        // each Runge-Kutta order adding the next term z^n/n!, Backward Euler 1/(1 - z),
        // Trapezoidal (1 + z/2)/(1 - z/2).
        double[] hk = {-0.1, 0.2};
        double[] hk2 = mul(hk, hk), hk3 = mul(hk2, hk), hk4 = mul(hk3, hk);
        double[] euler = {1 + hk[0], hk[1]};
        double[] rk2 = {euler[0] + hk2[0] / 2, euler[1] + hk2[1] / 2};
        double[] rk3 = {rk2[0] + hk3[0] / 6, rk2[1] + hk3[1] / 6};
        double[] rk4 = {rk3[0] + hk4[0] / 24, rk3[1] + hk4[1] / 24};
        double[] backward = div(new double[] {1, 0}, new double[] {1 - hk[0], -hk[1]});
        double[] trapezoidal = div(new double[] {1 + hk[0] / 2, hk[1] / 2}, new double[] {1 - hk[0] / 2, -hk[1] / 2});
        String[] methods = {"Euler", "Backward Euler", "Runge-Kutta 2", "Runge-Kutta 3", "Runge-Kutta 4", "Trapezoidal"};
        double[][] factors = {euler, backward, rk2, rk3, rk4, trapezoidal};

        // One display serves all six methods, so every setParameterLists must recompute from the
        // lists it is given.
        MPnumericalCenterDisplay center = new MPnumericalCenterDisplay();
        for (int m = 0; m < methods.length; m++) {
            ParameterList app = new ParameterList("Application Parameters");
            for (String name : new String[] {"a", "b", "x_0", "y_0", "t_0", "t_f", "dt"})
                app.addDouble(name);
            app.setDouble("a", -1);
            app.setDouble("b", 2);
            app.setDouble("x_0", 1);
            app.setDouble("t_f", 10);
            app.setDouble("dt", 0.1);
            ParameterList method = new ParameterList("Numerical Methods");
            method.addString("method", methods[m]);
            Vector lists = new Vector();
            lists.addElement(app);
            lists.addElement(method);
            center.setParameterLists(lists);
            // From y = 1 the first step equals the factor itself; the second step's real part must
            // equal the factor squared, so the same factor is applied at each step.
            assertEquals(methods[m], factors[m][0], center.xCompData[1], 1e-12);
            assertEquals(methods[m], factors[m][1], center.yCompData[1], 1e-12);
            double[] twice = mul(factors[m], factors[m]);
            assertEquals(methods[m], twice[0], center.xCompData[2], 1e-12);
        }
    }

    // ------------------------------------------------------------------ helpers

    Plot plot() {
        // The plot inside the canvas the UI actually draws.
        return frame.centerDisplay.displayCanvas.getPlot();
    }

    /** Draws on the event thread: the plot's objects keep the driver they are drawn with, so a
        draw beside the canvas's own paint would mix the two. */
    RecordingDriver record() throws Exception {
        RecordingDriver r = new RecordingDriver();
        // The same frame bounds the canvas uses when not scaled to the display, so recorded unit
        // coordinates match the ones on screen.
        onEdt(() -> plot().display(new PlotFrameBounds(0.14, 0.94, 0.1, 0.9), r));
        return r;
    }

    BufferedImage paintCanvas() throws Exception {
        Component canvas = frame.centerDisplay.displayCanvas;
        BufferedImage image = new BufferedImage(canvas.getWidth(), canvas.getHeight(), BufferedImage.TYPE_INT_RGB);
        // Paints on the event thread, for the same reason record does.
        onEdt(() -> canvas.paint(image.getGraphics()));
        return image;
    }

    static int countPixels(BufferedImage image, int r, int g, int b) {
        int n = 0;
        for (int x = 0; x < image.getWidth(); x++)
            for (int y = 0; y < image.getHeight(); y++)
                if ((image.getRGB(x, y) & 0xffffff) == ((r << 16) | (g << 8) | b)) n++;
        return n;
    }

    /** Drags over the plot from (xmin, ymax) to (xmax, ymin), placed by the driver's mapping. */
    void drag(double[] range) throws Exception {
        Component canvas = frame.centerDisplay.displayCanvas;
        int size = Math.min(canvas.getWidth(), canvas.getHeight());
        double[] axes = plot().getAxesRange();
        int[] px = new int[2], py = new int[2];
        for (int i = 0; i < 2; i++) {
            // Maps data to frame units as SingleFramePlot.toData does in reverse: i = 0 pairs xmin
            // with ymax and i = 1 pairs xmax with ymin, and the pixel row is flipped with 1 - v
            // because unit y grows upward.
            double u = 0.14 + 0.8 * (range[i] - axes[0]) / (axes[1] - axes[0]);
            double v = 0.1 + 0.8 * (range[3 - i] - axes[2]) / (axes[3] - axes[2]);
            px[i] = (canvas.getWidth() - size) / 2 + (int) Math.round(u * (size - 1));
            py[i] = (canvas.getHeight() - size) / 2 + (int) Math.round((1 - v) * (size - 1));
        }
        // A real drag through the toolkit: the toolkit thread makes the MouseEvents.
        Point screen = canvas.getLocationOnScreen();
        Robot robot = new Robot();
        robot.mouseMove(screen.x + px[0], screen.y + py[0]);
        robot.mousePress(InputEvent.BUTTON1_DOWN_MASK);
        robot.mouseMove(screen.x + px[1], screen.y + py[1]);
        robot.mouseRelease(InputEvent.BUTTON1_DOWN_MASK);
        robot.waitForIdle();
        // The mouse events arrive asynchronously, so the test waits until the range differs from
        // the one before the drag.
        waitFor(() -> !java.util.Arrays.equals(axes, plot().getAxesRange()));
    }

    /** Chooses item i of the Additional Parameters menu, moves its dialog and presses a button. */
    void setInDialog(int item, int position, String button) throws Exception {
        onEdt(() -> fire(frame.staticParameterMenu.getItem(item)));
        cam.dataxchg.ParameterDialog dialog = showing(cam.dataxchg.ParameterDialog.class);
        onEdt(() -> {
            // Takes the dialog's first Scrollbar and the Button with the given label.
            move(find(dialog, Scrollbar.class, null), position);
            press(find(dialog, Button.class, button));
        });
    }

    void moveSlider(Container slider, int position) throws Exception {
        onEdt(() -> move(find(slider, Scrollbar.class, null), position));
    }

    static void move(Scrollbar bar, int position) {
        // setValue fires no AdjustmentEvent, so one is dispatched by hand as a TRACK drag, which
        // runs the listeners as a user move would.
        bar.setValue(position);
        bar.dispatchEvent(new AdjustmentEvent(bar, AdjustmentEvent.ADJUSTMENT_VALUE_CHANGED,
                AdjustmentEvent.TRACK, position));
    }

    static void fire(MenuItem item) {
        // The command is the label, as for a menu item with no command set, and dispatchEvent runs
        // the listeners on the calling thread.
        item.dispatchEvent(new ActionEvent(item, ActionEvent.ACTION_PERFORMED, item.getLabel()));
    }

    static void check(CheckboxMenuItem item, boolean state) {
        // setState fires no ItemEvent, so the event is sent by hand after the state is set.
        item.setState(state);
        item.dispatchEvent(new ItemEvent(item, ItemEvent.ITEM_STATE_CHANGED, item.getLabel(),
                state ? ItemEvent.SELECTED : ItemEvent.DESELECTED));
    }

    static void press(Button button) {
        button.dispatchEvent(new ActionEvent(button, ActionEvent.ACTION_PERFORMED, button.getLabel()));
    }

    static <T extends Component> T find(Container c, Class<T> type, String label) {
        for (Component child : c.getComponents())
            if (type.isInstance(child) && (label == null || label.equals(((Button) child).getLabel())))
                return type.cast(child);
        throw new AssertionError("no " + type.getSimpleName() + " " + label);
    }

    static List<String> labels(Container c) {
        List<String> texts = new ArrayList<>();
        for (Component child : c.getComponents())
            if (child instanceof Label) texts.add(((Label) child).getText());
        return texts;
    }

    static List<String> items(Menu menu) {
        List<String> labels = new ArrayList<>();
        for (int i = 0; i < menu.getItemCount(); i++) labels.add(menu.getItem(i).getLabel());
        return labels;
    }

    static <T extends Window> T showing(Class<T> type) {
        // The first showing window of the type, or null if none is showing.
        for (Window w : Window.getWindows())
            if (type.isInstance(w) && w.isShowing()) return type.cast(w);
        return null;
    }

    static void onEdt(Runnable r) throws Exception {
        EventQueue.invokeAndWait(r);
    }

    static void waitFor(BooleanSupplier condition) throws Exception {
        // Up to 200 polls 50 ms apart, about 10 s; the final assert makes a timeout fail the test.
        for (int i = 0; i < 200 && !condition.getAsBoolean(); i++) Thread.sleep(50);
        assertTrue(condition.getAsBoolean());
    }

    static double[] mul(double[] a, double[] b) {
        // Complex product of {re, im} pairs.
        return new double[] {a[0] * b[0] - a[1] * b[1], a[0] * b[1] + a[1] * b[0]};
    }

    static double[] div(double[] a, double[] b) {
        // Complex quotient: a times the conjugate of b, divided by the squared modulus of b.
        double n = b[0] * b[0] + b[1] * b[1];
        return new double[] {(a[0] * b[0] + a[1] * b[1]) / n, (a[1] * b[0] - a[0] * b[1]) / n};
    }
}
