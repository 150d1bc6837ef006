/*
 * Dialog that asks for the two files to compare, with an encoding chooser for each side and, when
 * enabled, a CurrentWindowOption. createDialogArea builds the pickers, the swap button and the
 * encoding widgets. It registers both path editors with this class as their validator and hooks
 * every input to the inherited changeListener. When the user confirms, captureResult copies the
 * widget values into fields, which the getters hand to the caller's callback.
 */
package nortania;

import java.io.File;

import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

final class CompareDialog extends BaseDialog implements EditorValidator {

  private static final LogChannel LOGGER = LogChannels.get( "nortania.file" );

  private final EncodingChooser leftEncodingEditor = new EncodingChooser();
  private final EncodingChooser rightEncodingEditor = new EncodingChooser();
  /**
   * Decides whether createDialogArea builds the CurrentWindowOption; the short constructor sets it
   * to false.
   */
  private final boolean encodingEnabled;
  private final File leftFile;
  private final File rightFile;
  private final CompareHistory context;
  /**
   * Package-visible so SwapAction and FileChooserHandler can read and set paths directly; null
   * until createDialogArea runs.
   */
  FilePicker leftPicker;
  FilePicker rightPicker;
  /**
   * Null when encodingEnabled is false, and every use checks for that.
   */
  private CurrentWindowOption encodingPanel;

  /**
   * Result fields, written only by captureResult.
   */
  private EncodingSpec leftSpec;
  private EncodingSpec rightSpec;
  private File leftSelection;
  private File rightSelection;
  private boolean encodingActive;

  /**
   * Plain variant: no encoding option and no preselected files.
   */
  public CompareDialog( @NotNull CompareHistory _context, CompareListener _callback ) {
    this( false, null, null, _context, _callback );
  }

  /**
   * Either file may be null, which leaves the matching picker empty; the flag only decides whether
   * the CurrentWindowOption is built.
   */
  public CompareDialog(    boolean _encodingActive,
                           @Nullable File _leftFile,
                           @Nullable File _rightFile,
                           @NotNull CompareHistory _context,
                           CompareListener _callback )
  {
    super( SWT.DIALOG_TRIM,
           "New File Compare",
           "Select the files to be compared.",
           _callback );
    encodingEnabled = _encodingActive;
    leftFile = _leftFile;
    rightFile = _rightFile;
    context = _context;
    setTitleImage( CompareIcons.compare() );
    getOkButton().setName( "Compare" );
  }

  @Override
  @NotNull
  protected Control createDialogArea( @NotNull Composite _parent ) {
    Composite dialogArea = WidgetFactory.createPanel( _parent );
    leftPicker = createFilePicker( "Left File", leftFile, dialogArea );
    rightPicker = createFilePicker( "Right File", rightFile, dialogArea );
    Button swapButton = ActionControls.createButton( new SwapAction( this, "Swap" ),
                                                    dialogArea );

    this.encodingPanel = encodingEnabled ? new CurrentWindowOption( true ) : null;
    Control encodingControl = encodingPanel != null ? encodingPanel.createControl( dialogArea ) : null;
    EncodingButton encodingButton
      = new EncodingButton( "Configure Encoding", dialogArea, this );
    Composite encodingGroup = createEncodingGroup( dialogArea );
    encodingButton.setTarget( encodingGroup );
    // Must come after both pickers exist, because it reads their text editors.
    registerEditors( getEditorRegistry() );

    // Each input, including the swap button, reports to the inherited changeListener; the encoding
    // option is attached only when it was built.
    leftPicker.addListener( changeListener );
    rightPicker.addListener( changeListener );
    changeListener.attachTo( swapButton );
    if( encodingPanel != null ) {
      encodingPanel.addListener( changeListener );
    }
    leftEncodingEditor.addListener( changeListener );
    rightEncodingEditor.addListener( changeListener );

    AttachLayout layout = AttachLayout.of( dialogArea );
    // Both branches build the same grid. When the encoding option is present it takes position 6,
    // pushing the encoding button from 6 to 8 and the group from 8 to 10.
    if( encodingControl == null ) {
      layout.beginRow();
      layout.beginColumn();
      layout.beginSection();
      layout.beginColumn();
      layout.beginRow();
      layout.spacing();
      layout.endRow();
      layout.spacing();
      layout.endRow();
      layout.spacing();
      layout.endSection();
      layout.spacing();
      layout.endSection();
      layout.spacing();
      layout.endRow();
      layout.finish();
      layout.attach( leftPicker.getTextEditor(), 0, 0 );
      layout.attach( leftPicker.getBrowseButton(), 0, 4 );
      // The swap button sits at 2, between the left picker at 0 and the right picker at 4.
      layout.attach( swapButton, 2, 2, 1, 1, true, false, true, false );
      layout.attach( rightPicker.getTextEditor(), 4, 0 );
      layout.attach( rightPicker.getBrowseButton(), 4, 4 );
      layout.attach( encodingButton.getControl(), 6, 0, 1, 5 );
      layout.attach( encodingGroup, 8, 0, 1, 5 );
    } else {
      layout.beginRow();
      layout.beginColumn();
      layout.beginSection();
      layout.beginColumn();
      layout.beginRow();
      layout.spacing();
      layout.endRow();
      layout.spacing();
      layout.endRow();
      layout.spacing();
      layout.endSection();
      layout.spacing();
      layout.endSection();
      layout.spacing();
      layout.endRow();
      layout.finish();
      layout.attach( leftPicker.getTextEditor(), 0, 0 );
      layout.attach( leftPicker.getBrowseButton(), 0, 4 );
      layout.attach( swapButton, 2, 2, 1, 1, true, false, true, false );
      layout.attach( rightPicker.getTextEditor(), 4, 0 );
      layout.attach( rightPicker.getBrowseButton(), 4, 4 );
      layout.attach( encodingControl, 6, 0, 1, 5 );
      layout.attach( encodingButton.getControl(), 8, 0, 1, 5 );
      layout.attach( encodingGroup, 10, 0, 1, 5 );
    }
    return dialogArea;
  }

