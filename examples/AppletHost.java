import java.awt.Frame;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

/**
 * The shortest host for MPnumericalApplet: a Frame that holds the applet, calls its init() and
 * start(), and shows it. Closing this Frame ends the host. It plays only the part of an applet's
 * host; no applet viewer runs on current Java.
 */
public class AppletHost {
    public static void main(String[] args) {
        MPnumericalApplet applet = new MPnumericalApplet();
        Frame host = new Frame("MPnumericalApplet");
        host.add("Center", applet);
        // init() and start() are called only after the applet sits in the frame and before the
        // frame is shown, in the order a host calls them.
        applet.init();
        applet.start();
        host.addWindowListener(new WindowAdapter() {
            public void windowClosing(WindowEvent event) {
                // This ends the whole JVM, so any window the applet opened closes with it.
                System.exit(0);
            }
        });
        host.pack();
        host.setVisible(true);
    }
}
