/*
 * Builds an AWT window for editing the parameters of a model problem (a, b, x_0, y_0, t_0, t_f, dt
 * and a method name) and shows the results in a plot display and a text display. Parameter
 * specifiers set the range of each control. setUpDynamicParamters turns them into a list of
 * current values and a list of specifiers by name, gives the first two parameters to the two
 * sliders and puts the rest in a menu. Each slider or menu change runs readParameters, then
 * updateAssociatedParameters, then hands parameterLists to both displays. The two Parameter
 * Control menus choose which parameter each slider drives, and a parameter picked in one menu is
 * disabled in the other.
 */
import cam.dataxchg.ParameterList;
import cam.dataxchg.ParameterMenu;
import cam.dataxchg.ParameterSlider;
import cam.dataxchg.ParameterSpecifier;
import cam.numutil.NumberToString;

import java.awt.BorderLayout;
import java.awt.CheckboxMenuItem;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.Menu;
import java.awt.MenuBar;
import java.awt.MenuItem;
import java.awt.Panel;
import java.awt.Point;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.Vector;

public class MPnumericalSolution extends Frame {
		NumberToString NtoS;

		/*parameter lists shared with the displays*/
		Vector parameterLists = null;
		/*parameter lists for dynamic menus*/
		ParameterList dynParameters, dynParamSpecs, staticParameters,
			dynamicParameters;
		/*default specifiers for the parameters*/
		Vector specifiers=null;
		/*interface items for the dynamic parameters*/
		CheckboxMenuItem[] dynamicMenuItemArray1, 
			dynamicMenuItemArray2;
		/*dialog boxes with parameter menusand parameter sliders*/
		ParameterMenu staticParameterMenu;
		/**
		 * Slider 1 and slider 2 each drive one parameter, chosen through dynamicMenu1 and
		 * dynamicMenu2.
		 */
		ParameterSlider parameterSlider1, parameterSlider2;
		/*dynamical systems dialog boxes*/
		AxisRangeDialog axisRangeDialog;
		/*feedback on the dynamical systems*/
		MPnumericalSouthDisplay southDisplay = 
			new MPnumericalSouthDisplay();
		/**
		 * Shares the parameterLists Vector with southDisplay, so both displays see the same
		 * ParameterList objects that updateAssociatedParameters writes into.
		 */
		MPnumericalCenterDisplay centerDisplay = 
			new MPnumericalCenterDisplay();
	/**
	 * When true, closing the window only hides it; when false, closing also disposes the frame and
	 * ends the process.
	 */
	boolean appletFlag;
	/**
	 * Set once addNotify has grown the frame by its insets, so that adjustment is not repeated.
	 */
	boolean fComponentsAdjusted = false;
	/**
	 * Uses no layout manager, so panel1 and panel2 sit at fixed pixel bounds side by side, each
	 * holding one slider.
	 */
	Panel WestPanel = new Panel();
	Panel panel2 = new Panel();
	Panel panel1 = new Panel();
	MenuBar mainMenuBar = new MenuBar();
	/********* dynamic menus 1 ************/
	Menu dynamicMenu1 = new Menu();
	/**
	 * Each of these two menus gets one checkbox item per dynamic parameter in setUpDynamicMenu1
	 * and setUpDynamicMenu2.
	 */
	Menu dynamicMenu2 = new Menu();
	/******** end dynamic menus *************/	
	Menu View = new Menu();
	MenuItem timePlot = new MenuItem();
	MenuItem phasePlot = new MenuItem();
	CheckboxMenuItem exactPlot = new CheckboxMenuItem();
	Menu displayMenu = new Menu();
	MenuItem setAxisLimitsItem = new MenuItem();
	MenuItem resetAxisItem = new MenuItem();
	MenuItem autoAxisItem = new MenuItem();
	Menu AboutMenu = new Menu();
	MenuItem AuthorMenuItem = new MenuItem();
	public MPnumericalSolution()
		{	
		// The steps below must run in this order: the menus and controls are built first, then the
		// parameter lists and specifiers, then setUpDynamicParamters, which needs all of them.
		setLayout(new BorderLayout(0,0));
		setSize(665,444);
		setVisible(false);
		
		WestPanel.setLayout(null);
		
		add("West",WestPanel);

		panel2.setLayout(null);
		WestPanel.add(panel2);
		panel2.setBounds(140,6,126,348);
		
		panel1.setLayout(null);
		WestPanel.add(panel1);
		panel1.setBounds(6,6,126,348);
		
		setTitle("Model Problem Solution Visualizer");
		
		/********* dynamic menus ************/
		dynamicMenu1.setLabel("Parameter Control 1");
		mainMenuBar.add(dynamicMenu1);
		dynamicMenu2.setLabel("Parameter Control 2");
		mainMenuBar.add(dynamicMenu2);
		/******** end dynamic menus *************/		
	
		setMenuBar(mainMenuBar);
		
		addWindowListener(new SymWindow(this));
		
		SymAction lSymAction = new SymAction();
		timePlot.addActionListener(lSymAction);
		phasePlot.addActionListener(lSymAction);
		
		CheckBoxListenter lCheckBoxListenter = new CheckBoxListenter();
		exactPlot.addItemListener(lCheckBoxListenter);
		
		setAxisLimitsItem.addActionListener(lSymAction);
		resetAxisItem.addActionListener(lSymAction);
		autoAxisItem.addActionListener(lSymAction);

		AuthorMenuItem.addActionListener(lSymAction);

			// The bounds are set a second time here, and WestPanel gets its own size (288 by 327)
			// so the West region of the BorderLayout has a width.
			WestPanel.setBounds(0,0,288,327);
			panel1.setBounds(6,6,126,348);
			panel2.setBounds(140,6,126,348);
		
		add("Center",centerDisplay);
		// The text display goes in the North region of the layout, above the plot.
		add("North",southDisplay);
		
		
		/*******dynamic menus************/
		parameterSlider1 = new ParameterSlider();
		parameterSlider2 = new ParameterSlider();
		
		staticParameterMenu = new ParameterMenu(this);
		staticParameterMenu.setLabel("Additional Parameters");
		mainMenuBar.add(staticParameterMenu);

		panel1.add(parameterSlider1);
		panel2.add(parameterSlider2);
		/***************** end dynamic menus ***********************/
		
		View.setLabel("View");
		View.add(timePlot);
		timePlot.setLabel("Re(y) and Im(y) vs. t");
		View.add(phasePlot);
		phasePlot.setLabel("Im(y) vs. Re(y)");
		View.add(exactPlot);
		exactPlot.setState(true);
		exactPlot.setLabel("Display Exact Solution");
		mainMenuBar.add(View);
		
		displayMenu.setLabel("Axis Range");
		displayMenu.add(resetAxisItem);
		resetAxisItem.setLabel("Default");
		displayMenu.add(setAxisLimitsItem);
		setAxisLimitsItem.setLabel("Set Axis Range");
		displayMenu.add(autoAxisItem);
		autoAxisItem.setLabel("Interactive Axis Range");
		mainMenuBar.add(displayMenu);

		AboutMenu.setLabel("About");
		AboutMenu.add(AuthorMenuItem);
		AuthorMenuItem.setLabel("Author");
		mainMenuBar.add(AboutMenu);
		
		
		/**************create a set of specifiers for parameter lists****/
		double ReK = -2.0;
		// Starting model values. x_0, y_0 and t_0 have no specifier below, so no control ever
		// edits them and they keep 1.0, 0.0 and 0.0.
		double ImK = 0.0;
		double x_0 = 1.0;
		double y_0 = 0.0;
		double t_0 = 0.0;
		double t_f = 10.0;
		double dt = 0.1;

		ParameterList Pl = new ParameterList("Application Parameters");
		Pl.addDouble("a",ReK);
		Pl.addDouble("b",ImK);
		Pl.addDouble("x_0",x_0);
		Pl.addDouble("y_0",y_0);			
		Pl.addDouble("t_0",t_0);
		Pl.addDouble("t_f",t_f);
		Pl.addDouble("dt",dt);
		// Holds the method name in its own list, named "Numerical Methods", which spec6 refers to.
		ParameterList P2=new ParameterList("Numerical Methods");
		P2.addString("method","Euler");

		parameterLists=new Vector(1);
		parameterLists.addElement(Pl);
		parameterLists.addElement(P2);

		double minK = -10.0;
		double maxK = 10.0;
		double dK = 0.01;

		// a and b each range over -10 to 10 in steps of 0.01 and show 2 decimals.
		ParameterSpecifier spec1 = new ParameterSpecifier("a = Real(K)",
			minK,maxK,dK);
		spec1.setAssociatedParameterListName("Application Parameters"); 
		spec1.setAssociatedParameterName("a");
			spec1.setValuePrecision(2);
		ParameterSpecifier spec2 = new ParameterSpecifier("b = Imag(K)",
			minK,maxK,dK);
		spec2.setAssociatedParameterListName("Application Parameters");
		spec2.setAssociatedParameterName("b");
		    spec2.setValuePrecision(2);
		ParameterSpecifier spec4 = 
			new ParameterSpecifier("Final time",0.0,50.0,0.01);
		spec4.setAssociatedParameterListName("Application Parameters");
		spec4.setAssociatedParameterName("t_f");
	   	spec4.setValuePrecision(2);
		// The timestep goes from 0.005 to 2.0 in steps of 0.005 and shows 4 decimals, since values
		// like 0.005 need three decimal places.
		ParameterSpecifier spec5 = 
			new ParameterSpecifier("Timestep",0.005,2.0,0.005);
		spec5.setAssociatedParameterListName("Application Parameters");
		spec5.setAssociatedParameterName("dt");
		spec5.setValuePrecision(4);
		
		String[] methods = {"Euler", "Backward Euler", "Runge-Kutta 2", 
			"Runge-Kutta 3", "Runge-Kutta 4", "Trapezoidal"};
			
		// A specifier built from a list of strings, so the method parameter takes only these six
		// names.
		ParameterSpecifier spec6 = new ParameterSpecifier("Methods",methods);
		spec6.setAssociatedParameterListName("Numerical Methods");
		spec6.setAssociatedParameterName("method");
		// The order of this Vector decides which parameters start on the sliders: the first
		// (spec5, the timestep) goes to slider 1, the second (spec1, a) to slider 2, and the other
		// three to the menu.
		specifiers = new Vector(5);
		specifiers.addElement(spec5);
		specifiers.addElement(spec1);
		specifiers.addElement(spec2);
		specifiers.addElement(spec4);
		specifiers.addElement(spec6);
		/***set up dynamic parameters***/
		setUpDynamicParamters();

		/*update the dynamic parameters*/ 
		updateDynamicParameters();
	
		// The dialog starts hidden. Its listener reacts only to the "Ok" command.
		axisRangeDialog = new AxisRangeDialog(this);
		axisRangeDialog.setVisible(false);
		AxisRangeDialogAction lAxisRangeDialogAction = new AxisRangeDialogAction();
		axisRangeDialog.addActionListener(lAxisRangeDialogAction);
		// Both displays get the same Vector, so a later in-place update of a list reaches both.
		// The change listeners still call setParameterLists again after each edit.
		southDisplay.setParameterLists(parameterLists);
		centerDisplay.setParameterLists(parameterLists);

		NtoS = new NumberToString();
		appletFlag=false;
		}

