/*
 * Unsaved-changes prompt for a file dropped onto a modified side; once the prompt lets it proceed,
 * it loads the dropped file into the side that the drop handler belongs to.
 */
package nortania;

import java.io.File;

class OpenDroppedFileAction extends UnsavedChangesPrompt {
    final File file;
    final FileDropHandler handler;

	OpenDroppedFileAction( final FileDropHandler handler, final boolean isLeft,
			final File file ) {
        this.handler = handler;
        this.file = file;
		super( handler.session, isLeft );
    }

    @Override
	protected void proceed() {
		handler.session.setFile( file, handler.isLeft );
    }
}
