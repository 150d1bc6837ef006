/*
 * Confirmation page shown before a copy or sync runs, with a message built from the copy and
 * delete counts, the source and target directories, and one or two empty-directory checkboxes.
 * Checkbox values start from DirectorySettings and are written back on commit. They are also kept
 * in fields that createSyncTask later passes to the selection to build the SyncExecutor. The
 * second checkbox exists only when showTarget is true.
 */
package nortania;

import java.io.File;

import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.jetbrains.annotations.NotNull;

final class CopyOptionsPage extends BasePage
    {
    private final SyncSelection selection;
    private final FolderNode fileItem;
    private final boolean showTarget;
    private final DirectorySettings settings;

    private CheckboxField optionField;
    private CheckboxField pathField;
    /**
     * Snapshot of pathField taken in commit; it stays false until commit runs, so createSyncTask
     * must follow commit to pick up the user's choice.
     */
    private boolean firstChecked;
    /**
     * Snapshot of optionField from commit, set to false when that checkbox is absent.
     */
    private boolean secondChecked;

    public CopyOptionsPage(SyncSelection selection, FolderNode fileItem, String title, boolean showTarget,
            DirectorySettings settings, CompareListener listener)
        {
        super(268437616, listener);
        this.selection = selection;
        this.fileItem = fileItem;
        this.showTarget = showTarget;
        this.settings = settings;
        this.setTitle(title);
        }

    @Override
    @NotNull
    protected Control createControl(@NotNull Composite composite)
        {
        Composite container = Composites.create(composite);
        int firstCount = this.selection.countCopies();
        int secondCount = this.selection.countDeletes();
        LabelField sourceLabel;
        // The source row appears only when at least one file is copied, so a delete-only selection
        // shows just the target.
        if (firstCount > 0)
            {
            sourceLabel = LabelField.create("Source Directory", container);
            sourceLabel.setValue(PathFormatter.shorten(sourceFile(selection, this.fileItem)));
            }
        else
            {
            sourceLabel = null;
            }
        LabelField targetLabel = LabelField.create("Target Directory", container);
        targetLabel.setValue(PathFormatter.shorten(targetFile(selection, this.fileItem)));
        pathField = new CheckboxField(Versions.getRemoveEmptyDirectoriesCaption(), container);

        String message = SyncExecutor.buildConfirmationMessage(firstCount, secondCount);
        this.optionField =
                this.showTarget ? new CheckboxField(Versions.getCreateEmptyDirectoriesCaption(), container) : null;
        // Both checkboxes start from the stored settings, so the last choice carries over to the
        // next run.
        pathField.setValue(this.settings.isPruneEmptyDirectories());
        if (this.optionField != null)
            {
            optionField.setValue(this.settings.isAddRemoveEmptyDirectories());
            }
        pathField.addListener(this.changeListener);
        if (this.optionField != null)
            {
            this.optionField.addListener(this.changeListener);
            }
        AttachLayout layout = AttachLayout.create(container);
        layout.begin();
        layout.reset();
        layout.startRow();
        // The message spans one row and three columns, with a width of 400 times the container's
        // scale from Geometry.getScale.
        layout.attach(LabelFactory.createLabel(message, CursorFactory.getFontFactory().getFont(), 400 * Geometry
                .getScale(container), container), layout.currentTop(), 0, 1, 3);
        layout.endRow();
        if (sourceLabel != null)
            {
            layout.attach(sourceLabel, layout.currentTop(), 0);
            layout.addGap();
            }
        layout.attach(targetLabel, layout.currentTop(), 0);
        layout.endRow();
        layout.attach(pathField.getControl(), layout.currentTop(), 0, 1, 3, false, true, false, false);
        if (this.optionField != null)
            {
            layout.addGap();
            layout.attach(this.optionField.getControl(), layout.currentTop(), 0, 1, 3, false, true, false, false);
            }
        return container;
        }

    @Override
    protected void commit()
        {
        this.firstChecked = pathField.isChecked();
        // Each choice is saved into the settings before super.commit, and those settings seed the
        // checkboxes the next time the page opens.
        this.settings.setPruneEmptyDirectories(this.firstChecked);
        if (this.optionField != null)
            {
            this.secondChecked = this.optionField.isChecked();
            this.settings.setAddRemoveEmptyDirectories(this.secondChecked);
            }
        else
            {
            this.secondChecked = false;
            }
        super.commit();
        }

    public SyncExecutor createSyncTask(SyncNotifier notifier, @NotNull FileLockRegistry lockRegistry)
        {
        // Builds the executor from the commit snapshots, not from the live checkboxes.
        return this.selection.newTask(this.firstChecked, this.secondChecked, notifier, lockRegistry);
        }

    private static File sourceFile(SyncSelection selection, FolderNode fileItem)
        {
        // The selection's direction decides which side of the folder node is the source and which
        // is the target.
        return selection.getDirection().getSourceFile(fileItem);
        }

    private static File targetFile(SyncSelection selection, FolderNode fileItem)
        {
        return selection.getDirection().getTargetFile(fileItem);
        }
    }
