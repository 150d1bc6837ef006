package nortania;

import org.eclipse.swt.graphics.Image;

/**
 * An image that a table or tree shows for a value.
 */
public abstract class Icon {
	public abstract Image getImage();
}
