/*
 * Creates a new DirectorySettings for the DirectoryCompareSettings alias registered by
 * DirectorySettings.
 */
package nortania;

final class DirectoryCompareSettingsFactory implements SettingsFactory
{
    public Settings create()
    {
        return new DirectorySettings();
    }
}
