package nortania;

import org.eclipse.swt.graphics.Image;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Completes the declaration of an action: its default accelerator and its tool bar icon, icon text and tool tip.
 */
public abstract class ActionBuilder {

  /**
   * Receives the accelerator built by setAccelerator.
   */
  protected abstract void setBinding(KeyBinding binding);

  protected abstract void setImage(@NotNull Image image, @Nullable String hint, @NotNull String description);

  public ActionBuilder setAccelerator(int modifiers, int key) {
    setBinding(new KeyBinding(modifiers, key));
    return this;
  }

  /**
   * Same as setAccelerator.
   */
  public ActionBuilder withAccelerator(int modifiers, int key) {
    return setAccelerator(modifiers, key);
  }

  /** The first accelerator on other systems, the second on the Mac. */
  public ActionBuilder withAccelerators(int modifiers, int key, int macModifiers, int macKey) {
    // Only one accelerator is set, chosen by the running platform when the action is declared.
    return Platform.isMac() ? setAccelerator(macModifiers, macKey) : setAccelerator(modifiers, key);
  }

  /** The icon with its text on the tool bar and its tool tip. */
  public ActionBuilder setIcon(@NotNull Image image, @Nullable String text, @NotNull String toolTip) {
    setImage(image, text, toolTip);
    return this;
  }

  /**
   * An icon without icon text.
   */
  public ActionBuilder setIcon(@NotNull Image image, @NotNull String toolTip) {
    return setIcon(image, null, toolTip);
  }

  /**
   * Same as setIcon.
   */
  public ActionBuilder withImage(@NotNull Image image, @Nullable String text, @NotNull String toolTip) {
    return setIcon(image, text, toolTip);
  }
}
