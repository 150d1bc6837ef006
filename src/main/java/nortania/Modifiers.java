package nortania;

import org.eclipse.swt.SWT;

/**
 * The modifier keys of accelerators: CTRL is Ctrl, or Command on the Mac.
 */
public final class Modifiers
{
	public static final int CTRL = SWT.MOD1;

	/** The modifier of navigation keys. */
	public static int platform()
	{
		return SWT.MOD1;
	}
}
