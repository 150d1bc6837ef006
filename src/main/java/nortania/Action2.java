/*
 * Holds the state of a user action (id, name, tool tip, icon, icon text, keystroke, enabled and
 * selection flags) and runs it on request. Most setters assert the UI thread, ignore unchanged
 * values and then notify property listeners with the property's name, which is how bound controls
 * stay in step. The enabled state is derived from a requested flag and the canBeEnabled hook.
 * Performing goes through doPerform, which checks enablement, updates the selection, logs a
 * description built from the action and the triggering widget, and then calls execute with that
 * widget remembered until it returns.
 */
package nortania;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import org.eclipse.swt.SWT;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Decorations;
import org.eclipse.swt.widgets.Listener;
import org.eclipse.swt.widgets.Menu;
import org.eclipse.swt.widgets.MenuItem;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Widget;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * The data object behind controls such as menu items, tool items and buttons.
 */
public abstract class Action2 {
	// handler used to log each performed action
	private static ActionLogHandler defaultHandler = ActionLogHandler.DEFAULT;

	/**
	 * Subclasses put the work here; it is called only from doPerform, after the enabled and
	 * selection checks, while the widget field holds the triggering widget.
	 */
	protected abstract void execute();

	public static ActionLogHandler getDefaultHandler() {
		return defaultHandler;
	}

	public static void setDefaultHandler(ActionLogHandler defaultHandler) {
		// The field is static, so this replaces the logging handler for every action; doPerform
		// reads it through getDefaultHandler on each run.
		Action2.defaultHandler = defaultHandler;
	}

	protected Action2() {
	}

	protected Action2(String name) {
		// Goes through setName, so the UI thread is asserted even during construction; no
		// listeners exist yet, so nothing is notified.
		setName(name);
	}

	public final boolean isEnabled() {
		return enabled;
	}

	protected boolean isPerformable() {
		// Hook read by doPerform: returning false leaves a selectable action's selection
		// unchanged, though execute still runs.
		return true;
	}

	public final KeyStroke getKeystroke() {
		return keystroke;
	}

	public void setKeystroke(@Nullable KeyStroke keystroke) {
		CursorFactory.assertUiThread();
		if (Objects.equals(keystroke, this.keystroke))
			return;

		this.keystroke = keystroke;
		// Bound tool items refresh their tool tip on this name, because getToolTipText includes
		// the keystroke.
		firePropertyChanged("Keystroke");
	}

	public final boolean isSelectable() {
		return selectable;
	}

	public final void setSelectable(boolean selectable) {
		CursorFactory.assertUiThread();
		if (selectable == this.selectable)
			return;

		this.selectable = selectable;
		firePropertyChanged("Selectable");
	}

	public final boolean isRadioStyle() {
		return radioStyle;
	}

	public final void setRadioStyle(boolean radioButton) {
		CursorFactory.assertUiThread();
		if (radioButton == this.radioStyle)
			return;

		this.radioStyle = radioButton;
		firePropertyChanged("RadioStyle");
	}

	public final boolean isSelected() {
		// Asking a non-selectable action for its selection is treated as an error.
		Assertions.assertTrue(selectable, "must be selectable");
		return selected;
	}

	public final void setSelected(boolean selected) {
		CursorFactory.assertUiThread();
		Assertions.assertTrue(selectable, "must be selectable");
		if (this.selected == selected)
			return;

		this.selected = selected;
		firePropertyChanged("Selected");
	}

	@Nullable
	public final Image getIcon() {
		return icon;
	}

	public void setIcon(@Nullable Image icon) {
		CursorFactory.assertUiThread();
		// Compared by identity, so a different Image object with the same content still counts as
		// a change.
		if (this.icon == icon)
			return;

		this.icon = icon;
		// Lower-case, unlike the other property names; listeners must match it exactly.
		firePropertyChanged("icon");
	}

	/**
	 * Returns the disabled variant of this action's icon.
	 */
	@Nullable
	final Image getDisabledIcon() {
		// Null when there is no icon or Platform reports that no separate disabled image is
		// needed; otherwise the image cache supplies it.
		return icon != null && Platform.needsDisabledImages() ? CursorFactory.getImageCache().getDisabledImage(icon) : null;
	}

	public final String getName() {
		return name;
	}

	public void setName(@Nullable String name) {
		CursorFactory.assertUiThread();
		if (Objects.equals(this.name, name))
			return;

		this.name = name;
		firePropertyChanged("Name");
	}

	public final String getToolTip() {
		return toolTip;
	}

	public void setToolTip(@Nullable String toolTip) {
		CursorFactory.assertUiThread();
		if (Objects.equals(this.toolTip, toolTip))
			return;

		this.toolTip = toolTip;
		firePropertyChanged("ToolTip");
	}

