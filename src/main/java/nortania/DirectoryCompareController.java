/*
 * Drives the compare view for the items of a directory compare: it tracks which FileItem the tree
 * view has selected, builds a FileComparisonTask for the current item, and steps through modified
 * items. The constructor wires three event sources. The node's busy state toggles the toolbar,
 * selection changes in the TreeView feed setCurrentItem, and the SyncNotifier calls back
 * onItemChanged and onComplete. Both callbacks end in scheduleRefresh. The Object-typed isSameItem
 * and createItemView overrides cast to FileItem and delegate to the typed versions, so every item
 * the superclass passes in must be a FileItem.
 */
package nortania;

import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Compare controller for the items of a directory compare.
 */
public final class DirectoryCompareController extends ItemController implements SyncListener
{
	/**
	 * Viewer context handed unchanged to each FileComparisonTask, together with both panes and the
	 * navigator.
	 */
	private final FileLockRegistry context;
	private final ValueHolder leftPane;
	private final ValueHolder rightPane;
	private final CompareListener navigator;
	private final TreeView itemList;
	/**
	 * Holds the constructor's syncManager argument; canSynchronize delegates to it, not to the
	 * node passed as status.
	 */
	private final ContentFactory status;

	public DirectoryCompareController(final @NotNull TextViewSettings context, final @NotNull Notifier config, final @NotNull SyncNotifier syncNotifier, final @NotNull FileLockRegistry viewerContext, final @NotNull ValueHolder leftContext, final @NotNull ValueHolder rightContext, final @NotNull CompareListener navigator, final @NotNull TreeView itemList,
			@NotNull DirectoryCompareNode status, @NotNull ContentFactory syncManager)
	{
		super(false, context, config);
		this.status = syncManager;

		// Keeps the toolbar enabled only while the node is not busy.
		final ContextListener contextListener = () -> {
			if(status==null)throw new IllegalArgumentException(String.format("Argument %s for @NotNull parameter must not be null", "0"));	
			this.getToolbar().setEnabled(!status.isBusy());
		};
		status.addListener(contextListener);
		// Called once directly after registering, so the toolbar matches the node's current busy
		// state before any change event arrives.
		contextListener.contextChanged();

		this.itemList = itemList;
		this.context = viewerContext;
		this.leftPane = leftContext;
		this.rightPane = rightContext;
		this.navigator = navigator;
		// Every selection change in the tree goes through updateSelection, which makes the first
		// selected item current.
		this.itemList.addChangeListener(() -> updateSelection());
		// Registering with the SyncNotifier is what delivers onItemChanged and onComplete to this
		// controller.
		syncNotifier.addListener(this);
	}

	/**
	 * Selects the next modified item that is not forced, stepping by the given offset.
	 */
	@Override
	protected @Nullable FileItem findNextItem(final int offset)
	{
		final List list = this.itemList.getItems();
		final int index = list.indexOf(this.getCurrentItem());
		// If the current item is not found in the list, there is no position to step from, so
		// nothing is selected.
		if(index<0)
		{
			return null;
		}
		else
		{
			final int max = list.size()-1;
			// Starts at the neighbour in the direction of offset's sign and keeps stepping while
			// Numbers.inRange accepts i against 0 and the last index max.
			for(int i = index+offset; Numbers.inRange(0L, i, max); i += offset)
			{
				final FileItem item = (FileItem) list.get(i);
				// Unmodified items and forced items are skipped; the first match is selected in
				// the tree and returned.
				if(item.getResult()==CompareResult.MODIFIED&&!item.isForced())
				{
					this.markSelected(item);
					return item;
				}
			}
			return null;
		}
	}

	@Override
	public boolean canSynchronize()
	{
		return this.status.canSynchronize();
	}

	protected @NotNull ComparisonSource createItemView(final @NotNull FileItem item)
	{
		if(item==null)throw new IllegalArgumentException(String.format("Argument %s for @NotNull parameter must not be null", "0"));
		// A new view is built on every call, while the context, both panes and the navigator are
		// shared by all views.
		final FileComparisonTask view = new FileComparisonTask(item, this.context, this.leftPane, this.rightPane, this.navigator);
		if(view==null)throw new IllegalStateException(String.format("@NotNull method must not return null"));
		return view;
	}

	protected boolean isSameItem(final @NotNull FileItem first, final @NotNull FileItem second)
	{
		if(first==null)throw new IllegalArgumentException(String.format("Argument %s for @NotNull parameter must not be null", "0"));
		if(second==null)throw new IllegalArgumentException(String.format("Argument %s for @NotNull parameter must not be null", "1"));
		// Items match when their path info is equal, so two distinct FileItem objects for the same
		// path count as the same item.
		return first.getPathInfo().equals(second.getPathInfo());
	}

	@Override
	public void onItemChanged(final @NotNull FileItem item, final boolean pathChanged, final boolean displayResult)
	{
		if(item==null)throw new IllegalArgumentException(String.format("Argument %s for @NotNull parameter must not be null", "0"));
		// Identity check: only a change to the object that is current right now schedules a
		// refresh; changes to other items are ignored.
		if(item==this.getCurrentItem())
		{
			this.scheduleRefresh();
		}
	}

	@Override
	public void onComplete()
	{
		CursorFactory.reset();
		this.scheduleRefresh();
	}

	public void resetFilter()
	{
		this.getFilterState().reset();
	}

	private void scheduleRefresh()
	{
		// Reapplies the current item with ChangeMode.NONE, run through CursorFactory.runBusy with
		// this controller as its second argument.
		CursorFactory.runBusy(() -> applyChangeMode(ChangeMode.NONE), this);
	}

	private void markSelected(final FileItem item)
	{
		this.itemList.select(item);
	}

	private void updateSelection()
	{
		// An empty selection clears the current item; otherwise the first selected item becomes
		// current and the view moves to its first change.
		setCurrentItem(this.itemList.getSelectedItems().size()>0 ? (FileItem) this.itemList.getFirstSelected() : null, ChangeMode.TO_FIRST_CHANGE);
	}

	@Override
	protected boolean isSameItem(@NotNull Object first, @NotNull Object second)
	{
		if(first==null)throw new IllegalArgumentException(String.format("Argument %s for @NotNull parameter must not be null", "0"));
		if(second==null)throw new IllegalArgumentException(String.format("Argument %s for @NotNull parameter must not be null", "1"));
		// Both arguments must be FileItem instances, or the cast throws ClassCastException.
		return isSameItem((FileItem) first, (FileItem) second);
	}

	@Override
	protected @NotNull ComparisonSource createItemView(@NotNull Object item)
	{
		if(item==null)throw new IllegalArgumentException(String.format("Argument %s for @NotNull parameter must not be null", "0"));
		// Delegates to the FileItem overload, which builds a fresh FileComparisonTask.
		ComparisonSource view = createItemView((FileItem) item);
		if(view==null)throw new IllegalStateException(String.format("@NotNull method must not return null"));
		return view;
	}
}
