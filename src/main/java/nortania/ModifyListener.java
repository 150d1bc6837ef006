package nortania;

import org.jetbrains.annotations.NotNull;

/**
 * Checks an input after each modification; what is wrong it throws.
 */
public interface ModifyListener
{
	void modifyText(@NotNull ModifyEvent event) throws ValidationException;
}