		public MPnumericalSolution(String sTitle)
			{
			this();
			setTitle(sTitle);
		}
		void AuthorMenuItem_ActionPerformed(ActionEvent event)
			{
			AuthorMenuItem_ActionPerformed_Interaction1(event);			
		}


		void AuthorMenuItem_ActionPerformed_Interaction1(ActionEvent event)
	    {
	    	try {
				//about dialog
				AboutDialog lAboutDialog = new AboutDialog(this,true);
				lAboutDialog.setVisible(true);
	    	} catch (Exception e){}
		}


		/**
		 * With appletFlag set, the window is only hidden, so a host that set the flag can show it
		 * again. Otherwise System.exit(0) ends the whole JVM.
		 */
		void MPnumericalSolution_WindowClosing(WindowEvent event)
			{
			try {
			setVisible(false); 
				if (!appletFlag) {
					dispose();					
					System.exit(0);
				}
	    	} catch (Exception e){}
		}

									
		/**
		 * The size is read before super.addNotify because insets are only known once the native
		 * peer exists. The frame is then enlarged by the insets so the client area keeps its
		 * designed size. Each child is moved by the left and top insets so it is not hidden under
		 * the border or title bar.
		 */
		public void addNotify() {
			// Record the size of the window prior to calling parents addNotify.
			Dimension d = getSize();

			super.addNotify();

			if (fComponentsAdjusted)
				return;

			setSize(getInsets().left + getInsets().right + d.width,
			getInsets().top + getInsets().bottom + d.height);

			// Adjust components according to the insets
			Component[] lComponents = getComponents();
			for (int i = 0; i < lComponents.length; i++)
				{
				Point p = lComponents[i].getLocation();
				p.translate(getInsets().left, getInsets().top);
				lComponents[i].setLocation(p);
			}
			fComponentsAdjusted = true;
		}
		
