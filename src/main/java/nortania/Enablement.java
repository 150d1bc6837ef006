package nortania;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.eclipse.swt.widgets.Control;
import org.jetbrains.annotations.NotNull;

/**
 * Controls that are enabled only while their check boxes (or radio buttons) are selected.
 */
public final class Enablement implements EditorListener {
  private final List controls = new ArrayList();
  private final List switches = new ArrayList();

  @NotNull
  public static Enablement of(@NotNull Control control) {
    Enablement result = new Enablement();
    result.controls.add(control);
    return result;
  }

  /** Enables the targets while <code>master</code> is selected. */
  @NotNull
  public static Enablement link(@NotNull CheckBoxEditor master, @NotNull Enablement... targets) {
    Enablement result = new Enablement();
    for (int i = 0; i < targets.length; i++) {
      result.controls.addAll(targets[i].controls);
    }
    return result.alsoRequires(master);
  }

  @NotNull
  public Enablement alsoRequires(@NotNull CheckBoxEditor master) {
    switches.add(master);
    master.addListener(this);
    editorChanged(master);
    return this;
  }

  @Override
  public void editorChanged(@NotNull Editor editor) {
    boolean enabled = true;
    for (Iterator i = switches.iterator(); i.hasNext();) {
      enabled &= ((CheckBoxEditor) i.next()).isSelected();
    }
    for (Iterator i = controls.iterator(); i.hasNext();) {
      ((Control) i.next()).setEnabled(enabled);
    }
  }
}
