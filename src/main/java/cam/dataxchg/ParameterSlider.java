package cam.dataxchg;

import cam.numutil.NumberToString;

import java.awt.AWTEventMulticaster;
import java.awt.Color;
import java.awt.Font;
import java.awt.Label;
import java.awt.Panel;
import java.awt.Scrollbar;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.AdjustmentEvent;
import java.awt.event.AdjustmentListener;

/**
 * Panel that edits one parameter with a vertical slider, set up from a ParameterSpecifier as
 * ParameterDialog sets up its slider: a discrete list of values, or a range given by min, max and
 * increment. A move by the user is told to the listeners with the command "SliderAdjustment".
 */
public class ParameterSlider extends Panel {

    protected NumberToString NtoS;

    ParameterSpecifier  pspec;
    boolean             discrete;
    String              paramType;      // integer, double, etc

    Label ControlLabel = new Label();
    Label MinLabel = new Label();
    Scrollbar ControlScroller = new Scrollbar(Scrollbar.VERTICAL);
    Label MaxLabel = new Label();
    Label ValueField = new Label();

    transient ActionListener actionListener;

    public ParameterSlider() {
	// No layout manager; the bounds below place each part by hand inside the 126 by 348 panel.
	setLayout(null);
	setSize(126,348);
	ControlLabel.setAlignment(Label.CENTER);
	add(ControlLabel);
	ControlLabel.setFont(new Font("Dialog", Font.BOLD, 12));
	ControlLabel.setBounds(0,4,126,24);
	MinLabel.setAlignment(Label.CENTER);
	add(MinLabel);
	MinLabel.setBounds(0,30,126,20);
	add(ControlScroller);
	ControlScroller.setBounds(51,52,24,238);
	MaxLabel.setAlignment(Label.CENTER);
	add(MaxLabel);
	MaxLabel.setBounds(0,292,126,20);
	ValueField.setAlignment(Label.CENTER);
	add(ValueField);
	ValueField.setBackground(Color.white);
	ValueField.setFont(new Font("Dialog", Font.BOLD, 12));
	ValueField.setBounds(8,316,110,26);

	SymAdjustment lSymAdjustment = new SymAdjustment();
	ControlScroller.addAdjustmentListener(lSymAdjustment);

	NtoS = new NumberToString();
	NtoS.setScientific(false);
    }

    /**
     * A move by the user: the value label follows and the listeners are told.
     */
    void ControlScroller_AdjustmentValueChanged(AdjustmentEvent event) {
	// The label always shows the value at the slider's current position.
	ValueField.setText(toDisplayString(getValueAt(ControlScroller.getValue())));
	processActionEvent(new ActionEvent(this, ActionEvent.ACTION_PERFORMED,
					   "SliderAdjustment"));
    }

    public synchronized void addActionListener(ActionListener l) {
	actionListener = AWTEventMulticaster.add(actionListener, l);
    }

    /**
     * Writes the slider's value into pl under the parameter's name, using the setter that matches
     * the type.
     */
    public void getParameterValue(ParameterList pl) {
	Object value = getValueAt(ControlScroller.getValue());
	// A type other than these three leaves pl unchanged.
	if (paramType.equals("java.lang.String"))
	    pl.setString(pspec.getParameterName(), (String) value);
	else if (paramType.equals("java.lang.Integer"))
	    pl.setInt(pspec.getParameterName(), ((Integer) value).intValue());
	else if (paramType.equals("java.lang.Double"))
	    pl.setDouble(pspec.getParameterName(), ((Double) value).doubleValue());
    }

    /**
     * The value at a slider position. Discrete positions start at 1; a range position is the
     * integer itself, or min + position * increment for doubles.
     */
    Object getValueAt(int position) {
	if (discrete) {
	    int d = position - 1;// bias 1; discrete values start at 1
	    if (paramType.equals("java.lang.String"))
		return pspec.getStringValue(d);
	    if (paramType.equals("java.lang.Integer"))
		return Integer.valueOf(pspec.getIntValue(d));
	    return Double.valueOf(pspec.getDoubleValue(d));
	}
	if (paramType.equals("java.lang.Integer"))
	    return Integer.valueOf(position);
	// Position 0 is min. For min 0.005 and increment 0.005, position 39 gives 0.2; for min -10 and
	// increment 0.01, position 900 gives -1.
	return Double.valueOf(position * pspec.getDoubleIncrement() + pspec.getDoubleRangeMin());
    }

    public synchronized void processActionEvent(ActionEvent e) {
	if (actionListener != null)
	    actionListener.actionPerformed(e);
    }

