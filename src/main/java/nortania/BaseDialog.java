package nortania;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.swt.SWT;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.graphics.Rectangle;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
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
  private int returnCode = -1;
  @Nullable
  private String boundsKey;
  private int width = MIN_WIDTH;
  @Nullable
  private FileFilter boundsStore;
  /** The labels and buttons of the dialog area; they get distinct mnemonics once it is made. */
  protected final RadioGroup controlGroup = RadioGroup.create();
  /** The buttons that choosing an answer makes usable (a survey's). */
  protected final List<Button> buttonGroup = new ArrayList<>();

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
    if( returnCode == -1 ) {
      returnCode = 0;
    }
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
      if( boundsStore != null ) {
        Point location = shell.getLocation(); // getBounds() is off by the frame once the shell is disposing
        boundsStore.getBounds( boundsKey ).setRectangle( new Rectangle( location.x, location.y, shell.getSize().x,
                                                                        shell.getSize().y ) );
      }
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
    configureShell( shell );
    controlGroup.finish();
    new Label( shell, SWT.SEPARATOR | SWT.HORIZONTAL ).setLayoutData( new GridData( SWT.FILL, SWT.CENTER, true,
                                                                                    false ) );
    ActionBar actionBar = new ActionBar( shell );
    actionBar.getControl().setLayoutData( new GridData( SWT.FILL, SWT.CENTER, true, false ) );
    fillActionBar( actionBar );
    validate();
    Point size = shell.computeSize( SWT.DEFAULT, SWT.DEFAULT );
    shell.setSize( Math.max( size.x, width ), size.y );
    if( boundsStore != null && boundsStore.getBounds( boundsKey ).isDefined() ) {
      shell.setBounds( boundsStore.getBounds( boundsKey ).getRectangle() );
    }
    else if( parent != null ) {
      Rectangle bounds = parent.getBounds();
      Rectangle area = parent.getMonitor().getClientArea();
      shell.setLocation( Math.max( area.x, bounds.x + ( bounds.width - shell.getSize().x ) / 2 ),
                         Math.max( area.y, bounds.y + ( bounds.height - shell.getSize().y ) / 3 ) );
    }
    shell.open();
  }

  /** Opens as open(Callback) does; once it is closed, the listener gets the return code: 0 after OK, else -1. */
  public void open( @NotNull DialogListener listener ) {
    open( new Callback() {
      @Override
      protected void run() {
        listener.handleOption( returnCode );
      }

      @Override
      protected void onFailure() {
        listener.handleOption( returnCode );
      }
    } );
  }

  protected void setReturnCode( int code ) {
    returnCode = code;
  }

  protected void setDefaultButton( @NotNull Button button ) {
    shell.setDefaultButton( button );
  }

  /** Before the dialog makes its actions: nothing to prepare here. */
  protected void initialize() {
  }

  /** The dialog opens with the bounds stored under the key, else with the width; it stores its bounds on closing. */
  protected void initBounds( @NotNull String key, int width, @NotNull FileFilter store ) {
    this.boundsKey = key;
    this.width = width;
    this.boundsStore = store;
  }

  /** Called once the dialog area is made, before the buttons. */
  protected void configureShell( @NotNull Shell shell ) {
  }

  /** Checks the input: the registered fields. */
  protected void validateInput() throws ValidationException {
    editorRegistry.validate();
  }

  public void close() {
    shell.dispose();
  }

  /** Shows what is wrong with the input, else the message; OK is enabled only for a valid input. */
  protected void validate() {
    String text = message;
    boolean valid = true;
    try {
      validateInput();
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
