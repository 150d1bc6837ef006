package nortania;

import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.jetbrains.annotations.NotNull;

/**
 * A check box of a dialog page.
 */
public final class CheckBox extends CheckBoxEditor
{
    public CheckBox(@NotNull String label, @NotNull Composite parent)
    {
        super(label, parent);
    }

    @NotNull
    public Control getControl()
    {
        return this;
    }

    /** The group gives the check box its mnemonic. */
    public void addTo(@NotNull RadioGroup group)
    {
        group.add(getButton());
    }
}
