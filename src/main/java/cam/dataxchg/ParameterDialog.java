/*
 * Edits one parameter, described by a ParameterSpecifier, with a horizontal scrollbar inside a
 * modal or modeless dialog. setUpDialog must run before any value method, because it stores the
 * specifier, the type and the discrete flag and sets the scrollbar range. In discrete mode the
 * scroll position is a 1-based index into the specifier's value list. In range mode it is the
 * integer itself, or a step count scaled by the double increment from the minimum. Slider moves,
 * OK and Cancel each send an ActionEvent with the command "SliderAdjustment", "Ok" or "Cancel" to
 * the listeners added by addActionListener.
 */
package cam.dataxchg;

import cam.numutil.NumberToString;

import java.awt.AWTEventMulticaster;
import java.awt.Button;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dialog;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Frame;
import java.awt.Insets;
import java.awt.Label;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.Scrollbar;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.AdjustmentEvent;
import java.awt.event.AdjustmentListener;
import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

public class ParameterDialog extends Dialog {

    /**
     * setUpDialog and the slider handler reset the precision and scientific flag to suit the
     * parameter type.
     */
    protected NumberToString NtoS;

    /**
     * Every getter and setter reads this specifier and paramType, so setUpDialog has to come
     * first.
     */
    ParameterSpecifier  pspec;
    boolean             discrete;
    /**
     * Compared with the full names "java.lang.String", "java.lang.Integer" and "java.lang.Double";
     * any other text makes the value methods do nothing or return their defaults.
     */
    String              paramType;      // integer, double, etc
    /**
     * Set only in discrete mode; it bounds the search loops in the value setters.
     */
    int                 dataCount;      // keep count for efficiency sake

    /**
     * Guards addNotify so the inset shift happens only once, even if the peer is created again.
     */
    boolean fComponentsAdjusted = false;
    Scrollbar ControlScroller = new Scrollbar(Scrollbar.HORIZONTAL);
    Label MinLabel = new Label();
    Label MaxLabel = new Label();
    Label ValueField = new Label();
    Button OKbutton = new Button();
    Button CancelButton = new Button();
    Label ControlLabel = new Label();

    public ParameterDialog(Frame parent) {
	super(parent);
	setLayout(null);
	setBackground(Color.lightGray);
	setSize(403,178);
	setVisible(false);
	add(ControlScroller);
	ControlScroller.setBounds(31,88,340,22);
	MinLabel.setText("-1.0");
	MinLabel.setAlignment(Label.CENTER);
	add(MinLabel);
	MinLabel.setBackground(Color.lightGray);
	MinLabel.setFont(new Font("Dialog", Font.BOLD, 12));
	MinLabel.setBounds(4,114,96,34);
	MaxLabel.setText("1.0");
	MaxLabel.setAlignment(Label.CENTER);
	add(MaxLabel);
	MaxLabel.setBackground(Color.lightGray);
	MaxLabel.setFont(new Font("Dialog", Font.BOLD, 12));
	MaxLabel.setBounds(302,114,96,32);

	// the value is shown in a plain label, not a text field
	ValueField.setAlignment(Label.CENTER);
	add(ValueField);
	ValueField.setBackground(Color.white);
	ValueField.setFont(new Font("Dialog", Font.BOLD, 12));
	ValueField.setBounds(110,46,182,32);
	OKbutton.setLabel("OK");
	add(OKbutton);
	OKbutton.setBackground(Color.lightGray);
	OKbutton.setBounds(128,128,58,30);
	CancelButton.setLabel("Cancel");
	add(CancelButton);
	CancelButton.setBackground(Color.lightGray);
	CancelButton.setBounds(212,128,58,30);
	ControlLabel.setText("Parameter Label");
	ControlLabel.setAlignment(Label.CENTER);
	add(ControlLabel);
	ControlLabel.setFont(new Font("Dialog", Font.BOLD, 12));
	ControlLabel.setBounds(112,8,182,32);

	setTitle("Parameter Dialog");
	SymWindow aSymWindow = new SymWindow(this);
	addWindowListener(aSymWindow);
	SymAction lSymAction = new SymAction();
	OKbutton.addActionListener(lSymAction);
	CancelButton.addActionListener(lSymAction);
	SymAdjustment lSymAdjustment = new SymAdjustment();
	ControlScroller.addAdjustmentListener(lSymAdjustment);
	SymComponent aSymComponent = new SymComponent(this);
	ControlScroller.addComponentListener(aSymComponent);

	// Defaults to three digits of precision in plain notation until setUpDialog picks
	// per-parameter settings.
	NtoS = new NumberToString();
	NtoS.setScientific(false);
	NtoS.setPrecision(3);

    }

    public ParameterDialog(Frame parent, String title, boolean modal) {
	this(parent,modal);
	setTitle(title);
    }

