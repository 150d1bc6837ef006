package nortania;

import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Listener;

/**
 * Listener which explains how a checkpoint can be stored.
 */
class StoreCheckPointListener implements Listener
{
    final SynchronizePage page;

    /**
     * Constructor.
     *
     * @param page parent page
     */
    StoreCheckPointListener(SynchronizePage page)
    {
        this.page = page;
    }

    @Override
    public void handleEvent(Event event)
    {
        // Only opened from the link shown when there is no profile. It explains how to save one
        // and changes nothing.
        MessageDialogs.showWarning(this.page.getShell(),
            SynchronizeMessages.getStoreFailedMessage(),
            SynchronizeMessages.getStoreHint(), false, this.page.getCompareListener());
    }
}
