/*
 * Adapts EncodingCombo, which works with encoding names as strings, to EncodingSpec. getEncoding
 * turns a null name into the default spec, and setEncoding turns a null spec into a null name.
 * Widget creation, listeners and the file filter are passed straight through to the combo.
 */
package nortania;

import org.eclipse.swt.widgets.Composite;

/**
 * Wraps an EncodingCombo and exposes its encoding as an EncodingSpec.
 */
public final class EncodingChooser
{
	private final EncodingCombo chooser;

	public EncodingChooser()
	{
		this.chooser = new EncodingCombo();
	}

	public Composite createWidget(final String message, final ChooserOptions options, final Composite parent)
	{
		return this.chooser.createWidget(message, options, parent);
	}

	public EncodingSpec getEncoding()
	{
		final String encoding = this.chooser.getEncoding();
		return encoding!=null ? EncodingSpec.forEncoding(encoding) : EncodingSpec.defaultEncoding();
	}

	public void setEncoding(final EncodingSpec encoding)
	{
		final String name;
		if(encoding!=null)
		{
			name = encoding.getEncoding();
		}
		else
		{
			name = null;
		}
		this.chooser.setEncoding(name);
	}

	public void addListener(final ChangeListener listener)
	{
		this.chooser.addListener(listener);
	}

	public void setFileFilter(final FileFilter filter)
	{
		this.chooser.setFileFilter(filter);
	}
}
