package nortania;

import org.eclipse.swt.graphics.Font;
import org.eclipse.swt.custom.StyledText;
import org.jetbrains.annotations.NotNull;

/**
 * The actions of a text compare view: the previous and the next difference; and its look: the font and tab size.
 */
public final class TextViewActions {
  public static final ActionId PREVIOUS_DIFF_ID = MergeActions.PREVIOUS_DIFF;
  public static final ActionId NEXT_DIFF_ID = MergeActions.NEXT_DIFF;

  public static void register( @NotNull TextCompareView view, @NotNull ValueHolder options,
                               @NotNull TextComponent text, @NotNull CompareListener listener,
                               @NotNull ActionController controller, @NotNull ToolbarConfig toolbarConfig ) {
    controller.registerAction( PREVIOUS_DIFF_ID, new Action2() {
      @Override
      protected void execute() {
        // Whether a change was found is not used.
        view.goToPreviousChange();
      }
    } );
    controller.registerAction( NEXT_DIFF_ID, new Action2() {
      @Override
      protected void execute() {
        view.goToNextChange();
      }
    } );
    for( CompareSide side : new CompareSide[] { view.getLeftEditor(), view.getRightEditor() } ) {
      StyledText control = side.getControl();
      // One font per side, disposed with its control, since an SWT font holds a system resource
      // that garbage collection does not free.
      Font font = text.getStyle().createFont( control.getDisplay() );
      control.setFont( font );
      control.addListener( org.eclipse.swt.SWT.Dispose, e -> font.dispose() );
      // The tab size is read once, when the view is registered. The options must hold a
      // CompareConfig.
      control.setTabs( ( (CompareConfig)options.get() ).getTabSize() );
    }
  }

  /** The view has no tool bar items of its own besides the two differences, which the window places. */
  public static void addToolbarItems( @NotNull ToolbarBuilder toolbar ) {
  }
}
