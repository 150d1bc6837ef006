package nortania;

/**
 * Selection for synchronize items.
 */
final class SyncItemSelection extends CheckColumn<SyncItem2>
{
    public SyncItemSelection()
    {
    }

    @Override
    protected boolean hasAction(SyncItem2 object)
    {
        return object.getAction() != SyncAction.conflict;
    }

    @Override
    protected boolean isSelected(SyncItem2 object)
    {
        return object.isSelected();
    }

    @Override
    protected void setSelected(SyncItem2 object, boolean state)
    {
        object.setSelected(state);
    }

}
