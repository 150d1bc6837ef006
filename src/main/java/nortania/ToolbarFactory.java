/*
 * Builds a tool bar control for the given items and actions by delegating to
 * ActionBars.createToolBar.
 */
package nortania;

import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;

public final class ToolbarFactory
{
	public static Control create(ActionList items, ActionLookup actions, Composite parent)
	{
		return ActionBars.createToolBar(items, actions, parent);
	}
}