	/** Returns the tool tip, followed by the keystroke if there is one. */
	@Nullable
	public String getToolTipText() {
		String toolTipText = toolTip;
		if (toolTipText != null && keystroke != null) {
			// Example: tool tip "Save" with a keystroke displayed as "Ctrl+S" gives "Save
			// Ctrl+S"; without a tool tip the result is null even if a keystroke is set.
			toolTipText += "   " + keystroke.toDisplayString();
		}
		return toolTipText;
	}

	public String getIconText() {
		return iconText;
	}

	public void setIconText(@Nullable String iconText) {
		CursorFactory.assertUiThread();
		if (Objects.equals(this.iconText, iconText))
			return;

		this.iconText = iconText;
		firePropertyChanged("IconText");
	}

	public final ActionId getActionId() {
		return actionId;
	}

	public void setActionId(ActionId actionId) {
		CursorFactory.assertUiThread();
		if (Objects.equals(this.actionId, actionId))
			return;

		this.actionId = actionId;
		firePropertyChanged("ID");
	}

	public boolean isVisible() {
		return true;
	}

	public final void setEnabledRequested(boolean enabledRequested) {
		// No UI-thread assertion here, but updateEnabled asserts it on every call that reaches it.
		if (this.enabledRequested == enabledRequested)
			return;
		this.enabledRequested = enabledRequested;
		updateEnabled();
	}

	protected boolean canBeEnabled() {
		return true;
	}

	public void updateEnabled() {
		CursorFactory.assertUiThread();
		// Example: requested true but canBeEnabled false gives disabled; only a change of the
		// combined value notifies anyone.
		boolean enabled = enabledRequested && canBeEnabled();
		if (this.enabled == enabled)
			return;

		this.enabled = enabled;
		firePropertyChanged("Enabled");
		// Runs after the property listeners have been told.
		onEnabledChanged();
	}

	public final void scheduleEnabledUpdate() {
		// Defers the recomputation to a later run through CursorFactory.invokeLater instead of
		// doing it now.
		CursorFactory.invokeLater(() -> updateEnabled());
	}

	// ------------------------------------------------------------------------------------------------

	public final Listener createSelectionListener() {
		return e -> {
			// Other event types are ignored; the event's widget is passed on so the log and
			// execute can see what triggered the action.
			if (e.type == SWT.Selection) {
				perform((Widget) e.widget);
			}
		};
	}

	public final void performWithoutWidget() {
		doPerform(null);
	}

	public final void perform(Widget widget) {
		doPerform(widget);
	}

	protected void onEnabledChanged() {
	}

	public void addPropertyListener(@NotNull PropertyListener listener) {
		if (listener == null) {
			throw new IllegalArgumentException(String.format("Argument %s for @NotNull parameter must not be null", "0"));
		}

		// Adding the same listener twice is treated as an error.
		Assertions.assertTrue(!listeners.contains(listener));
		listeners.add(listener);
	}

	public void removePropertyListener(@NotNull PropertyListener listener) {
		if (listener == null) {
			throw new IllegalArgumentException(String.format("Argument %s for @NotNull parameter must not be null", "0"));
		}

		// Removing a listener that was never added is treated as an error.
		Assertions.assertTrue(listeners.contains(listener));
		listeners.remove(listener);
	}

	public static int styleFlagsOf(@Nullable Action2 action) {
		if (action == null)
			return 0;

		// Lets callers ask for style flags when there may be no action; a null action gives 0.
		return action.getStyleFlags();
	}

	// no styles by default
	public int getStyleFlags() {
		return 0;
	}

	@Nullable
	public DropDownMenu getDropDownMenu() {
		return null;
	}

	// ------------------------------------------------------------------------------------------------

	private void doPerform(@Nullable Widget widget) {
		CursorFactory.assertUiThread();

		// A disabled action does nothing: no selection change, no log entry, no execute.
		if (!enabled)
			return;

		// Performing an already selected radio action is a no-op, so a radio action never switches
		// itself off.
		if (selectable && radioStyle && selected)
			return;

		if (selectable && isPerformable()) {
			// a radio action is only ever switched on here
			if (radioStyle) {
				// By the return above the radio action is not selected here, so only the second
				// call changes state and fires one Selected change.
				setSelected(false);
				setSelected(true);
			} else {
				// Check style toggles before execute runs, so execute sees the new state, e.g.
				// selected true becomes false.
				setSelected(!isSelected());
			}
		}

		getDefaultHandler().log(LogFactory.getLog("q.action"), describeAction(widget));
		this.widget = widget;
		try {
			execute();
		} finally {
			this.widget = null;
		}
	}

