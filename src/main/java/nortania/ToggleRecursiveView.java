/*
 * Toggle that sets the directory tree's recursive-view flag from its check state, after which
 * OptionToggleTask calls ToggleFlags.apply.
 */
package nortania;

final class ToggleRecursiveView extends OptionToggleTask
    {
    final DirectoryTree options;

    ToggleRecursiveView(CompareSession session, ToggleFlags flags, boolean checked, DirectoryTree options)
        {
        super(session, flags, checked);
        this.options = options;
        }

    @Override
    protected void applyOption(boolean checked)
        {
        options.setRecursiveView(checked);
        }
    }
