package nortania;

import org.jetbrains.annotations.NotNull;

/**
 * The actions of a window: each under its declared id, with the declared texts and the user's accelerator (an
 * action whose id the window's menus do not declare keeps its own texts).
 */
public abstract class ActionSourceBase
{
	private final ActionTable actions = new ActionTable();
	private final ActionRegistry commands;
	private final AcceleratorApplier accelerators;

	protected ActionSourceBase(@NotNull ActionRegistry commands, @NotNull ViewDescriptor handlers, @NotNull KeyStrokeStore keyStrokes)
	{
		this.commands = commands;
		this.accelerators = new AcceleratorApplier(keyStrokes, commands);
	}

	public final void addAction(@NotNull ActionId id, @NotNull Action2 action)
	{
		if (commands.getActions().contains(id))
		{
			commands.apply(action, id);
			accelerators.applyBinding(action);
		}
		else
		{
			action.setActionId(id);
		}
		actions.register(action);
	}

	/** The window's actions, as its menus and tool bar find them. */
	@NotNull
	public final ActionLookup getActionSource()
	{
		return actions;
	}

	@NotNull
	public final ActionLookup getModel()
	{
		return actions;
	}

	/** Where others add their actions to the window's. */
	@NotNull
	public final ActionSourceBase getMergeEditor()
	{
		return this;
	}

	/** The declared actions: their names and accelerators. */
	@NotNull
	public final ActionRegistry getCommands()
	{
		return commands;
	}
}
