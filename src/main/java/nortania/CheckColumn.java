package nortania;

/**
 * The check box column of a {@link CheckTable}: an item with an action can be ticked.
 */
public abstract class CheckColumn<T>
{
    protected abstract boolean hasAction(T object);

    protected abstract boolean isSelected(T object);

    protected abstract void setSelected(T object, boolean state);
}
