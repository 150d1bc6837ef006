package nortania;

import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.List;
import org.eclipse.swt.widgets.Shell;
import org.jetbrains.annotations.NotNull;

/**
 * File | Profile Manager: lists the profiles to open one in a Directory Compare, rename one, edit its directories
 * or remove one.
 */
public final class ProfileLoadAction extends BackgroundTask {
  private final ProfileManager profileManager;
  private final UiHost uiHost;
  private final CompareListener listener;

  public ProfileLoadAction(@NotNull ProfileManager profileManager, @NotNull UiHost uiHost,
                           @NotNull CompareSession context, @NotNull CompareListener listener) {
    super(context);
    this.profileManager = profileManager;
    this.uiHost = uiHost;
    this.listener = listener;
  }

  @Override
  protected void performAction(@NotNull Object context) {
    // No parent shell is given; the dialog is modal to the whole application.
    new DialogBase(SWT.DIALOG_TRIM | SWT.RESIZE | SWT.APPLICATION_MODAL, null, listener) {
      private List list;

      @Override
      protected void createControl(@NotNull Composite parent) {
        setTitle(ProfileMessages.getProfileManagerTitle());
        Composite panel = Composites.create(parent);
        panel.setLayout(new GridLayout(2, false));
        list = new List(panel, SWT.BORDER | SWT.SINGLE | SWT.V_SCROLL);
        // The list spans four rows, beside the column of four buttons.
        list.setLayoutData(new GridData(SWT.FILL, SWT.FILL, true, true, 1, 4));
        refresh();
        Runnable refresh = this::refresh;
        // Nested dialogs get this dialog's shell as owner, so they open over it.
        CompareListener owner = this::getShell;
        addButton("Open", profile -> {
          // Only a profile that passes validation is opened; validation may refresh the list.
          if (DirectoryCompare2.validateProfile(profile, owner, profileManager, refresh)) {
            // The manager closes before the Directory Compare opens.
            getShell().dispose();
            uiHost.openDirectoryCompare(profile);
          }
        }, panel);
        addButton(ProfileMessages.getRenameTitle(), profile -> {
          ProfileNameDialog dialog = new ProfileNameDialog(ProfileMessages.getRenameTitle(),
            "Enter the new name of the profile.", profile.getName(), true, getShell());
          dialog.open(new Callback() {
            @Override
            protected void run() {
              profile.setName(dialog.getName());
              refresh();
              // Open tool windows refresh their titles, which may show the profile name.
              for (Shell window : getDisplay().getShells()) {
                if (window.getData() instanceof ToolWindow toolWindow) {
                  toolWindow.refreshTitle();
                }
              }
            }
          });
        }, panel);
        addButton("Edit Directories", profile -> new EditDirectoryProfileDialog(profile, owner).show(new Callback() {
        }), panel);
        addButton("Remove", profile -> new QuestionDialog("Remove Profile",
          "Do you want to remove the profile '" + profile.getName() + "'?", null, "Remove", true, null, owner)
          .open(new RemoveProfileAction(profileManager, profile, refresh)), panel);
      }

      private void addButton(String label, java.util.function.Consumer<Project> action, Composite panel) {
        createButton(label, () -> {
          // Buttons do nothing without a selection. The list index is taken to match the manager's
          // profile order, which refresh keeps.
          if (list.getSelectionIndex() >= 0) {
            action.accept((Project) profileManager.getProjects().get(list.getSelectionIndex()));
          }
        }, panel).setLayoutData(new GridData(SWT.FILL, SWT.TOP, false, false));
      }

      private void refresh() {
        list.removeAll();
        for (Object profile : profileManager.getProjects()) {
          list.add(((Project) profile).getName());
        }
      }

      @Override
      protected void createButtons(@NotNull Composite bar) {
        createButton("Close", this::cancelPressed, bar);
      }
    }.show(new Callback() {
    });
  }
}
