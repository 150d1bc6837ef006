package nortania;

import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.TaskBar;
import org.eclipse.swt.widgets.TaskItem;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * A window's entry in the system's task bar (or dock), where it shows a short text and progress; not every system
 * has one.
 */
public final class StatusIndicator {

  private final TaskItem item;

  private StatusIndicator( @NotNull TaskItem item ) {
    this.item = item;
  }

  /** The shell's task bar entry, or null where the system has none. */
  @Nullable
  public static StatusIndicator create( @NotNull Shell shell ) {
    TaskBar taskBar = shell.getDisplay().getSystemTaskBar();
    TaskItem item = taskBar != null ? taskBar.getItem( shell ) : null;
    return item != null ? new StatusIndicator( item ) : null;
  }

  public void setText( @Nullable String text ) {
    item.setOverlayText( text != null ? text : "" );
  }

  public void setProgress( int percent ) {
    item.setProgressState( SWT.NORMAL );
    item.setProgress( percent );
  }

  public void clear() {
    item.setProgressState( SWT.DEFAULT );
    item.setOverlayText( "" );
  }
}
