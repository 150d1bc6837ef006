package nortania;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.List;

import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.SashForm;
import org.eclipse.swt.custom.ST;
import org.eclipse.swt.custom.StyledText;
import org.eclipse.swt.graphics.Color;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Label;
import org.jetbrains.annotations.NotNull;

/**
 * The texts of a 3-way merge, side by side: left, base/merged and right. The merged text starts as the base and is
 * edited; each change of the sides is marked in all three, a change already taken into the merged text in grey.
 */
public final class DiffSource
{
	/**
	 * canEdit and edit take these in the same int as the ST action codes, so they must differ from
	 * every ST constant used there.
	 */
	static final int UNDO = 1, REDO = 2;

	private static final Color CONFLICT_COLOR = new Color(255, 200, 200);
	private static final Color CHANGE_COLOR = new Color(210, 225, 255);
	private static final Color DONE_COLOR = new Color(228, 228, 228);

	private final List<StateListener> listeners = new ArrayList<>();
	private final Deque<Edit> undoEdits = new ArrayDeque<>();
	private final Deque<Edit> redoEdits = new ArrayDeque<>();
	private SashForm sash;
	private StyledText left;
	private StyledText merged;
	private StyledText right;
	private Label[] titles;
	private Layout layout = Layout.LEFT_MERGE_RIGHT;
	private boolean syncScrolling = true;
	private boolean ready;
	private boolean undoing;
	private boolean redoing;
	private List<String> base = new ArrayList<>();
	/**
	 * Until setTexts runs, both sides share the empty base list.
	 */
	private List<String> leftLines = base;
	private List<String> rightLines = base;
	private DiffList items = DiffList.EMPTY;
	private Runnable menuAction = Runnables.EMPTY;
	/**
	 * Cached base-to-merged diff. Each entry is {baseStart, baseEnd, mergedStart, mergedEnd} in
	 * lines, and null means stale.
	 */
	private List<int[]> mergedChanges;

	private record Edit(int start, int length, String text)
	{
	}

	@NotNull
	public Control createControl(@NotNull Composite parent)
	{
		sash = new SashForm(parent, SWT.HORIZONTAL);
		titles = new Label[3];
		left = createText(0, false);
		merged = createText(1, true);
		right = createText(2, false);
		// Each edit records the text it replaced, so replacing length chars at start with it
		// reverses the edit. While undoing, that inverse goes to the redo stack. Any edit that is
		// not a redo clears the redo stack.
		merged.addExtendedModifyListener(e -> {
			Edit edit = new Edit(e.start, e.length, e.replacedText);
			if (undoing)
			{
				redoEdits.push(edit);
			}
			else
			{
				undoEdits.push(edit);
				if (!redoing)
				{
					redoEdits.clear();
				}
			}
			// Must be cleared before mark, which reads the merged ranges.
			mergedChanges = null;
			mark();
			fireChanged();
		});
		// Runs after all three texts exist, since it hides and reorders their panes.
		setLayout(layout);
		return sash;
	}

	private StyledText createText(int index, boolean editable)
	{
		Composite pane = new Composite(sash, SWT.NONE);
		GridLayout grid = new GridLayout();
		grid.marginWidth = grid.marginHeight = 0;
		pane.setLayout(grid);
		titles[index] = new Label(pane, SWT.NONE);
		titles[index].setLayoutData(new GridData(SWT.FILL, SWT.CENTER, true, false));
		StyledText text = new StyledText(pane, SWT.BORDER | SWT.MULTI | SWT.H_SCROLL | SWT.V_SCROLL);
		text.setLayoutData(new GridData(SWT.FILL, SWT.FILL, true, true));
		text.setEditable(editable);
		text.setFont(text.getDisplay().getSystemFont());
		text.getVerticalBar().addListener(SWT.Selection, e -> scrollOthers(text));
		text.addCaretListener(e -> {
			scrollOthers(text);
			fireChanged();
		});
		text.addListener(SWT.FocusIn, e -> fireChanged());
		text.addListener(SWT.MenuDetect, e -> menuAction.run());
		return text;
	}

	/** Shows the texts: the merged text starts as the base. */
	public void setTexts(@NotNull String leftText, @NotNull String baseText, @NotNull String rightText)
	{
		// Lines and items are set before the texts, because setting the merged text runs the
		// modify listener, which marks from them.
		base = DiffList.split(baseText);
		leftLines = DiffList.split(leftText);
		rightLines = DiffList.split(rightText);
		items = DiffList.of(base, leftLines, rightLines);
		left.setText(leftText);
		right.setText(rightText);
		merged.setText(baseText);
		// Cleared after the texts are set, so loading can't be undone.
		undoEdits.clear();
		redoEdits.clear();
		ready = true;
		mark();
		fireChanged();
	}

