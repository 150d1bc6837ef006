package nortania;

import org.eclipse.swt.SWT;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.graphics.Rectangle;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Shell;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * A dialog with a title, a message line (which shows what is wrong with the input while the OK button is
 * disabled), the dialog area of the subclass and a button bar. It opens without blocking; its callback is
 * accepted after OK, rejected when the dialog is closed otherwise.
 */
public abstract class BaseDialog implements CompareListener {
  private static final int MIN_WIDTH = 500;

  /** Checks the input again; the fields of the dialog are given it. */
  protected final ChangeListener changeListener = this::validate;
  private final EditorRegistry editorRegistry = new EditorRegistry( this );
  private final int style;
  @Nullable
  private final Shell parentShell;
  @Nullable
  private String title;
  @Nullable
  private final String message;
  private final CompareListener listener;
  private final Action2 okButton;
  private final Action2 cancelButton;
  @Nullable
  private Image titleImage;
  private Shell shell;
  private Label messageLabel;
  private Callback callback;
  private boolean accepted;

  protected BaseDialog( int style, @Nullable String title, @Nullable String message,
                        @NotNull CompareListener listener ) {
    this( style, null, title, message, listener );
  }

  protected BaseDialog( int style, @Nullable Shell parentShell, @Nullable String title,
                        @NotNull CompareListener listener ) {
    this( style, parentShell, title, null, listener );
  }

  protected BaseDialog( int style, @NotNull CompareListener listener ) {
    this( style, null, null, null, listener );
  }

  private BaseDialog( int style, @Nullable Shell parentShell, @Nullable String title, @Nullable String message,
                      @NotNull CompareListener listener ) {
    this.style = style;
    this.parentShell = parentShell;
    this.title = title;
    this.message = message;
    this.listener = listener;
    okButton = new Action2( "OK" ) {
      @Override
      protected void execute() {
        okPressed();
      }
    };
    cancelButton = new Action2( "Cancel" ) {
      @Override
      protected void execute() {
        close();
      }
    };
  }

  @NotNull
  protected abstract Control createDialogArea( @NotNull Composite parent );

  /** Adds the buttons: OK (the default button) and Cancel. */
  protected void fillActionBar( @NotNull ActionBar actionBar ) {
    shell.setDefaultButton( actionBar.addButton( okButton, ActionCategory.AFFIRMATION ) );
    actionBar.addButton( cancelButton, ActionCategory.CANCEL );
  }

  /** Takes the input from the fields once OK was pressed, before the dialog closes. */
  protected void captureResult() {
  }

  protected void okPressed() {
    captureResult();
    accepted = true;
    shell.dispose();
    callback.accepted();
  }

  public void open( @NotNull Callback callback ) {
    this.callback = callback;
    Shell parent = parentShell != null ? parentShell : listener.getShell();
    shell = new Shell( parent, style | SWT.APPLICATION_MODAL );
    shell.setText( title != null ? title : "" );
    shell.setLayout( new GridLayout( 1, false ) );
    shell.addListener( SWT.Dispose, e -> {
      if( !accepted ) {
        callback.rejected();
      }
    } );
    Composite header = new Composite( shell, SWT.NONE );
    header.setLayout( new GridLayout( 2, false ) );
    header.setLayoutData( new GridData( SWT.FILL, SWT.CENTER, true, false ) );
    messageLabel = new Label( header, SWT.WRAP );
    messageLabel.setLayoutData( new GridData( SWT.FILL, SWT.CENTER, true, false ) );
    if( titleImage != null ) {
      new Label( header, SWT.NONE ).setImage( titleImage );
    }
    createDialogArea( shell ).setLayoutData( new GridData( SWT.FILL, SWT.FILL, true, true ) );
    new Label( shell, SWT.SEPARATOR | SWT.HORIZONTAL ).setLayoutData( new GridData( SWT.FILL, SWT.CENTER, true,
                                                                                    false ) );
    ActionBar actionBar = new ActionBar( shell );
    actionBar.getControl().setLayoutData( new GridData( SWT.FILL, SWT.CENTER, true, false ) );
    fillActionBar( actionBar );
    validate();
    Point size = shell.computeSize( SWT.DEFAULT, SWT.DEFAULT );
    shell.setSize( Math.max( size.x, MIN_WIDTH ), size.y );
    if( parent != null ) {
      Rectangle bounds = parent.getBounds();
      shell.setLocation( bounds.x + ( bounds.width - shell.getSize().x ) / 2,
                         bounds.y + ( bounds.height - shell.getSize().y ) / 3 );
    }
    shell.open();
  }

  public void close() {
    shell.dispose();
  }

  /** Shows what is wrong with the input, else the message; OK is enabled only for a valid input. */
  protected void validate() {
    String text = message;
    boolean valid = true;
    try {
      editorRegistry.validate();
    }
    catch( ValidationException e ) {
      text = e.getMessage();
      valid = false;
    }
    okButton.setEnabledRequested( valid );
    if( messageLabel != null && !messageLabel.isDisposed() ) {
      messageLabel.setText( text != null ? text : "" );
      messageLabel.getParent().layout();
    }
  }

  @NotNull
  public EditorRegistry getEditorRegistry() {
    return editorRegistry;
  }

  @NotNull
  public Action2 getOkButton() {
    return okButton;
  }

  @NotNull
  public Action2 getCancelButton() {
    return cancelButton;
  }

  public void setTitle( @Nullable String title ) {
    this.title = title;
  }

  public void setTitleImage( @Nullable Image image ) {
    titleImage = image;
  }

  @NotNull
  public CompareListener getCompareListener() {
    return listener;
  }

  /** The dialog's shell while it is open. */
  @Override
  @Nullable
  public Shell getShell() {
    return shell;
  }
}
