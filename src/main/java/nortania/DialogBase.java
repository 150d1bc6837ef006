package nortania;

import java.util.function.Function;

import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.FillLayout;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.layout.RowLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Group;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.TabFolder;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * A dialog of settings panels: its shell with the content above the buttons. It doesn't block: the callback hears
 * the answer ({@link Callback#accepted()} on OK, {@link Callback#rejected()} otherwise) when it closes.
 */
public abstract class DialogBase {
	private final int style;
	private final CompareListener listener;
	private String title = "";
	private Shell shell;
	private Callback callback;
	private TabFolder folder;
	private Label message;

	protected DialogBase(int style, @Nullable String[] helpTexts, @NotNull CompareListener listener) {
		this.style = style;
		this.listener = listener;
	}

	public void setTitle(@NotNull String title) {
		this.title = title;
	}

	public Display getDisplay() {
		return Display.getCurrent();
	}

	public Shell getShell() {
		return shell;
	}

	@NotNull
	public CompareListener getCompareListener() {
		return listener;
	}

	protected abstract void createControl(@NotNull Composite parent);

	/** Called when the controls are made, before the shell opens. */
	protected void configureShell(@NotNull Shell newShell) {
		newShell.setText(title);
	}

	public void show(@NotNull Callback callback) {
		this.callback = callback;
		Shell parent = listener.getShell();
		shell = parent != null ? new Shell(parent, style) : new Shell(getDisplay(), style);
		shell.setLayout(new GridLayout());
		Composite area = new Composite(shell, SWT.NONE);
		area.setLayout(new FillLayout());
		area.setLayoutData(new GridData(SWT.FILL, SWT.FILL, true, true));
		message = new Label(shell, SWT.WRAP);
		message.setLayoutData(new GridData(SWT.FILL, SWT.CENTER, true, false));
		createControl(area);
		Composite bar = new Composite(shell, SWT.NONE);
		bar.setLayout(new RowLayout());
		bar.setLayoutData(new GridData(SWT.END, SWT.CENTER, false, false));
		createButtons(bar);
		shell.addListener(SWT.Close, e -> {
			e.doit = false;
			cancelPressed();
		});
		configureShell(shell);
		DialogRegistry.register(listener, shell);
		shell.pack();
		shell.open();
	}

	/** Shows the text below the content; null for none. */
	public void setMessage(@Nullable String text) {
		message.setText(text != null ? text : "");
		int height = shell.computeSize(shell.getClientArea().width, SWT.DEFAULT).y; // the wrapped message in full
		shell.setSize(shell.getSize().x, Math.max(shell.getSize().y, height));
		shell.layout(true, true);
	}

	protected void createButtons(@NotNull Composite bar) {
		shell.setDefaultButton(createButton("OK", this::okPressed, bar));
		createButton("Cancel", this::cancelPressed, bar);
	}

	protected final Button createButton(@NotNull String label, @NotNull Runnable action, @NotNull Composite bar) {
		Button button = new Button(bar, SWT.PUSH);
		button.setText(label);
		button.addListener(SWT.Selection, e -> action.run());
		return button;
	}

	protected void okPressed() {
		shell.dispose();
		callback.accepted();
	}

	protected void cancelPressed() {
		shell.dispose();
		callback.rejected();
	}

	/**
	 * Adds the panel under its title: to the page of <code>top</code>, or to a new page of the dialog's tab folder.
	 */
	protected PanelWidget addPanel(@NotNull SettingsPanel panel, @Nullable PanelWidget top, @NotNull Composite parent) {
		return addPanel(panel.getTitle(), panel::createPanel, top, parent);
	}

	/** Adds the content that the function makes, under the title. */
	protected PanelWidget addPanel(@NotNull String title, @NotNull Function<Composite, Control> content,
	                               @Nullable PanelWidget top, @NotNull Composite parent) {
		if (folder == null) {
			folder = new TabFolder(parent, SWT.TOP);
		}
		PanelWidget widget = top != null ? top : new PanelWidget(folder, title);
		Group group = new Group(widget.getContent(), SWT.NONE);
		group.setText(title);
		FillLayout layout = new FillLayout();
		layout.marginWidth = layout.marginHeight = 8;
		group.setLayout(layout);
		group.setLayoutData(new GridData(SWT.FILL, SWT.FILL, true, false));
		content.apply(group);
		return widget;
	}
}
