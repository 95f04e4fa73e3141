/*
 * Shows a worked ODE example, dy/dt = Ky with y(0) = 1.0, on a fixed-layout white panel: the
 * complex coefficient K as real part, sign and imaginary magnitude, plus the step size dt and the
 * name of the numerical method. The constructor places every label at absolute bounds with sample
 * text. setParameterLists picks the "Application Parameters" and "Numerical Methods" lists out of
 * a Vector and then calls displayResults. displayResults reads a, b and dt from the first list and
 * the method name from the second, then rewrites the labels.
 */
import cam.dataxchg.ParameterList;
import cam.numutil.NumberToString;

import java.awt.Color;
import java.awt.Font;
import java.awt.Label;
import java.awt.Panel;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Vector;

public class MPnumericalSouthDisplay extends Panel {

    /**
     * Filled only by setParameterLists, matched by list name; displayResults reads values from
     * this list and from methodParameters.
     */
    ParameterList appParameters;
    ParameterList methodParameters;

    /**
     * A single formatter is used for every number; precision and the scientific flag persist
     * between conversions, so they are set again before each group of values.
     */
    NumberToString NtoS;
    Label dtValueLabel = new Label();
    Label kLabel = new Label();
    Label realPart = new Label();
    Label opLabel = new Label();
    Label imagPart = new Label();
    Label iLabel = new Label();
    Label equationLabel = new Label();
    Label methodLabel = new Label();
    Label dtLabel = new Label();
    Label titleLabel = new Label();

    public MPnumericalSouthDisplay() {
	// With a null layout the setBounds rectangles below are used exactly as given.
	setLayout(null);
	setBackground(Color.white);
	setForeground(Color.black);
	getInsets();
	setSize(658,96);
	// Sample text, replaced the first time displayResults runs.
	dtValueLabel.setText("12");
	dtValueLabel.setAlignment(Label.RIGHT);
	add(dtValueLabel);
	dtValueLabel.setFont(new Font("SansSerif", Font.PLAIN, 18));
	dtValueLabel.setBounds(266,46,70,40);
	kLabel.setText("K = ");
	add(kLabel);
	kLabel.setFont(new Font("SansSerif", Font.PLAIN, 18));
	kLabel.setBounds(222,8,38,40);
	realPart.setText("5.00");
	realPart.setAlignment(Label.RIGHT);
	add(realPart);
	realPart.setFont(new Font("SansSerif", Font.PLAIN, 18));
	realPart.setBounds(266,8,52,40);
	opLabel.setText("+");
	opLabel.setAlignment(Label.CENTER);
	add(opLabel);
	opLabel.setFont(new Font("SansSerif", Font.PLAIN, 18));
	opLabel.setBounds(322,8,26,40);
	imagPart.setText("-2.01");
	imagPart.setAlignment(Label.RIGHT);
	add(imagPart);
	imagPart.setFont(new Font("SansSerif", Font.PLAIN, 18));
	imagPart.setBounds(348,8,46,40);
	iLabel.setText("i");
	add(iLabel);
	iLabel.setForeground(Color.red);
	iLabel.setFont(new Font("SansSerif", Font.PLAIN, 18));
	iLabel.setBounds(396,8,38,40);
	equationLabel.setText("dy/dt = Ky    y(0) = 1.0");
	add(equationLabel);
	equationLabel.setFont(new Font("SansSerif", Font.PLAIN, 18));
	equationLabel.setBounds(10,46,198,40);
	methodLabel.setText("Eulers Method");
	methodLabel.setAlignment(Label.CENTER);
	add(methodLabel);
	methodLabel.setForeground(Color.blue);
	methodLabel.setFont(new Font("SansSerif", Font.PLAIN, 18));
	methodLabel.setBounds(452,8,198,40);
	dtLabel.setText("dt = ");
	add(dtLabel);
	dtLabel.setFont(new Font("SansSerif", Font.PLAIN, 18));
	dtLabel.setBounds(222,46,38,40);
	titleLabel.setText("Numerical solution of ");
	add(titleLabel);
	titleLabel.setFont(new Font("SansSerif", Font.PLAIN, 18));
	titleLabel.setBounds(10,8,196,40);

	SymAction lSymAction = new SymAction();

	NtoS = new NumberToString();
    }

    /**************************************************************************
    METHOD: displayResults
    displays the current parameter values onscreen
   **************************************************************************/

    void displayResults () {

	// variables that we need to collect

	double a       =                 appParameters.getDouble ("a");
	double b       =                 appParameters.getDouble ("b");
	double x_0     =                 appParameters.getDouble ("x_0");
	double y_0     =                 appParameters.getDouble ("y_0");
	double t_0     =                 appParameters.getDouble ("t_0");
	double t_f     =                 appParameters.getDouble ("t_f");
	double dt      =                 appParameters.getDouble ("dt");

	String  method =  methodParameters.getString ("method");

	// direct out to panels

	methodLabel.setText(method);

	// dt is shown with precision 4, and K's parts with precision 2 (set a few lines below).
	NtoS.setPrecision(4);
	NtoS.setScientific(false);

	String strSteps = NtoS.toString(dt);

	dtValueLabel.setText(strSteps);

	NtoS.setScientific(false);
	NtoS.setPrecision(2);

	String ra = NtoS.toString(a);

	realPart.setText(ra);

	// The sign goes into its own label and the magnitude into imagPart: b = -2.01 gives "-" and
	// "2.01", so the row reads "5.00 - 2.01 i". b = 0.0 takes the "+" branch.
	if (b >= 0.0) {
	    String strb = NtoS.toString(b);
	    opLabel.setText("+");
	    imagPart.setText(strb);
	    }
	else {
	    String strb = NtoS.toString(-b);
	    opLabel.setText("-");
	    imagPart.setText(strb);
	    }

    }

    /**************************************************************************
    METHOD: setParameterLists
    picks the application and numerical method ParameterLists out of the
    given Vector and updates the display
   **************************************************************************/

    public void setParameterLists (Vector parameterLists) {

	// Every element is cast to ParameterList. Lists with other names are ignored, and if two lists
	// share a name the later one replaces the earlier.
	for (int i=0;i<parameterLists.size();i++) {

	    ParameterList aParameterList = (ParameterList) parameterLists
	      .elementAt(i);
	    String listName = aParameterList.getListName();

	    // isolate access to the application parameter list

	    if (listName.equals ("Application Parameters"))
		appParameters    = aParameterList;

	    // isolate access to the methods parameter list

	    if (listName.equals ("Numerical Methods"))
		methodParameters = aParameterList;

	    }

	// The labels are refreshed straight after the lists are picked up, so the screen matches the
	// new values.
	displayResults();    // new data will require a display update
    }

    class SymAction implements ActionListener {
	public void actionPerformed(ActionEvent event) {
	    }
    }


}
