/*
 * Builds an Encodings settings page with one read-only dropdown per side, listing a Default entry
 * followed by each charset that Charset.availableCharsets reports. loadFrom and saveTo copy values
 * between the dropdowns and EncodingSettings, mapping Default to and from the default
 * EncodingSpec. createPanel must run first, since both methods use the fields it creates.
 */
package nortania;

import java.nio.charset.Charset;

import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Label;
import org.jetbrains.annotations.NotNull;

/**
 * The page of a profile's settings with the encodings of the left and right files.
 */
public final class ViewSettings implements SettingsPanel
{
	/**
	 * Shown when a spec has no encoding name, and read back as the default spec.
	 */
	private static final String DEFAULT = "Default";

	private Combo leftField;
	private Combo rightField;

	@Override
	@NotNull
	public String getTitle()
	{
		return "Encodings";
	}

	@Override
	@NotNull
	public Control createPanel(@NotNull Composite parent)
	{
		Composite page = Composites.create(parent);
		page.setLayout(new GridLayout(2, false));
		leftField = createField("Left encoding:", page);
		rightField = createField("Right encoding:", page);
		return page;
	}

	/** Shows the settings' encodings. */
	public void loadFrom(@NotNull EncodingSettings settings)
	{
		show(settings.getLeftEncoding(), leftField);
		show(settings.getRightEncoding(), rightField);
	}

	/** Stores the chosen encodings in the settings. */
	public void saveTo(@NotNull EncodingSettings settings)
	{
		settings.setLeftEncoding(read(leftField));
		settings.setRightEncoding(read(rightField));
	}

	private static Combo createField(String label, Composite parent)
	{
		new Label(parent, SWT.NONE).setText(label);
		Combo field = new Combo(parent, SWT.READ_ONLY);
		field.add(DEFAULT);
		// availableCharsets returns a sorted map of canonical names, so the charsets follow
		// Default in alphabetical order.
		for (String name : Charset.availableCharsets().keySet())
		{
			field.add(name);
		}
		return field;
	}

	private static void show(EncodingSpec encoding, Combo field)
	{
		// A null encoding name shows as Default.
		field.setText(encoding.getEncoding() != null ? encoding.getEncoding() : DEFAULT);
	}

	private static EncodingSpec read(Combo field)
	{
		// Any other text is taken as a charset name, e.g. "UTF-8" gives forEncoding("UTF-8").
		return DEFAULT.equals(field.getText()) ? EncodingSpec.defaultEncoding() : EncodingSpec.forEncoding(field.getText());
	}
}
