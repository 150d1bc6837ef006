/*
 * An immutable survey question holding a required title, an optional subtitle and a flag for
 * single versus multiple choice.
 */
package nortania;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class SurveyQuestion
{
	private final String title;
	private final String subtitle;
	private final boolean singleChoice;

	/**
	 * A null title is rejected with IllegalArgumentException for argument index "1". The subtitle
	 * may be null, and getSubtitle then returns null.
	 */
	public SurveyQuestion(boolean singleChoice, @NotNull String title, @Nullable String subtitle)
	{
		if (title == null)
		{
			throw new IllegalArgumentException(String.format("Argument %s for @NotNull parameter must not be null", new Object[]{"1"}));
		}
		this.title = title;
		this.subtitle = subtitle;
		this.singleChoice = singleChoice;
	}

	public boolean isSingleChoice()
	{
		return singleChoice;
	}

	public String getTitle()
	{
		return this.title;
	}

	public String getSubtitle()
	{
		return this.subtitle;
	}
}
