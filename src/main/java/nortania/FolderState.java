/*
 * A fixed set of directory states, each tied to the name of its icon image. iconFor ignores the
 * column and wraps the image that Images holds for that name.
 */
package nortania;

/**
 * The compare state of a directory, shown as its icon.
 */
public final class FolderState
{
	public static final FolderState EQUAL = new FolderState("folder");
	public static final FolderState MODIFIED = new FolderState("folder-modified");
	public static final FolderState INHERITED_MODIFIED = new FolderState("folder-inherited-modified");
	public static final FolderState ONLY_LEFT = new FolderState("folder-left-only");
	public static final FolderState ONLY_RIGHT = new FolderState("folder-right-only");

	private final String imageName;

	private FolderState(String imageName)
	{
		this.imageName = imageName;
	}

	public Icon iconFor(Object column)
	{
		// Each call makes a new StaticIcon, but the Image inside it is the one Images keeps for
		// the name.
		return new StaticIcon(Images.get(imageName));
	}
}
