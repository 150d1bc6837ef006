package nortania;

import java.io.File;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * The 3-way merge window: left, base/merged and right file.
 * (The window itself, create(UpdateManager), joins with AppWindow and UpdateManager.)
 */
public final class FileMergeEditor implements MergeEditor
{
	boolean skipSaveCheck;
	private File leftFile;
	private File rightFile;
	private File mergeFile;

	FileMergeEditor()
	{
	}

	public void setFiles(@Nullable File leftFile, @NotNull EncodingSpec leftEncoding, @Nullable File rightFile, @NotNull EncodingSpec rightEncoding, @Nullable File mergeFile, @NotNull EncodingSpec mergeEncoding)
	{
		this.leftFile = leftFile;
		this.rightFile = rightFile;
		this.mergeFile = mergeFile;
	}

	@NotNull
	public FileType getFileType()
	{
		return FileType.DEFAULT;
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

	public void refresh()
	{
	}

	public void setBusyCursor(boolean enabled)
	{
	}
}
