/*
 * Registers this settings type under the element name "FilterConfiguration", with its no-argument
 * constructor as the factory that builds an instance for that name.
 */
package nortania;

import org.jetbrains.annotations.NotNull;

/**
 * The view filter of a profile's directory compare window.
 */
public final class FilterConfiguration implements Settings
{
	public static void register(final RegistryBuilder registry)
	{
		registry.register("FilterConfiguration", FilterConfiguration.class, FilterConfiguration::new);
	}

	@Override
	public void write(final @NotNull SettingsWriter writer)
	{}

	@Override
	public void read(final @NotNull SettingsReader reader)
	{}
}
