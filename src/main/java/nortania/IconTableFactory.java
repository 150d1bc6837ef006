package nortania;

import org.eclipse.swt.graphics.GC;
import org.eclipse.swt.graphics.Image;

/**
 * Cuts a strip of icons of 16 x 16 pixels, in rows and columns, into icons.
 */
public final class IconTableFactory
{
	private static final int SIZE = 16;

	private final Image strip;

	public IconTableFactory(int rows, int columns, Image strip)
	{
		Assertions.assertTrue(strip.getBounds().width == columns * SIZE && strip.getBounds().height == rows * SIZE);
		this.strip = strip;
	}

	public Icon getIcon(int row, int column)
	{
		Image image = new Image(strip.getDevice(), SIZE, SIZE);
		GC gc = new GC(image);
		gc.drawImage(strip, column * SIZE, row * SIZE, SIZE, SIZE, 0, 0, SIZE, SIZE);
		gc.dispose();
		return new StaticIcon(image);
	}
}
