package nortania;

import org.eclipse.swt.widgets.Text;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * The filter field of a file table, once a TreeView has made it; it is the field's key for its pane.
 */
public final class DisplayOptions {

  @Nullable
  Text field;

  @NotNull
  public static DisplayOptions create() {
    return new DisplayOptions();
  }

  @Nullable
  public Object getKey() {
    return field;
  }
}
