package nortania;

/**
 * A context that can be invalid, e.g. while it is loading.
 */
public abstract class ValidatedItem extends ContextChangeNotifier {
  public abstract boolean isInvalid();
}
