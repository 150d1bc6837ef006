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
	private final MergeController controller;

	FileMergeEditor(@NotNull MergeController controller)
	{
		this.controller = controller;
	}

	public void setFiles(@Nullable File leftFile, @NotNull EncodingSpec leftEncoding, @Nullable File rightFile, @NotNull EncodingSpec rightEncoding, @Nullable File mergeFile, @NotNull EncodingSpec mergeEncoding)
	{
		controller.setFiles(leftFile, leftEncoding, rightFile, rightEncoding, mergeFile, mergeEncoding, Runnables.EMPTY);
	}

	@NotNull
	public FileType getFileType()
	{
		return FileType.DEFAULT;
	}

	@Nullable
	public File getLeftFile()
	{
		return controller.getLeftFile();
	}

	@Nullable
	public File getRightFile()
	{
		return controller.getRightFile();
	}

	@Nullable
	public File getMergeFile()
	{
		return controller.getMergeFile();
	}

	public void refresh()
	{
	}

	public void setBusyCursor(boolean enabled)
	{
	}
}
