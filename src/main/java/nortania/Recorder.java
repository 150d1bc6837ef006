package nortania;

/**
 * What a Directory Compare window leaves to the next one of this run: the layout of its panes and the columns of its
 * file table.
 */
public final class Recorder {
   private final FileTableSettings tableLayout = new FileTableSettings();
   private String layoutText;

   public String getLayoutText() {
      return this.layoutText;
   }

   public void setLayoutText(String layoutText) {
      this.layoutText = layoutText;
   }

   public FileTableSettings getTableLayout() {
      return this.tableLayout;
   }
}
