/*
 * Fixed set of outcomes for comparing a left and right file, each with a display label, a sort
 * order and a coarser CompareState category. compute picks an outcome from which side exists as a
 * regular file, and asks the given FileComparator only when both sides do.
 */
package nortania;

import java.io.File;

import org.jetbrains.annotations.NotNull;

public final class CompareResult implements Comparable, Labeled
{
	/**
	 * Compares the order values, which rank MODIFIED (0), ONLY_LEFT (1), ONLY_RIGHT (2) and
	 * UNCHANGED (4); any other argument type throws ClassCastException.
	 */
	public int compareTo(Object o)
	{
		return Ints.compare(order, ((CompareResult) o).order);
	}

	public String toString()
	{
		return label;
	}

	@Override
	public String getLabel()
	{
		return label;
	}

	public CompareState getCategory()
	{
		return category;
	}

	private final String label;
	private final int order;
	private final CompareState category;

	@NotNull
	public static CompareResult compute(
			File leftFile,
			File rightFile,
			FileComparator comparator,
			ProgressMonitor monitor)
	{
		// A null or non-regular file, such as a directory, counts as absent, so two absent sides
		// give UNCHANGED without calling the comparator.
		if(leftFile != null && leftFile.isFile())
			if(rightFile == null || !rightFile.isFile())
				return ONLY_LEFT;
			else
				return comparator.compareFiles(leftFile, rightFile, monitor);
		else if(rightFile != null && rightFile.isFile())
			return ONLY_RIGHT;
		else
			return UNCHANGED;
	}

	private CompareResult(String label, CompareState category, int order)
	{
		this.label = label;
		this.category = category;
		this.order = order;
	}

	public static final CompareResult ONLY_LEFT =
			new CompareResult("Only Left", CompareState.MODIFIED, 1);

	public static final CompareResult ONLY_RIGHT =
			new CompareResult("Only Right", CompareState.MODIFIED, 2);

	public static final CompareResult MODIFIED =
			new CompareResult("Modified", CompareState.MODIFIED, 0);

	public static final CompareResult UNCHANGED =
			new CompareResult("Unchanged", CompareState.EQUAL, 4);
}
