package nortania;

import org.eclipse.swt.SWT;
import org.eclipse.swt.graphics.Rectangle;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Shell;
import org.jetbrains.annotations.NotNull;

/**
 * A window of the program (Directory Compare): its tool bar above its contents, its menu bar, its title, and its
 * bounds, kept under its id in the UI settings. A busy window does not close.
 */
public abstract class ToolWindow implements CompareListener {

  protected final UpdateManager updateManager;
  protected Bounds bounds;
  private final Shell shell;

  protected ToolWindow( @NotNull UpdateManager updateManager, @NotNull String id ) {
    this.updateManager = updateManager;
    this.bounds = updateManager.getSession().getUiSettings().getBounds().getBounds( id );
    this.shell = new Shell( Display.getDefault() );
    shell.setData( this );
  }

  @NotNull
  protected abstract Control createControl( @NotNull Composite parent );

  /** Makes what the tool bar and menus perform, once the contents are there. */
  protected abstract void initButtons( @NotNull Shell parent );

  /** The tool bar. */
  @NotNull
  protected abstract Control createButtons( @NotNull Shell parent );

  /** The menu bar. */
  protected abstract void layoutButtons( @NotNull Shell parent );

  @NotNull
  protected abstract WindowState getWindowState();

  /** Makes the window's controls. */
  protected final void initialize() {
    shell.setLayout( new GridLayout() );
    Control contents = createControl( shell );
    contents.setLayoutData( new GridData( SWT.FILL, SWT.FILL, true, true ) );
    initButtons( shell );
    Control toolbar = createButtons( shell );
    toolbar.moveAbove( contents );
    layoutButtons( shell );
    shell.addListener( SWT.Close, e -> {
      e.doit = getWindowState() != WindowState.BUSY;
      if( e.doit ) {
        storeBounds();
      }
    } );
    shell.addListener( SWT.Dispose, e -> releaseResources() );
  }

  /** Opens the window in its kept bounds. */
  public void show() {
    register();
    if( bounds.isDefined() ) {
      shell.setBounds( bounds.getRectangle() );
    } else {
      shell.setSize( 900, 650 );
    }
    refreshTitle();
    shell.open();
    afterOpen( shell );
  }

  protected void register() {
  }

  protected void afterOpen( @NotNull Shell shell ) {
  }

  /** When the window has been closed. */
  protected void releaseResources() {
  }

  protected void appendTitle( @NotNull StringBuilder builder ) {
  }

  public final void refreshTitle() {
    StringBuilder title = new StringBuilder();
    appendTitle( title );
    shell.setText( title.toString() );
  }

  protected final void storeBounds() {
    bounds.setRectangle( shell.getBounds() );
  }

  protected final void restoreBounds( @NotNull Rectangle rectangle ) {
    shell.setBounds( rectangle );
  }

  @Override
  @NotNull
  public final Shell getShell() {
    return shell;
  }

  /** What the window's timers run on. */
  @NotNull
  public final Shell getHandler() {
    return shell;
  }

  @NotNull
  public final UpdateManager getManager() {
    return updateManager;
  }

  /** The window as the context of its questions and error reports. */
  @NotNull
  public final CompareListener getSessionStore() {
    return this;
  }

  /** Does the results of the window's tasks in the UI thread. */
  @NotNull
  protected final ResultListener getResultListener() {
    return result -> Background.runAsync( () -> result.runInEdt( this ) );
  }
}
