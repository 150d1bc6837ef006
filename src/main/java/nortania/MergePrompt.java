/*
 * Asks the user whether non-conflicting changes should be merged automatically. When run, it
 * counts the source's diff items whose type is not CONFLICT. If there is at least one, it opens a
 * question dialog whose accept callback merges the source.
 */
package nortania;

import java.util.Iterator;

final class MergePrompt implements Runnable {
  
  final DiffSource source;
  private final CompareListener parent;

  public MergePrompt(DiffSource source, CompareListener parent) {
    this.source = source;
    this.parent = parent;
  }

  @Override
  public void run() {
    // Nothing is counted until the source is ready.
    if (!source.isReady()) return;
    
    DiffList items = source.getItems();
    int count = 0;
    Iterator/*<DiffItem>*/ iterator = items.iterator();
    while (iterator.hasNext()) {
      DiffItem item = (DiffItem)iterator.next();
      if (item.getType() != DiffType.CONFLICT) {
        count++;
      }
    }
    
    // No dialog when the list is empty or every item is a conflict.
    if (count == 0) return;
    StringBuilder message = new StringBuilder();
    message.append("Do you want ");
    message.append(count);
    message.append(" change");
    // A count of 1 gives "1 change", while 3 gives "3 changes".
    if (count > 1) {
      message.append("s");
    }
    message.append(" to be automatically merged?");
    
    QuestionDialog dialog = new QuestionDialog(
        "Merge Changes",
        message.toString(),
        "Changes which do not affect the same lines can be automatically merged.",
        "Merge",
        true,
        null,
        this.parent);
    dialog.open(new MergeAcceptAction(this));
  }

}
