package nortania;

/**
 * A 3-way merge window, as the windows' action hosts hand it on.
 */
public interface MergeEditor
{
}
