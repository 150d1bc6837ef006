/*
 * A modal dialog that collects the left, right and base/merged files for a three-way merge, plus
 * an encoding for each. When offerCurrentWindow is set, it also offers to reuse the current
 * window. createDialogArea builds the editors and routes every edit to the inherited
 * changeListener. Per-field validation and the check that all three files differ guard the OK
 * button. captureResult then copies the choices into result fields, which MergeRunner reads after
 * the dialog closes.
 */
package nortania;

import java.io.File;

import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Shell;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

final class MergeDialog extends BaseDialog implements EditorValidator
{
	private static final LogChannel LOG = LogChannels.get("nortania.three-way-merge");
	/**
	 * One encoding chooser per file. Each chooser's getEncoding value is copied into the matching
	 * spec field in captureResult.
	 */
	private final EncodingChooser leftEncoding = new EncodingChooser();
	private final EncodingChooser rightEncoding = new EncodingChooser();
	private final EncodingChooser baseEncoding = new EncodingChooser();
	/**
	 * When false, no current-window option is created, and isInCurrentWindow stays false.
	 */
	private final boolean offerCurrentWindow;
	private final File leftFile;
	private final File rightFile;
	private final File baseFile;
	private final CompareHistory history;
	/**
	 * These editors are package-visible because MergeHistoryMenu writes history paths straight
	 * into them. They are null until createDialogArea has run.
	 */
	FileEditor leftEditor;
	FileEditor rightEditor;
	FileEditor baseEditor;
	/**
	 * Stays null when the current-window option is not offered. Every use checks for null first.
	 */
	private MergeInCurrentWindowOption currentWindowOption;
	private PathHistoryMenuBuilder historyMenu;
	/**
	 * The result fields hold values only after captureResult has run. Before that they are null.
	 */
	private File leftResult;
	private File rightResult;
	private File baseResult;
	private boolean inCurrentWindow;
	private EncodingSpec leftSpec;
	private EncodingSpec rightSpec;
	private EncodingSpec baseSpec;

	public MergeDialog(CompareHistory history, CompareListener listener)
	{
		// Opens an empty dialog with no preset files and no current-window option.
		this(false, null, null, null, history, listener);
	}

	public MergeDialog(boolean offerCurrentWindow, @Nullable File leftFile, @Nullable File rightFile, @Nullable File baseFile, CompareHistory history, CompareListener listener)
	{
		// The inherited OK button is renamed "Merge".
		super(SWT.DIALOG_TRIM, "New 3-Way Merge", "Select the files to merge.", listener);
		this.offerCurrentWindow = offerCurrentWindow;
		this.leftFile = leftFile;
		this.rightFile = rightFile;
		this.baseFile = baseFile;
		this.history = history;
		setTitleImage(Icons.mergeIcon());
		getOkButton().setName("Merge");
	}

