package nortania;

/**
 * The menu definitions of the three window kinds, made once for all windows.
 */
public final class AppModel {
   private final FileMenuContributor fileMenu = new FileMenuContributor();
   private final CompareActions actions = new CompareActions();
   private final MergeActions mergeActions = new MergeActions();

   public FileMenuContributor getFileMenu() {
      return this.fileMenu;
   }

   public CompareActions getActions() {
      return this.actions;
   }

   public MergeActions getMergeActions() {
      return this.mergeActions;
   }
}
