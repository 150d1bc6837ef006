/*
 * Holds an action's display metadata (name, tooltip, icon and icon text) and copies it onto
 * Action2 instances.
 */
package nortania;

import org.eclipse.swt.graphics.Image;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

final class ActionInfo {
  final String name;
  private String description;
  private Image image;
  private String hint;

  ActionInfo(String name) {
    this.name = name;
  }

  public void applyTo(Action2 action) {
    action.setName(name);
    // Fields that setImage has not filled are copied as null.
    action.setToolTip(description);
    action.setIcon(image);
    action.setIconText(hint);
  }

  public void setImage(@NotNull Image image, @Nullable String hint, @NotNull String description) {
    // The image may be set only once; a second call fails this check.
    Assertions.check(this.image == null);
    this.image = image;
    this.hint = hint;
    this.description = description;
  }
}