  @Override
  public void validate( @NotNull TextEditor _editor ) throws ValidationException {
    // The left side is checked only for presence and existence.
    if( _editor == leftPicker.getTextEditor() ) {
      validateFile( leftPicker, "left" );
    } else if( _editor == rightPicker.getTextEditor() ) {
      // The right side is also compared with the left, but only when the left picker holds a file,
      // so choosing one file for both sides fails here.
      File right = validateFile( rightPicker, "right" );
      File left = leftPicker.getFile();
      if( left != null && StreamUtils.isSameFile( left, right, LOGGER ) ) {
        throw new ValidationException( "Please select two different files." );
      }
    } else {
      // registerEditors registers only the two picker editors, so any other editor is treated as a
      // programming error rather than a validation message.
      throw new WrappedException( "Unsupported editor " + _editor );
    }
  }

  @Override
  protected void fillActionBar( @NotNull ActionBar _actionBar ) {
    HistoryMenuBuilder handler
      = new FileChooserHandler( this, true, false, getShell() );
    // The second argument is true only when neither file was preselected.
    handler.populate( context, leftFile == null && rightFile == null );
    _actionBar.add( handler.getHistoryMenu(), ActionCategory.OTHER );
    super.fillActionBar( _actionBar );
  }

  @Override
  protected void captureResult() {
    // Snapshots the widgets into the result fields before delegating; encodingActive is false
    // whenever the option was never built.
    leftSelection = leftPicker.getFile();
    rightSelection = rightPicker.getFile();
    leftSpec = leftEncodingEditor.getEncoding();
    rightSpec = rightEncodingEditor.getEncoding();
    encodingActive = encodingPanel != null && encodingPanel.isActive();
    super.captureResult();
  }

  @NotNull
  public File getLeftFile() {
    return leftSelection;
  }

  @NotNull
  public File getRightFile() {
    return rightSelection;
  }

  @NotNull
  public EncodingSpec getLeftSpec() {
    return leftSpec;
  }

  @NotNull
  public EncodingSpec getRightSpec() {
    return rightSpec;
  }

  public boolean isEncodingActive() {
    return encodingActive;
  }

  /**
   * Both choosers share one EncodingList, and each widget is attached at the position returned by
   * spacing().
   */
  private Composite createEncodingGroup( Composite _parent ) {
    Composite result = WidgetFactory.createPanel( _parent );
    AttachLayout layout = AttachLayout.of( result );
    EncodingList encodingList = new EncodingList();

    layout.beginRow();
    Control temp = leftEncodingEditor.createWidget( "Left File Encoding",
                                                    encodingList,
                                                    result );
    layout.attach( temp, layout.spacing(), 0 );
    layout.endRow();
    temp = rightEncodingEditor.createWidget( "Right File Encoding", encodingList, result );
    layout.attach( temp, layout.spacing(), 0 );
    return result;
  }

  private void registerEditors( EditorRegistry _editorRegistry ) {
    _editorRegistry.registerCheckingEditor( leftPicker.getTextEditor(), this );
    _editorRegistry.registerCheckingEditor( rightPicker.getTextEditor(), this );
  }

  private FilePicker createFilePicker(    String _message,
                                          @Nullable File _file,
                                          Composite _parent )
  {
    FilePicker result = FilePicker.create(   _message,
                                             FilePatterns.of( null, null, Labels.defaultLabel() ),
                                             getEditorRegistry(),
                                             _parent );
    result.setFile( _file );
    return result;
  }

  /**
   * Example: an empty picker gives "Choose the left file.", while a directory or a missing path
   * gives "Choose an existing left file.", since isFile is false for both.
   */
  private File validateFile( FilePicker _picker, String _message ) throws ValidationException {
    File result = _picker.getFile();
    if( result == null ) {
      throw new ValidationException( "Choose the " + _message + " file." );
    }
    if( !result.isFile() ) {
      throw new ValidationException( "Choose an existing " + _message + " file." );
    }
    return result;
  }
}
