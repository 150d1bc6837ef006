package nortania;

import java.util.Collections;
import java.util.Set;

import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Label;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * A titled part of a window (TabbedPane): a title row with an optional tool bar above the content. A click on the
 * title focuses the control of its first selectable key, unless one of its ignored keys
 * (controls) has the focus.
 */
public abstract class Pane implements ContentFactory
{
  final String id;
  private final String title;
  private Composite control;
  private Label titleLabel;

  protected Pane( @NotNull String id, @NotNull String title, @NotNull PaneGroup group ) {
    this.id = id;
    this.title = title;
  }

  public abstract boolean isClosable();

  @NotNull
  protected abstract Control createContent( @NotNull Composite parent );

  @Nullable
  protected Control createToolbar( @NotNull Composite parent ) {
    return null;
  }

  /** The keys (controls) that take the focus when the pane is activated. */
  @NotNull
  protected abstract Set getSelectableKeys();

  @NotNull
  protected Set getIgnoredKeys() {
    return Collections.emptySet();
  }

  public void setText( @NotNull String text ) {
    titleLabel.setText( text );
    titleLabel.getParent().layout();
  }

  @Override
  public boolean canSynchronize() {
    return control != null && control.isVisible();
  }

  @NotNull
  Composite create( @NotNull Composite parent ) {
    control = Composites.create( parent );
    control.setLayout( new GridLayout( 2, false ) );
    titleLabel = new Label( control, SWT.NONE );
    titleLabel.setText( title );
    titleLabel.setLayoutData( new GridData( SWT.FILL, SWT.CENTER, true, false ) );
    titleLabel.addListener( SWT.MouseDown, e -> activate() );
    Control toolbar = createToolbar( control );
    if( toolbar != null ) {
      toolbar.setLayoutData( new GridData( SWT.END, SWT.CENTER, false, false ) );
    }
    createContent( control ).setLayoutData( new GridData( SWT.FILL, SWT.FILL, true, true, 2, 1 ) );
    return control;
  }

  private void activate() {
    Control focused = control.getDisplay().getFocusControl();
    if( getIgnoredKeys().contains( focused ) ) {
      return;
    }
    for( Object key : getSelectableKeys() ) {
      if( key instanceof Control ) {
        ( ( Control )key ).setFocus();
        return;
      }
    }
  }
}
