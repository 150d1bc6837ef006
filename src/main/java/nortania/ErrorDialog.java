/*
 * Lays out an error dialog: the system icon for the kind beside a wrapping, read-only, scrolling
 * text with the details, and a bar of buttons below. fillActionBar asks createButtons for the
 * buttons and makes the one it returns the shell's default. A subclass can override createButtons
 * to add others through createButton.
 */
package nortania;

import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Text;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Shows an error: its icon, the message and the details. Its buttons close it; one with a code of 0 or more
 * confirms it (the callback's accepted), the others reject it.
 */
class ErrorDialog extends BaseDialog {
    /**
     * The kind that selects the system error icon, passed to the constructor.
     */
    static final int ERROR = SWT.ICON_ERROR;

    private final int kind;
    private final String details;

    ErrorDialog(int kind, @NotNull String title, @NotNull String message, @NotNull String details, @NotNull CompareListener listener) {
        super(SWT.DIALOG_TRIM | SWT.RESIZE, title, message, listener);
        this.kind = kind;
        this.details = details;
    }

    @NotNull
    @Override
    protected Control createDialogArea(@NotNull Composite parent) {
        Composite composite = new Composite(parent, SWT.NONE);
        composite.setLayout(new GridLayout(2, false));
        new Label(composite, SWT.NONE).setImage(parent.getDisplay().getSystemImage(kind));
        Text text = new Text(composite, SWT.MULTI | SWT.READ_ONLY | SWT.WRAP | SWT.V_SCROLL);
        text.setText(details);
        // Only the details text grabs the extra space, so resizing the dialog enlarges the text
        // and not the icon.
        text.setLayoutData(new GridData(SWT.FILL, SWT.FILL, true, true));
        return composite;
    }

    @Override
    protected void fillActionBar(@NotNull ActionBar actionBar) {
        getShell().setDefaultButton(createButtons(actionBar, new DialogContext()));
    }

    /** Adds the buttons; gives the default one. */
    protected Button createButtons(@NotNull ActionBar bar, @NotNull DialogContext parent) {
        return createButton("OK", 0, ActionCategory.AFFIRMATION, bar, null);
    }

    protected Button createButton(@NotNull String label, int code, @NotNull ActionCategory category, @NotNull ActionBar bar, @Nullable Runnable action) {
        return bar.addButton(new Action2(label) {
            @Override
            protected void execute() {
                // The action, if there is one, runs before the dialog closes. Code 0, as the OK
                // button uses, then ends in okPressed; a negative code closes without confirming.
                if (action != null) {
                    action.run();
                }
                if (code >= 0) {
                    okPressed();
                } else {
                    close();
                }
            }
        }, category);
    }
}
