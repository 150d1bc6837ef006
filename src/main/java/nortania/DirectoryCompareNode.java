package nortania;

import java.util.Collections;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * The selection of a directory compare's TreeView as its actions see it: the selected files of the table when
 * the table has the focus (file selection), else the directory selected in the tree; and whether a compare is
 * running (busy). The actions follow its changes.
 */
public class DirectoryCompareNode extends ContextChangeNotifier {

  private final TreeView view;
  private boolean busy;

  /** For a CompareSession that compares files. */
  protected DirectoryCompareNode() {
    view = null;
  }

  public DirectoryCompareNode( @NotNull TreeView view ) {
    this.view = view;
    view.addChangeListener( this::fireContextChanged );
  }

  public boolean isBusy() {
    return busy;
  }

  public boolean isRunning() {
    return busy;
  }

  public void setBusy( boolean busy ) {
    this.busy = busy;
    fireContextChanged();
  }

  public boolean isDisposed() {
    return view.isDisposed();
  }

  public boolean isFileSelection() {
    return view.isTableFocused();
  }

  public boolean isListSelection() {
    return isFileSelection();
  }

  /** The files selected in the table. */
  @NotNull
  public List getSelectedItems() {
    return view.getSelectedItems();
  }

  /** The selected files, when the table has the focus. */
  @NotNull
  public List getSelectedEntries() {
    return isFileSelection() ? getSelectedItems() : Collections.emptyList();
  }

  /** The one selected file, when the table has the focus. */
  @Nullable
  public FileItem getSelectedFile() {
    List items = getSelectedEntries();
    return items.size() == 1 ? ( FileItem )items.get( 0 ) : null;
  }

  @Nullable
  public FolderNode getSelectedFolder() {
    return view.getSelectedFolder();
  }

  /** The selected directory, when the tree has the focus. */
  @Nullable
  public FolderNode getSelectedNode() {
    return isFileSelection() ? null : getSelectedFolder();
  }

  /** The one selected file, or the selected directory when the tree has the focus. */
  @Nullable
  public SyncItem getSelectedItem() {
    return isFileSelection() ? getSelectedFile() : getSelectedFolder();
  }

  /** The focused file, when the table has the focus. */
  @Nullable
  public SyncItem getFocusedItem() {
    return isFileSelection() ? view.getFocusedItem() : null;
  }
}
