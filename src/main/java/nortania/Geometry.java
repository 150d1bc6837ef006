package nortania;

import java.io.File;

import org.eclipse.swt.program.Program;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Display;

/**
 * Sizes that follow the screen's resolution, and showing files and links with the desktop's programs.
 */
public final class Geometry {

    /** The factor of the screen's resolution against 96 dpi, at least 1. */
    public static int scale(Display display) {
        return Math.max(1, display.getDPI().x / 96);
    }

    public static int getScale(Composite composite) {
        return scale(composite.getDisplay());
    }

    public static int charWidth(Composite composite) {
        return getScale(composite);
    }

    public static int getCharWidth(Composite composite) {
        return getScale(composite);
    }

    /** Opens the link or file with the desktop's program for it. */
    public static void show(String target, Display display) {
        Program.launch(target);
    }

    /** Shows the directory that holds the file. */
    public static void revealPath(String path, Display display) {
        File file = new File(path);
        show(file.isDirectory() ? path : file.getAbsoluteFile().getParent(), display);
    }
}
