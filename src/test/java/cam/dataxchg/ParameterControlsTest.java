/*
 * Tests that a parameter slider and a parameter dialog, set up from a list of specifiers, show a
 * value taken from one list and write it back into another. specs() and values() use the same four
 * names, so a control set up for one name finds its value in any list that values() builds. Each
 * test sets up a control, pushes a value in, then reads it back out or watches what the control
 * shows and what it tells its listeners.
 */
package cam.dataxchg;

import java.awt.Frame;
import java.awt.event.AdjustmentEvent;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

import static org.junit.Assert.*;

public class ParameterControlsTest {

    /**
     * One specifier is built from doubles, one from ints, one from a double array and one from a
     * string array, so each kind of control is exercised.
     */
    static ParameterList specs() {
        ParameterList specs = new ParameterList("specs");
        specs.addObject("Timestep", new ParameterSpecifier("Timestep", 0.005, 2.0, 0.005));
        specs.addObject("Count", new ParameterSpecifier("Count", 2, 9, 1));
        specs.addObject("Weights", new ParameterSpecifier("Weights", new double[] {0.5, 1.5, 2.5}));
        specs.addObject("Methods", new ParameterSpecifier("Methods", new String[] {"Euler", "Trapezoidal"}));
        return specs;
    }

    /**
     * Only the item named by the control being tested matters; the other three are fillers that
     * keep every name present.
     */
    static ParameterList values(double dt, int count, double weight, String method) {
        ParameterList values = new ParameterList("values");
        values.addDouble("Timestep", dt);
        values.addInt("Count", count);
        values.addDouble("Weights", weight);
        values.addString("Methods", method);
        return values;
    }

    /** A value between two steps of floating point arithmetic still lands on its own step. */
    @Test
    public void sliderStandsAtTheValueOfEachKindAndWritesItBack() {
        ParameterSlider slider = new ParameterSlider();
        ParameterList in = values(0.15, 7, 1.5, "Trapezoidal");
        // The output list starts at zero and empty, so a passing assert shows the value really
        // came through the slider.
        ParameterList out = values(0, 0, 0, "");
        // Item indexes run from 1 to the count. The same slider is set up again for each name and
        // writes that one value into out, so out ends up holding all four.
        for (int i = 1; i <= in.getItemCount(); i++) {
            slider.setUpSlider(in.getItemName(i), in, specs());
            slider.getParameterValue(out);
        }
        assertEquals(0.15, out.getDouble("Timestep"), 1e-12);
        assertEquals(7, out.getInt("Count"));
        // This can be compared exactly because 1.5 is one of the array entries and not a computed
        // step.
        assertEquals(1.5, out.getDouble("Weights"), 0.0);
        assertEquals("Trapezoidal", out.getString("Methods"));
        // After the loop the slider is still set up for Methods, the last item.
        assertEquals("Trapezoidal", slider.ValueField.getText());
        assertEquals(2, slider.ControlScroller.getValue());
    }

    @Test
    public void sliderTellsListenersOfMovesButNotOfQuietSettings() {
        ParameterSlider slider = new ParameterSlider();
        List<String> told = new ArrayList<>();
        slider.addActionListener(e -> told.add(e.getActionCommand()));
        slider.setUpSlider("Timestep", values(0.1, 0, 0, ""), specs());
        // Passing true sets the value quietly: the text changes but no listener is told.
        slider.setParameterValue(values(0.5, 0, 0, ""), true);
        assertEquals("0.500", slider.ValueField.getText());
        assertTrue(told.isEmpty());
        // Passing false sends one event, with the command SliderAdjustment.
        slider.setParameterValue(values(0.25, 0, 0, ""), false);
        assertEquals(List.of("SliderAdjustment"), told);
        // Scrollbar.setValue fires no AdjustmentEvent, so the event is dispatched by hand to stand
        // for a user moving the slider.
        slider.ControlScroller.setValue(9);
        slider.ControlScroller.dispatchEvent(new AdjustmentEvent(slider.ControlScroller,
                AdjustmentEvent.ADJUSTMENT_VALUE_CHANGED, AdjustmentEvent.TRACK, 9));
        assertEquals("0.050", slider.ValueField.getText());
        assertEquals(2, told.size());
    }

    @Test
    public void dialogShowsAValueBetweenFloatingPointStepsUnchanged() {
        // Creating a Frame needs a display, so this test fails with a HeadlessException without
        // one.
        ParameterDialog dialog = new ParameterDialog(new Frame());
        dialog.setUpDialog((ParameterSpecifier) specs().getObject("Timestep"));
        dialog.setParameterValue(values(0.15, 0, 0, ""));
        ParameterList out = values(0, 0, 0, "");
        dialog.getParameterValue(out);
        assertEquals(0.15, out.getDouble("Timestep"), 1e-12);
        // Releases the dialog's window resources, which are not freed when the test ends.
        dialog.dispose();
    }
}
