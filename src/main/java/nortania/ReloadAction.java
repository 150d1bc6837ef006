/*
 * Background task bound to a Saveable. It is enabled while the CompareNode is not busy and the
 * Saveable reports changes, and executing it calls the Saveable's save. With CompareSession as the
 * Saveable, that save rereads both files.
 */
package nortania;

import org.jetbrains.annotations.NotNull;

public final class ReloadAction extends BackgroundTask
{
    private final Saveable saveable;

    public ReloadAction( @NotNull CompareNode state,
            @NotNull Saveable saveable )
    {
        super( state );
        this.saveable = saveable;
        updateEnabled();
    }

    protected boolean isSaveNeeded( @NotNull CompareNode state )
    {
        return !state.isBusy() && saveable.hasChanges();
    }

    protected void saveChanges( @NotNull CompareNode state )
    {
        saveable.save();
    }

    @Override
    protected void execute( @NotNull Object state )
    {
        if( state == null ) {
            throw new IllegalArgumentException( String.format( "Argument %s for @NotNull parameter must not be null", "0" ) );
        }
        saveChanges( (CompareNode)state );
    }

    @Override
    protected boolean isEnabled( @NotNull Object state )
    {
        if( state == null ) {
            throw new IllegalArgumentException( String.format( "Argument %s for @NotNull parameter must not be null", "0" ) );
        }
        return isSaveNeeded( (CompareNode)state );
    }
}
