package cam.dataxchg;

import java.awt.Frame;
import java.awt.Menu;
import java.awt.MenuItem;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Menu with one item for each of its parameters. An item opens a ParameterDialog over the parent
 * frame; its "Ok" makes the dialog's value the menu's value, and the menu's listeners then get
 * the command "MenuParameterChanged".
 */
public class ParameterMenu extends Menu {

    Frame parent;
    ParameterList values;
    ParameterList specs;
    ParameterDialog dialog;

    public ParameterMenu(Frame parent) {
	this.parent = parent;
    }

    void dialog_ActionPerformed(ActionEvent event) {
	// "SliderAdjustment" changes nothing, and the dialog hides itself on "Cancel".
	if (event.getActionCommand().equals("Ok")) {
	    // The dialog writes into values, the menu's own list, before listeners hear of it, so a
	    // listener that calls getParameterValues already sees the new value.
	    dialog.getParameterValue(values);
	    dialog.setVisible(false);
	    processActionEvent(new ActionEvent(this, ActionEvent.ACTION_PERFORMED,
					       "MenuParameterChanged"));
	}
    }

    void item_ActionPerformed(ActionEvent event) {
	// The dialog is built on first use and kept, so its one listener is added once and each "Ok"
	// sends a single "MenuParameterChanged".
	if (dialog == null) {
	    dialog = new ParameterDialog(parent);
	    dialog.addActionListener(new SymDialogAction());
	}
	// The label is the parameter name given in setUpMenu, so it is the key for specs.
	String name = ((MenuItem) event.getSource()).getLabel();
	dialog.setUpDialog((ParameterSpecifier) specs.getObject(name));
	dialog.setParameterValue(values);
	dialog.setVisible(true);
    }

    /**
     * Writes each of the menu's values into pl under its name.
     */
    public void getParameterValues(ParameterList pl) {
	// ParameterList items are counted from 1 here, up to and including getItemCount().
	for (int i = 1; i <= values.getItemCount(); i++)
	    pl.setItemValue(values.getItemName(i), values.getItemValue(i));
    }

    /**
     * The menu takes pl's value for each of its parameters.
     */
    public void setParameterValues(ParameterList pl) {
	// Every name the menu holds is looked up in pl.
	for (int i = 1; i <= values.getItemCount(); i++)
	    values.setItemValue(i, pl.getItemValue(values.getItemName(i)));
    }

    /**
     * One item for each parameter in values, labelled with its name; values become the menu's
     * current values and specs hold the specifiers under the same names.
     */
    public void setUpMenu(ParameterList values, ParameterList specs) {
	this.values = values;
	this.specs = specs;
	SymAction lSymAction = new SymAction();
	for (int i = 1; i <= values.getItemCount(); i++) {
	    MenuItem item = new MenuItem(values.getItemName(i));
	    item.addActionListener(lSymAction);
	    add(item);
	}
    }

    class SymAction implements ActionListener {
	public void actionPerformed(ActionEvent event) {
	    item_ActionPerformed(event);
	}
    }

    class SymDialogAction implements ActionListener {
	public void actionPerformed(ActionEvent event) {
	    dialog_ActionPerformed(event);
	}
    }
}
