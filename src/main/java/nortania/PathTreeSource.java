package nortania;

import org.eclipse.swt.widgets.Display;
import org.jetbrains.annotations.NotNull;

/**
 * Abstract class for revealing paths in tree form.
 */
public abstract class PathTreeSource extends SessionAction<CompareSession>
{
    /**
     * Needed to reach the system clipboard in reveal.
     */
    private final Display display;

    /**
     * Creates source to reveal files in trees.
     *
     * @param session file comparison session
     * @param display widget display
     *
     * @return new reveal source to file location
     */
    public static Action2 createRightPathSource(CompareSession session, Display display)
    {
        return new RightPathTreeSource(session, display);
    }

    /**
     * Creates source to reveal files in trees.
     *
     * @param session file comparison session
     * @param display widget display
     *
     * @return new reveal source to file location
     */
    public static Action2 createLeftPathSource(CompareSession session, Display display)
    {
        return new LeftPathTreeSource(session, display);
    }

    /**
     * Creates source to reveal files in trees.
     *
     * @param session file comparison session
     * @param display widget display
     *
     * @return new reveal source to file location
     */
    public static Action2 createNameSource(CompareSession session, Display display)
    {
        return new NameTreeSource(session, display);
    }

    /**
     * Constructor.
     *
     * @param session file comparison session
     * @param display widget display
     */
    protected PathTreeSource(@NotNull CompareSession session, @NotNull Display display)
    {
        super(session);
        this.display = display;
        // Called last, so the display field is already set when the state is first evaluated.
        updateState();
    }

    /**
     * Checks if tree can be revealed now.
     *
     * @param session file comparison session
     *
     * @return true if tree can be revealed now
     */
    @Override
    protected boolean isRevealable(@NotNull CompareSession session)
    {
        if (session.isDisposed())
        {
            return false;
        }
        // A disposed session is never revealable. Otherwise at least one of the two items must be
        // present, and reveal relies on that.
        return session.getFocusedItem() != null || session.getSelectedItem() != null;
    }

    /**
     * Reveals the path of the selected item, or of the focused item if none is selected.
     *
     * @param session compare session to reveal
     */
    @Override
    protected void reveal(@NotNull CompareSession session)
    {
        // The selection wins over the focus. The path is copied to the clipboard; no tree is
        // opened here.
        SyncItem item = session.getSelectedItem();
        if (item == null)
        {
            item = session.getFocusedItem();
        }
        Geometry.copyToClipboard(getPath(item), this.display);
    }

    /**
     * Subclasses decide which path text of the item is copied.
     */
    protected abstract String getPath(SyncItem item);

}
