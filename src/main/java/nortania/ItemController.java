package nortania;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.Consumer;

import com.github.difflib.DiffUtils;
import com.github.difflib.patch.AbstractDelta;
import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.SashForm;
import org.eclipse.swt.custom.StyledText;
import org.eclipse.swt.graphics.Color;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Menu;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * The preview of the current item: the texts of its two files side by side, the differing lines marked, loaded in
 * the background whenever the item changes and the preview is shown.
 */
public abstract class ItemController
{
	private static final Color CHANGED_LINE = new Color(255, 238, 200);
	private final boolean editable;
	private final TextViewSettings textSettings;
	private final List<Action2> actions = new ArrayList<>();
	private final List<Consumer<Object>> selectionListeners = new ArrayList<>();
	/**
	 * The left-side start lines of the current item's changes, in ascending order, as Previous and
	 * Next Difference walk them.
	 */
	private final List<Integer> changes = new ArrayList<>();
	private Object currentItem;
	private ComparisonSource comparisonTask;
	private SashForm control;
	private StyledText left;
	private StyledText right;
	private boolean enabled = true;

	protected ItemController(boolean editable, @NotNull TextViewSettings textSettings, @NotNull Notifier notifier)
	{
		this.editable = editable;
		this.textSettings = textSettings;
	}

	/** The next changed item in the given direction, which is selected; null at the end. */
	@Nullable
	protected abstract Object findNextItem(int offset);

	/** Whether the preview is shown, so that loading is worth it. */
	public abstract boolean canSynchronize();

	@NotNull
	protected abstract ComparisonSource createItemView(@NotNull Object item);

	protected abstract boolean isSameItem(@NotNull Object first, @NotNull Object second);

	/**
	 * @param unused always null here
	 */
	@NotNull
	public Control createControl(@NotNull Composite parent, @Nullable Object unused)
	{
		control = new SashForm(parent, SWT.HORIZONTAL);
		control.setEnabled(enabled);
		left = createSide();
		right = createSide();
		return control;
	}

	/** What is disabled while the items are busy: the preview itself, made or not. */
	@NotNull
	public ItemController getToolbar()
	{
		return this;
	}

	public void setEnabled(boolean enabled)
	{
		this.enabled = enabled;
		if (control != null)
		{
			control.setEnabled(enabled);
		}
	}

	/** The actions of the sides' context menu. */
	@NotNull
	public List<Action2> getActions()
	{
		return actions;
	}

	/** Told with the current item whenever its comparison has been (re)loaded. */
	public void addSelectionListener(@NotNull Consumer<Object> listener)
	{
		selectionListeners.add(listener);
	}

	@Nullable
	public Object getCurrentItem()
	{
		return currentItem;
	}

	/** The comparison of the current item, or null. */
	@Nullable
	public ComparisonSource getComparisonTask()
	{
		return comparisonTask;
	}

	/** The state of the preview that follows the settings: resetting reloads it. */
	@NotNull
	public ItemController getFilterState()
	{
		return this;
	}

	public void reset()
	{
		applyChangeMode(ChangeMode.PRESERVE);
	}

	/** Previous and Next Difference of the preview's menu: past the file's last change, on to the next changed file. */
	public void installActions(@NotNull ViewBase view)
	{
		view.putAction(MergeActions.PREVIOUS_DIFF, createNavigation(-1));
		view.putAction(MergeActions.NEXT_DIFF, createNavigation(1));
	}

	protected void setCurrentItem(@Nullable Object item, @NotNull ChangeMode mode)
	{
		// The same item again keeps its loaded comparison and scroll position; a null item always
		// reloads.
		if (item != null && currentItem != null && isSameItem(item, currentItem))
		{
			return;
		}
		currentItem = item;
		applyChangeMode(mode);
	}

