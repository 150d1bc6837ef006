package nortania;

import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Shell;

/**
 * How the program runs (production or debugging, anonymous reports) and how its windows and actions are described in
 * the log.
 */
public final class RunMode {
	/**
	 * True only where the property is "true", ignoring case; these fields aren't final and can be
	 * changed while running.
	 */
	public static boolean debugging = Boolean.getBoolean("nortania.debugging");
	public static boolean anonymous = Boolean.getBoolean("nortania.anonymous");

	public static boolean isProduction() {
		return !debugging;
	}

	/**
	 * Class name and identity hash in hex, e.g. nortania.Foo@1b6d3586; overriding toString or
	 * hashCode doesn't change it.
	 */
	public static String identityString(Object object) {
		return object.getClass().getName() + "@" + Integer.toHexString(System.identityHashCode(object));
	}

	public static String describe(Action2 action) {
		return identityString(action) + " '" + action.getName() + "'";
	}

	/**
	 * A shell is described by its quoted title only.
	 */
	public static String describe(Shell shell) {
		return getTitle(shell);
	}

	public static String describe(Composite composite) {
		return identityString(composite);
	}

	public static String getTitle(Shell shell) {
		return "'" + shell.getText() + "'";
	}
}
