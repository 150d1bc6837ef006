/*
 * Wraps one SWT check button placed straight in the given parent, without an Editor around it.
 * Changing its value from code tells no one; only user clicks reach the listeners.
 */
package nortania;

import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Listener;
import org.jetbrains.annotations.NotNull;

/**
 * A check box of a dialog page.
 */
public final class CheckboxField
    {
    private final Button button;

    public CheckboxField(@NotNull String caption, @NotNull Composite parent)
        {
        button = new Button(parent, SWT.CHECK);
        button.setText(caption);
        }

    @NotNull
    public Button getControl()
        {
        return button;
        }

    public boolean isChecked()
        {
        return button.getSelection();
        }

    public void setValue(boolean checked)
        {
        // SWT's setSelection sends no Selection event, so listeners added through addListener are
        // not told of this change.
        button.setSelection(checked);
        }

    /** Told when the user checks or unchecks the box. */
    public void addListener(@NotNull Listener listener)
        {
        // Selection fires on each user check or uncheck.
        button.addListener(SWT.Selection, listener);
        }
    }
