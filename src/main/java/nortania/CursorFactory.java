package nortania;

import java.util.HashMap;
import java.util.Map;
import java.util.function.Supplier;

import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.BusyIndicator;
import org.eclipse.swt.graphics.Cursor;
import org.eclipse.swt.graphics.Font;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Shell;

/**
 * The display's shared resources (cursors, fonts, disabled images) and the UI thread.
 */
public final class CursorFactory {

	/**
	 * One shared instance. getDefault, getFontFactory and getImageCache all return it.
	 */
	private static final CursorFactory instance = new CursorFactory();

	private final Map<Image, Image> disabledImages = new HashMap<>();

	public static CursorFactory getDefault() {
		return instance;
	}

	public static CursorFactory getFontFactory() {
		return instance;
	}

	public static CursorFactory getImageCache() {
		return instance;
	}

	public Font getFont() {
		return Display.getDefault().getSystemFont();
	}

	/** The grayed variant of the image, made once. */
	public Image getDisabledImage(Image image) {
		Image disabled = disabledImages.get(image);
		if (disabled == null) {
			// Made once for each source image and kept in the map for reuse.
			disabled = new Image(Display.getDefault(), image, SWT.IMAGE_DISABLE);
			disabledImages.put(image, disabled);
		}
		return disabled;
	}

	/** The system cursor of the given SWT.CURSOR_* id. */
	public static Cursor getCursor(int id) {
		// System cursors belong to the display, so callers must not dispose them.
		return Display.getDefault().getSystemCursor(id);
	}

	public static void assertUiThread() {
		Background.assertUiThread();
	}

	public static void asyncExec(Runnable runnable) {
		Background.runAsync(runnable);
	}

	public static void invokeLater(Runnable runnable) {
		Background.runAsync(runnable);
	}

	/** Runs the runnable in the UI thread later, with the busy cursor shown meanwhile. */
	public static void runBusy(Runnable runnable, Object owner) {
		Display display = Display.getDefault();
		// Returns at once. The runnable runs later in the UI thread, with the busy cursor shown
		// meanwhile.
		display.asyncExec(() -> BusyIndicator.showWhile(display, runnable));
	}

	/** Ends the busy cursor of every window (later, in the UI thread). */
	public static void reset() {
		Display display = Display.getDefault();
		display.asyncExec(() -> {
			for (Shell shell : display.getShells()) {
				// A null cursor gives each shell its default cursor back.
				shell.setCursor(null);
			}
		});
	}

	/** Creates an object in the UI thread and returns it. */
	public static <T> T create(Supplier<T> factory) {
		Object[] result = new Object[1];
		// syncExec blocks until the factory has run in the UI thread. The one-element array
		// carries the result out of the lambda.
		Display.getDefault().syncExec(() -> result[0] = factory.get());
		return (T) result[0];
	}
}