	public void setTitles(String leftTitle, String mergeTitle, String rightTitle)
	{
		titles[0].setText(leftTitle);
		titles[1].setText(mergeTitle);
		titles[2].setText(rightTitle);
	}

	@NotNull
	public String getMergedText()
	{
		return merged.getText();
	}

	public boolean isReady()
	{
		return ready;
	}

	@NotNull
	public DiffList getItems()
	{
		return items;
	}

	public void addListener(@NotNull StateListener listener)
	{
		listeners.add(listener);
	}

	/** Whether a change that conflicts with none of the other side is not yet in the merged text. */
	public boolean canMerge()
	{
		for (DiffItem item : items)
		{
			if (item.getType() != DiffType.CONFLICT && isOpen(item))
			{
				return true;
			}
		}
		return false;
	}

	/** Takes every change that conflicts with none of the other side into the merged text. */
	public void merge()
	{
		List<String> lines = DiffList.split(merged.getText());
		// Walks from the last change to the first, so replacing one change's lines never shifts
		// the ranges of the changes still to come.
		for (int i = items.size() - 1; i >= 0; i--)
		{
			DiffItem item = items.get(i);
			if (item.getType() != DiffType.CONFLICT && isOpen(item))
			{
				int[] range = mergedRange(item);
				lines.subList(range[0], range[1]).clear();
				// The left side is taken for every type but RIGHT.
				lines.addAll(range[0], sideLines(item, item.getType() != DiffType.RIGHT));
			}
		}
		// One replacement of the whole text, so the merge is a single undo step.
		merged.replaceTextRange(0, merged.getCharCount(), String.join("", lines));
	}

	public boolean canTake()
	{
		return ready && currentItem() >= 0;
	}

	/** Puts the left or the right side of the change at the merged text's caret into the merged text. */
	public void take(boolean fromLeft)
	{
		DiffItem item = items.get(currentItem());
		int[] range = mergedRange(item);
		int start = offset(merged, range[0]);
		merged.replaceTextRange(start, offset(merged, range[1]) - start, String.join("", sideLines(item, fromLeft)));
		// Keeps the caret inside the change just taken.
		merged.setCaretOffset(start);
	}

	public boolean canGo(boolean next)
	{
		return ready && nextItem(next) >= 0;
	}

	/** Goes to the next or the previous change and selects it in the three texts. */
	public void go(boolean next)
	{
		// Assumes canGo(next) is true; an index of -1 would throw.
		DiffItem item = items.get(nextItem(next));
		int[] range = mergedRange(item);
		select(left, item.leftStart, item.leftEnd);
		select(right, item.rightStart, item.rightEnd);
		select(merged, range[0], range[1]);
		scrollOthers(merged);
		merged.setFocus();
	}

	public Layout getLayout()
	{
		return layout;
	}

	public void setLayout(@NotNull Layout layout)
	{
		this.layout = layout;
		left.getParent().setVisible(layout.showLeft);
		right.getParent().setVisible(layout.showRight);
		// The merged pane goes after the right pane when mergeLast is set, otherwise after the
		// left pane.
		merged.getParent().moveBelow((layout.mergeLast ? right : left).getParent());
		sash.layout(true);
		fireChanged();
	}

	public boolean isSyncScrolling()
	{
		return syncScrolling;
	}

	public void setSyncScrolling(boolean syncScrolling)
	{
		this.syncScrolling = syncScrolling;
		fireChanged();
	}

	/** Whether undo, redo (UNDO, REDO) or StyledText's ST.CUT, ST.COPY, ST.PASTE, ST.SELECT_ALL can be done now. */
	public boolean canEdit(int action)
	{
		if (!ready)
		{
			return false;
		}
		StyledText text = focusText();
		return switch (action)
		{
			case UNDO -> !undoEdits.isEmpty();
			case REDO -> !redoEdits.isEmpty();
			case ST.COPY -> text.getSelectionCount() > 0;
			case ST.CUT -> text == merged && text.getSelectionCount() > 0;
			case ST.PASTE -> text == merged;
			// Covers ST.SELECT_ALL and any other action.
			default -> true;
		};
	}

	public void edit(int action)
	{
		if (action == UNDO || action == REDO)
		{
			// pop throws on an empty stack; check canEdit first.
			Edit edit = (action == UNDO ? undoEdits : redoEdits).pop();
			// The flags tell the modify listener which stack gets the inverse edit. The finally
			// block resets them even if the replacement throws.
			undoing = action == UNDO;
			redoing = !undoing;
			try
			{
				merged.replaceTextRange(edit.start(), edit.length(), edit.text());
			}
			finally
			{
				undoing = redoing = false;
			}
		}
		else
		{
			focusText().invokeAction(action);
		}
	}

	/** What opens the texts' context menu. */
	public void setMenuAction(@NotNull Runnable menuAction)
	{
		this.menuAction = menuAction;
	}

