/*
 * Callback through which an action reports a change by property name.
 */
package nortania;

import org.jetbrains.annotations.NotNull;

public interface PropertyListener {
	void propertyChanged(@NotNull String propertyName);
}
