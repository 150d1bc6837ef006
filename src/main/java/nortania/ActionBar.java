package nortania;

import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Link;
import org.eclipse.swt.widgets.Listener;
import org.jetbrains.annotations.NotNull;

/**
 * The button bar of a dialog: the OTHER buttons on the left, the others on the right.
 */
public final class ActionBar {
  private final Composite composite;
  private final Label filler;

  /**
   * The grid starts with one column holding the filler, which takes all extra width and so splits
   * the bar into left and right.
   */
  ActionBar( @NotNull Composite parent ) {
    composite = new Composite( parent, SWT.NONE );
    composite.setLayout( new GridLayout( 1, false ) );
    filler = new Label( composite, SWT.NONE );
    filler.setLayoutData( new GridData( SWT.FILL, SWT.CENTER, true, false ) );
  }

  @NotNull
  public Composite getControl() {
    return composite;
  }

  public void add( @NotNull MenuManager menu, @NotNull ActionCategory category ) {
    place( menu.createButton( composite ), category );
  }

  @NotNull
  public Button addButton( @NotNull Action2 action, @NotNull ActionCategory category ) {
    Button button = ActionControls.createButton( action, composite );
    place( button, category );
    return button;
  }

  /** A link on the left, like an OTHER button. */
  @NotNull
  public Link createLink( @NotNull String text, @NotNull Listener listener ) {
    Link link = new Link( composite, SWT.NONE );
    link.setText( text );
    link.addListener( SWT.Selection, listener );
    link.moveAbove( filler );
    ( (GridLayout)composite.getLayout() ).numColumns++;
    return link;
  }

  private void place( Button button, ActionCategory category ) {
    // OTHER controls go before the filler, to the left; the rest stay after it, on the right, in
    // the order added.
    if( category == ActionCategory.OTHER ) {
      button.moveAbove( filler );
    }
    ( (GridLayout)composite.getLayout() ).numColumns++;
  }
}
