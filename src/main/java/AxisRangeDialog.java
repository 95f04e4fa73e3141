/*
 * Presents a dialog for editing the x and y ranges as four text fields, each row reading as a
 * caption followed by bracketed min and max fields separated by a comma. Callers fill the fields
 * through setXmin and the other setters, which format numbers with a NumberToString set to
 * precision 4 and non-scientific output. Callers register an ActionListener and read the edited
 * values back through the getters. OK and Cancel both notify registered listeners through
 * processActionEvent, with the command "Ok" or "Cancel". Only Cancel and the window's close box
 * hide the dialog; OK leaves it showing.
 */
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
import java.awt.TextField;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

public class AxisRangeDialog extends Dialog {

    /**
     * Lays out the two range rows with absolute bounds under a null layout: the x row sits near
     * y=20, the y row near y=70, and OK and Cancel sit beneath them.
     */
    public AxisRangeDialog(Frame parent) {
        super(parent);
        setLayout(null);
        setBackground(Color.lightGray);
        setForeground(Color.black);
        setSize(327,173);
        setVisible(false);
        label2.setText("[");
        label2.setAlignment(java.awt.Label.RIGHT);
        add(label2);
        label2.setFont(new Font("SansSerif", Font.PLAIN, 24));
        label2.setBounds(101,18,15,31);
        OKbutton.setLabel("OK");
        add(OKbutton);
        OKbutton.setFont(new Font("SansSerif", Font.PLAIN, 12));
        OKbutton.setBounds(68,124,80,24);
        CancelButton.setLabel("Cancel");
        add(CancelButton);
        CancelButton.setFont(new Font("SansSerif", Font.PLAIN, 12));
        CancelButton.setBounds(180,124,79,24);
        add(xMinField);
        xMinField.setFont(new Font("SansSerif", Font.PLAIN, 12));
        xMinField.setBounds(118,20,74,30);
        label3.setText("]");
        add(label3);
        label3.setFont(new Font("SansSerif", Font.PLAIN, 24));
        label3.setBounds(290,18,16,31);
        add(xMaxField);
        xMaxField.setFont(new Font("SansSerif", Font.PLAIN, 12));
        xMaxField.setBounds(212,20,74,30);
        label4.setText(",");
        label4.setAlignment(java.awt.Label.CENTER);
        add(label4);
        label4.setFont(new Font("SansSerif", Font.PLAIN, 24));
        label4.setBounds(194,18,14,32);
        label5.setText("x range =");
        label5.setAlignment(java.awt.Label.CENTER);
        add(label5);
        label5.setFont(new Font("SansSerif", Font.BOLD, 14));
        label5.setBounds(18,22,71,30);
        label6.setText("[");
        label6.setAlignment(java.awt.Label.RIGHT);
        add(label6);
        label6.setFont(new Font("SansSerif", Font.PLAIN, 24));
        label6.setBounds(102,68,15,31);
        add(yMinField);
        yMinField.setFont(new Font("SansSerif", Font.PLAIN, 12));
        yMinField.setBounds(119,70,74,30);
        label7.setText("]");
        add(label7);
        label7.setFont(new Font("SansSerif", Font.PLAIN, 24));
        label7.setBounds(291,68,16,31);
        add(yMaxField);
        yMaxField.setFont(new Font("SansSerif", Font.PLAIN, 12));
        yMaxField.setBounds(213,70,74,30);
        label8.setText(",");
        label8.setAlignment(java.awt.Label.CENTER);
        add(label8);
        label8.setFont(new Font("SansSerif", Font.PLAIN, 24));
        label8.setBounds(195,68,14,32);
        label9.setText("y range =");
        label9.setAlignment(java.awt.Label.CENTER);
        add(label9);
        label9.setFont(new Font("SansSerif", Font.BOLD, 14));
        label9.setBounds(18,70,72,29);
        // Cancel and OK share one SymAction, which tells them apart by event source.
        addWindowListener(new SymWindow(this));
        SymAction lSymAction = new SymAction();
        CancelButton.addActionListener(lSymAction);
        OKbutton.addActionListener(lSymAction);
        // These formatting settings apply to every setter below; the getters parse text with
        // Double and ignore them.
        NtoS.setPrecision(4);
        NtoS.setScientific(false);
    }

    public AxisRangeDialog(Frame parent, String title, boolean modal) {
        this(parent,modal);
        setTitle(title);
    }

    public AxisRangeDialog(Frame parent, boolean modal) {
        // Chains to the single-argument constructor, which creates a non-modal dialog, and then
        // applies the requested modality.
        this(parent);
        setModal(modal);
    }

    /**
     * Guards addNotify so the insets shift is applied once, even if the peer is created again.
     */
    boolean fComponentsAdjusted = false;
    Label label2 = new java.awt.Label();
    Button OKbutton = new java.awt.Button();
    Button CancelButton = new java.awt.Button();
    TextField xMinField = new java.awt.TextField();
    Label label3 = new java.awt.Label();
    TextField xMaxField = new java.awt.TextField();
    Label label4 = new java.awt.Label();
    Label label5 = new java.awt.Label();
    Label label6 = new java.awt.Label();
    TextField yMinField = new java.awt.TextField();
    Label label7 = new java.awt.Label();
    TextField yMaxField = new java.awt.TextField();
    Label label8 = new java.awt.Label();
    Label label9 = new java.awt.Label();
    NumberToString NtoS = new cam.numutil.NumberToString();

