package nortania;

import org.eclipse.swt.widgets.Shell;
import org.jetbrains.annotations.Nullable;

/**
 * The window or dialog that a task's questions and error reports belong to.
 */
public interface CompareListener {
    /**
     * The shell to open dialogs on, or null where there is none.
     */
    @Nullable
    Shell getShell();
}
