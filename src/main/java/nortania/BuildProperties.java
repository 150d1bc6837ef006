/*
 * Reads a properties resource into memory once, at load, and then answers the build number,
 * release date and version name from it. Each getter parses its key again on every call, so a
 * missing or malformed value only throws when that getter runs.
 */
package nortania;

import java.io.IOException;
import java.io.InputStream;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.Properties;

import org.jetbrains.annotations.NotNull;

/**
 * The build's number, release date and version name, from a properties resource.
 */
final class BuildProperties
{
	private final Properties properties;

	@NotNull
	static BuildProperties load(@NotNull String name)
	{
		Properties properties = new Properties();
		// The resource name is resolved against this class's package, with ".properties" added, so
		// a name of "build" reads build.properties beside this class.
		try (InputStream input = BuildProperties.class.getResourceAsStream(name + ".properties"))
		{
			properties.load(input);
		}
		catch (IOException e)
		{
			// The read failure is wrapped in an unchecked exception, so callers of load need no
			// throws clause.
			throw new WrappedException(e);
		}
		return new BuildProperties(properties);
	}

	private BuildProperties(Properties properties)
	{
		this.properties = properties;
	}

	Integer getBuildNumber()
	{
		// A missing key or non-numeric text makes Integer.valueOf throw NumberFormatException.
		return Integer.valueOf(properties.getProperty("buildNumber"));
	}

	Date getReleaseDate()
	{
		try
		{
			// The pattern is year-month-day with the US locale, and the result is midnight of that
			// day in the default time zone.
			return new SimpleDateFormat("yyyy-MM-dd", Locale.US).parse(properties.getProperty("releaseDate"));
		}
		catch (ParseException e)
		{
			throw new WrappedException(e);
		}
	}

	String getVersionName()
	{
		return properties.getProperty("versionName");
	}
}