		void autoAxisItem_ActionPerformed(ActionEvent event)
			{
			centerDisplay.setAutoAxisFlag(true);
		}

		/**
		 * For each specifier, finds the parameter list it names and compares that list's stored
		 * type for the associated parameter with the specifier's type. For example, spec6 is a
		 * String specifier, and "method" was added with addString. A mismatch only prints a
		 * message and does not stop setup.
		 */
		void checkDynamicParameterConsistency()
			{
			for (int i = 0; i < dynParamSpecs.getItemCount(); i++) {
				ParameterSpecifier ps =
					(ParameterSpecifier) (dynParamSpecs.getObject(i + 1));
				String parname = ps.getParameterName();
				String associatedparname =
				ps.getAssociatedParameterName();
				String listname =
				ps.getAssociatedParameterListName();
				for (int j = 0; j < parameterLists.size(); j++) {
					ParameterList p =
					(ParameterList) (parameterLists
					.elementAt(j));
					if (listname.equals(p.getListName())) {
						if (!p.getItemType(associatedparname)
						.equals(ps.getType())) {
							System.out.println(
							"Parameter ppecifier \"" + parname
							+ "\" is not of\nthe same type as \""
							+ associatedparname + "\" in \""
							+ listname + "\"");
						}
					}
				}
			}
		}
		
