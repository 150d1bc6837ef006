package nortania;

/**
 * Listens on changes to date field to update table.
 */
class DateChangeListener implements ValueListener<DateField>
{
    final SynchronizePage page;

    /**
     * Constructor.
     *
     * @param page parent page
     */
    DateChangeListener(SynchronizePage page)
    {
        this.page = page;
    }

    @Override
    public void notifyChanged(DateField field)
    {
        // Any date change re-plans every row against the new checkpoint.
        this.page.updateItems();
    }
}
