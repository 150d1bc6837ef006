/*
 * Dialog callback that merges the prompt's source when the user accepts.
 */
package nortania;

class MergeAcceptAction extends Callback {
  
  final MergePrompt prompt;

  MergeAcceptAction(MergePrompt prompt) {
    this.prompt = prompt;
  }
  
  @Override
  protected void onAccept() {
    prompt.source.merge();
  }
  
}
