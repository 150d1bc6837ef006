package nortania;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

import org.jetbrains.annotations.NotNull;

/**
 * The checked inputs of a dialog: each modification of one checks the dialog again.
 */
public final class CheckingEditorRegistry
{
	private final Map listeners = new LinkedHashMap();
	private final Runnable check;

	CheckingEditorRegistry(@NotNull Runnable check)
	{
		this.check = check;
	}

	public void registerCheckingEditor(@NotNull FocusableEditor editor, @NotNull ModifyListener listener)
	{
		listeners.put(editor, listener);
		editor.addListener(e -> check.run());
	}

	/** Checks the inputs in the order they were registered; the first that fails throws. */
	public void validate() throws ValidationException
	{
		for (Iterator i = listeners.entrySet().iterator(); i.hasNext();)
		{
			Map.Entry entry = (Map.Entry) i.next();
			((ModifyListener) entry.getValue()).modifyText((ModifyEvent) entry.getKey());
		}
	}
}
