/*
 * Creates a new DirectorySettings for the DirectorySettings type name in the registry.
 */
package nortania;

final class DirectorySettingsFactory implements SettingsFactory
{
    public Settings create()
    {
        return new DirectorySettings();
    }
}