    public ParameterDialog(Frame parent, boolean modal) {
	this(parent);
	setModal(modal);
    }

    public void addNotify() {
	// Record the size of the window prior to calling parents addNotify.
	Dimension d = getSize();

	super.addNotify();

	if (fComponentsAdjusted)
	    return;
	// Adjust components according to the insets
	Insets insets = getInsets();
	// The window is grown by the insets so that the designed area stays free. With insets of 4 on
	// the left, right and bottom and 23 on top, 403x178 becomes 411x205, and each component moves
	// 4 right and 23 down.
	setSize(insets.left + insets.right + d.width, insets.top
		+ insets.bottom + d.height);
	Component components[] = getComponents();
	for (int i = 0; i < components.length; i++) {
	    Point p = components[i].getLocation();
	    p.translate(insets.left, insets.top);
	    components[i].setLocation(p);
	}
	fComponentsAdjusted = true;
    }

    void CancelButton_ActionPerformed(ActionEvent event) {

	// Listeners are told first and the dialog is hidden afterwards; any exception from hiding is
	// ignored.
	processActionEvent(new ActionEvent(this, ActionEvent.ACTION_FIRST,
					   "Cancel"));
	try {
	    setVisible(false); // hide the Dialog
	}
	catch (Exception e) {
	}
    }

    /***************************************************************
    update display to reflect parameter change...
    associated with an AdjustmentEvent, not a value event...
    ***************************************************************/

    void ControlScroller_AdjustmentValueChanged(AdjustmentEvent event) {

	if (discrete) {
	    // Scroll position 1 maps to value index 0, so the positions 1..dataCount cover indices
	    // 0..dataCount-1.
	    int d = ControlScroller.getValue() - 1;// bias 1; discrete values
	    // start at 1
	    if (paramType.equals("java.lang.String"))
		ValueField.setText(pspec.getStringValue(d));
	    else if (paramType.equals("java.lang.Integer"))
		ValueField.setText(NtoS.toString(pspec.getIntValue(d)));
	    else if (paramType.equals("java.lang.Double")) {
		NtoS.setScientific(pspec.getScientificFormatFlag());
		NtoS.setPrecision(pspec.getValuePrecision());
		ValueField.setText(NtoS.toString(pspec.getDoubleValue(d)));
	    }
	}
	else {
	    if (paramType.equals("java.lang.Integer")) {
		int d = ControlScroller.getValue();
		ValueField.setText(NtoS.toString(d));
	    }
	    else if (paramType.equals("java.lang.Double")) {
		// Step count times increment plus minimum: with minimum 0.5, increment 0.25 and scroll
		// value 3, the label shows 1.25.
		double d = ControlScroller.getValue()
		  * pspec.getDoubleIncrement() + pspec.getDoubleRangeMin();
		ValueField.setText(NtoS.toString(d));
	    }
	}
	// This is sent for user drags and also for the direct calls with a null event, so listeners
	// hear about programmatic changes too.
	processActionEvent(new ActionEvent(this, ActionEvent.ACTION_FIRST,
					   "SliderAdjustment"));
    }

    void ControlScroller_ComponentHidden(ComponentEvent event) {
    }

    void OKbutton_ActionPerformed(ActionEvent event) {

	// Only notifies listeners; unlike Cancel it does not hide the dialog.
	processActionEvent(new ActionEvent(this,ActionEvent.ACTION_FIRST,"Ok"));
    }

    void ParameterDialog_WindowClosing(WindowEvent event) {
	setVisible(false); // hide the Dialog
    }

    public synchronized void addActionListener(ActionListener l) {
	// AWTEventMulticaster chains the listeners into one; add, remove and dispatch are all
	// synchronized on the dialog.
	actionListener = AWTEventMulticaster.add(actionListener, l);
    }

    /**
     * Returns 0.0 unless the parameter type is Double; the mapping is the same as in the slider
     * handler.
     */
    public double getDoubleValue() {
	double returnValue = 0.0;
	if (discrete) {
	    int d = ControlScroller.getValue() - 1;// bias 1; discrete values
	    // start at 1
	    if (paramType.equals("java.lang.Double"))
		returnValue = pspec.getDoubleValue(d);
	}
	else {
	    if (paramType.equals("java.lang.Double"))
		returnValue = ControlScroller.getValue()
		  * pspec.getDoubleIncrement() + pspec.getDoubleRangeMin();
	}

	return returnValue;
    }

    /**
     * Returns 0 unless the type is Integer; in range mode the scroll value is the integer itself.
     */
    public int getIntValue() {
	int returnValue = 0;
	if (discrete) {
	    int d = ControlScroller.getValue() - 1;// bias 1; discrete values
	    // start at 1
	    if (paramType.equals("java.lang.Integer"))
		returnValue = pspec.getIntValue(d);
	}
	else {
	    if (paramType.equals("java.lang.Integer"))
		returnValue = ControlScroller.getValue();
	}

	return returnValue;
    }

