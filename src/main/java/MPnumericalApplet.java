/*
 * Runs as an applet that shows one button filling its whole area. Each press creates a new
 * MPnumericalSolution window, calls setAppletFlag(true) on it, sizes it to its preferred size and
 * shows it.
 */
import java.awt.BorderLayout;
import java.awt.Button;
import java.awt.Color;

public class MPnumericalApplet extends java.applet.Applet {
    /**
     * Each click overwrites this reference with the newly created window.
     */
    MPnumericalSolution mpSolution;

    Button RunMethodButton = new java.awt.Button();

    class SymAction implements java.awt.event.ActionListener {
        public void actionPerformed(java.awt.event.ActionEvent event) {
            Object object = event.getSource();
            if (object == RunMethodButton)
                RunMethodButton_ActionPerformed(event);
        }
    }

    void RunMethodButton_ActionPerformed(java.awt.event.ActionEvent event) {
        mpSolution = new MPnumericalSolution();
        mpSolution.setAppletFlag(true);
        mpSolution.setSize(mpSolution.getPreferredSize());
        mpSolution.setVisible(true);
    }

    public void init() {
        // The button is added to BorderLayout's centre region, so it takes the whole applet area.
        setLayout(new BorderLayout(0, 0));
        setSize(300, 50);
        RunMethodButton.setLabel("Model Problem Numerical Solution");
        add("Center", RunMethodButton);
        RunMethodButton.setBackground(new Color(31, 224, 171));
        SymAction lSymAction = new SymAction();
        RunMethodButton.addActionListener(lSymAction);
    }
}
