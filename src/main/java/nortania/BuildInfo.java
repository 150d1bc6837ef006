/*
 * Holds fixed facts about the running build as one instance created when the class loads. The
 * constructor reads the build number, release date and version name from build properties once,
 * then derives the displayed version and the expiry date from them. The getters return either
 * constants or these cached fields, and isExpired compares the stored expiry date with the current
 * time.
 */
package nortania;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class BuildInfo implements ProductDetails
{
	private static final BuildInfo INSTANCE = new BuildInfo();
	private final Date buildDate;
	private final Integer buildNumber;
	private final Date releaseDate;
	private final Date expiryDate;
	private final String versionName;

	public static BuildInfo getInstance()
	{
		return INSTANCE;
	}

	/**
	 * The build date is parsed from a fixed literal. A ParseException is rethrown unchecked, so a
	 * bad literal makes the static INSTANCE creation fail.
	 */
	private BuildInfo()
	{
		try
		{
			this.buildDate = new SimpleDateFormat("yyyy-MM-dd", Locale.US).parse("2013-4-19");
		}
		catch (ParseException e)
		{
			throw new WrappedException(e);
		}
		BuildProperties properties = BuildProperties.load("/nortania/build");
		this.buildNumber = properties.getBuildNumber();
		this.releaseDate = properties.getReleaseDate();
		String versionName = properties.getVersionName();
		// A version name of "0" is replaced by the release version plus ".x", which gives "3.5.x".
		this.versionName = (!versionName.equals("0") ? versionName : getReleaseVersion() + ".x");
		// isEap returns false, so the expiry date stays null. In the other branch it would be the
		// release date plus 30 days, which is 2,592,000,000 ms later.
		this.expiryDate = (isEap() ? new Date(this.releaseDate.getTime() + TimeUnit.DAYS.toMillis(30L)) : null);
	}

	@Override
	@NotNull
	public String getVersion()
	{
		// Looks up "displayedVersion" through SystemProperties and passes versionName as the
		// second argument.
		String displayedVersion = SystemProperties.get("displayedVersion", this.versionName);
		return displayedVersion;
	}

	@Override
	@NotNull
	public String getProductId()
	{
		// For a release build the id ends in "release-3.5". The "eap" suffix is used only when
		// isEap returns true.
		String productId = "syntevo.nortania." + (isEap() ? "eap" : new StringBuilder().append("release-").append(getReleaseVersion()).toString());
		return productId;
	}

	@Override
	public Date getReleaseDate()
	{
		return this.releaseDate;
	}

	@Override
	public Integer getBuildNumber()
	{
		return this.buildNumber;
	}

	@Override
	@Nullable
	public String getNotes()
	{
		return "";
	}

	@Override
	@NotNull
	public String getReleaseVersion()
	{
		String str = "3.5";
		return str;
	}

	@Override
	public boolean isEap()
	{
		return false;
	}

	@Override
	@NotNull
	public Date getBuildDate()
	{
		Date buildDate = this.buildDate;
		return buildDate;
	}

	public Date getExpiryDate()
	{
		return this.expiryDate;
	}

	/**
	 * Returns false while expiryDate is null, so a build without an expiry date is never reported
	 * as expired.
	 */
	public boolean isExpired()
	{
		if (this.expiryDate == null)
		{
			return false;
		}
		Date now = new Date();
		return now.after(this.expiryDate);
	}

	public String getShortVersion()
	{
		String version = getReleaseVersion();
		return version;
	}

	public String getFullVersion()
	{
		// Joins the version name and build number with a dash, for example "3.5.x-123". A null
		// build number prints as "null".
		return this.versionName + '-' + this.buildNumber;
	}
}
