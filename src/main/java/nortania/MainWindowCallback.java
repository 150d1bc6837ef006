/*
 * Clears the owner's main window reference on completion, so openMainWindow builds a fresh window
 * next time; the other events do nothing.
 */
package nortania;

class MainWindowCallback extends Callback {
   final UpdateManager owner;

   MainWindowCallback(UpdateManager owner) {
      this.owner = owner;
   }

   @Override
   public void onStart() {
   }

   @Override
   public void onComplete() {
      this.owner.mainWindow = null;
   }

   @Override
   public void onCancel() {
   }

   @Override
   public void onError() {
   }
}
