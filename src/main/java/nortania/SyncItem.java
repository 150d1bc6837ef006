/*
 * Base for entries in the synchronization tree. It holds a fixed parent and Location and an
 * optional note that can be cleared, and leaves resolving the left and right files to subclasses.
 * getName and toString both come from the Location.
 */
package nortania;

import java.io.File;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public abstract class SyncItem implements Named
{
	@Override
	public @NotNull final String getName()
	{
		return path.getName();
	}

	public final FolderNode getParent()
	{
		return parent;
	}

	public final @NotNull Location getPath()
	{
		return path;
	}

	public final @Nullable String getNote()
	{
		return note;
	}

	public void clearNote()
	{
		note = null;
	}

	public String toString()
	{
		return path.toString();
	}

	public @NotNull abstract File getLeftFile();

	public @NotNull abstract File getRightFile();

	protected SyncItem(FolderNode parent, @NotNull Location path, String note)
	{
		this.parent = parent;
		this.path = path;
		this.note = note;
	}

	private String note;
	private final Location path;
	private final FolderNode parent;
}
