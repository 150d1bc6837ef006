package nortania;

import org.eclipse.swt.SWT;

/**
 * What differs between the window systems that SWT runs on.
 */
public final class Platform {

	public static boolean isMac() {
		// The Cocoa port of SWT means macOS.
		return "cocoa".equals(SWT.getPlatform());
	}

	/** Preferences are in the application menu, not in the window's menus. */
	public static boolean hasNativePreferences() {
		return isMac();
	}

	public static boolean isMinimalPlatform() {
		return isMac();
	}

	/** Tool items with an icon lay out their text without padding. */
	public static boolean hasNativeToolItemPadding() {
		// True everywhere but Windows.
		return !"win32".equals(SWT.getPlatform());
	}

	/** Tool items need a disabled image made for them. */
	public static boolean needsDisabledImages() {
		return "win32".equals(SWT.getPlatform());
	}

	/**
	 * Canonical path resolution is taken as available on every platform.
	 */
	public static boolean supportsCanonicalPaths() {
		return true;
	}
}
