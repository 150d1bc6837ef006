package nortania;

import org.eclipse.swt.widgets.Display;
import org.jetbrains.annotations.NotNull;

/**
 * Copy Selected Information: the path and state of each selected file, one per line, to the clipboard.
 */
public final class CopyContentAction extends BackgroundTask<DirectoryCompareNode> {

  private final Display display;

  public CopyContentAction( @NotNull DirectoryCompareNode context, @NotNull Display display ) {
    super( context );
    this.display = display;
    // Called after the display is stored, because it checks the context at once.
    initialize();
  }

  @Override
  protected boolean canExecute( @NotNull DirectoryCompareNode context ) {
    // Disabled while a task works on the node or while nothing is selected.
    return !context.isBusy() && !context.getSelectedEntries().isEmpty();
  }

  @Override
  protected void performOn( @NotNull DirectoryCompareNode context ) {
    StringBuilder text = new StringBuilder();
    for( Object entry : context.getSelectedEntries() ) {
      FileItem item = ( FileItem )entry;
      // One line per entry: path, a tab, then the result. Each selected entry must be a FileItem.
      text.append( PathFormatter.format( item.getPathInfo() ) ).append( '\t' ).append( item.getResult() )
          .append( System.lineSeparator() );
    }
    Geometry.copyToClipboard( text.toString(), display );
  }
}
