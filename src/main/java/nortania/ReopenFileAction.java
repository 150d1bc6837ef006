package nortania;

import java.io.File;

class ReopenFileAction extends UnsavedChangesPrompt {
    final File file;
    final FileSelectedHandler handler;

	ReopenFileAction( final FileSelectedHandler handler, final boolean isLeft,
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
