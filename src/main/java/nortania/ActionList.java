package nortania;

import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.NotNull;

/**
 * The items of a tool bar: action ids, and separators (a wide one where asked).
 */
public class ActionList {

  private final List items = new ArrayList();

  public void add( @NotNull ActionId id ) {
    items.add( id );
  }

  /** A separator. */
  public void add( boolean wide ) {
    items.add( Boolean.valueOf( wide ) );
  }

  @NotNull
  public List getItems() {
    return items;
  }
}