    /**
     * The value is written under the specifier's parameter name; other types leave pl unchanged.
     */
    public void getParameterValue(ParameterList pl) {

	if (paramType.equals("java.lang.String"))
	    pl.setString(pspec.getParameterName(), getStringValue());
	else if (paramType.equals("java.lang.Integer"))
	    pl.setInt(pspec.getParameterName(), getIntValue());
	else if (paramType.equals("java.lang.Double"))
	    pl.setDouble(pspec.getParameterName(), getDoubleValue());

    }

    /**
     * Gives null in range mode or for non-String types; otherwise a new String built from the
     * selected entry.
     */
    public String getStringValue() {

	String returnValue = null;

	if (discrete) {
	    int d = ControlScroller.getValue() - 1;// bias 1; discrete values
	    // start at 1
	    if (paramType.equals("java.lang.String"))
		returnValue = new String(pspec.getStringValue(d));
	}

	return returnValue;
    }

    public synchronized void processActionEvent(ActionEvent e) {
	if (actionListener != null)
	    actionListener.actionPerformed(e);
    }

    public synchronized void removeActionListener(ActionListener l) {
	actionListener = AWTEventMulticaster.remove(actionListener, l);
    }

    public void setDoubleValue(double d) {

	if (discrete) {

	    int newValue = 0;

	    // This is an exact == search in which the last match wins. If nothing matches, index 0 is
	    // used, so the first value is selected.
	    for (int i = 0; i < dataCount; i++) {

		double value = pspec.getDoubleValue(i);

		if (value == d)
		    newValue = i;

	    }

	    ControlScroller.setValue(newValue + 1); // bias 1; discrete values
	    // start at 1

	}
	else {
	    // Rounded to the nearest step, so a quotient such as 2.9999 lands on step 3.
	    int newValue = (int) Math.round((d - pspec.getDoubleRangeMin()) / pspec
				  .getDoubleIncrement());
	    // Scrollbar.setValue clamps positions outside the range, so a double beyond the limits
	    // lands on the nearest end.
	    ControlScroller.setValue(newValue);
	}

	// Refreshes the label and notifies listeners; the handler never reads the event, so passing
	// null is fine.
	ControlScroller_AdjustmentValueChanged(null);

    }

    public void setIntValue(int i) {

	int newValue = 0;

	if (discrete) {
	    for (int j = 0; j < dataCount; j++) {

		int value = pspec.getIntValue(j);

		if (value == i)
		    newValue = j;

	    }

	    ControlScroller.setValue(newValue + 1); // bias 1; discrete values	
	    // start at 1

	}
	else {
	    // In range mode the integer is the scroll position; values outside the range are clamped
	    // by the scrollbar.
	    ControlScroller.setValue(i);
	}

	ControlScroller_AdjustmentValueChanged(null);
    }

    /**
     * Loads the value stored under the parameter's name in pl and moves the slider to it,
     * dispatching by type as getParameterValue does.
     */
    public void setParameterValue(ParameterList pl) {

	if (paramType.equals("java.lang.String"))
	    setStringValue(pl.getString(pspec.getParameterName()));
	else if (paramType.equals("java.lang.Integer"))
	    setIntValue(pl.getInt(pspec.getParameterName()));
	else if (paramType.equals("java.lang.Double"))
	    setDoubleValue(pl.getDouble(pspec.getParameterName()));

    }

    public void setStringValue(String s) {

	int newValue = 0;

	// Strings exist only in discrete mode; otherwise the slider is left where it is and only the
	// label is refreshed.
	if (discrete) {
	    for (int j = 0; j < dataCount; j++) {

		String value = pspec.getStringValue(j);

		if (value.equals(s))
		    newValue = j;

	    }

	    ControlScroller.setValue(newValue + 1); // bias 1; discrete values	
	    // start at 1

	}

	ControlScroller_AdjustmentValueChanged(null);

    }

