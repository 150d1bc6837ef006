/*
 * Lets the user replace one side's file through an open dialog. It acts as the
 * UnsavedChangesPrompt for that side, and proceed posts the action through
 * CursorFactory.asyncExec, so the dialog opens later rather than inside the current call. run
 * shows the dialog starting at the side's current file and passes the action itself as the result
 * consumer. The chosen file then goes through consume and onFileSelected to CompareSession.setFile
 * for the same side.
 */
package nortania;

import java.io.File;

import org.jetbrains.annotations.NotNull;

final class OpenFileAction extends UnsavedChangesPrompt implements Runnable,
        ResultConsumer
{
    final boolean isLeft;
    final File currentFile;
    final CompareSession session;

    public OpenFileAction( final CompareSession session,
                           final boolean isLeft,
                           final File currentFile )
    {
        this.session = session;
        this.isLeft = isLeft;
        this.currentFile = currentFile;
        // currentFile may be null for an empty side; it is used only as the dialog's starting
        // point.
        super( session, isLeft );
    }

    @Override
    protected void proceed()
    {
        CursorFactory.asyncExec( this );
    }

    @Override
    public void run()
    {
        FileDialogs.forOpen( null,
                             null,
                             "Open "
                                 + ( isLeft ? "Left"
                                           : "Right" )
                                 + " File" )
                   .show( currentFile, session.errorHandler, this );
    }

    public void onFileSelected( @NotNull final File file )
    {
        if( file == null ) {
            throw new IllegalArgumentException( String.format( "Argument %s for @NotNull parameter must not be null",
                                                               new Object[] {
                                                                   "0"
                                                               } ) );
        }
        session.setFile( file, isLeft );
    }

    @Override
    public void consume( @NotNull final Object value )
    {
        if( value == null ) {
            throw new IllegalArgumentException( String.format( "Argument %s for @NotNull parameter must not be null",
                                                               new Object[] {
                                                                   "0"
                                                               } ) );
        }
        onFileSelected( (File)value );
    }
}
