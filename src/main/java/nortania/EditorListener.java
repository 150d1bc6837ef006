package nortania;

import org.jetbrains.annotations.NotNull;

/**
 * Hears of each change of an editor's value.
 */
public interface EditorListener {
  void editorChanged(@NotNull Editor editor);
}
