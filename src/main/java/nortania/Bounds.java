/*
 * Holds an optional window rectangle and copies it on every get and set, so a caller's Rectangle
 * never shares state with the stored one. It writes or reads the rectangle as four integer
 * settings.
 */
package nortania;

import org.eclipse.swt.graphics.Rectangle;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * The remembered position and size of a window; undefined until one is set.
 */
public final class Bounds implements Settings {
	private Rectangle rectangle;

	public boolean isDefined() {
		return rectangle != null;
	}

	@Nullable
	public Rectangle getRectangle() {
		return rectangle != null ? new Rectangle(rectangle.x, rectangle.y, rectangle.width, rectangle.height) : null;
	}

	public void setRectangle(@Nullable Rectangle rectangle) {
		this.rectangle = rectangle != null ? new Rectangle(rectangle.x, rectangle.y, rectangle.width, rectangle.height) : null;
	}

	public void copyFrom(@NotNull Bounds bounds) {
		setRectangle(bounds.rectangle);
	}

	@Override
	public void write(@NotNull SettingsWriter writer) {
		// Undefined bounds write nothing, so reading them back finds no width and they stay
		// undefined.
		if (rectangle != null) {
			writer.writeInt("x", rectangle.x);
			writer.writeInt("y", rectangle.y);
			writer.writeInt("width", rectangle.width);
			writer.writeInt("height", rectangle.height);
		}
	}

	@Override
	public void read(@NotNull SettingsReader reader) throws ConfigException {
		// The width alone decides whether bounds were stored; a missing x, y or height falls back
		// to 0.
		Integer width = reader.readInteger("width", null);
		rectangle = width != null ? new Rectangle(reader.readInt("x", 0), reader.readInt("y", 0), width, reader.readInt("height", 0)) : null;
	}
}
