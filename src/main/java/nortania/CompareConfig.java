package nortania;

import org.jetbrains.annotations.NotNull;

/**
 * The options of the file compare's view: those of the text views (the tab size).
 */
public final class CompareConfig implements CompareOptions {
  private final TextViewSettings settings;

  private CompareConfig( @NotNull TextViewSettings settings ) {
    this.settings = settings;
  }

  /** A holder of the options of the settings. */
  @NotNull
  public static ValueHolder createHolder( @NotNull TextViewSettings settings ) {
    CompareConfig config = new CompareConfig( settings );
    return () -> config;
  }

  public int getTabSize() {
    return settings.getTabSize();
  }
}
