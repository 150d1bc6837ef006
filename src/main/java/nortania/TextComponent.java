package nortania;

import org.jetbrains.annotations.NotNull;

/**
 * How the text views show text: their font and tab size.
 */
public interface TextComponent {
  @NotNull
  TextStyle getStyle();

  int getTabSize();
}
