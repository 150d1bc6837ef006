package nortania;

import org.eclipse.swt.layout.FillLayout;
import org.eclipse.swt.widgets.Composite;
import org.jetbrains.annotations.NotNull;

/**
 * The content of a pane: a composite that its one control (tree, table or preview) fills.
 */
public final class PanelHolder
{
  private final Composite content;

  private PanelHolder( Composite parent ) {
    content = Composites.create( parent );
    content.setLayout( new FillLayout() );
  }

  @NotNull
  public static PanelHolder wrap( @NotNull Composite parent ) {
    return new PanelHolder( parent );
  }

  @NotNull
  public static PanelHolder wrapTable( @NotNull Composite parent ) {
    return new PanelHolder( parent );
  }

  @NotNull
  public static PanelHolder wrapPreview( @NotNull Composite parent ) {
    return new PanelHolder( parent );
  }

  /** Where the control is made. */
  @NotNull
  public Composite getLayoutData() {
    return content;
  }

  @NotNull
  public Composite getContent() {
    return content;
  }
}
