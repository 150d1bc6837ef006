package nortania;

final class ToggleShowRightOnly extends OptionToggleTask
    {
    final DirectoryTree options;

    ToggleShowRightOnly(CompareSession session, ToggleFlags flags, boolean checked, DirectoryTree options)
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
