/*
 * Opens the owner's handler on the owner state's settings.
 */
package nortania;

class SettingsAction extends Action2 {

  final SettingsController owner;

  SettingsAction(SettingsController owner, String name) {
    super(name);
    this.owner = owner;
  }

  @Override
  protected void execute() {
    owner.handler.open(owner.state.settings);
  }
}
