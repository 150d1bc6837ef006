package nortania;

import org.eclipse.swt.graphics.Image;

/**
 * An icon of a fixed image.
 */
public final class StaticIcon extends Icon
{
    private final Image image;

    public StaticIcon(Image image)
    {
        this.image = image;
    }

    @Override
    public Image getImage()
    {
        return image;
    }
}