			/**
			 * Gives each specifier's parameter a starting value: the first listed value for a
			 * discrete Double or Integer specifier, the range minimum otherwise, and the first
			 * string for a String specifier. updateDynamicParameters later overwrites these with
			 * the values in parameterLists, such as dt = 0.1.
			 */
			void createDynamicParameterList(Vector s)
		{
			for (int i = 0; i < s.size(); i++) {
			ParameterSpecifier h =
				(ParameterSpecifier) (s.elementAt(i));
			String parname = h.getParameterName();
			String type = h.getType();
			// Only these three types are handled. Index i + 1 in dynParameters matches index i + 1
			// in dynParamSpecs only while every specifier has one of these types.
			if (type.equals("java.lang.Double")) {
				if (h.getDiscreteFlag()) {
				dynParameters.addDouble(parname,
				h.getDoubleValue(0));
				} else {
				dynParameters.addDouble(parname,
				h.getDoubleRangeMin());
				}	
			}
			if (type.equals("java.lang.Integer")) {
					if (h.getDiscreteFlag()) {
					dynParameters.addInt(parname,
					h.getIntValue(0));
				} else {
					dynParameters.addInt(parname,
					h.getIntRangeMin());
				}
			}
			if (type.equals("java.lang.String")) {
				dynParameters.addString(parname,
					h.getStringValue(0));
				}
		}
		}
	
		/**
		 * Stores each specifier under its parameter name, in the same order as
		 * createDynamicParameterList, so the 1-based item numbers of the two lists line up.
		 */
		void createDynamicSpecifiers(Vector s)
		{
			for (int i = 0; i < s.size(); i++) {
			ParameterSpecifier h =
			(ParameterSpecifier) (s.elementAt(i));
			String parname =
				new String(h.getParameterName());
			dynParamSpecs.addObject(parname, h);
		}
		}
		
