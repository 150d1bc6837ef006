package nortania;

import java.io.File;
import java.io.IOException;

/**
 * Compares files by size and modification time only. Files of the same size that both are older than
 * the predate count as unchanged whatever their times.
 */
public final class QuickFileComparator implements FileComparator
{
	private final long predate;

	public QuickFileComparator(long predate)
	{
		this.predate = predate;
	}

	@Override
	public CompareResult compareFiles(File leftFile, File rightFile, ProgressMonitor monitor)
	{
		// A size difference decides at once, without looking at the times.
		if(leftFile.length() != rightFile.length())
			return CompareResult.MODIFIED;

		long leftTime = leftFile.lastModified();
		long rightTime = rightFile.lastModified();
		// Example: with predate 1000, times 500 and 800 count as unchanged, while 500 and 1500
		// count as modified.
		if(leftTime == rightTime || leftTime < predate && rightTime < predate)
			return CompareResult.UNCHANGED;

		return CompareResult.MODIFIED;
	}

	@Override
	public ContentType readType(File file) throws IOException
	{
		return DirectoryCompare.defaultComparator.readType(file);
	}
}
