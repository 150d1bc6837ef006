/*
 * FileComparator that decides equality with FileCompare.sameFile and sorts content into text or
 * binary through the injected FileTypeDetector.
 */
package nortania;

import java.io.File;
import java.io.IOException;

import org.jetbrains.annotations.NotNull;

public final class DefaultFileComparator implements FileComparator
{
	public DefaultFileComparator(@NotNull FileTypeDetector typeDetector)
	{
		this.typeDetector = typeDetector;
	}

	@Override
	public CompareResult compareFiles(
			File leftFile,
			File rightFile,
			ProgressMonitor monitor)
	{
		return FileCompare.sameFile(leftFile, rightFile)
			   ? CompareResult.UNCHANGED
			   : CompareResult.MODIFIED;
	}

	@Override
	public ContentType readType(File file) throws IOException
	{
		// A missing file or a directory is reported as NONE without being opened.
		if(!file.isFile())
			return ContentType.NONE;

		// A null from getBinaryInfo means no binary content was found, so the file counts as TEXT.
		if(typeDetector.getBinaryInfo(READER_FACTORY, new FileStream(file)) == null)
			return ContentType.TEXT;
		else
			return ContentType.BINARY;
	}

	private final FileTypeDetector typeDetector;

	private static final ReaderProvider READER_FACTORY =
			Sources.wrap(new StreamReaderFactory());
}
