/*
 * Toggle that sets the directory tree's flag for showing unchanged files from its check state,
 * after which OptionToggleTask calls ToggleFlags.apply.
 */
package nortania;

final class ToggleShowUnchangedFiles extends OptionToggleTask
    {
    final DirectoryTree options;

    ToggleShowUnchangedFiles(CompareSession session, ToggleFlags flags, boolean checked, DirectoryTree options)
        {
        super(session, flags, checked);
        this.options = options;
        }

    @Override
    protected void applyOption(boolean checked)
        {
        options.setShowUnchangedFiles(checked);
        }
    }
