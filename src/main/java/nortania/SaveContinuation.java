/*
 * Continuation that follows the left side's save in saveModifiedSides. When the left side
 * finishes, it saves the right side only if that side is modified, and a cancel skips the right
 * side entirely.
 */
package nortania;

class SaveContinuation extends Continuation {
    final Continuation continuation;
    final CompareSession owner;

	SaveContinuation( final CompareSession session, final Continuation continuation ) {
        owner = session;
        this.continuation = continuation;
        super();
    }

    @Override
    public void onDone() {
        owner.saveSide( false, true, continuation );
    }

    @Override
    public void onCancel() {
        continuation.onCancel();
    }
}
