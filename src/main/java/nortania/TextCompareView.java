package nortania;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.SashForm;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * The text compare view: two sides side by side, each under a header of the subclass, compared (ViewModel) when
 * the texts are set and shortly after each edit; it moves between the changes and tells its listeners.
 */
public abstract class TextCompareView {
  /**
   * In milliseconds.
   */
  private static final int RECOMPARE_DELAY = 300;

  private final SashForm control;
  private final SidePane leftPane;
  private final SidePane rightPane;
  private final List<CompareViewListener> viewListeners = new ArrayList<>();
  private final List<TextListener> textListeners = new ArrayList<>();
  private ViewModel model;
  private boolean leftActive = true;

  /** The flags and the context and preferences are the view's options; it has none to set. */
  protected TextCompareView( @NotNull Composite parent, boolean first, boolean second, boolean third, boolean fourth,
                              boolean fifth, boolean sixth, @NotNull SessionContext context, @NotNull ViewModel model,
                              @NotNull Preferences preferences ) {
    this.model = model;
    control = new SashForm( parent, SWT.HORIZONTAL );
    leftPane = new SidePane( control, this::createLeftHeader );
    rightPane = new SidePane( control, this::createRightHeader );
    // Each editor is paired with the other, and only the left one passes true.
    getLeftEditor().pairWith( getRightEditor(), true );
    getRightEditor().pairWith( getLeftEditor(), false );
    Runnable recompare = this::recompare;
    for( CompareSide side : new CompareSide[] { getLeftEditor(), getRightEditor() } ) {
      // The side that last gained focus decides the direction of next and previous change.
      side.getControl().addListener( SWT.FocusIn, e -> leftActive = side == getLeftEditor() );
      // The same Runnable instance is passed on every edit, so a burst of typing reschedules one
      // compare instead of queueing one per keystroke.
      side.getControl().addListener( SWT.Modify, e -> control.getDisplay().timerExec( RECOMPARE_DELAY, recompare ) );
    }
  }

  protected abstract Control createLeftHeader( @NotNull Composite composite );

  protected abstract Control createRightHeader( @NotNull Composite composite );

  @NotNull
  public Control getMainControl() {
    return control;
  }

  @NotNull
  public SidePane getLeftPane() {
    return leftPane;
  }

  @NotNull
  public SidePane getRightPane() {
    return rightPane;
  }

  @NotNull
  public CompareSide getLeftEditor() {
    return leftPane.getSide();
  }

  @NotNull
  public CompareSide getRightEditor() {
    return rightPane.getSide();
  }

  /**
   * The editors serve as their own documents.
   */
  @NotNull
  public Document getLeftModel() {
    return getLeftEditor();
  }

  @NotNull
  public Document getRightModel() {
    return getRightEditor();
  }

  /** Whether the left side had the focus last. */
  public boolean isLeftActive() {
    return leftActive;
  }

  @NotNull
  public ViewModel getDocument() {
    return model;
  }

  /** The model of the next compare. */
  public void setDocument( @NotNull ViewModel model ) {
    // Takes effect at the next compare. The view is not recompared now.
    this.model = model;
  }

  public void addViewListener( @NotNull CompareViewListener listener ) {
    viewListeners.add( listener );
  }

  public void register( @NotNull TextListener listener ) {
    textListeners.add( listener );
  }

  /** The status bar's parts: the view has nothing to show in them. */
  public void register( @NotNull List parts ) {
  }

  public void setEditingEnabled( boolean enabled ) {
    getLeftEditor().getControl().setEditable( enabled );
    getRightEditor().getControl().setEditable( enabled );
  }

  /**
   * Shows the lines (as CompareSide.setLines takes them), compares them (the changed characters at the
   * granularity) and moves as the mode says; the other arguments are options the view does not have.
   */
  public void compare( @NotNull List leftLines, @NotNull List rightLines, boolean option,
                       @NotNull Granularity leftGranularity, @NotNull Granularity rightGranularity,
                       @Nullable Object leftOption, @Nullable Object rightOption, @NotNull ChangeMode mode,
                       boolean atStart, @Nullable Object firstOption, @Nullable Object secondOption ) {
    getLeftEditor().setLines( leftLines );
    getRightEditor().setLines( rightLines );
    recompare();
    // Runs after recompare so the move uses the fresh changes.
    mode.apply( this, atStart );
  }

  /** Compares the texts as they are now. */
  public void recompare() {
    // A pending timer can fire after the view is disposed, and then there is nothing to compare.
    if( control.isDisposed() ) {
      return;
    }
    model.compare( getLeftEditor(), getRightEditor() );
    for( CompareViewListener listener : viewListeners ) {
      listener.onCompared();
    }
    for( TextListener listener : textListeners ) {
      // For example, 3 changes give "3 difference(s)".
      listener.setText( model.getChanges().size() + " difference(s)" );
    }
  }

  /**
   * atStart is not used. The model always goes to the first change.
   */
  public void goToFirstChange( boolean atStart ) {
    model.goToChange( getLeftEditor(), getRightEditor(), true );
  }

  public void goToLastChange( boolean atStart ) {
    model.goToChange( getLeftEditor(), getRightEditor(), false );
  }

  public boolean goToNextChange() {
    // Searches from the active side. The result tells whether a change was found.
    return model.goToChange( getLeftEditor(), getRightEditor(), leftActive, true );
  }

  public boolean goToPreviousChange() {
    return model.goToChange( getLeftEditor(), getRightEditor(), leftActive, false );
  }

  public void keepPosition() {
  }

  public void clearPosition() {
    // Both carets go back to the start of their text.
    getLeftEditor().setSelection( 0, 0 );
    getRightEditor().setSelection( 0, 0 );
  }
}