	public void showMenu()
	{
		menuAction.run();
	}

	private StyledText focusText()
	{
		// The merged text is used whenever neither side has focus.
		return left.isFocusControl() ? left : right.isFocusControl() ? right : merged;
	}

	/** Whether the merged text still has the base lines of the change, untouched. */
	boolean isOpen(DiffItem item)
	{
		for (int[] c : mergedChanges())
		{
			if (DiffList.touches(c, item.baseStart, item.baseEnd))
			{
				return false;
			}
		}
		return true;
	}

	/** Where the change is in the merged text: its first line and the line after it. */
	int[] mergedRange(DiffItem item)
	{
		// before is the net lines added by changes wholly above the item, and within is the net
		// added by changes touching it. Example: base 10..12 with 2 extra lines above gives
		// 12..14.
		int[] range = {Integer.MAX_VALUE, Integer.MIN_VALUE};
		int before = 0, within = 0;
		for (int[] c : mergedChanges())
		{
			int delta = c[3] - c[2] - (c[1] - c[0]);
			if (DiffList.touches(c, item.baseStart, item.baseEnd))
			{
				range[0] = Math.min(range[0], c[2]);
				range[1] = Math.max(range[1], c[3]);
				within += delta;
			}
			else if (c[1] <= item.baseStart)
			{
				before += delta;
			}
		}
		range[0] = Math.min(range[0], item.baseStart + before);
		range[1] = Math.max(range[1], item.baseEnd + before + within);
		return range;
	}

	private List<int[]> mergedChanges()
	{
		if (mergedChanges == null)
		{
			mergedChanges = DiffList.changes(base, DiffList.split(merged.getText()));
		}
		return mergedChanges;
	}

	private List<String> sideLines(DiffItem item, boolean fromLeft)
	{
		return fromLeft ? leftLines.subList(item.leftStart, item.leftEnd) : rightLines.subList(item.rightStart, item.rightEnd);
	}

	/** The change that has the merged text's caret, or -1. */
	private int currentItem()
	{
		int line = merged.getLineAtOffset(merged.getCaretOffset());
		for (int i = 0; i < items.size(); i++)
		{
			int[] range = mergedRange(items.get(i));
			// An empty range, such as a deletion, still claims its own line so the caret can find
			// it.
			if (range[0] <= line && line < Math.max(range[1], range[0] + 1))
			{
				return i;
			}
		}
		return -1;
	}

	private int nextItem(boolean next)
	{
		int current = currentItem();
		if (current >= 0)
		{
			current += next ? 1 : -1;
			// Stepping past either end gives -1.
			return current < items.size() ? current : -1;
		}
		int line = merged.getLineAtOffset(merged.getCaretOffset());
		int found = -1;
		for (int i = 0; i < items.size(); i++)
		{
			int start = mergedRange(items.get(i))[0];
			// next keeps the first item that starts below the caret. Previous keeps overwriting,
			// so it ends on the last item that starts above.
			if (next ? start > line && found < 0 : start < line)
			{
				found = i;
			}
		}
		return found;
	}

	private void mark()
	{
		clearMarks(left);
		clearMarks(merged);
		clearMarks(right);
		for (DiffItem item : items)
		{
			Color color = item.getType() == DiffType.CONFLICT ? CONFLICT_COLOR : CHANGE_COLOR;
			int[] range = mergedRange(item);
			mark(left, item.leftStart, item.leftEnd, color);
			mark(right, item.rightStart, item.rightEnd, color);
			mark(merged, range[0], range[1], isOpen(item) ? color : DONE_COLOR);
		}
	}

	private static void clearMarks(StyledText text)
	{
		text.setLineBackground(0, text.getLineCount(), null);
	}

	private static void mark(StyledText text, int start, int end, Color color)
	{
		// Clamped to the text's lines; empty or out-of-range spans mark nothing.
		int count = Math.min(end, text.getLineCount()) - start;
		if (count > 0)
		{
			text.setLineBackground(start, count, color);
		}
	}

	private static void select(StyledText text, int start, int end)
	{
		text.setSelection(offset(text, end), offset(text, start));
		text.showSelection();
	}

	private static int offset(StyledText text, int line)
	{
		// A line past the last one maps to the end of the text.
		return line < text.getLineCount() ? text.getOffsetAtLine(line) : text.getCharCount();
	}

	private void scrollOthers(StyledText source)
	{
		if (!syncScrolling)
		{
			return;
		}
		int top = source.getTopIndex();
		for (StyledText text : new StyledText[]{left, merged, right})
		{
			if (text != source && text.getTopIndex() != top)
			{
				text.setTopIndex(top);
			}
		}
	}

	void fireChanged()
	{
		// A copy, so listeners may add listeners while being notified.
		for (StateListener listener : new ArrayList<>(listeners))
		{
			listener.stateChanged();
		}
	}
}
