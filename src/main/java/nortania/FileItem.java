/*
 * A file entry in the synchronization tree whose left and right files are resolved under its
 * parent folder's two files. compare gathers the result, both content types, both modification
 * times and a size weight without holding the lock, then stores them together under the object's
 * monitor. Readers therefore see one consistent set of values. The synchronized getters and the
 * static newer tests read those values, and setAction, markModified and clearAction change them
 * afterwards.
 */
package nortania;

import java.io.File;
import java.io.IOException;

import org.jetbrains.annotations.NotNull;

public final class FileItem extends SyncItem implements Selectable
{
	public FileItem(FolderNode parent, Location path, String note)
	{
		super(parent, path, note);
	}

	@Override
	public @NotNull File getLeftFile()
	{
		return new File(getParent().getLeftFile(), getPathInfo().getName());
	}

	@Override
	public @NotNull File getRightFile()
	{
		return new File(getParent().getRightFile(), getPathInfo().getName());
	}

	public Location getPathInfo()
	{
		return this.getPath();
	}

	public synchronized CompareResult getResult() { return result; }

	public synchronized boolean isForced()
	{
		return actionForced;
	}

	public synchronized ContentType getCombinedType()
	{
		return ContentType.combine(leftType, rightType);
	}

	public synchronized Long getLeftModified()
	{
		return leftModified;
	}

	public synchronized Long getRightModified()
	{
		return rightModified;
	}

	public synchronized SyncAction getAction()
	{
		return action;
	}

	public synchronized long getWeight()
	{
		return weight;
	}

	public synchronized void setAction(SyncAction action, boolean forced)
	{
		this.action = action;
		this.actionForced = forced;
	}

	public synchronized void markModified()
	{
		this.result = CompareResult.MODIFIED;
	}

	public synchronized void clearAction()
	{
		action = null;
	}

	/**
	 * All slow file access happens before locking; an IOException from readType leaves every
	 * stored field as it was.
	 */
	public void compare(ProgressMonitor monitor, FileComparator fc)
			throws IOException
	{
		final File leftFile = getLeftFile();
		final File rightFile = getRightFile();

		final CompareResult result =
				CompareResult.compute(leftFile, rightFile, fc, monitor);

		final ContentType leftType = fc.readType(leftFile);
		final ContentType rightType = fc.readType(rightFile);

		// Times are null for a missing or non-regular file, which makes both isLeftNewer and
		// isRightNewer return false.
		final Long leftModified = leftFile.isFile()
								  ? Long.valueOf(leftFile.lastModified())
								  : null;
		final Long rightModified = rightFile.isFile()
								  ? Long.valueOf(rightFile.lastModified())
								  : null;

		final long leftLength = leftFile.isFile() ? leftFile.length() : 0;
		final long rightLength = rightFile.isFile() ? rightFile.length() : 0;

		synchronized(this)
		{
			this.result = result;
			this.leftType = leftType;
			this.leftModified = leftModified;
			this.rightType = rightType;
			this.rightModified = rightModified;
			// A fresh compare clears any chosen action, but actionForced keeps its old value.
			this.action = null;
			// Product of the square roots of the two lengths, which is zero when either side is
			// absent; for 100 and 400 bytes it is 10 * 20 = 200.
			this.weight = (long) (Math.sqrt(leftLength) * Math.sqrt(rightLength));
		}
	}

	public synchronized void refreshParentStates()
	{
		FolderNode parent = getParent();

		if(parent != null)
			parent.refreshAncestors();
	}

	private CompareResult result;
	private ContentType leftType;
	private Long leftModified;
	private ContentType rightType;
	private Long rightModified;
	private SyncAction action;
	private boolean actionForced;
	private long weight;

	public static boolean isLeftNewer(FileItem item)
	{
		synchronized(item)
		{
			return item.leftModified != null &&
				   item.rightModified != null &&
				   item.leftModified > item.rightModified;
		}
	}

	public static boolean isRightNewer(FileItem item)
	{
		synchronized(item)
		{
			return item.leftModified != null &&
				   item.rightModified != null &&
				   item.leftModified < item.rightModified;
		}
	}
}
