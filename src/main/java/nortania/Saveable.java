/*
 * Something that can report pending changes and save them; ReloadAction enables itself on
 * hasChanges and calls save.
 */
package nortania;

public interface Saveable
{
    boolean hasChanges();
    
    void save();
}