		public Dimension getPreferredSize()
			{
			return new Dimension(625, 444);
		}
		
		/**
		 * Any Throwable raised while building or showing the frame is printed and ends the process
		 * with status 1.
		 */
		public static void main(String args[])
			{
			try {
			(new MPnumericalSolution()).setVisible(true);
			} catch (Throwable t) {
			System.err.println(t);
			t.printStackTrace();
			//Ensure the application exits with an error
			System.exit(1);
			}
		}
		
			
							
		/**
		 * Display type 1 plots Im(y) against Re(y). timePlot uses type 0.
		 */
		void phasePlot_ActionPerformed(ActionEvent event)
			{
			centerDisplay.setDisplayType(1);
		}
		
		/**
		 * The array order is xmin, xmax, ymin, ymax, the same order that
		 * setAxisLimitsItem_ActionPerformed reads from getAxisRange.
		 */
		void processAxisRangeDialogOK()
			{
				double[] lAxisRange = new double[4];
			lAxisRange[0] = axisRangeDialog.getXmin();
			lAxisRange[1] = axisRangeDialog.getXmax();
			lAxisRange[2] = axisRangeDialog.getYmin();
			lAxisRange[3] = axisRangeDialog.getYmax();		
			axisRangeDialog.setVisible(false);				
			centerDisplay.setAxisRange(lAxisRange);	
		}
		
		/**
		 * Pulls the current value out of each of the three controls into dynParameters. Each
		 * control writes only the parameters it currently holds.
		 */
		public void readParameters()
			{
			staticParameterMenu.getParameterValues(dynParameters);
			parameterSlider1.getParameterValue(dynParameters);
			parameterSlider2.getParameterValue(dynParameters);
		}	
		
		/**
		 * Restores the default range and then replots, so the new range shows at once.
		 */
		void resetAxisItem_ActionPerformed(ActionEvent event)
			{
			centerDisplay.refreshRange();
			centerDisplay.plotResults();
		}	
		
		/**
		 * Rebuilds which control owns each parameter after a Parameter Control menu changes.
		 * Values are read out of the controls first so the current settings are not lost when
		 * parameters move.
		 */
		public void resetParameterControls()
			{
			staticParameterMenu.getParameterValues(
				dynParameters);
			parameterSlider1.getParameterValue(
				dynParameters);
			parameterSlider2.getParameterValue(
				dynParameters);
			int itemcount = dynParameters.getItemCount();
			staticParameters =
			new ParameterList("Additional Parameters");
			// Array position i matches list item i + 1. A parameter checked in menu 1 goes to
			// slider 1, one checked in menu 2 goes to slider 2, and every other parameter goes
			// into a new static list for the menu.
			for (int i = 0; i < itemcount; i++) {
			if (dynamicMenuItemArray1[i].getState()) {
				parameterSlider1.setUpSlider(
				dynParameters.getItemName(i + 1),
				dynParameters, dynParamSpecs);
			} else {
				if (
				dynamicMenuItemArray2[i].getState()) {
					parameterSlider2.setUpSlider(
					dynParameters.getItemName(
				i + 1),
				dynParameters,
				dynParamSpecs);
				} else {
					staticParameters.addObject(
					dynParameters.getItemName(i + 1),
					dynParameters.getItemValue(i + 1));
				}
			}
			}
			// Only the menu's items are rebuilt. Its one listener, attached in
			// setUpDynamicParamters, stays however often the controls are reset.
			staticParameterMenu.removeAll();
			staticParameterMenu.setUpMenu(staticParameters,
			dynParamSpecs);
		}
		
		public void setAppletFlag(boolean flag)
			{
			appletFlag = flag;				
		}
		
		/**
		 * Loads the current axis range into the dialog before showing it, so the fields start from
		 * what is plotted.
		 */
		void setAxisLimitsItem_ActionPerformed(ActionEvent event)
			{
				double[] lCurrentAxisRange = centerDisplay.getAxisRange();
			axisRangeDialog.setXmin(lCurrentAxisRange[0]);
			axisRangeDialog.setXmax(lCurrentAxisRange[1]);
			axisRangeDialog.setYmin(lCurrentAxisRange[2]);
			axisRangeDialog.setYmax(lCurrentAxisRange[3]);
			axisRangeDialog.setVisible(true);				
		}
		
