/*
 * Fixed set of change kinds, each with an id returned by toString, a display label and a code used
 * for sorting: remove 0, modify 1, add 2, none 3.
 */
package nortania;

/**
 * Represents changes in a comparison table.
 */
final class ChangeKind
{
    public static final ChangeKind remove = new ChangeKind("remove", "Remove", 0);
    public static final ChangeKind modify = new ChangeKind("modify", "Modify", 1);
    public static final ChangeKind add = new ChangeKind("add", "Add", 2);
    /**
     * none has an empty label, so its table cell shows no text.
     */
    public static final ChangeKind none = new ChangeKind("none", "", 3);

    private final String name;
    private final String label;
    private final int code;

    /**
     * The constructor is private, so only these four instances exist and == comparisons on them
     * are valid.
     */
    private ChangeKind(String id, String label, int code)
    {
        this.name = id;
        this.label = label;
        this.code = code;
    }

    @Override
    public String toString()
    {
        return name;
    }

    /**
     * Display text.
     *
     * @return display text
     */
    public String getLabel()
    {
        return label;
    }

    public int getCode()
    {
        return code;
    }
}
