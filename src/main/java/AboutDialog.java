/*
 * Shows a small about box with three centred text labels and an OK button, placed by absolute
 * pixel bounds under a null layout. The constructor builds and wires every child. When the native
 * peer is created, addNotify enlarges the window by its insets and shifts each child so those
 * coordinates fall inside the window decorations. setVisible(true) centres the box over its
 * parent. The OK button and the window's close box each reach dispose() through a small listener
 * class and a pair of forwarding methods.
 */
import java.awt.Button;
import java.awt.Component;
import java.awt.Dialog;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.Insets;
import java.awt.Label;
import java.awt.Point;
import java.awt.Rectangle;

public class AboutDialog extends Dialog {

    /**
     * Builds the dialog through the two-argument constructor, then replaces the title that
     * constructor sets.
     */
    public AboutDialog(Frame parent, String title, boolean modal) {
        this(parent, modal);
        setTitle(title);
    }

    public AboutDialog(Frame parent, boolean modal) {
        super(parent, modal);
        // With no layout manager each child keeps exactly the bounds set below; addNotify later
        // turns them into offsets from the client area by adding the insets.
        setLayout(null);
        setSize(249,150);
        setVisible(false);
        label1.setText("UCLA Mathematics Applets");
        label1.setAlignment(Label.CENTER);
        add(label1);
        label1.setBackground(java.awt.Color.lightGray);
        label1.setBounds(41,16,166,21);
        okButton.setLabel("OK");
        add(okButton);
        okButton.setBounds(92,106,66,27);
        label2.setText("Prof. J. Doe");
        label2.setAlignment(Label.CENTER);
        add(label2);
        label2.setBackground(java.awt.Color.lightGray);
        label2.setBounds(41,45,166,21);
        label3.setText("(C) UCLA 2001");
        label3.setAlignment(Label.CENTER);
        add(label3);
        label3.setBackground(java.awt.Color.lightGray);
        label3.setBounds(41,74,166,21);
        setTitle("UCLA Mathematics Applets");
        // The window listener acts only on closing events whose source is this dialog.
        addWindowListener(new SymWindow(this));
        SymAction lSymAction = new SymAction();
        okButton.addActionListener(lSymAction);
    }

    Label label1 = new java.awt.Label();
    Button okButton = new java.awt.Button();
    Label label2 = new java.awt.Label();
    Label label3 = new java.awt.Label();
    /**
     * Set once addNotify has shifted the children, so creating the peer again (for example,
     * showing after dispose) does not add the insets a second time.
     */
    boolean fComponentsAdjusted = false;

    public void addNotify() {
        // Record the size of the window prior to calling parents addNotify.
        Dimension d = getSize();

        // Insets are only known once the peer exists, so the size is read before this call and
        // used after it.
        super.addNotify();

        if (fComponentsAdjusted)
            return;

        // Adjust components according to the insets
        Insets insets = getInsets();
        // Worked example: with insets of 4 left, 4 right, 23 top and 4 bottom, 249 by 150 becomes
        // 257 by 177, and label1 moves from (41,16) to (45,39).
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

            // Integer division centres the box: a 600 by 400 parent at (0,0) with this 249 by 150
            // dialog puts it at (175,125); a dialog larger than its parent gets a smaller
            // coordinate than the parent's and overhangs it.
            setLocation(parentBounds.x + (parentBounds.width - bounds.width) / 2,
                        parentBounds.y + (parentBounds.height - bounds.height) / 2);
        }
        super.setVisible(b);
    }
    class SymWindow extends java.awt.event.WindowAdapter {
        SymWindow(AboutDialog adaptee) {
            this.adaptee = adaptee;
        }
        public void windowClosing(java.awt.event.WindowEvent event) {
            Object object = event.getSource();
            if (object == adaptee)
                adaptee.AboutDialog_WindowClosing(event);
        }
        AboutDialog adaptee;
    }

    void AboutDialog_WindowClosing(java.awt.event.WindowEvent event) {
        AboutDialog_WindowClosing_Interaction1(event);
    }

    void AboutDialog_WindowClosing_Interaction1(java.awt.event.WindowEvent event) {
        // Any Exception thrown by dispose() is caught and dropped here, so the close event
        // finishes normally.
        try {
            //      Close the dialog
            this.dispose();
        } catch (java.lang.Exception e) {
        }
    }

    class SymAction implements java.awt.event.ActionListener {
        public void actionPerformed(java.awt.event.ActionEvent event) {
            Object object = event.getSource();
            if (object == okButton)
                okButton_ActionPerformed(event);
        }
    }

    void okButton_ActionPerformed(java.awt.event.ActionEvent event) {
        okButton_ActionPerformed_Interaction1(event);
    }

    /**
     * Same outcome as closing the window: the peer is released and the dialog disappears.
     */
    void okButton_ActionPerformed_Interaction1(java.awt.event.ActionEvent event) {
        try {
            //      Close the dialog
            this.dispose();
        } catch (java.lang.Exception e) {
        }
    }
}
