package nortania;

/**
 * Collects the text of a tree item.
 */
public final class TextSink
    {
    private final StringBuilder text = new StringBuilder();

    public void write(String part)
        {
        text.append(part);
        }

    @Override
    public String toString()
        {
        return text.toString();
        }
    }
