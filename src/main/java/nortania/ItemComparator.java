/*
 * Orders SyncItems by their paths using the shared Collator, with the result negated so the order
 * runs in reverse; non-SyncItem arguments throw ClassCastException.
 */
package nortania;

import java.util.Comparator;

public final class ItemComparator implements Comparator
{
	public int compareItems(SyncItem a, SyncItem b)
	{
		return -collator.compare(a.getPath(), b.getPath());
	}

	public int compare(Object a, Object b)
	{
		return compareItems((SyncItem) a, (SyncItem) b);
	}

	public static final ItemComparator INSTANCE = new ItemComparator();

	private final Collator collator;

	private ItemComparator() { collator = Collator.getInstance(); }
}
