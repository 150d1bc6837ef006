/*
 * Toggle that sets the directory tree's flag for showing left-only files from its check state,
 * after which OptionToggleTask calls ToggleFlags.apply.
 */
package nortania;

final class ToggleShowLeftOnlyFiles extends OptionToggleTask
    {
    final DirectoryTree options;

    ToggleShowLeftOnlyFiles(CompareSession session, ToggleFlags flags, boolean checked, DirectoryTree options)
        {
        super(session, flags, checked);
        this.options = options;
        }

    @Override
    protected void applyOption(boolean checked)
        {
        options.setShowLeftOnlyFiles(checked);
        }
    }
