package nortania;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.Reader;
import java.io.StringWriter;
import java.io.Writer;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * A 3-way merge: the left, right and base/merged file with their encodings, the texts, and saving the merged text.
 * As a Saveable it reloads the files.
 */
public final class MergeController implements Saveable
{
	private final DiffSource view = new DiffSource();
	private final CompareNode model = new CompareNode();
	private final CompareListener context;
	private File leftFile;
	private File rightFile;
	private File mergeFile;
	private EncodingSpec leftEncoding = EncodingSpec.defaultEncoding();
	/**
	 * All three encodings start as the same default object.
	 */
	private EncodingSpec rightEncoding = leftEncoding;
	private EncodingSpec mergeEncoding = leftEncoding;
	/**
	 * The merged text as last read or written; unsaved changes are measured against it.
	 */
	private String savedText = "";

	public MergeController(@NotNull CompareListener context)
	{
		this.context = context;
		// Any change of the view is passed on as a change of the model.
		view.addListener(model::fireChanged);
	}

	@NotNull
	public CompareNode getModel()
	{
		return model;
	}

	@NotNull
	public CompareListener getContext()
	{
		return context;
	}

	@NotNull
	public DiffSource getView()
	{
		return view;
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

	public void attachListener(@NotNull StateListener listener)
	{
		view.addListener(listener);
	}

	/** Reads the files into the view, once unsaved changes are saved or discarded; then runs onLoaded. */
	public void setFiles(@Nullable File leftFile, @NotNull EncodingSpec leftEncoding, @Nullable File rightFile, @NotNull EncodingSpec rightEncoding, @Nullable File mergeFile, @NotNull EncodingSpec mergeEncoding, @NotNull Runnable onLoaded)
	{
		confirmUnsaved(() -> {
			this.leftFile = leftFile;
			this.rightFile = rightFile;
			this.mergeFile = mergeFile;
			this.leftEncoding = leftEncoding;
			this.rightEncoding = rightEncoding;
			this.mergeEncoding = mergeEncoding;
			load(onLoaded);
		});
	}

	/** Asks whether to save the merged text's changes; runs then after Save or Discard, not after Cancel. */
	public void confirmUnsaved(@NotNull Runnable then)
	{
		if (!hasUnsavedChanges())
		{
			then.run();
			return;
		}
		new ConfirmDialog("Save", "Do you want to save changes?", "When selecting Discard all changes will be lost.", "Save", "Discard", true, true, context).open(new ConfirmCallback()
		{
			@Override
			protected void onConfirm()
			{
				saveMerged();
				// then runs only if the save has taken effect by now; a failed write keeps the
				// changes unsaved.
				if (!hasUnsavedChanges())
				{
					then.run();
				}
			}

			@Override
			protected void onDecline()
			{
				then.run();
			}
		});
	}

	void load(@NotNull Runnable onLoaded)
	{
		String baseText;
		try
		{
			// The base file is read first and kept apart, as it becomes the saved text.
			baseText = read(mergeFile, mergeEncoding);
			view.setTexts(read(leftFile, leftEncoding), baseText, read(rightFile, rightEncoding));
		}
		catch (IOException e)
		{
			ErrorReporter.reportReadError(e, context);
			// On a read error the view and the saved text stay as before, and onLoaded is not run.
			return;
		}
		savedText = baseText;
		showTitles();
		view.fireChanged();
		onLoaded.run();
	}

	public boolean hasUnsavedChanges()
	{
		// Nothing counts as unsaved before the view is ready.
		return view.isReady() && !view.getMergedText().equals(savedText);
	}

	/** Writes the merged text to the base/merged file; without one, asks for it as Save As does. */
	public void saveMerged()
	{
		if (mergeFile == null)
		{
			saveAs();
			return;
		}
		String text = view.getMergedText();
		// The whole file is overwritten with the merged text, in the merge encoding.
		try (Writer writer = mergeEncoding.createDocument().createWriter(new FileOutputStream(mergeFile)))
		{
			writer.write(text);
		}
		catch (IOException e)
		{
			ErrorReporter.reportWriteError(e, context);
			// savedText stays unchanged, so the text still counts as unsaved.
			return;
		}
		savedText = text;
		// Listeners are told, so they see the unsaved state cleared.
		view.fireChanged();
	}

	public void saveFiles()
	{
		saveMerged();
	}

	/** Saves the merged text to a file chosen, which becomes the base/merged file. */
	public void saveAs()
	{
		// A chosen file replaces the merge file even if the write then fails.
		FileDialogs.forSave(null, null, "Save Merged File As").show(mergeFile, context, value -> {
			mergeFile = (File) value;
			saveMerged();
			showTitles();
		});
	}

	/** Opens another base/merged file, once unsaved changes are saved or discarded. */
	public void confirmAndOpen()
	{
		confirmUnsaved(() -> FileDialogs.forOpen(null, null, "Open Base/Merged File").show(mergeFile, context, value -> {
			mergeFile = (File) value;
			// The left and right files are read again too, with their current encodings.
			load(Runnables.EMPTY);
		}));
	}

	@Override
	public boolean hasChanges()
	{
		return view.isReady();
	}

	@Override
	public void save()
	{
		// For this Saveable, save means reloading the files from disk, after offering to save the
		// merged text.
		confirmUnsaved(() -> load(Runnables.EMPTY));
	}

	private static String read(@Nullable File file, @NotNull EncodingSpec encoding) throws IOException
	{
		// A missing or unset file reads as empty text, so a merge can start with a base file that
		// does not exist yet.
		if (file == null || !file.exists())
		{
			return "";
		}
		StringWriter text = new StringWriter();
		try (Reader reader = encoding.createDocument().createReader(() -> new FileInputStream(file)))
		{
			reader.transferTo(text);
		}
		return text.toString();
	}

	private void showTitles()
	{
		view.setTitles(title(leftFile), title(mergeFile), title(rightFile));
	}

	private static String title(@Nullable File file)
	{
		return file != null ? file.getAbsolutePath() : "<none>";
	}
}
