/*
 * A directory of the two compared trees, holding its file entries and its subdirectory nodes, and
 * computing its FolderState. Both roots pass from parent to child, so every node resolves its
 * relative path against the same left and right root. refreshTree updates the states bottom-up,
 * because a directory's state reads its subdirectories' states. refreshAncestors updates the
 * states from this node up to the root after one file changes.
 */
package nortania;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * A directory of the compared trees: its files (FileItems) and its subdirectories.
 */
public final class FolderNode extends SyncItem
{
	private final RootFolder leftRoot;
	private final RootFolder rightRoot;
	private List entries = new CopyOnWriteArrayList(); // a synchronize takes deleted files out while the views read them
	private final List<FolderNode> subfolders = new ArrayList<>();
	private boolean selected;
	/**
	 * volatile, so a state written by refreshState is seen by threads that read getState.
	 */
	private volatile FolderState state = FolderState.EQUAL;

	private FolderNode(@Nullable FolderNode parent, @NotNull Location path, @Nullable String note,
					   RootFolder leftRoot, RootFolder rightRoot)
	{
		super(parent, path, note);
		this.leftRoot = leftRoot;
		this.rightRoot = rightRoot;
	}

	public static FolderNode createRoot(@NotNull RootFolder leftRoot, @NotNull RootFolder rightRoot)
	{
		// The root has no parent and an empty path, so it resolves to the root folders themselves.
		return new FolderNode(null, Location.create(""), null, leftRoot, rightRoot);
	}

	public static FolderNode createChild(@NotNull Location path, @NotNull FolderNode parent, @Nullable String note)
	{
		return new FolderNode(parent, path, note, parent.leftRoot, parent.rightRoot);
	}

	@Override
	public @NotNull File getLeftFile()
	{
		return leftRoot.resolve(getPath());
	}

	@Override
	public @NotNull File getRightFile()
	{
		return rightRoot.resolve(getPath());
	}

	public @NotNull Location getKind()
	{
		return getPath();
	}

	public @NotNull Location getPathInfo()
	{
		return getPath();
	}

	public List getEntries()
	{
		return entries;
	}

	public void setEntries(List entries)
	{
		// Copies into a new list, so later changes to the caller's list do not show here.
		this.entries = new CopyOnWriteArrayList(entries);
	}

	public List<FolderNode> getSubfolders()
	{
		return subfolders;
	}

	public void addSubfolder(FolderNode subfolder)
	{
		subfolders.add(subfolder);
	}

	public void clearSubfolders()
	{
		subfolders.clear();
	}

	public boolean isSelected()
	{
		return selected;
	}

	public void setSelected(boolean selected)
	{
		this.selected = selected;
	}

	public FolderState getState()
	{
		return state;
	}

	/**
	 * Computes the states of the whole tree below this directory.
	 */
	public void refreshTree()
	{
		for(FolderNode subfolder : subfolders)
			subfolder.refreshTree();
		refreshState();
	}

	/**
	 * Computes the states of this directory and of its parents, after one of its files has changed.
	 */
	public void refreshAncestors()
	{
		// Each parent is refreshed after its child, so it sees the child's new state.
		for(FolderNode node = this; node != null; node = node.getParent())
			node.refreshState();
	}

	private void refreshState()
	{
		FolderState result = FolderState.EQUAL;
		// A missing left directory counts as ONLY_RIGHT, even when the right one is missing too.
		if(!getLeftFile().isDirectory())
			result = FolderState.ONLY_RIGHT;
		else if(!getRightFile().isDirectory())
			result = FolderState.ONLY_LEFT;
		else
		{
			for(Object entry : entries)
				if(((FileItem) entry).getResult() != CompareResult.UNCHANGED)
					result = FolderState.MODIFIED;
			for(FolderNode subfolder : subfolders)
				if(result == FolderState.EQUAL && subfolder.getState() != FolderState.EQUAL)
					result = FolderState.INHERITED_MODIFIED;
		}
		state = result;
	}
}
