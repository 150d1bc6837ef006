package nortania;

final class ToggleShowDifferent extends OptionToggleTask
    {
    final DirectoryTree options;

    ToggleShowDifferent(CompareSession session, ToggleFlags flags, boolean checked, DirectoryTree options)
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
