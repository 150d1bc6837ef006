/*
 * Wraps a root directory and maps a relative Location to a File under it, with the root Location
 * mapping to the root itself.
 */
package nortania;

import java.io.File;

import org.jetbrains.annotations.NotNull;

public final class RootFolder
{
	public RootFolder(@NotNull File root)
	{
		this.root = root;
	}

	public boolean isDirectory()
	{
		return root.isDirectory();
	}

	public @NotNull File resolve(@NotNull Location path)
	{
		if(path.isRoot())
		{
			return root;
		}
		else
			return new File(root, path.getRelativePath());
	}

	private final File root;
}
