package nortania;

class SettingsAction extends Action2 {

  final SettingsController owner;

  SettingsAction(SettingsController owner1, String name) {
    super(name);
    owner = owner1;
  }

  @Override
  protected void execute() {
    owner.handler.open(owner.state.settings);
  }
}
