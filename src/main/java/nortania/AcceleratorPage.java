/*
 * Builds and drives the accelerator-editing page: a filtered three-column table of
 * AcceleratorEntry rows, an accelerator input field, and Assign, Clear and Reset buttons.
 * createControl must run before loadFrom, because loadFrom binds the rows through the binder that
 * createControl creates. Edits change the entries in place, and saveTo hands every entry's binding
 * to an AcceleratorApplier. Conflict checks compare a binding against every other row in the table
 * and report through the subclass's showMessage.
 */
package nortania;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public abstract class AcceleratorPage {
  private final FilterFactory filterFactory;
  private final DialogContext dataSource;
  private final CompareListener dialogSupport;

  final ActionRegistry registry;

  /**
   * Rows being edited. The list is created by loadFrom and is null until then, so saveTo needs a
   * prior load.
   */
  List items;

  FilteredTable table;
  private TableBinder binder;

  AcceleratorField acceleratorField;

  public static String getTitle() {
    return "Assign";
  }

  protected abstract void showMessage(@Nullable String text);

  protected AcceleratorPage(@NotNull DialogContext dataSource,
                            @NotNull ActionRegistry registry,
                            @NotNull CompareListener dialogSupport)
  {
    this.filterFactory = FilterFactory.create();
    this.dataSource = dataSource;
    this.dialogSupport = dialogSupport;
    this.registry = registry;
  }

  public String getPageName() {
    return "Accelerators";
  }

  public Control createControl(Composite parent) {
    Composite control = Composites.create(parent);
    Control filterControl = filterFactory.create("Filter", true, control);

    table = new FilteredTable(true, control);
    table.setFilterEnabled(true);
    table.setColumnsVisible(false);
    table.addColumn(new MenuItemLabelProvider(this, "Menu Item"));
    table.addColumn(new AcceleratorLabelProvider(this, "Accelerator"));
    table.addColumn(new DefaultLabelProvider(this, "Default"));
    table.setColumnWidths(12, 400);

    binder = new AcceleratorTableBinder(this, filterFactory, table, null);

    acceleratorField = new AcceleratorField("Accelerator", control);

    // Each selection change re-syncs the accelerator field with the selected row.
    table.setChangeHandler(() -> updateAssignedField());
    table.addSelectionHandler(new SelectionHandler(this));
    AcceleratorContext context = new AcceleratorContext(table, acceleratorField);
    Action2 assign = createAssignButton(context);
    Action2 clear = createClearButton(context);
    Action2 reset = createResetButton(context);

    // The refresher on the shared context recomputes the conflict message from the field's current
    // binding.
    context.setRefresher(() -> refreshConflicts(context));

    // Sets the field's binding and enabled state from the current selection before the buttons are
    // created.
    updateAssignedField(); // initialize

    Button assignButton = ActionControls.createButton(assign, control);
    Button clearButton = ActionControls.createButton(clear, control);
    Button resetButton = ActionControls.createButton(reset, control);

    RadioGroup group = RadioGroup.create();
    group.add(clearButton);
    group.add(resetButton);
    group.finish();

    AttachLayout layout = AttachLayout.create(control);
    layout.startRow();
    layout.addGap();
    layout.startColumn();
    layout.addSpacing();
    layout.startRow();
    layout.addSpacing();
    layout.startRow();
    layout.addSpacing();
    layout.startRow();

    layout.attach(filterControl, layout.leftEdge(), 0, 1, 9);
    layout.endAttach();
    layout.attach(table.getControl(), layout.rightEdge(), 0, 1, 9);
    layout.endAttach();
    layout.attach(acceleratorField, layout.leftEdge(), 0);
    layout.attach(assignButton, layout.buttonEdge(), 4);
    layout.attach(clearButton, layout.buttonEdge(), 6);
    layout.attach(resetButton, layout.buttonEdge(), 8);

    return control;
  }

  public void saveTo(@NotNull AcceleratorApplier writer) {
    Map changes = new HashMap();
    for (Iterator i = items.iterator(); i.hasNext();) {
      AcceleratorEntry entry = (AcceleratorEntry) i.next();
      // Every row is sent, including unchanged ones; setBindings then keeps only those that differ
      // from the registry defaults.
      changes.put(entry.getActionId(), entry.getBinding());
    }
    writer.setBindings(changes);
  }

  public void loadFrom(@NotNull AcceleratorApplier applier) {
    // A fresh list replaces any earlier rows, so a second load does not append to the first.
    items = new ArrayList();
    dataSource.execute(new LoadCallback(this, registry, applier));
    binder.bind(items);
  }

  private void refreshConflicts(AcceleratorContext context) {
    KeyBinding accelerator = acceleratorField.getBinding();
    // With no binding in the field nothing can conflict, so any earlier message is cleared.
    if (accelerator == null) {
      showMessage(null);
      return;
    }

    final List conflict = findConflicts(context.getEntries(), accelerator);
    showMessage(conflict.isEmpty() ? null : buildConflictMessage(conflict));
  }

  @NotNull
  private String buildConflictMessage(List conflicts) {
    StringBuilder builder = new StringBuilder();
    builder.append("This accelerator is already used for ");
    // Only the first conflict is named. For example, conflicts [Save, Save As] give "This
    // accelerator is already used for Save and other menu items."
    builder.append(((AcceleratorEntry)conflicts.get(0)).getLabel());
    if (conflicts.size() > 1) {
      builder.append(" and other menu items");
    }
    builder.append(".");
    return builder.toString();
  }

  /**
   * Find all AcceleratorEntries that have a conflict with the given KeyBinding.
   */
  private List findConflicts(Set entries, KeyBinding accelerator) {
    // Each given entry gets one lookup against all table rows, so the list can repeat a row and
    // can contain another of the given entries.
    final List conflict = new ArrayList();
    for (Iterator i = entries.iterator(); i.hasNext();) {
      AcceleratorEntry entry = (AcceleratorEntry) i.next();
      AcceleratorEntry other = findOther(accelerator, entry, table.getAllItems());
      if (other != null) {
        conflict.add(other);
      }
    }
    return conflict;
  }

  private void updateAssignedField() {
    List selected = table.getSelectedItems();
    // Only a single selection enables the field and shows that row's binding; zero or several
    // selected rows clear and disable it.
    if (selected.size() == 1) {
      acceleratorField.setBinding(commonKeyStroke(selected));
      acceleratorField.setEnabled(true);
    }
    else {
      acceleratorField.setBinding(null);
      acceleratorField.setEnabled(false);
    }
  }

  private Action2 createAssignButton(AcceleratorContext context) {
    ConfigurableAction assign = new AssignAction(this, context);
    assign.setName(getTitle());
    assign.init();
    return assign;
  }

  private Action2 createClearButton(AcceleratorContext context) {
    ConfigurableAction clear = new ClearAction(this, context);
    clear.setName("Clear");
    clear.init();
    return clear;
  }

  private Action2 createResetButton(AcceleratorContext context) {
    ConfigurableAction reset = new ResetAction(this, context);
    reset.setName("Reset");
    reset.init();
    return reset;
  }

  void applyAssignment(@NotNull Set entries) {
    // Precondition: the field holds a binding, since a null fails the assertion.
    KeyBinding accelerator = Assertions.notNull(acceleratorField.getBinding());
    // Collects every row whose binding changes, so that one table refresh can redraw them all.
    Set cleared = new HashSet();

    final List conflict = findConflicts(entries, accelerator);
    if (conflict.isEmpty()) {
      assignAccelerator(accelerator, entries, cleared);
      return;
    }
    else {
      // With conflicts, nothing changes here: the dialog callback performs the assignment, after
      // first clearing the other rows if the user confirms.
      String info = buildConflictMessage(conflict);

      new MessageDialog(getPageName(),
          "Other menu items have this accelerator assigned. Should their accelerator be cleared?",
          info,
          "Clear Others", "Keep Others", true, false, dialogSupport)
        .open(new ClearOthersCallback(this, conflict, cleared, accelerator, entries));
    }
  }

  /**
   * Assign <code>accelerator</code> to all {@link AcceleratorEntry}s
   * that are contained in <code>entries</code>.
   */
  void assignAccelerator(KeyBinding accelerator, Set entries, Set pending) {
    for (Iterator i = entries.iterator(); i.hasNext();) {
      AcceleratorEntry entry = (AcceleratorEntry) i.next();
      entry.setBinding(accelerator);
      pending.add(entry);
    }
    // pending holds any rows cleared by ClearOthersCallback plus the newly assigned ones.
    table.refreshItems(pending, entries);
  }

  /**
   *
   * @param entry the {@link AcceleratorEntry} to skip
   * @param entries the {@link AcceleratorEntry}s to search
   * @return The first other AcceleratorEntry bound to <code>accelerator</code> or <code>null</code>.
   */
  @Nullable
  private AcceleratorEntry findOther(KeyBinding accelerator, AcceleratorEntry entry, Iterable entries) {
    for (Iterator i = entries.iterator(); i.hasNext();) {
      AcceleratorEntry other = (AcceleratorEntry) i.next();
      // The identity check skips the row itself, so a row never conflicts with its own binding.
      if (other == entry) continue;

      KeyBinding binding = other.getBinding();
      // accelerator is non-null here, so rows without a binding never match.
      if (accelerator.equals(binding))
        return other;
    }
    return null;
  }

  @Nullable
  private KeyBinding commonKeyStroke(List entries) {
    KeyBinding result = null;
    // A separate flag is needed because the first row's binding may itself be null. For example,
    // [Ctrl+S, Ctrl+S] yields Ctrl+S, while [Ctrl+S, null] and an empty list both yield null, so
    // null means either no shared binding or all rows unbound.
    boolean resultSet = false;
    for (Iterator i = entries.iterator(); i.hasNext();) {
      AcceleratorEntry entry = (AcceleratorEntry) i.next();
      if (!resultSet) {
        resultSet = true;
        result = entry.getBinding();
        continue;
      }
      if (!Objects.equals(entry.getBinding(), result)) return null;
    }
    return result;
  }
}
