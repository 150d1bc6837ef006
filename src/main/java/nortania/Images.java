/*
 * Keeps one Image per name in a static cache, made on first request as a blank image of the
 * requested size. get and clear synchronize on the class, so they do not interleave on the map.
 * clear disposes every cached image and empties the map, so the next request makes a new one.
 */
package nortania;

import java.util.HashMap;
import java.util.Map;

import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.widgets.Display;

/**
 * The program's images: blank placeholders made in code, one per name.
 */
public final class Images {

	private static final Map images = new HashMap();

	public static Image get(String name) {
		// Asks for 16 x 16 pixels.
		return get(name, 16, 16);
	}

	/**
	 * The size applies only when the name is first requested; later calls return the cached image
	 * whatever size they ask for.
	 */
	public static synchronized Image get(String name, int width, int height) {
		Image image = (Image) images.get(name);
		if (image == null) {
			image = new Image(Display.getDefault(), width, height);
			images.put(name, image);
		}
		return image;
	}

	public static synchronized void clear() {
		for (Object image : images.values()) {
			((Image) image).dispose();
		}
		// Emptied after disposal, so no disposed image is handed out again.
		images.clear();
	}

	public static Image defaultImage() {
		return get("default");
	}

	public static Image getProgressImage() {
		return get("progress");
	}
}