    /**
     * Moves the slider and its value label to the value pl holds for the parameter. Unless quiet,
     * the listeners are told as for a move by hand.
     */
    public void setParameterValue(ParameterList pl, boolean quiet) {
	Object value = pl.getItemValue(pspec.getParameterName());
	int position;
	// This maps a value back to a position, the reverse of getValueAt.
	if (discrete) {
	    // Position 1 is kept when no discrete value matches. With duplicate values the last match
	    // wins.
	    position = 1;
	    for (int i = 1; i <= pspec.getDataCount(); i++) {
		// equals needs the same boxed type that getValueAt returns; an Integer never equals a
		// Double.
		if (getValueAt(i).equals(value))
		    position = i;
	    }
	}
	else if (paramType.equals("java.lang.Integer"))
	    position = ((Integer) value).intValue();
	else
	    position = (int) Math.round((((Double) value).doubleValue() - pspec.getDoubleRangeMin())
					/ pspec.getDoubleIncrement());
	// Scrollbar.setValue clamps to the slider's range, so a value outside the range lands at an
	// end. For a double, position = round((value - min) / increment); 0.1 with min 0.005 and
	// increment 0.005 gives 19.
	ControlScroller.setValue(position);
	// The handler never reads its event, so passing null is allowed.
	if (quiet)
	    ValueField.setText(toDisplayString(getValueAt(ControlScroller.getValue())));
	else
	    ControlScroller_AdjustmentValueChanged(null);
    }

    /**
     * Sets the slider up for the parameter that specs holds under name and puts it at the value
     * that values holds, telling no listener.
     */
    public void setUpSlider(String name, ParameterList values, ParameterList specs) {
	pspec = new ParameterSpecifier((ParameterSpecifier) specs.getObject(name));
	ControlLabel.setText(pspec.getParameterName());
	paramType = pspec.getType();
	discrete = pspec.getDiscreteFlag();
	// Scientific format is used only for doubles whose specifier asks for it.
	NtoS.setScientific(pspec.getScientificFormatFlag() && paramType.equals("java.lang.Double"));
	NtoS.setPrecision(pspec.getValuePrecision());

	if (discrete) {
	    // With visible 1 and maximum count+1 the positions are 1 through count.
	    ControlScroller.setValues(1, 1, 1, pspec.getDataCount() + 1);
	    MinLabel.setText("");
	    MaxLabel.setText("");
	}
	else if (paramType.equals("java.lang.Integer")) {
	    // With visible 1 and maximum max+1, the top reachable value is max itself. An integer
	    // position is its own value.
	    ControlScroller.setValues(pspec.getIntRangeMin(), 1, pspec.getIntRangeMin(),
				      pspec.getIntRangeMax() + 1);
	    ControlScroller.setUnitIncrement(pspec.getIntIncrement());
	    MinLabel.setText(toDisplayString(getValueAt(pspec.getIntRangeMin())));
	    MaxLabel.setText(toDisplayString(getValueAt(pspec.getIntRangeMax())));
	}
	else {
	    // One step is added when truncation leaves the top step below max, as in
	    // ParameterDialog.
	    int nSteps = (int) ((pspec.getDoubleRangeMax() - pspec.getDoubleRangeMin())
				/ pspec.getDoubleIncrement());
	    // For example, min 0, max 1 and increment 0.3 give 3 steps by truncation. Step 3 is 0.9,
	    // below 1, so nSteps becomes 4 and the top value is 1.2.
	    if (((Double) getValueAt(nSteps)).doubleValue() < pspec.getDoubleRangeMax())
		nSteps++;
	    // Positions run from 0 through nSteps.
	    ControlScroller.setValues(0, 1, 0, nSteps + 1);
	    MinLabel.setText(toDisplayString(getValueAt(0)));
	    MaxLabel.setText(toDisplayString(getValueAt(nSteps)));
	}
	// quiet is true here, so setting up the slider tells no listener.
	setParameterValue(values, true);
    }

    String toDisplayString(Object value) {
	if (paramType.equals("java.lang.String"))
	    return (String) value;
	if (paramType.equals("java.lang.Integer"))
	    return NtoS.toString(((Integer) value).intValue());
	return NtoS.toString(((Double) value).doubleValue());
    }

    class SymAdjustment implements AdjustmentListener {
	public void adjustmentValueChanged(AdjustmentEvent event) {
	    Object object = event.getSource();
	    // Only the slider's own scrollbar is handled.
	    if (object == ControlScroller)
		ControlScroller_AdjustmentValueChanged(event);
	}
    }
}
