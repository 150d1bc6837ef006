/*
 * Rule action that asks the compare session to save its active side under a new name; the node
 * passed in is not used.
 */
package nortania;

import org.jetbrains.annotations.NotNull;

class SaveActiveSideAsAction extends AbstractFileRule {

  final CompareSession target;
  final FileComparePanel outer;

  SaveActiveSideAsAction( FileComparePanel outerThis, CompareNode _uiNode, CompareSession _compare ) {
    super( _uiNode );
    this.outer = outerThis;
    this.target = _compare;
  }

  @Override
  protected void performOn( @NotNull Object _uiNode ) {
    target.saveActiveSideAs();
  }
}
