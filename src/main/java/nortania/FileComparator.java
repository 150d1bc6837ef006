/*
 * Contract for comparing a left and a right file and for reading one file's content type.
 */
package nortania;

import java.io.File;
import java.io.IOException;

public interface FileComparator
{
	CompareResult compareFiles(File leftFile, File rightFile, ProgressMonitor monitor);

	ContentType readType(File toReadFrom)
			throws IOException;
}
