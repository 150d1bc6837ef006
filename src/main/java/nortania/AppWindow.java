package nortania;

import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Shell;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * A window of the program: its main area, controller (actions), menu bar and tool bar, its title and its bounds
 * (kept under its name). Closing it asks first where getCloseMode says so.
 */
public abstract class AppWindow implements CompareListener {
  protected final UpdateManager updateManager;
  private final String name;
  private Shell shell;

  protected AppWindow( @NotNull UpdateManager updateManager, @NotNull String name ) {
    this.updateManager = updateManager;
    this.name = name;
  }

  @NotNull
  protected abstract Control createMainArea( @NotNull Composite parent );

  protected abstract void createController( Shell shell );

  @Nullable
  protected abstract Control createToolbar( @NotNull Shell shell );

  protected abstract void fillMenuBar( @NotNull Shell shell );

  @NotNull
  protected abstract CloseMode getCloseMode();

  /** Makes the window: main area, controller, menu bar, tool bar. */
  protected void initWindow() {
    shell = new Shell( Display.getDefault(), SWT.SHELL_TRIM );
    shell.setLayout( new GridLayout( 1, false ) );
    Control main = createMainArea( shell );
    createController( shell );
    fillMenuBar( shell );
    Control toolbar = createToolbar( shell );
    if( toolbar != null ) {
      toolbar.moveAbove( main );
      toolbar.setLayoutData( new GridData( SWT.FILL, SWT.CENTER, true, false ) );
    }
    main.setLayoutData( new GridData( SWT.FILL, SWT.FILL, true, true ) );
    shellCreated( shell );
    shell.addListener( SWT.Close, e -> {
      CloseMode mode = getCloseMode();
      e.doit = mode == CloseMode.CLOSE;
      if( e.doit ) {
        getSettings().getUiSettings().getBounds().getBounds( name ).setRectangle( shell.getBounds() );
      }
      else if( mode == CloseMode.ASK ) {
        closeWindow( true );
      }
    } );
    shell.addListener( SWT.Dispose, e -> onDisposed() );
    updateState();
  }

  protected void shellCreated( @NotNull Shell shell ) {
  }

  public void open() {
    Bounds bounds = getSettings().getUiSettings().getBounds().getBounds( name );
    if( bounds.isDefined() ) {
      shell.setBounds( bounds.getRectangle() );
    }
    else {
      shell.setSize( 900, 600 );
    }
    shell.open();
    onOpened();
  }

  protected void onOpened() {
  }

  /** Closes the window, asking first where getCloseMode says so. */
  public void close() {
    shell.close();
  }

  /** Closes the window once the questions before closing are answered (FileCompareWindow asks them). */
  protected void closeWindow( boolean ask ) {
    shell.close();
  }

  protected void onDisposed() {
  }

  /** Shows the title again. */
  protected void updateState() {
    StringBuilder title = new StringBuilder();
    buildTitle( title );
    shell.setText( title.toString() );
  }

  protected void buildTitle( StringBuilder buffer ) {
  }

  protected void setModified( boolean modified ) {
    shell.setModified( modified );
  }

  @NotNull
  protected WindowState getWindowState() {
    return WindowState.ACTIVE;
  }

  /** The view above the status bar. */
  protected void layoutContents( @NotNull Control view, @Nullable Object statusLayout, @NotNull Control status,
                                 @NotNull Composite container ) {
    container.setLayout( new GridLayout( 1, false ) );
    view.setLayoutData( new GridData( SWT.FILL, SWT.FILL, true, true ) );
    status.setLayoutData( statusLayout );
  }

  /** Runs the results of the window's tasks in the UI thread, with the window as their context. */
  @NotNull
  protected ResultListener getWindowHandle() {
    return result -> shell.getDisplay().asyncExec( () -> {
      if( !shell.isDisposed() ) {
        result.runInEdt( this );
      }
    } );
  }

  @NotNull
  protected SettingsStore getSettings() {
    return updateManager.getSession();
  }

  @NotNull
  public CompareListener getCompareListener() {
    return this;
  }

  @Override
  public Shell getShell() {
    return shell;
  }
}