	@Override
	@NotNull
	protected Control createDialogArea(@NotNull Composite parent)
	{
		if (parent == null)
		{
			throw new IllegalArgumentException(String.format("Argument %s for @NotNull parameter must not be null", new Object[]{"0"}));
		}
		Composite content = Composites.create(parent);

		// All three file editors share one FilePatterns instance that has no patterns and uses the
		// default label.
		FilePatterns format = FilePatterns.of(null, null, Labels.defaultLabel());
		leftEditor = createEditor("Left File", this.leftFile, format, content);
		rightEditor = createEditor("Right File", this.rightFile, format, content);
		baseEditor = createEditor("Base/Merged File", this.baseFile, format, content);
		// The option control is created only when offered. The layout branch below is chosen by
		// whether this control exists.
		currentWindowOption = this.offerCurrentWindow ? new MergeInCurrentWindowOption(true) : null;
		Control currentWindowControl = currentWindowOption != null ? currentWindowOption.createControl(content) : null;
		// The "Configure Encoding" button is given the encoding panel as its target, so that one
		// button controls the whole panel.
		EncodingButton encodingSection = new EncodingButton("Configure Encoding", content, this);
		Composite encodingPanel = createEncodingPanel(content);
		encodingSection.setTarget(encodingPanel);

		// Registering the text controls makes validate run for each of them. The listeners that
		// follow make every file, encoding or option change reach changeListener.
		registerEditors(getEditorRegistry());
		leftEditor.addChangeListener(changeListener);
		rightEditor.addChangeListener(changeListener);
		baseEditor.addChangeListener(changeListener);
		if (currentWindowOption != null)
		{
			currentWindowOption.addChangeListener(changeListener);
		}
		this.leftEncoding.addListener(changeListener);
		this.rightEncoding.addListener(changeListener);
		this.baseEncoding.addListener(changeListener);
		// Both layouts place the three file rows at indices 0, 2 and 4, with each browse button at
		// index 4 of its row. The second branch adds one more nextSlot/addBreak pair for the
		// current-window control at index 6. That pushes the encoding button and panel from 6 and
		// 8 down to 8 and 10.
		if (currentWindowControl == null)
		{
			AttachLayout layout = AttachLayout.of(content);
			layout.startRow();
			layout.addGap();
			layout.addFill();
			layout.addGap();
			layout.startRow();
			layout.nextSlot();
			layout.addStretch();
			layout.nextSlot();
			layout.addStretch();
			layout.nextSlot();
			layout.addBreak();
			layout.nextSlot();
			layout.addStretch();
			layout.endRow();
			layout.attach(leftEditor.getTextControl(), 0, 0);
			layout.attach(leftEditor.getBrowseButton(), 0, 4);
			layout.attach(rightEditor.getTextControl(), 2, 0);
			layout.attach(rightEditor.getBrowseButton(), 2, 4);
			layout.attach(baseEditor.getTextControl(), 4, 0);
			layout.attach(baseEditor.getBrowseButton(), 4, 4);
			layout.attach(encodingSection.getControl(), 6, 0, 1, 5);
			layout.attach(encodingPanel, 8, 0, 1, 5);
		}
		else
		{
			AttachLayout layout = AttachLayout.of(content);
			layout.startRow();
			layout.addGap();
			layout.addFill();
			layout.addGap();
			layout.startRow();
			layout.nextSlot();
			layout.addStretch();
			layout.nextSlot();
			layout.addStretch();
			layout.nextSlot();
			layout.addBreak();
			layout.nextSlot();
			layout.addBreak();
			layout.nextSlot();
			layout.addStretch();
			layout.endRow();
			layout.attach(leftEditor.getTextControl(), 0, 0);
			layout.attach(leftEditor.getBrowseButton(), 0, 4);
			layout.attach(rightEditor.getTextControl(), 2, 0);
			layout.attach(rightEditor.getBrowseButton(), 2, 4);
			layout.attach(baseEditor.getTextControl(), 4, 0);
			layout.attach(baseEditor.getBrowseButton(), 4, 4);
			layout.attach(currentWindowControl, 6, 0, 1, 3);
			layout.attach(encodingSection.getControl(), 8, 0, 1, 5);
			layout.attach(encodingPanel, 10, 0, 1, 5);
		}
		return content;
	}

	/**
	 * Validates one registered text control. A widget that is neither the left nor the right
	 * control is treated as the base/merged field.
	 */
	@Override
	public void validate(@NotNull TextEditor widget) throws ValidationException
	{
		if (widget == null)
		{
			throw new IllegalArgumentException(String.format("Argument %s for @NotNull parameter must not be null", new Object[]{"0"}));
		}
		if (widget == leftEditor.getTextControl())
		{
			validateFile(leftEditor, "left");
		}
		else if (widget == rightEditor.getTextControl())
		{
			validateFile(rightEditor, "right");
		}
		else
		{
			validateFile(baseEditor, "base/merged");
		}
	}

	@Override
	protected void validateInput() throws ValidationException
	{
		// The base checks run first. The pairwise test then compares left/right, right/base and
		// left/base, so any repeated file among the three fails with a single message.
		super.validateInput();
		File leftFile = leftEditor.getFile();
		File rightFile = rightEditor.getFile();
		File baseFile = baseEditor.getFile();
		if ((StreamUtils.isSameFile(leftFile, rightFile, LOG)) || (StreamUtils.isSameFile(rightFile, baseFile, LOG)) || (StreamUtils.isSameFile(leftFile, baseFile, LOG)))
		{
			throw new ValidationException("Please select different files.");
		}
	}

