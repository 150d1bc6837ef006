/*
 * Defines the four fixed modes that say where a compare view puts its position after a change;
 * each carries an order number and a label, and apply acts on the view.
 */
package nortania;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public abstract class ChangeMode {
    public static final ChangeMode NONE = new NoneChangeMode(0, "none");
    public static final ChangeMode PRESERVE = new PreserveChangeMode(1, "preserve");
    public static final ChangeMode TO_FIRST_CHANGE = new ToFirstChangeMode(2, "to-first-change");
    public static final ChangeMode TO_LAST_CHANGE = new ToLastChangeMode(3, "to-last-change");

    private final int order;
    private final String label;

    public abstract void apply(TextCompareView view, boolean atStart);

    /**
     * Orders by the order numbers; a null b returns -1, so a non-null mode sorts before null.
     */
    public static int compareModes(@NotNull ChangeMode a, @Nullable ChangeMode b) {
        if (b == null) {
            return -1;
        }

        return Ints.compare(a.order, b.order);
    }

    ChangeMode(int order, String label) {
        this.order = order;
        this.label = label;
    }

    /**
     * Every mode built through this constructor gets order 4, sorting after the four fixed modes.
     */
    protected ChangeMode() {
        this(4, "other");
    }

    @Override
    public String toString() {
        return label;
    }
}
