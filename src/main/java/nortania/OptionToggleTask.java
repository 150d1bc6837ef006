/*
 * Base for checkable view toggles over a directory tree, where each factory makes a subclass
 * seeded with the tree's current flag. Running a toggle passes the current check state to the
 * subclass, which sets one flag on the tree, and then calls ToggleFlags.apply. Every toggle is
 * enabled for every session.
 */
package nortania;

import org.jetbrains.annotations.NotNull;

public abstract class OptionToggleTask extends BackgroundTask
    {
    /**
     * Shared by all toggles built from the same flags; its apply runs after every flag change.
     */
    private final ToggleFlags flags;

    public static BackgroundTask createRecursiveView(@NotNull CompareSession session, @NotNull DirectoryTree directory,
            @NotNull ToggleFlags flags)
        {
        return new ToggleRecursiveView(session, flags, directory.isRecursiveView(), directory);
        }

    public static BackgroundTask createShowUnchangedFiles(@NotNull CompareSession session, @NotNull DirectoryTree directory,
            @NotNull ToggleFlags flags)
        {
        return new ToggleShowUnchangedFiles(session, flags, directory.isShowUnchangedFiles(), directory);
        }

    public static BackgroundTask createShowLeftOnlyFiles(@NotNull CompareSession session, @NotNull DirectoryTree directory,
            @NotNull ToggleFlags flags)
        {
        return new ToggleShowLeftOnlyFiles(session, flags, directory.isShowLeftOnlyFiles(), directory);
        }

    public static BackgroundTask createShowRightOnlyFiles(@NotNull CompareSession session, @NotNull DirectoryTree directory,
            @NotNull ToggleFlags flags)
        {
        return new ToggleShowRightOnlyFiles(session, flags, directory.isShowRightOnlyFiles(), directory);
        }

    public static BackgroundTask createShowEolChangedFiles(@NotNull CompareSession session, @NotNull DirectoryTree directory,
            @NotNull ToggleFlags flags)
        {
        return new ToggleShowEolChangedFiles(session, flags, directory.isShowEolChangedFiles(), directory);
        }

    OptionToggleTask(@NotNull CompareSession session, @NotNull ToggleFlags flags, boolean checked)
        {
        super(session);
        this.flags = flags;
        // Made checkable and set to the tree's current value before initialize, so the check mark
        // starts in step with the tree.
        setSelectable(true);
        setSelected(checked);
        this.initialize();
        }

    /**
     * Ignores the session and always returns true, so the toggles stay enabled even while a
     * compare is running.
     */
    protected final boolean acceptsAll(@NotNull CompareSession session)
        {
        return true;
        }

    protected abstract void applyOption(boolean checked);

    protected final void runToggle(@NotNull CompareSession session)
        {
        // The subclass writes the tree flag from the current check state, and only after that is
        // flags.apply called, once per run.
        applyOption(isSelected());
        this.flags.apply();
        }

    @Override
    protected void performFor(@NotNull Object o)
        {
        runToggle((CompareSession)o);
        }

    @Override
    protected boolean isEnabledFor(@NotNull Object o)
        {
        return acceptsAll((CompareSession)o);
        }
    }