		/**
		 * Creates one checkbox item per dynamic parameter. Item 0 starts checked (it is on slider
		 * 1) and item 1 is disabled because slider 2 holds it, so at least two dynamic parameters
		 * must exist.
		 */
		public void setUpDynamicMenu1() {
			int itemcount = dynParameters.getItemCount();
			dynamicMenuItemArray1 =
			new CheckboxMenuItem[itemcount];
			for (int i = 0; i < itemcount; i++) {
			dynamicMenuItemArray1[i] =
				new CheckboxMenuItem();
			dynamicMenuItemArray1[i].setLabel(
				dynParameters.getItemName(i + 1));
			dynamicMenu1.add(dynamicMenuItemArray1[i]);
			}
			dynamicMenuItemArray1[0].setState(true);
				dynamicMenuItemArray1[1].setEnabled(false);
			DynamicMenuAction1 lDynamicMenuAction1 = 
				new DynamicMenuAction1();
			for (int i = 0; i < itemcount; i++) {
				dynamicMenuItemArray1[i].addItemListener(
				lDynamicMenuAction1);
			}
		}
		
		/**
		 * Mirrors setUpDynamicMenu1: item 1 starts checked for slider 2 and item 0 is disabled
		 * because slider 1 holds it.
		 */
		public void setUpDynamicMenu2() {
			int itemcount = dynParameters.getItemCount();
			dynamicMenuItemArray2 =
			new CheckboxMenuItem[itemcount];
			for (int i = 0; i < itemcount; i++) {
			dynamicMenuItemArray2[i] =
				new CheckboxMenuItem();
			dynamicMenuItemArray2[i].setLabel(
				dynParameters.getItemName(i + 1));
			dynamicMenu2.add(dynamicMenuItemArray2[i]);
			}
			dynamicMenuItemArray2[1].setState(true);
			dynamicMenuItemArray2[0].setEnabled(false);
			DynamicMenuAction2 lDynamicMenuAction2 = 
				new DynamicMenuAction2();
			for (int i = 0; i < itemcount; i++) {
				dynamicMenuItemArray2[i].addItemListener(
				lDynamicMenuAction2);
			}
		}
		
		/**
		 * Must run after specifiers is filled and after the sliders and the static menu exist. The
		 * menus are built only after dynParameters, because their item count comes from it.
		 */
		void setUpDynamicParamters() 
			{		
			dynParameters = new ParameterList("Dynamic Parameters");
			createDynamicParameterList(specifiers);
			dynParamSpecs = new ParameterList(
					"Dynamic Parameter Specifications");	
			createDynamicSpecifiers(specifiers);
			staticParameters = new ParameterList(
					"Additional Parameters");
			dynamicParameters = new ParameterList(
					"Dynamic Parameters");			
			setUpDynamicMenu1();
			setUpDynamicMenu2();			
			/*the first two parameters go to the sliders*/
			dynamicParameters.addObject(
				dynParameters.getItemName(1),
					dynParameters.getItemValue(1));
			dynamicParameters.addObject(
				dynParameters.getItemName(2),
					dynParameters.getItemValue(2));
			/*the rest of the parameters go to the static
			parameter menu*/
			for (int i = 3; i <= dynParameters.getItemCount(); i++)
				{
				staticParameters.addObject(
					dynParameters.getItemName(i),
						dynParameters.getItemValue(i));
			}
			staticParameterMenu.setUpMenu(staticParameters, 
				dynParamSpecs);		
			// The sliders start on items 1 and 2, matching the items checked by setUpDynamicMenu1
			// and setUpDynamicMenu2.
			parameterSlider1.setUpSlider(dynParameters.getItemName(1), 
				dynParameters, dynParamSpecs);
			parameterSlider2.setUpSlider(dynParameters.getItemName(2), 
				dynParameters, dynParamSpecs);
			// The listeners are attached here only once. resetParameterControls rebuilds the
			// controls' contents but never adds listeners.
			MenuDialogAction lMenuDialogAction = new MenuDialogAction();
			staticParameterMenu.addActionListener(lMenuDialogAction);				
			ParameterSliderAction lParameterSliderAction = 
				new ParameterSliderAction();
			parameterSlider1.addActionListener(lParameterSliderAction);
			parameterSlider2.addActionListener(lParameterSliderAction);	
			checkDynamicParameterConsistency();	
		}
		
