/*
 * Drop target on one side's pane of a CompareSession. A dropped file is loaded into that side
 * straight away, or only after the unsaved-changes prompt when the side has edits.
 */
package nortania;

import java.io.File;

import org.eclipse.swt.widgets.Control;
import org.jetbrains.annotations.NotNull;

class FileDropHandler extends FileDropTarget {
	final boolean isLeft;
	final CompareSession session;

	FileDropHandler(CompareSession session,
			Control control, boolean files,
			boolean directories, boolean isLeft) {
		this.session = session;
		// isLeft picks the side for both the modification check and the load.
		this.isLeft = isLeft;
		super(control, files, directories);
	}

	@Override
	protected void onFileDropped(@NotNull File file) {
		if (file == null) {
			throw new IllegalArgumentException(String.format(
					"Argument %s for @NotNull parameter must not be null", "0"));
		}
		if (!session.isSideModified(isLeft)) {
			session.setFile(file, isLeft);
		} else {
			(new OpenDroppedFileAction(this, isLeft, file)).promptSave();
			return;
		}
	}
}
