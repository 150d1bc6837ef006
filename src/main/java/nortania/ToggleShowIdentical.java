package nortania;

final class ToggleShowIdentical extends OptionToggleTask
    {
    final DirectoryTree options;

    ToggleShowIdentical(CompareSession session, ToggleFlags flags, boolean checked, DirectoryTree options)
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
