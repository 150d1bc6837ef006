/*
 * Builds a labelled text field for filtering a table and lets callers read its text and hear its
 * edits. The instance create method must run first, since it makes the Text widget that
 * getFilterText and addListener use.
 */
package nortania;

import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Listener;
import org.eclipse.swt.widgets.Text;
import org.jetbrains.annotations.NotNull;

/**
 * The filter input of a table.
 */
public final class FilterFactory {
  /**
   * Set only by create; until then it is null.
   */
  private Text text;

  @NotNull
  public static FilterFactory create() {
    return new FilterFactory();
  }

  /** Makes the labelled filter input; <code>search</code> gives it the look of a search field. */
  @NotNull
  public Control create(@NotNull String label, boolean search, @NotNull Composite parent) {
    Composite panel = Composites.create(parent);
    panel.setLayout(new org.eclipse.swt.layout.GridLayout(2, false));
    new Label(panel, SWT.NONE).setText(label);
    // With search set, the field gets the platform's search style and a cancel icon that clears
    // it; otherwise it is a plain bordered field.
    text = new Text(panel, SWT.BORDER | (search ? SWT.SEARCH | SWT.ICON_CANCEL : SWT.NONE));
    // Fills the second grid column horizontally, so the field takes the width the label leaves.
    text.setLayoutData(new org.eclipse.swt.layout.GridData(SWT.FILL, SWT.CENTER, true, false));
    return panel;
  }

  @NotNull
  public String getFilterText() {
    return text.getText();
  }

  public void addListener(@NotNull Listener listener) {
    // Modify fires on each change to the text, typed or set in code, so the listener runs for
    // every keystroke.
    text.addListener(SWT.Modify, listener);
  }
}
