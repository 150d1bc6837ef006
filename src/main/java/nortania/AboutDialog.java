/*
 * Builds the About dialog on top of AboutDialogBase and supplies its title, icon, credits, build
 * information and a one-line license summary. formatLicense produces the license text. A
 * LicenseSection fills the details area and is wired to an action made from the AboutInfo, the
 * code-entry listener and the dialog context.
 */
package nortania;

import java.text.DateFormat;
import java.util.ArrayList;
import java.util.List;

import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.widgets.Composite;
import org.jetbrains.annotations.Nullable;

final class AboutDialog extends AboutDialogBase
{
	/**
	 * Passed both to the unlicensed-text helper and to each LicenseSection this dialog builds.
	 */
	private final ListSettings appId;
	private final Action2 aboutAction;

	public AboutDialog(@Nullable final Runnable versionCheckCallback, final LicenseBase license, final Installation installation, final ListSettings appId, final Clock clock, final AboutInfo info, final Listener enterCode, final CompareListener context)
	{
		super(versionCheckCallback, installation, license, clock, LicenseSection.DEFAULT, context);

		this.appId       = appId;
		// Created once here and reused by createDetails every time it builds the details area.
		this.aboutAction = AboutActions.create(info, enterCode, context);

		setTitle("About NortaNia");
	}

	@Override
	protected Image getIcon()
	{
		return Resources.getAboutImage();
	}

	@Override
	protected String formatLicense(final LicenseBase license, final DateFormat dateFormat)
	{
		final StringBuilder builder = new StringBuilder();

		builder.append("License: ");

		// The checks run in this order and the first match wins, so a license that reports both
		// personalized demo and demo shows only the personalized wording; for example, a plain
		// demo yields "License: Demo until " followed by its expiry date in dateFormat's style.
		if (license.isPersonalizedDemo())
		{
			builder.append("Personalized Demo until ");
			builder.append(dateFormat.format(license.getExpiryDate()));
		}
		else if (license.isDemo())
		{
			builder.append("Demo until ");
			builder.append(dateFormat.format(license.getExpiryDate()));
		}
		else if (license.isCommercial())
		{
			builder.append("Commercial (");

			// A count above one prints the number, so 5 users gives "License: Commercial (5
			// Users)"; a count of 1, or anything lower, gives "License: Commercial (Single User)".
			if (license.getUserCount() > 1)
			{
				builder.append(license.getUserCount());
				builder.append(" Users");
			}
			else
				builder.append("Single User");

			builder.append(")");
		}
		else
		{
			builder.append("Unlicensed");
			// LicenseManager appends its extra text directly after "Unlicensed", and no separator
			// is added here.
			LicenseManager.appendUnlicensed(license, appId, builder);
		}

		return builder.toString();
	}

	@Override
	protected List getCredits()
	{
		List list = new ArrayList();

		list.add("Powered by:");
		list.add("   SWT, " + "\u00a9" + " by eclipse.org");

		return list;
	}

	@Override
	protected ProductDetails getBuildInfo()
	{
		return BuildInfo.getInstance();
	}

	@Override
	protected void createDetails(final LicenseBase license, final DateFormat dateFormat, final Composite parent)
	{
		// A new LicenseSection is built on each call, always with the single aboutAction made in
		// the constructor.
		new LicenseSection(license, appId, false).createContent(aboutAction, parent);
	}
}
