/*
 * The persisted store of user binding overrides. lookup answers from the map with a
 * caller-supplied default, replaceAll swaps the whole map, and save and load convert it to and
 * from a list of KeyStrokeEntry records. registerSerializers ties the type names used in settings
 * to these two classes.
 */
package nortania;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class KeyStrokeMapping implements Settings, KeyStrokeStore {
  public static void registerSerializers(RegistryBuilder builder) {
    builder.register("KeyStrokes", KeyStrokeMapping.class, KeyStrokeMapping::new);
    builder.register("KeyStroke", KeyStrokeEntry.class, KeyStrokeEntry::new);
    builder.registerAlias("Accelerators");
    builder.registerAlias("Accelerator");
  }

  private final Map bindings = new HashMap();

  @Nullable
  public KeyBinding lookup(ActionId id, @Nullable KeyBinding binding) {
    // getOrDefault returns a stored null as is, so an explicit unbound override beats the default.
    // For example, if id maps to null and the default is Ctrl+S, the result is null.
    return (KeyBinding) bindings.getOrDefault(id, binding);
  }


  public void replaceAll(@NotNull Map map) {
    // Clearing first makes the new map replace the old one rather than merge into it, and putAll
    // copies the entries, so later edits to the caller's map do not reach the store.
    bindings.clear();
    bindings.putAll(map);
  }

  public void save(@NotNull SettingsWriter writer) throws ConfigException {
    List list = new ArrayList(bindings.size());
    for (Iterator i = bindings.entrySet().iterator(); i.hasNext();) {
      final Map.Entry e = (Map.Entry) i.next();
      list.add(new KeyStrokeEntry((ActionId) e.getKey(), (KeyBinding) e.getValue()));
    }
    // Sorting by the ids' getId values gives a stable output order, since HashMap iteration order
    // is unspecified.
    list.sort((Comparator<KeyStrokeEntry>) (first, second) -> Comparisons.compare(first.getActionId().getId(), second.getActionId().getId()));
    writer.write("id-keystroke-mapping", list);
  }

  public void load(@NotNull SettingsReader reader) throws ConfigException {
    final List entries = new ArrayList();
    reader.read("id-keystroke-mapping", entries);
    // The read happens before the clear, so a ConfigException from read leaves the current
    // bindings unchanged; if an id appears twice, the later entry wins.
    bindings.clear();
    for (Iterator i = entries.iterator(); i.hasNext();) {
      KeyStrokeEntry e = (KeyStrokeEntry) i.next();
      bindings.put(e.getActionId(), e.getBinding());
    }
  }
}
