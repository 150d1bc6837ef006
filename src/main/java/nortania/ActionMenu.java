package nortania;

import org.jetbrains.annotations.NotNull;

public class ActionMenu extends MenuBuilder {

  public ActionMenu( String title ) {
    super( title );
  }

  @NotNull
  public ActionBuilder addAction( @NotNull ActionId id, @NotNull String name, @NotNull ActionSource source ) {
    return add( id, name, source );
  }
}
