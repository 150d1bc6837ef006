/*
 * Toggle that sets the directory tree's flag for showing right-only files from its check state,
 * after which OptionToggleTask calls ToggleFlags.apply.
 */
package nortania;

final class ToggleShowRightOnlyFiles extends OptionToggleTask
    {
    final DirectoryTree options;

    ToggleShowRightOnlyFiles(CompareSession session, ToggleFlags flags, boolean checked, DirectoryTree options)
        {
        super(session, flags, checked);
        this.options = options;
        }

    @Override
    protected void applyOption(boolean checked)
        {
        options.setShowRightOnlyFiles(checked);
        }
    }
