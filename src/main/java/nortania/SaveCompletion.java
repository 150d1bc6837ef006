/*
 * Continuation for one side's write. On success it marks that side's tracker saved, notifies the
 * session's refresh listener and change callback, and then continues; a cancel or failure is
 * passed on without touching the tracker.
 */
package nortania;

class SaveCompletion extends Continuation {
    final ChangeTracker tracker;
    final Continuation continuation;
    final CompareSession session;

    SaveCompletion( final CompareSession session, final ChangeTracker tracker,
                    final Continuation continuation ) {
        this.session = session;
        this.tracker = tracker;
        this.continuation = continuation;
        super();
    }

    @Override
    public void onDone() {
        tracker.markSaved();
        session.listener.onChanged();
        session.onChanged.run();
        continuation.onDone();
    }

    @Override
    public void onCancel() {
        continuation.onCancel();
    }
}
