/*
 * Checkbox column that reads and writes each sync row's selected flag; hasAction reports false
 * only for rows whose action is conflict.
 */
package nortania;

/**
 * Selection for synchronize items.
 */
final class SyncItemSelection extends CheckColumn<SyncTableItem>
{
    public SyncItemSelection()
    {
    }

    @Override
    protected boolean hasAction(SyncTableItem object)
    {
        return object.getAction() != SyncAction.conflict;
    }

    @Override
    protected boolean isSelected(SyncTableItem object)
    {
        return object.isSelected();
    }

    @Override
    protected void setSelected(SyncTableItem object, boolean state)
    {
        object.setSelected(state);
    }

}
