package nortania;

import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Listener;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Control;
import org.jetbrains.annotations.NotNull;

/**
 * A dialog page with OK and Cancel: OK commits the page and accepts its callback, Cancel or closing rejects it.
 */
public abstract class BasePage
    {
    /** Told when a field of the page changes; these pages have nothing to check. */
    protected final Listener changeListener = event -> {};

    private final int style;
    private final CompareListener listener;
    private String title = "";
    private Shell shell;
    private Callback callback;

    protected BasePage(int style, @NotNull CompareListener listener)
        {
        this.style = style;
        this.listener = listener;
        }

    public void setTitle(@NotNull String title)
        {
        this.title = title;
        }

    @NotNull
    protected abstract Control createControl(@NotNull Composite composite);

    /** Opens the page; it stays open until the user answers it. */
    public void open(@NotNull Callback callback)
        {
        this.callback = callback;
        Shell parent = listener.getShell();
        shell = parent != null ? new Shell(parent, style | SWT.APPLICATION_MODAL)
                : new Shell(Display.getDefault(), style | SWT.APPLICATION_MODAL);
        shell.setText(title);
        shell.setLayout(new GridLayout());
        createControl(shell).setLayoutData(new GridData(SWT.FILL, SWT.FILL, true, true));
        Composite buttons = new Composite(shell, SWT.NONE);
        buttons.setLayoutData(new GridData(SWT.END, SWT.CENTER, false, false));
        buttons.setLayout(new GridLayout(2, true));
        Button ok = createButton("OK", buttons);
        ok.addListener(SWT.Selection, event -> commit());
        createButton("Cancel", buttons).addListener(SWT.Selection, event -> shell.close());
        shell.addListener(SWT.Close, event -> callback.rejected());
        shell.setDefaultButton(ok);
        shell.pack();
        shell.open();
        }

    /** Closes the page and accepts the callback. */
    protected void commit()
        {
        shell.dispose();
        callback.accepted();
        }

    public Shell getShell()
        {
        return shell;
        }

    private static Button createButton(String text, Composite parent)
        {
        Button button = new Button(parent, SWT.PUSH);
        button.setText(text);
        button.setLayoutData(new GridData(SWT.FILL, SWT.CENTER, true, false));
        return button;
        }
    }
