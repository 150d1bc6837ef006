/*
 * Turns the first three command-line arguments into absolute files, leaving a file null where its
 * argument is absent, and tells which mode they ask for.
 */
package nortania;

import java.io.File;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * The files named on the command line: left, right and, for a 3-way merge, the base/merged file.
 */
public final class PathArguments
{
	private final File leftFile;
	private final File rightFile;
	private final File mergeFile;

	public PathArguments(@NotNull String[] args)
	{
		this.leftFile = args.length > 0 ? new File(args[0]).getAbsoluteFile() : null;
		this.rightFile = args.length > 1 ? new File(args[1]).getAbsoluteFile() : null;
		this.mergeFile = args.length > 2 ? new File(args[2]).getAbsoluteFile() : null;
	}

	@Nullable
	public File getLeftFile()
	{
		return leftFile;
	}

	@Nullable
	public File getRightFile()
	{
		return rightFile;
	}

	@Nullable
	public File getMergeFile()
	{
		return mergeFile;
	}

	public boolean isFileCompare()
	{
		// A file or a directory compare needs exactly two paths of the same kind and no merge
		// file; a file paired with a directory matches neither.
		return mergeFile == null && leftFile != null && rightFile != null && leftFile.isFile() && rightFile.isFile();
	}

	public boolean isDirectoryCompare()
	{
		return mergeFile == null && leftFile != null && rightFile != null && leftFile.isDirectory() && rightFile.isDirectory();
	}

	public boolean isMergeMode()
	{
		// A merge file means three arguments were given, so left and right are set too and need no
		// null check.
		return mergeFile != null && leftFile.isFile() && rightFile.isFile() && mergeFile.isFile();
	}
}