	/**
	 * Loads the current item's comparison anew; TO_FIRST_CHANGE then shows its first change, other modes keep the
	 * position.
	 */
	protected void applyChangeMode(@NotNull ChangeMode mode)
	{
		Object item = currentItem;
		// Without a shown preview or an item nothing is loaded and both sides are cleared.
		ComparisonSource task = item != null && canSynchronize() ? createItemView(item) : null;
		// Set before the thread starts, so a later call replaces it and the result of this one is
		// dropped.
		comparisonTask = task;
		if (task == null)
		{
			show(item, "", "", mode);
			return;
		}
		Display display = control.getDisplay();
		Thread thread = new Thread(() -> {
			// Runs off the UI thread; only the finished texts go back through asyncExec.
			FileComparison comparison = task.createComparison(true, ProgressPresenter.NONE).getComparison();
			display.asyncExec(() -> {
				// A newer load or a closed preview makes this result stale.
				if (comparisonTask == task && !control.isDisposed())
				{
					show(item, comparison.getFirst().getText(), comparison.getSecond().getText(), mode);
				}
			});
		}, "Preview");
		thread.setDaemon(true);
		thread.start();
	}

	private void show(Object item, String leftText, String rightText, ChangeMode mode)
	{
		// Read before setText, which scrolls the sides back to the top.
		int top = left.getTopIndex();
		left.setText(leftText);
		right.setText(rightText);
		// The -1 limit keeps trailing empty lines, so the counts match StyledText: "a\n" gives
		// ["a", ""], two lines as in the widget.
		List<String> leftLines = Arrays.asList(leftText.split("\r\n|\r|\n", -1));
		List<String> rightLines = Arrays.asList(rightText.split("\r\n|\r|\n", -1));
		changes.clear();
		for (AbstractDelta<String> delta : DiffUtils.diff(leftLines, rightLines).getDeltas())
		{
			mark(left, delta.getSource().getPosition(), delta.getSource().size(), CHANGED_LINE);
			mark(right, delta.getTarget().getPosition(), delta.getTarget().size(), CHANGED_LINE);
			// Deltas come in file order, so changes stays ascending.
			changes.add(delta.getSource().getPosition());
		}
		// Other modes keep the left side's old top line, applied to both sides.
		scrollTo(mode == ChangeMode.TO_FIRST_CHANGE && !changes.isEmpty() ? changes.get(0) : top);
		// A copy, so a listener may add listeners while being told.
		for (Consumer<Object> listener : new ArrayList<>(selectionListeners))
		{
			listener.accept(item);
		}
	}

	private StyledText createSide()
	{
		StyledText text = new StyledText(control, SWT.BORDER | SWT.H_SCROLL | SWT.V_SCROLL);
		text.setEditable(editable);
		text.setFont(control.getDisplay().getSystemFont());
		text.setTabs(textSettings.getTabSize());
		Menu menu = new Menu(text);
		// Rebuilt on every opening, so actions added after the sides were made show up too.
		menu.addListener(SWT.Show, e -> {
			for (org.eclipse.swt.widgets.MenuItem menuItem : menu.getItems())
			{
				menuItem.dispose();
			}
			for (Action2 action : actions)
			{
				ActionControls.createMenuItem(action, menu);
			}
		});
		text.setMenu(menu);
		return text;
	}

	private Action2 createNavigation(int offset)
	{
		return new Action2()
		{
			@Override
			protected void execute()
			{
				int line = left.getTopIndex();
				// Forward scans from the first change for one below the top line, backward from
				// the last change for one above it.
				for (int i = offset > 0 ? 0 : changes.size() - 1; i >= 0 && i < changes.size(); i += offset)
				{
					if (offset > 0 ? changes.get(i) > line : changes.get(i) < line)
					{
						scrollTo(changes.get(i));
						return;
					}
				}
				// Past the last change the next changed item is selected; at the end nothing
				// happens.
				findNextItem(offset);
			}
		};
	}

	private void scrollTo(int line)
	{
		left.setTopIndex(line);
		right.setTopIndex(line);
	}

	/** Marks the lines of a change; where the side has none, the line the other side's lines go before. */
	private static void mark(StyledText text, int line, int count, Color color)
	{
		int first = Math.min(line, text.getLineCount() - 1);
		text.setLineBackground(first, Math.min(Math.max(count, 1), text.getLineCount() - first), color);
	}
}