	@Override
	protected void configureShell(@NotNull Shell newShell)
	{
		if (newShell == null)
		{
			throw new IllegalArgumentException(String.format("Argument %s for @NotNull parameter must not be null", new Object[]{"0"}));
		}
		// historyMenu must exist before fillActionBar reads it, so it is created here first.
		// populate runs after super.configureShell.
		this.historyMenu = new MergeHistoryMenu(this, newShell);
		super.configureShell(newShell);
		// The second argument is true only when the dialog was opened with no preset files at all.
		this.historyMenu.populate(this.history, (this.leftFile == null) && (this.rightFile == null) && (this.baseFile == null));
	}

	@Override
	protected void fillActionBar(@NotNull ActionBar row)
	{
		if (row == null)
		{
			throw new IllegalArgumentException(String.format("Argument %s for @NotNull parameter must not be null", new Object[]{"0"}));
		}
		row.add(this.historyMenu.getHistoryMenu(), ActionCategory.OTHER);
		super.fillActionBar(row);
	}

	@Override
	protected void captureResult()
	{
		this.leftResult = this.leftEditor.getFile();
		this.rightResult = this.rightEditor.getFile();
		this.baseResult = this.baseEditor.getFile();
		this.leftSpec = this.leftEncoding.getEncoding();
		this.rightSpec = this.rightEncoding.getEncoding();
		this.baseSpec = this.baseEncoding.getEncoding();
		// True only when the option was offered and the user selected it.
		this.inCurrentWindow = (this.currentWindowOption != null) && (this.currentWindowOption.isSelected());
		// Copies every choice before calling super, so the results are in place by the time the
		// base class finishes.
		super.captureResult();
	}

	@NotNull
	public File getLeftResult()
	{
		return this.leftResult;
	}

	@NotNull
	public File getRightResult()
	{
		return this.rightResult;
	}

	@NotNull
	public File getBaseResult()
	{
		return this.baseResult;
	}

	@NotNull
	public EncodingSpec getLeftSpec()
	{
		return this.leftSpec;
	}

	@NotNull
	public EncodingSpec getRightSpec()
	{
		return this.rightSpec;
	}

	@NotNull
	public EncodingSpec getBaseSpec()
	{
		return this.baseSpec;
	}

	public boolean isInCurrentWindow()
	{
		return this.inCurrentWindow;
	}

	/**
	 * Places the three encoding widgets side by side in one row, at consecutive slots. They share
	 * one EncodingList of options.
	 */
	private Composite createEncodingPanel(Composite parent)
	{
		Composite content = Composites.create(parent);
		AttachLayout layout = AttachLayout.of(content);
		EncodingList options = new EncodingList();
		layout.startRow();
		layout.attach(this.leftEncoding.createWidget("Left File Encoding", options, content), layout.nextSlot(), 0);
		layout.attach(this.rightEncoding.createWidget("Right File Encoding", options, content), layout.nextSlot(), 0);
		layout.attach(this.baseEncoding.createWidget("Base/Merged File Encoding", options, content), layout.nextSlot(), 0);
		return content;
	}

	private void registerEditors(EditorRegistry errorRegistry)
	{
		errorRegistry.registerCheckingEditor(leftEditor.getTextControl(), this);
		errorRegistry.registerCheckingEditor(rightEditor.getTextControl(), this);
		errorRegistry.registerCheckingEditor(baseEditor.getTextControl(), this);
	}

	/**
	 * Creates the editor, initializes it, then sets the preset file in that order. The file is
	 * null when the dialog opens empty.
	 */
	private FileEditor createEditor(String label, File file, FilePatterns fileFormat, Composite parent)
	{
		FileEditor fileEditor = FileEditor.create(label, fileFormat, getEditorRegistry(), parent);
		fileEditor.init();
		fileEditor.setFile(file);
		return fileEditor;
	}

	/**
	 * A null file gives "Please choose the left file." A path that is missing or not a regular
	 * file, such as a directory, fails isFile and gives "Please choose an existing left file."
	 */
	private void validateFile(FileEditor editor, String label) throws ValidationException
	{
		File file = editor.getFile();
		if (file == null)
		{
			throw new ValidationException("Please choose the " + label + " file.");
		}
		if (!file.isFile())
		{
			throw new ValidationException("Please choose an existing " + label + " file.");
		}
	}
}
