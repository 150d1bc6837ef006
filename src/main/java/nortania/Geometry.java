package nortania;

import org.eclipse.swt.dnd.Clipboard;
import org.eclipse.swt.dnd.TextTransfer;
import org.eclipse.swt.dnd.Transfer;
import org.eclipse.swt.program.Program;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Display;

/**
 * Sizes that follow the screen's resolution, showing links with the desktop's programs, and copying to the clipboard.
 */
public final class Geometry {

    /** The factor of the screen's resolution against 96 dpi, at least 1. */
    public static int scale(Display display) {
        // Integer division, so 144 dpi still gives 1 and 192 gives 2; screens under 96 dpi also
        // give 1.
        return Math.max(1, display.getDPI().x / 96);
    }

    public static int getScale(Composite composite) {
        return scale(composite.getDisplay());
    }

    /** Opens the link or file with the desktop's program for it. */
    public static void show(String target, Display display) {
        Program.launch(target);
    }

    /** Puts the text (a name or path of the Copy items) on the clipboard. */
    public static void copyToClipboard(String text, Display display) {
        // A new Clipboard for each call, disposed right after the text is set, so no native handle
        // outlives the call.
        Clipboard clipboard = new Clipboard(display);
        clipboard.setContents(new Object[] { text }, new Transfer[] { TextTransfer.getInstance() });
        clipboard.dispose();
    }
}
