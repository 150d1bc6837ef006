package nortania;

import java.io.File;
import java.util.function.BiConsumer;

import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.RowLayout;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Shell;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * The window of NortaNia started without a compare: its menus open the other jobs, its History button the recent compares.
 */
public final class MainWindow implements CompareListener {
   private final UpdateManager manager;
   private final Shell shell;
   private Callback callback;

   /** The files of the command line, which named no compare, are not used. */
   public MainWindow(@Nullable File left, @Nullable File right, @Nullable File merge, @NotNull UpdateManager manager) {
      this.manager = manager;
      // Made at once, so getShell works before open.
      this.shell = new Shell(Display.getDefault());
   }

   public void setCallback(@NotNull Callback callback) {
      this.callback = callback;
   }

   @NotNull
   public Shell getShell() {
      return this.shell;
   }

   public void activate() {
      this.shell.forceActive();
   }

   public void open() {
      // The menus are built in an initializer of an anonymous subclass, which runs after
      // MainMenuBase's constructor and reaches its protected helpers.
      MainMenuBase menus = new MainMenuBase() {
         {
            MenuBuilder file = new MenuBuilder(MenuStrings.getFileMenuText());
            addCommonFileItems(file, commandRegistry);
            file.addSeparator();
            addExitItems(file, commandRegistry);
            mainMenu.add(file);
            MenuBuilder edit = new MenuBuilder(MenuStrings.getEditMenuText());
            addEditExtras(edit, commandRegistry);
            mainMenu.add(edit);
            mainMenu.add(createWindowMenu(commandRegistry));
            mainMenu.add(createHelpMenu(commandRegistry));
            // Built only after all four menus are added.
            mainMenu.build();
         }
      };
      ActionRegistry registry = menus.getCommandRegistry();
      ActionTable actions = new ActionTable();
      // Registers each action under its id in the menus' registry.
      BiConsumer<ActionId, Action2> register = (id, action) -> actions.registerVia(id, action, registry);
      CommonActions.registerWindowActions(register, null, null, this.shell::close, this.manager, this);
      actions.registerVia(MainMenuBase.NEW_DIRECTORY_COMPARE, CommonActions.newDirectoryCompare(this.manager, this), registry);
      actions.registerVia(MainMenuBase.EXIT, CommonActions.exit(), registry);
      actions.registerVia(MainMenuBase.editPreferencesId, new OpenPreferencesItem(this.manager, this), registry);
      CommonActions.registerHelpActions(register, this.manager, this);
      // Matches the Exception Test item, which the Help menu adds only in this mode.
      if (RunMode.debugging) {
         actions.registerVia(MainMenuBase.EXCEPTION_TEST, new ExceptionTestTask(() -> "exception test"), registry);
      }
      menus.showMenu(actions, this, this.shell);
      // The main window uses the file compare's accelerator settings.
      AcceleratorApplier accelerators = new AcceleratorApplier(this.manager.getSession().getAccelerators().getFileCompareAccelerators(), registry);
      // Applied after the menu is shown, to every registered action.
      actions.values().forEach(action -> accelerators.applyBinding((Action2) action));

      HistoryMenuBuilder history = new HistoryMenuBuilder(true, true, this.shell) {
         @Override
         protected void applyEntry(String left, String right, boolean directories, boolean execute) {
            if (directories) {
               manager.openDirectoryCompare(new File(left), new File(right));
            } else {
               // Both files of a history entry open with the default encoding.
               EncodingSpec encoding = EncodingSpec.defaultEncoding();
               manager.openFileCompare(new File(left), encoding, new File(right), encoding, null, Runnables.EMPTY);
            }
         }
      };
      this.shell.setLayout(new RowLayout());
      history.getHistoryMenu().createButton(this.shell);
      // Refilled on every activation, so compares made in other windows appear.
      this.shell.addListener(SWT.Activate, e -> history.populate(this.manager.getSession().getCompareHistory(), false));
      // setCallback must have been called before the shell closes.
      this.shell.addListener(SWT.Dispose, e -> this.callback.onComplete());
      this.shell.setText(AppInfo.getName());
      this.shell.setImage(Resources.getAppIcon());
      // A fixed starting size in pixels, not scaled with the screen.
      this.shell.setSize(400, 200);
      this.shell.open();
   }
}
