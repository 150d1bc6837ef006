package nortania;

/**
 * Class which represents sync table item.
 */
class SyncTableItem
{
    private final FileItem item;
    private final SyncAction action;
    private final ChangeKind reason;
    private boolean selected;

    /**
     * Constructor.
     *
     * @param item item being synchronized
     * @param action sync action
     * @param reason kind of change
     */
    public SyncTableItem(FileItem item, SyncAction action, ChangeKind reason)
    {
        this.item = item;
        this.action = action;
        this.reason = reason;
        // Conflicts start unselected so they are not synchronized unless the user picks them.
        // Every other action starts selected.
        this.selected = action != SyncAction.conflict;
    }

    /**
     * Returns file being synchronized.
     *
     * @return file being synchronized
     */
    public FileItem getItem()
    {
        return item;
    }

    public SyncAction getAction()
    {
        return action;
    }

    public ChangeKind getReason()
    {
        return reason;
    }

    /**
     * Checks if item is selected for synchronization.
     *
     * @return true if selected for synchronization
     */
    public boolean isSelected()
    {
        return selected;
    }

    /**
     * Updates item selection state.
     *
     * @param selected true if selected
     */
    public void setSelected(boolean selected)
    {
        this.selected = selected;
    }

}
