package nortania;

/**
 * A width that one control hands to a layout column.
 */
public final class WidthHint
{
    private int width;

    public int getWidth()
    {
        return width;
    }

    public void setWidth(int width)
    {
        this.width = width;
    }
}