		public void setVisible(boolean b)
			{
			if (b)
				setLocation(100, 100);
			super.setVisible(b);
		}
		
		void timePlot_ActionPerformed(ActionEvent event)
			{
			centerDisplay.setDisplayType(0);
		}
		
		/**
		 * Copies values from dynParameters into the shared lists. Each specifier gives the target
		 * list name and parameter name, and specifiers with no associated name are skipped. For
		 * example, moving the slider for a to -3.5 sets "a" in Application Parameters to -3.5.
		 */
		void updateAssociatedParameters()
			{
			/*copy the dynamic parameter values into the associated
			parameter lists, found through the specifiers*/
			if (parameterLists == null) return;
			ParameterList h = null;
			for (int i = 0; i < dynParameters.getItemCount(); i++) {
				ParameterSpecifier ps =
				(ParameterSpecifier) (dynParamSpecs
				.getObject(i + 1));
				String parname = ps.getAssociatedParameterName();
				String listname =
				ps.getAssociatedParameterListName();
				if (parname != null) {
					for (int j = 0;
			j < parameterLists.size(); j++) {
					h =
					(ParameterList) (parameterLists
					.elementAt(j));
					if (h.getListName().equals(listname)) {
					h.setObject(
					parname,
					dynParameters.getObject(i + 1));
					}
				}
				}
			}
		}

		/**
		 * Works in the opposite direction from updateAssociatedParameters: it reads each
		 * associated value from parameterLists into dynParameters, then pushes the values into
		 * both sliders and the static menu so the controls show the model's values.
		 */
		void updateDynamicParameters()
			{
			/*retrive the parameter list. This is done by reading
			specifiers*/
			if (parameterLists == null) return;
			ParameterList h = null;
			String listname = null,
			parname = null,
			associatedparname = null;
			for (int i = 0; i < dynParameters.getItemCount(); i++) {
				ParameterSpecifier ps =
				(ParameterSpecifier) (dynParamSpecs
				.getObject(i + 1));
				associatedparname =
				ps.getAssociatedParameterName();
				listname = ps.getAssociatedParameterListName();
				parname = ps.getParameterName();
				if (associatedparname != null) {
					for (int j = 0;
			j < parameterLists.size(); j++) {
					h =
					(ParameterList) (parameterLists
					.elementAt(j));
					if (h.getListName().equals(listname)) {
					dynParameters.setItemValue(
					parname,
					h.getItemValue(
					associatedparname));
					}
				}
				}
			}
			parameterSlider1.setParameterValue(dynParameters, true);
			parameterSlider2.setParameterValue(dynParameters, true);
			staticParameterMenu.setParameterValues(dynParameters);
		}
		
		class AxisRangeDialogAction implements ActionListener
			{					
			public void actionPerformed(ActionEvent event)
				{
				// Any other command from the dialog is ignored, and the axis range is left
				// unchanged.
				if ( event.getActionCommand().equals("Ok") )
					processAxisRangeDialogOK();
			}
		}
		
		class MenuDialogAction implements ActionListener
			{
			public void actionPerformed(ActionEvent event)
				{
				if ( event.getActionCommand().equals("MenuParameterChanged") )
					processMenuParameter();
			}
			
			/**
			 * Runs the same steps as ParameterSliderAction: read the controls, write into the
			 * shared lists, then resend them to both displays.
			 */
			public void processMenuParameter()
				{
				readParameters();
				updateAssociatedParameters();
				//send updated parameter lists to the displays
				centerDisplay.setParameterLists(parameterLists);
				southDisplay.setParameterLists(parameterLists);
			}
		}
		
