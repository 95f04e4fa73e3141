/*
 * Declares the two display calls each plotted item offers a frame.
 */
package cam.graphics;

public interface PlotObject {

public void display( PlotFrameBounds frameBounds, DriverInterface frameDriver );
/**
 * PlotFrame calls this form, passing its axes' range so items share that scale.
 */
public void display( PlotRange frameRange, PlotFrameBounds frameBounds, DriverInterface frameDriver );

} //<END OF INTERFACE>
