package nortania;

/**
 * Where a controller shows its content: whether it is on screen, so that loading the content is worth it.
 */
public interface ContentFactory
{
  boolean canSynchronize();
}
