/*
 * Continuation used by CompareSession.setFiles. Its onDone runs once any unsaved changes are saved
 * or set aside, and submits a LoadFilesTask for the requested pair of files to the session's
 * TaskSource. That task's constructor snapshots the editors' lines at the moment of submitting.
 */
package nortania;

class SetFilesTask extends Continuation {

    final CompareFile leftFile;
    final CompareFile rightFile;
    final CompareSession session;

    SetFilesTask( final CompareSession session,
                  final CompareFile leftFile,
                  final CompareFile rightFile ) {
        super();
        this.session = session;
        this.leftFile = leftFile;
        this.rightFile = rightFile;
    }

    @Override
    public void onDone() {
        session.taskSource.submit( new LoadFilesTask( this.session,
                                                      leftFile,
                                                      rightFile ) );
    }
}
