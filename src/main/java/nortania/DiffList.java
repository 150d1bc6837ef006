/*
 * Builds a 3-way merge's change list: the base is diffed against the left and against the right
 * text, and the two sorted change lists are walked together in base order. Changes of both sides
 * that touch the same base lines become one DiffItem, typed LEFT, RIGHT, BOTH or CONFLICT.
 */
package nortania;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import org.jetbrains.annotations.NotNull;

/**
 * The changes of a 3-way merge: the left and the right text's changes of the base, those of both sides that
 * touch the same base lines joined into one conflict.
 */
public final class DiffList implements Iterable<DiffItem>
{
	static final DiffList EMPTY = new DiffList(Collections.emptyList());

	private final List<DiffItem> items;

	private DiffList(List<DiffItem> items)
	{
		this.items = items;
	}

	@NotNull
	public static DiffList of(@NotNull List<String> base, @NotNull List<String> left, @NotNull List<String> right)
	{
		List<int[]> l = changes(base, left);
		List<int[]> r = changes(base, right);
		List<DiffItem> items = new ArrayList<>();
		int i = 0, j = 0, leftOffset = 0, rightOffset = 0;
		while (i < l.size() || j < r.size())
		{
			// The change that starts first opens the item; on equal starts the left change goes
			// first.
			int[] first = j == r.size() || i < l.size() && l.get(i)[0] <= r.get(j)[0] ? l.get(i) : r.get(j);
			int start = first[0], end = first[1], leftDelta = 0, rightDelta = 0;
			boolean inLeft = false, inRight = false, grown = true;
			// Each pass takes at most one more change per side, and passes repeat while either
			// side's next change touches the growing range, so chains of overlapping changes join.
			while (grown)
			{
				grown = false;
				if (i < l.size() && touches(l.get(i), start, end))
				{
					int[] c = l.get(i++);
					end = Math.max(end, c[1]);
					// Net lines this change adds, e.g. base 2..4 turned into 2..5 adds 5-2-(4-2) =
					// 1.
					leftDelta += c[3] - c[2] - (c[1] - c[0]);
					inLeft = grown = true;
				}
				if (j < r.size() && touches(r.get(j), start, end))
				{
					int[] c = r.get(j++);
					end = Math.max(end, c[1]);
					rightDelta += c[3] - c[2] - (c[1] - c[0]);
					inRight = grown = true;
				}
			}
			// Between items the base lines are unchanged on both sides, so a side's position is
			// the base position shifted by the net lines its earlier items added.
			int ls = start + leftOffset, le = end + leftOffset + leftDelta;
			int rs = start + rightOffset, re = end + rightOffset + rightDelta;
			DiffType type = !inRight ? DiffType.LEFT : !inLeft ? DiffType.RIGHT
					: left.subList(ls, le).equals(right.subList(rs, re)) ? DiffType.BOTH : DiffType.CONFLICT;
			items.add(new DiffItem(start, end, ls, le, rs, re, type));
			leftOffset += leftDelta;
			rightOffset += rightDelta;
		}
		return new DiffList(items);
	}

	/** Whether a change of the base lines c[0]..c[1] touches the base lines start..end. */
	static boolean touches(int[] c, int start, int end)
	{
		return c[0] < end && start < c[1] || c[0] == start;
	}

	/** The changes from one line list to another: {fromStart, fromEnd, toStart, toEnd}, ends exclusive. */
	@NotNull
	static List<int[]> changes(@NotNull List<String> from, @NotNull List<String> to)
	{
		List<int[]> changes = new ArrayList<>();
		try
		{
			for (Change c : DiffEngine.diff(toLines(from), toLines(to), 0, null).getChanges())
			{
				// Change ends are inclusive, so adding 1 makes them exclusive.
				changes.add(new int[]{c.getLeftStart(), c.getLeftEnd() + 1, c.getRightStart(), c.getRightEnd() + 1});
			}
		}
		catch (CancelledException e)
		{
			throw new IllegalStateException(e);
		}
		return changes;
	}

	/** A text's lines, each with its line terminator. */
	@NotNull
	static List<String> split(@NotNull String text)
	{
		List<String> lines = new ArrayList<>();
		int start = 0;
		for (int i = 0; i < text.length(); i++)
		{
			char ch = text.charAt(i);
			// A \r ends a line only when no \n follows it, so "a\r\nb\rc" splits into "a\r\n",
			// "b\r" and "c".
			if (ch == '\n' || ch == '\r' && (i + 1 == text.length() || text.charAt(i + 1) != '\n'))
			{
				lines.add(text.substring(start, i + 1));
				start = i + 1;
			}
		}
		if (start < text.length())
		{
			lines.add(text.substring(start));
		}
		return lines;
	}

	private static LineList toLines(List<String> lines)
	{
		List<Line> result = new ArrayList<>();
		for (String line : lines)
		{
			result.add(new Line(line.getBytes(StandardCharsets.UTF_8)));
		}
		return new LineList(result);
	}

	@Override
	public Iterator<DiffItem> iterator()
	{
		return items.iterator();
	}

	public int size()
	{
		return items.size();
	}

	public DiffItem get(int index)
	{
		return items.get(index);
	}
}
