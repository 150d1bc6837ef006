/*
 * Removes a profile through the manager and then runs the given callback, in that order.
 */
package nortania;

final class RemoveProfileAction extends Callback
{
  final ProfileManager profileManager;
  final Project profile;
  final Runnable callback;

  RemoveProfileAction( ProfileManager profileManager, Project profile, Runnable callback )
  {
    this.profileManager = profileManager;
    this.profile = profile;
    this.callback = callback;
  }

  @Override
  protected void execute() {
    profileManager.removeProject( profile );
    callback.run();
  }
}