	private void firePropertyChanged(@NotNull String propertyName) {
		if (propertyName == null) {
			throw new IllegalArgumentException(String.format("Argument %s for @NotNull parameter must not be null", "0"));
		}

		// Iterates over a snapshot array so a listener may add or remove listeners during
		// notification without disturbing the loop.
		for (PropertyListener listener : (PropertyListener[]) listeners.toArray(new PropertyListener[listeners.size()])) {
			try {
				listener.propertyChanged(propertyName);
			} catch (Exception ex) {
				// An exception from one listener goes to Assertions.handleException and the
				// remaining listeners are still notified.
				Assertions.handleException(ex);
			}
		}
	}

	// ------------------------------------------------------------------------------------------------

	private final List listeners = new ArrayList<>(2);

	private ActionId actionId;
	private String name;
	private String iconText;
	private String toolTip;
	private Image icon;
	private KeyStroke keystroke;
	private boolean selectable;
	private boolean radioStyle;
	private boolean selected;
	/**
	 * enabled is the derived state, enabledRequested the caller's request; both start true.
	 */
	private boolean enabled = true;
	private boolean enabledRequested = true;

	@Nullable
	private Widget widget; // set during execute()

	// ------------------------------------------------------------------------------------------------

	private String describeAction(@Nullable Widget widget) {
		StringBuilder sb = new StringBuilder();

		// Outside production mode the description starts with the concrete class name.
		if (!RunMode.isProduction()) {
			sb.append(getClass().getName());
			sb.append(" - ");
		}

		if (actionId != null)
			sb.append(actionId);

		if (name != null) {
			appendSeparator(sb);
			sb.append(name);
		}
		if (toolTip != null) {
			appendSeparator(sb);
			sb.append(toolTip);
		}
		// When no id, name or tool tip is set, the icon text is used, or '@' and the class name if
		// there is none.
		if (name == null && toolTip == null && actionId == null) {
			if (iconText != null) {
				sb.append(iconText);
			} else {
				sb.append('@');
				sb.append(getClass().getName());
			}
		}

		// Example in production mode: no id, name "Open" and tool tip "Open a file" give
		// Performing 'Open, Open a file'.
		sb.insert(0, "Performing '");
		sb.append("'");

		if (widget != null) {
			if (widget instanceof MenuItem) {
				MenuItem menuItem = (MenuItem) widget;
				sb.append(" menu item");
				// The menu path is inserted right after " menu item", at the current end of the
				// text.
				appendMenuContext(menuItem, sb.length(), sb);
			} else if (widget instanceof Button) {
				sb.append(" button");
			}

			if (widget instanceof Control) {
				Shell shell = ((Control) widget).getShell();
				if (shell != null) {
					sb.append(" in window ");
					sb.append(RunMode.describe(shell));

					// Walks up the shell's parents, naming each owning window in turn.
					for (Composite owner = shell.getParent(); owner != null; owner = owner.getParent()) {
						sb.append(" owner ");
						sb.append(RunMode.describe(owner));
					}
				}
			}
		}

		return sb.toString();
	}

	private void appendMenuContext(MenuItem item, int at, StringBuilder sb) {
		Menu parentMenu = item.getParent();
		// A menu bar ends the path with the title of the bar's window.
		if ((parentMenu.getStyle() & SWT.BAR) != 0) {
			sb.append(" from menu in window ");
			sb.append(RunMode.getTitle(parentMenu.getShell()));
			return;
		}

		MenuItem parentItem = parentMenu.getParentItem();
		if (parentItem != null) {
			// Example: item PDF in submenu Export of File on a bar. First call inserts "Export" at
			// the end; the recursion sees the text past at, so inserts "|" and then "File" in
			// front, giving "File|Export", and the bar appends its window; back at the first level
			// " in " is inserted, yielding " menu item in File|Export from menu in window ...".
			boolean atEnd = at == sb.length();
			if (!atEnd) {
				sb.insert(at, '|');
			}
			sb.insert(at, parentItem.getText());
			appendMenuContext(parentItem, at, sb);
			if (atEnd) {
				sb.insert(at, " in ");
			}
			return;
		}

		// context menus have no parent item and are attached to a shell
		Decorations parentShell = parentMenu.getParent();
		if (parentShell != null) {
			sb.append(" from context menu in window ");
			sb.append(RunMode.getTitle(parentShell.getShell()));
			return;
		}
		// Reached when the menu has neither a parent item nor a parent shell.
		sb.append(" from application menu");
	}

	private void appendSeparator(StringBuilder sb) {
		if (sb.length() > 0)
			sb.append(", ");
	}
}
