package nortania;

/**
 * An action on a compare session.
 */
public abstract class SessionAction<T> extends BackgroundTask<T>
{
    protected SessionAction(T session)
    {
        super(session);
    }
}
