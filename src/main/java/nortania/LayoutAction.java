package nortania;

import org.jetbrains.annotations.NotNull;

/**
 * Chooses one of the merge window's layouts; selected while it is the shown one.
 */
final class LayoutAction extends Action2
{
	private final Layout layout;
	private final DiffSource source;

	LayoutAction(@NotNull Layout layout, @NotNull DiffSource source)
	{
		this.layout = layout;
		this.source = source;
		setSelectable(true);
		setRadioStyle(true);
		source.addListener(() -> setSelected(source.getLayout() == layout));
		setSelected(source.getLayout() == layout);
	}

	@Override
	protected void execute()
	{
		source.setLayout(layout);
	}
}
