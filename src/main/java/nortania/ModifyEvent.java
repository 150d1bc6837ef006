package nortania;

/**
 * The input whose text was modified, as a {@link ModifyListener} checks it.
 */
public interface ModifyEvent
{
}
