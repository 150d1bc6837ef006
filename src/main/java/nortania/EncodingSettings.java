/*
 * Stores the left and right EncodingSpec of a compare and persists them under the keys
 * leftEncoding and rightEncoding. Both getters replace a null field with the default encoding on
 * first access, so callers of the getters never receive null. readFrom passes the current value of
 * each side as the fallback for a missing key, and readEncoding checks the stored name with
 * Charset.forName before accepting it.
 */
package nortania;

import java.nio.charset.Charset;

import org.jetbrains.annotations.NotNull;

/**
 * The encodings of the left and right files.
 */
public final class EncodingSettings implements Settings
{

	private EncodingSpec leftEncoding;
	private EncodingSpec rightEncoding;

	public EncodingSettings()
	{}

	/**
	 * Copies the spec references as they are; a null side stays null until its getter substitutes
	 * the default.
	 */
	public EncodingSettings(@NotNull EncodingSettings settings)
	{
		if(settings==null)throw new IllegalArgumentException(String.format("Argument %s for @NotNull parameter must not be null", "0"));
		this.leftEncoding = settings.leftEncoding;
		this.rightEncoding = settings.rightEncoding;
	}

	public EncodingSpec getLeftEncoding()
	{
		if(this.leftEncoding==null)
		{
			this.leftEncoding = EncodingSpec.defaultEncoding();
		}
		return this.leftEncoding;
	}

	public void setLeftEncoding(final EncodingSpec encoding)
	{
		this.leftEncoding = encoding;
	}

	public EncodingSpec getRightEncoding()
	{
		if(this.rightEncoding==null)
		{
			this.rightEncoding = EncodingSpec.defaultEncoding();
		}
		return this.rightEncoding;
	}

	public void setRightEncoding(final EncodingSpec encoding)
	{
		this.rightEncoding = encoding;
	}

	private static EncodingSpec readEncoding(final SettingsReader input, final String name, final EncodingSpec defaultValue) throws ConfigException
	{
		// When the key is absent, the name of the current spec is read back instead.
		final String value = input.readString(name, defaultValue.getEncoding());
		try
		{
			// Charset.forName throws for an illegal, unsupported or null name rather than
			// returning null. The empty catch sends all of these to the default below, not to
			// defaultValue, so a stored name the JVM does not support yields
			// EncodingSpec.defaultEncoding().
			if(Charset.forName(value)!=null)
			{
				return EncodingSpec.forEncoding(value);
			}
		}
		catch(final Exception e)
		{}
		// unknown or missing charsets fall back to the default encoding
		return EncodingSpec.defaultEncoding();
	}

	@Override
	public void writeTo(final @NotNull SettingsWriter output)
	{
		if(output==null)throw new IllegalArgumentException(String.format("Argument %s for @NotNull parameter must not be null", "0"));
		// Goes through the getters, so an unset side is written as the default encoding's name.
		output.writeString("leftEncoding", this.getLeftEncoding().getEncoding());
		output.writeString("rightEncoding", this.getRightEncoding().getEncoding());
	}

	@Override
	public void readFrom(final @NotNull SettingsReader input) throws ConfigException
	{
		if(input==null)throw new IllegalArgumentException(String.format("Argument %s for @NotNull parameter must not be null", "0"));
		this.leftEncoding = EncodingSettings.readEncoding(input, "leftEncoding", this.getLeftEncoding());
		this.rightEncoding = EncodingSettings.readEncoding(input, "rightEncoding", this.getRightEncoding());
	}

}
