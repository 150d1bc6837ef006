package nortania;

import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Composite;
import org.jetbrains.annotations.NotNull;

/**
 * A labelled value that the user can select and copy, but not edit.
 */
public final class LabelField extends TextEditor
    {
    private LabelField(@NotNull String label, @NotNull Composite parent)
        {
        super(label, SWT.READ_ONLY | SWT.SINGLE, parent);
        }

    @NotNull
    public static LabelField create(@NotNull String label, @NotNull Composite parent)
        {
        return new LabelField(label, parent);
        }

    public void setValue(@NotNull String value)
        {
        setText(value);
        }
    }
