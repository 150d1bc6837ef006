package nortania;

import org.eclipse.swt.widgets.Menu;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Adds items to the context menu of a text, opened at the line (charIndex) and offset (pos) of the click.
 */
public interface MenuContributor {
  void createMenuItems( int charIndex, @Nullable Integer pos, @NotNull Menu menu, @NotNull ActionGroup group );
}
