/*
 * Exposes a TextComponentSettings as a TextComponent by reading the style and tab size from its
 * current view on every call, so later changes to the settings show through.
 */
package nortania;

import org.jetbrains.annotations.NotNull;

public final class TextComponentAdapter implements TextComponent {
	
	private final TextComponentSettings textComponent;
	
	public TextComponentAdapter(@NotNull TextComponentSettings textComponent) {
		this.textComponent = textComponent;
	}

	@Override
	public TextStyle getStyle() {
		return textComponent.getView().getStyle();
	}

	@Override
	public int getTabSize() {
		return textComponent.getView().getTabSize();
	}
	
}
