package nortania;

/**
 * Marks the entries that a file table can select.
 */
public interface Selectable
{
}
