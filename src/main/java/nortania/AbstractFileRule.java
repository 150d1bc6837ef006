/*
 * Base for background tasks whose enabled state comes from a CompareNode. The constructor hands
 * the node to BackgroundTask and recomputes enablement at once, and a task counts as enabled
 * exactly when the node is not busy.
 */
package nortania;

import org.jetbrains.annotations.NotNull;

public abstract class AbstractFileRule extends BackgroundTask
{
    protected AbstractFileRule( CompareNode state )
    {
        super( state );
        updateEnabled();
    }

    protected boolean isFileOpen( @NotNull CompareNode state )
    {
        return !state.isBusy();
    }

    @Override
    protected boolean isEnabled( @NotNull Object state )
    {
        if( state == null ) {
            throw new IllegalArgumentException( String.format( "Argument %s for @NotNull parameter must not be null", "0" ) );
        }
        // The cast throws ClassCastException if the state passed in is not a CompareNode.
        return isFileOpen( (CompareNode)state );
    }
}