    public void addNotify() {
        // Record the size of the window prior to calling parents addNotify.
        Dimension d = getSize();

        // The size recorded before the peer exists is the client-area size; after this call the
        // real insets are available to grow the window and to move each child by the left and top
        // insets.
        super.addNotify();

        if (fComponentsAdjusted)
            return;

        // Adjust components according to the insets
        Insets insets = getInsets();
        setSize(insets.left + insets.right + d.width, insets.top + insets.bottom + d.height);
        Component components[] = getComponents();
        for (int i = 0; i < components.length; i++)
        {
            Point p = components[i].getLocation();
            p.translate(insets.left, insets.top);
            components[i].setLocation(p);
        }
        fComponentsAdjusted = true;
    }

    // Centers the dialog over its parent when it is shown.
    public void setVisible(boolean b)
    {
        if(b)
        {
            Rectangle parentBounds = getParent().getBounds();
            Rectangle bounds = getBounds();

            // Centres over the parent with integer division; a 500 by 300 parent at (100,50) with
            // a 327 by 173 dialog gives (186,113).
            setLocation(parentBounds.x + (parentBounds.width - bounds.width) / 2,
                        parentBounds.y + (parentBounds.height - bounds.height) / 2);
        }
        super.setVisible(b);
    }
    class SymWindow extends java.awt.event.WindowAdapter {
        SymWindow(AxisRangeDialog adaptee) {
            this.adaptee = adaptee;
        }
        public void windowClosing(java.awt.event.WindowEvent event) {
            Object object = event.getSource();
            // Only closing events from this dialog itself are acted on; the handler is reached
            // through the enclosing instance rather than through adaptee.
            if (object == adaptee)
                AxisRangeDialog_WindowClosing(event);
        }
        AxisRangeDialog adaptee;
    }

    /**
     * Unlike Cancel, closing the window sends no event to registered listeners.
     */
    void AxisRangeDialog_WindowClosing(java.awt.event.WindowEvent event) {
        //   Close and do Nothing
        setVisible(false);
    }

    class SymAction implements java.awt.event.ActionListener {
        public void actionPerformed(java.awt.event.ActionEvent event) {
            Object object = event.getSource();
            if (object == CancelButton)
                CancelButton_ActionPerformed(event);
            else if (object == OKbutton)
                OKbutton_ActionPerformed(event);
        }
    }

    void CancelButton_ActionPerformed(java.awt.event.ActionEvent event) {
        // Listeners hear "Cancel" before the dialog is hidden, while the fields still hold the
        // edited text.
        processActionEvent(new ActionEvent(this, ActionEvent.ACTION_PERFORMED, "Cancel"));
        try {
            //      Close the dialog
            this.setVisible(false);
        } catch (java.lang.Exception e) {
        }
    }

    void OKbutton_ActionPerformed(java.awt.event.ActionEvent event) {
        // Registered listeners receive "Ok" with this dialog as source; nothing here hides the
        // dialog or checks the fields, so the values are read through the getters.
        processActionEvent(new ActionEvent(this, ActionEvent.ACTION_PERFORMED, "Ok"));
    }

    /**
     * Head of an AWTEventMulticaster chain, null while no listener is registered; transient keeps
     * it out of the serialized form.
     */
    transient ActionListener actionListener;

    public synchronized void addActionListener(ActionListener listener) {
        // AWTEventMulticaster.add returns the other argument when one is null, so the first
        // registration stores the listener itself.
        actionListener = AWTEventMulticaster.add(actionListener, listener);
    }

    public double getXmax() {
        // Parses with Double's string constructor, which trims surrounding whitespace; "1e3" gives
        // 1000.0, while empty or non-numeric text throws NumberFormatException.
        return new Double(xMaxField.getText()).doubleValue();
    }

    public double getXmin() {
        return new Double(xMinField.getText()).doubleValue();
    }

    public double getYmax() {
        return new Double(yMaxField.getText()).doubleValue();
    }

    public double getYmin() {
        return new Double(yMinField.getText()).doubleValue();
    }

    /**
     * Synchronized like add and remove, so delivery reads the chain only between updates; the
     * multicaster calls listeners in the order they were added.
     */
    public synchronized void processActionEvent(ActionEvent e) {
        if (actionListener != null) {
            actionListener.actionPerformed(e);
        }
    }

    public synchronized void removeActionListener(ActionListener listener) {
        // Removing a listener that was never added leaves the chain unchanged.
        actionListener = AWTEventMulticaster.remove(actionListener, listener);
    }

    public void setXmax(double xmax) {
        // The formatted text replaces whatever the user typed, and getXmax parses it back, so a
        // value survives the round trip only to the formatter's precision.
        xMaxField.setText(NtoS.toString(xmax));
    }

    public void setXmin(double xmin) {
        xMinField.setText(NtoS.toString(xmin));
    }

    public void setYmax(double ymax) {
        yMaxField.setText(NtoS.toString(ymax));
    }

    public void setYmin(double ymin) {
        yMinField.setText(NtoS.toString(ymin));
    }
}
