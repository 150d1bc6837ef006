package nortania;

/**
 * Hears of each change of a field's value.
 */
public interface ValueListener<T>
{
    void notifyChanged(T field);
}