    /**
     * Sets up a dialog according to ParameterSpecifier.
     */
    public void setUpDialog(ParameterSpecifier p) {

	double maxValue;

	// The dialog keeps its own ParameterSpecifier built from p rather than holding p.
	pspec = new ParameterSpecifier(p);

	ControlLabel.setText(new String(pspec.getParameterName()));
	setTitle(new String(pspec.getParameterName()) + "Parameter Dialog");
	paramType = pspec.getType();
	discrete = pspec.getDiscreteFlag();

	if (discrete) {

	    dataCount = pspec.getDataCount();
	    // The arguments are value, visible amount, minimum and maximum. With visible 1 the
	    // reachable positions are 1..dataCount; for example, 4 values give positions 1 to 4.
	    ControlScroller.setValues(1, 1, 1, pspec.getDataCount() + 1); // bias 1
	    // discrete
	    // values
	    // start at 1
	    MinLabel.setText("");
	    MaxLabel.setText("");
	    // The dialog opens showing the last value in the list.
	    ControlScroller.setValue(dataCount);
	    ControlScroller_AdjustmentValueChanged(null);

	}
	else {
	    // always show largest number...

	    if (paramType.equals("java.lang.Integer")) {
		NtoS.setScientific(false);
		// Maximum plus one, with visible 1, makes the range maximum reachable: min 1 and max 10
		// give positions 1 to 10. The slider starts at the maximum.
		ControlScroller.setValues(1, 1, pspec.getIntRangeMin(), pspec
					  .getIntRangeMax() + 1);
		ControlScroller.setUnitIncrement(pspec.getIntIncrement());
		MinLabel.setText(NtoS.toString(pspec.getIntRangeMin()));
		MaxLabel.setText(NtoS.toString(pspec.getIntRangeMax()));
		ControlScroller.setValue(pspec.getIntRangeMax());
		ControlScroller_AdjustmentValueChanged(null);
	    }

	    if (paramType.equals("java.lang.Double")) {

		// The step count is rounded up so the slider reaches the maximum. With min 0, max 1 and
		// increment 0.3, the quotient 3.33 truncates to 3. Then 0.9 < 1 raises it to 4, so the top
		// value and MaxLabel become 1.2.
		int nSteps = (int) ((pspec.getDoubleRangeMax() - pspec
				     .getDoubleRangeMin()) / pspec
				    .getDoubleIncrement()); // some round-off
		// error is possible
		// - but we are using
		// integer math...

		if ((nSteps * pspec.getDoubleIncrement() + pspec
		     .getDoubleRangeMin()) < pspec.getDoubleRangeMax())
		    nSteps++;

		maxValue = (nSteps * pspec.getDoubleIncrement() + pspec
			    .getDoubleRangeMin());

		NtoS.setScientific(pspec.getScientificFormatFlag());
		NtoS.setPrecision(pspec.getValuePrecision());
		// Positions 0..nSteps stand for min, min+increment, and so on; the slider starts at the
		// top step.
		ControlScroller.setValues(1, 0, 0, nSteps + 1);
		MinLabel.setText(NtoS.toString(pspec.getDoubleRangeMin()));
		MaxLabel.setText(NtoS.toString(maxValue));
		ControlScroller.setValue(nSteps);
		ControlScroller_AdjustmentValueChanged(null);

	    }
	}
    }

    public void setVisible(boolean b) {
	if (b) {
	    // Each time the dialog is shown it is centred on its parent. A parent at 0,0 sized 800x600
	    // puts this 403x178 dialog at (198, 211), using integer division.
	    Rectangle bounds = getParent().getBounds();
	    Rectangle abounds = getBounds();

	    setLocation(bounds.x + (bounds.width - abounds.width) / 2,
			bounds.y + (bounds.height - abounds.height) / 2);
	}
	super.setVisible(b);
    }

    transient ActionListener actionListener;

    /**
     * Hides the dialog on a close request, and only when the event comes from this dialog.
     */
    static class SymWindow extends WindowAdapter {
	private final ParameterDialog dialog;

	SymWindow(ParameterDialog adaptee) {
	    this.dialog = adaptee;
	}

	public void windowClosing(WindowEvent event) {
	    Object object = event.getSource();
	    if (object == dialog)
		dialog.ParameterDialog_WindowClosing(event);
	}
    }

    /**
     * Routes button clicks to the OK or Cancel handler by comparing the event source.
     */
    class SymAction implements ActionListener {
	public void actionPerformed(ActionEvent event) {
	    Object object = event.getSource();
	    if (object == OKbutton)
		OKbutton_ActionPerformed(event);
	    else if (object == CancelButton)
		CancelButton_ActionPerformed(event);
	}
    }

    /**
     * Forwards scrollbar adjustments to the shared update routine that refreshes the label and
     * notifies listeners.
     */
    class SymAdjustment implements AdjustmentListener {
	public void adjustmentValueChanged(AdjustmentEvent event) {
	    Object object = event.getSource();
	    if (object == ControlScroller)
		ControlScroller_AdjustmentValueChanged(event);
	}
    }

    /**
     * Passes component-hidden events from the scrollbar to a handler whose body is empty.
     */
    static class SymComponent extends ComponentAdapter {
	private final ParameterDialog dialog;

	SymComponent(ParameterDialog adaptee) {
	    this.dialog = adaptee;
	}

	public void componentHidden(ComponentEvent event) {
	    Object object = event.getSource();
	    if (object == dialog.ControlScroller)
		dialog.ControlScroller_ComponentHidden(event);
	}
    }

}
