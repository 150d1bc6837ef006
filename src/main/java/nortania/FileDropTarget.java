package nortania;

import java.io.File;

import org.eclipse.swt.dnd.DND;
import org.eclipse.swt.dnd.DropTarget;
import org.eclipse.swt.dnd.DropTargetAdapter;
import org.eclipse.swt.dnd.DropTargetEvent;
import org.eclipse.swt.dnd.FileTransfer;
import org.eclipse.swt.dnd.Transfer;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.jetbrains.annotations.NotNull;

/**
 * Takes a file or directory dropped onto a control or its children.
 */
public abstract class FileDropTarget {
  private final boolean files;
  private final boolean directories;

  /** Takes dropped files, directories or both. */
  protected FileDropTarget( @NotNull Control control, boolean files, boolean directories ) {
    this.files = files;
    this.directories = directories;
    addTarget( control );
  }

  protected abstract void onFileDropped( @NotNull File file );

  private void addTarget( Control control ) {
    // Registered on the control and on every descendant it has now; children added later are not
    // targets.
    DropTarget target = new DropTarget( control, DND.DROP_COPY | DND.DROP_DEFAULT );
    target.setTransfer( new Transfer[] { FileTransfer.getInstance() } );
    target.addDropListener( new DropTargetAdapter() {
      @Override
      public void dragEnter( DropTargetEvent event ) {
        // Every drag is offered as a copy.
        event.detail = DND.DROP_COPY;
      }

      @Override
      public void drop( DropTargetEvent event ) {
        // Only the first dropped path is taken; the rest are ignored.
        File file = new File( ( (String[])event.data )[ 0 ] );
        // A file passes only if files are taken, a directory only if directories are. A path that
        // is neither is ignored.
        if( file.isFile() ? files : file.isDirectory() && directories ) {
          onFileDropped( file );
        }
      }
    } );
    if( control instanceof Composite composite ) {
      for( Control child : composite.getChildren() ) {
        addTarget( child );
      }
    }
  }
}