		class ParameterSliderAction implements ActionListener
			{
			public void actionPerformed(ActionEvent event)
				{
				if ( event.getActionCommand().equals("SliderAdjustment") )
					processSliderParameter();
			}
			
			public void processSliderParameter()
				{
				readParameters();
				updateAssociatedParameters();
				//send updated parameter lists to the displays
				centerDisplay.setParameterLists(parameterLists);
				southDisplay.setParameterLists(parameterLists);
			}
		}
		
		/**
		 * Keeps exactly one item checked in menu 1 and keeps the checked parameter disabled in
		 * menu 2. If slider 1 holds item 0 and item 3 is chosen, item 3 is checked and disabled in
		 * menu 2, while item 0 is unchecked and enabled again in menu 2.
		 */
		class DynamicMenuAction1 implements ItemListener {
			public void itemStateChanged(ItemEvent e) {
			int itemcount = dynParameters.getItemCount(); 
			Object source = e.getSource();
			for (int i = 0; i < itemcount; i++) {
			if (source == dynamicMenuItemArray1[i]) {
			dynamicMenuItemArray1[i].setState(true);
			dynamicMenuItemArray2[i].setEnabled(false);
				} else {
					// The item that was checked before the click gives up slider 1, so it becomes
					// selectable for slider 2 again.
					if (dynamicMenuItemArray1[i].getState()) {
			dynamicMenuItemArray2[i].setEnabled(true);
					}
						dynamicMenuItemArray1[i].setState(false);
				}
			}
				// Only after both menus agree are the controls rebuilt, so resetParameterControls
				// reads a consistent assignment.
				resetParameterControls();			
			}
		}
		
		/**
		 * Same rule as DynamicMenuAction1, with the two menus swapped: the item chosen for slider
		 * 2 is disabled in menu 1.
		 */
		class DynamicMenuAction2 implements ItemListener {
			public void itemStateChanged(ItemEvent e) {
			int itemcount = dynParameters.getItemCount();
			Object source = e.getSource();
			for (int i = 0; i < itemcount; i++) {
				if (source == dynamicMenuItemArray2[i]) {
			dynamicMenuItemArray2[i].setState(true);
			dynamicMenuItemArray1[i].setEnabled(false);
				} else {
					if (dynamicMenuItemArray2[i].getState()) {
			dynamicMenuItemArray1[i].setEnabled(true);
					}
						dynamicMenuItemArray2[i].setState(false);
				}
			}
				resetParameterControls();			
			}
		}
		
		/**
		 * Holds the frame it serves and passes on a closing event only when that frame is the
		 * source.
		 */
		static class SymWindow extends WindowAdapter
			{	
			SymWindow(MPnumericalSolution adaptee)
				{	
				this.adaptee=adaptee;
			}
				
			private final MPnumericalSolution adaptee;
		
			public void windowClosing(WindowEvent event)
				{
				if ( event.getSource()==adaptee )
					adaptee.MPnumericalSolution_WindowClosing(event); 
			}
		}

		/**
		 * One listener serves all the plain menu items and picks the handler by comparing the
		 * event source with each item.
		 */
		class SymAction implements ActionListener
			{
			public void actionPerformed(ActionEvent event)
				{
				Object source = event.getSource();
				if (source==setAxisLimitsItem)
					setAxisLimitsItem_ActionPerformed(event);
				else if (source==resetAxisItem)
					resetAxisItem_ActionPerformed(event);	
				else if (source==autoAxisItem)
					autoAxisItem_ActionPerformed(event);			
				else if (source==timePlot)
					timePlot_ActionPerformed(event);
					else if (source==phasePlot)
					phasePlot_ActionPerformed(event);
				else if (source == AuthorMenuItem)
					 AuthorMenuItem_ActionPerformed(event);
			}
		}

	class CheckBoxListenter implements ItemListener
	{
		/**
		 * Passes the checkbox state to the plot on every toggle, so the exact solution is shown
		 * while the box is checked. The constructor starts it checked.
		 */
		public void itemStateChanged(ItemEvent event)
		{
			centerDisplay.setExactSolutionFlag(
				exactPlot.getState());
		}
	}

}
