package nortania;

final class ToggleShowLeftOnly extends OptionToggleTask
    {
    final DirectoryTree options;

    ToggleShowLeftOnly(CompareSession session, ToggleFlags flags, boolean checked, DirectoryTree options)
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
