package nortania;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.eclipse.swt.SWT;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.layout.FillLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Layout;
import org.jetbrains.annotations.NotNull;

/**
 * A grid of columns and rows, each of its controls' preferred size, a fixed gap, or filling the free space; a control
 * takes the cells from its row and column on over its spans.
 */
public final class FormLayoutBuilder extends Layout
{
    /**
     * Track kinds: 0 is preferred size, -1 fills the free space, and a positive value is a fixed
     * size in pixels.
     */
    private static final int PREFERRED = 0;
    private static final int FILL = -1;
    private static final int MARGIN = 8;

    private final List columns = new ArrayList();
    private final List rows = new ArrayList();
    private final Map widthHints = new HashMap();

    @NotNull
    public static FormLayoutBuilder create(@NotNull Composite panel)
    {
        FormLayoutBuilder builder = new FormLayoutBuilder();
        panel.setLayout(builder);
        return builder;
    }

    /** The control fills its parent. */
    public static void configure(@NotNull Control control)
    {
        control.getParent().setLayout(new FillLayout());
    }

    public void addPreferredColumn()
    {
        columns.add(PREFERRED);
    }

    public void addColumnGap()
    {
        columns.add(MARGIN);
    }

    public void addFillColumn()
    {
        columns.add(FILL);
    }

    public void addPreferredRow()
    {
        rows.add(PREFERRED);
    }

    public void addRow()
    {
        // Same as addPreferredRow.
        rows.add(PREFERRED);
    }

    public void addRowGap()
    {
        rows.add(MARGIN);
    }

    public void addLargeRowGap()
    {
        rows.add(2 * MARGIN);
    }

    public void addFillRow()
    {
        rows.add(FILL);
    }

    /** The column is at least as wide as the hint. */
    public void setColumnWidth(int column, @NotNull WidthHint width)
    {
        // Starting width of the column; its controls may still widen it.
        widthHints.put(column, width);
    }

    public void add(@NotNull Control control, int row, int column, int rowSpan, int columnSpan)
    {
        // Layout data is {row, column, rowSpan, columnSpan}; sizes reads rows from index 0 and
        // columns from index 1.
        control.setLayoutData(new int[]{row, column, rowSpan, columnSpan});
    }

    public void addAligned(@NotNull Label label, int row, int column, boolean centerH, boolean fillH, boolean centerV,
                           boolean fillV)
    {
        add(label, row, column, 1, 1);
    }

    @Override
    protected Point computeSize(Composite composite, int wHint, int hHint, boolean flushCache)
    {
        // The hints are ignored: preferred track sizes plus a margin on each side.
        return new Point(sum(sizes(composite, columns, 1, false)) + 2 * MARGIN, sum(sizes(composite, rows, 0, true)) + 2 * MARGIN);
    }

    @Override
    protected void layout(Composite composite, boolean flushCache)
    {
        int[] widths = sizes(composite, columns, 1, false);
        int[] heights = sizes(composite, rows, 0, true);
        // Free space goes to the first fill track only; a smaller area shrinks nothing.
        grow(widths, columns, composite.getClientArea().width - 2 * MARGIN);
        grow(heights, rows, composite.getClientArea().height - 2 * MARGIN);
        Control[] children = composite.getChildren();
        for (int i = 0; i < children.length; i++)
        {
            int[] cell = (int[]) children[i].getLayoutData();
            if (cell != null)
            {
                // Position is the margin plus the tracks before the cell, and size is the sum of
                // the spanned tracks.
                children[i].setBounds(MARGIN + sum(widths, 0, cell[1]), MARGIN + sum(heights, 0, cell[0]),
                    sum(widths, cell[1], cell[1] + cell[3]), sum(heights, cell[0], cell[0] + cell[2]));
            }
        }
    }

    /** The tracks' sizes: gaps fixed, the others as large as their controls want (the last track of a span grows). */
    private int[] sizes(Composite composite, List tracks, int start, boolean vertical)
    {
        int[] result = new int[tracks.size()];
        for (int i = 0; i < result.length; i++)
        {
            int kind = (Integer) tracks.get(i);
            // Preferred and fill tracks start at 0 and grow from their controls.
            result[i] = kind > 0 ? kind : 0;
            if (tracks == columns && widthHints.containsKey(i))
            {
                result[i] = ((WidthHint) widthHints.get(i)).getWidth();
            }
        }
        Control[] children = composite.getChildren();
        for (int i = 0; i < children.length; i++)
        {
            int[] cell = (int[]) children[i].getLayoutData();
            if (cell != null)
            {
                Point size = children[i].computeSize(SWT.DEFAULT, SWT.DEFAULT);
                // Last spanned track. Example: a control 100 wide over columns of 30 and 20 adds
                // the missing 50 to the second, making it 70.
                int last = cell[start] + cell[start + 2] - 1;
                // Controls are taken in child order, so growth from earlier ones counts for later
                // ones.
                int missing = (vertical ? size.y : size.x) - sum(result, cell[start], last + 1);
                if (missing > 0)
                {
                    result[last] += missing;
                }
            }
        }
        return result;
    }

    private static void grow(int[] sizes, List tracks, int available)
    {
        int extra = available - sum(sizes);
        for (int i = 0; i < sizes.length && extra > 0; i++)
        {
            if ((Integer) tracks.get(i) == FILL)
            {
                sizes[i] += extra;
                // Only the first fill track grows.
                extra = 0;
            }
        }
    }

    private static int sum(int[] sizes)
    {
        return sum(sizes, 0, sizes.length);
    }

    private static int sum(int[] sizes, int from, int to)
    {
        int result = 0;
        for (int i = from; i < to; i++)
        {
            result += sizes[i];
        }
        return result;
    }
}
