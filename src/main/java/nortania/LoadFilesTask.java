/*
 * Background task that reads the files for both sides of a CompareSession and returns a
 * LineEndingWarning carrying the task and the two titles. The constructor needs the session's view
 * to exist, since it snapshots each editor's current lines. A side is reread only when its
 * CompareFile is a different object from the session's, so an unchanged side keeps its snapshot.
 */
package nortania;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.jetbrains.annotations.NotNull;

class LoadFilesTask implements Task {
	CompareFile leftFile;
	CompareFile rightFile;
	List leftLines;
	List rightLines;
	final CompareSession session;

	public LoadFilesTask(CompareSession compareSession, CompareFile left,
			CompareFile right) {
		session = compareSession;
		leftFile = left;
		rightFile = right;
		leftLines = toList(compareSession.view.getLeftEditor().getLines());
        rightLines = toList(compareSession.view.getRightEditor().getLines());
    }

	@Override
	public TaskResult run(@NotNull ProgressMonitor progressmonitor,
			@NotNull ProgressPresenter progresspresenter) {
		if (progressmonitor == null) {
			throw new IllegalArgumentException(String.format(
					"Argument %s for @NotNull parameter must not be null", "0"));
		}
		if (progresspresenter == null) {
			throw new IllegalArgumentException(String.format(
					"Argument %s for @NotNull parameter must not be null", "1"));
		}
		// Each side gets one of two equal slices of the progress range: slice 0 of 2 for left,
		// slice 1 of 2 for right.
		ProgressMonitor progressLeft = ProgressSplitter
				.split(progressmonitor, 0L, 2L);
		ProgressMonitor progressRight = ProgressSplitter.split(progressmonitor, 1L,
				2L);
		if (leftFile != session.leftFile) {
			if (leftFile.exists()) {
				try {
					leftLines = leftFile.readLines(progressLeft);
				} catch (IOException e) {
					// On a read error the side falls back to the session's current file and keeps
					// the snapshot lines, so the editor content stays as it was.
					leftFile = session.getLeftFile();
					ErrorReporter.reportReadError(e, session.errorHandler);
				}
			} else {
                // A file that does not exist, or an empty CompareFile, loads as zero lines.
                leftLines = Collections.emptyList();
            }
        }
        // The title is the bare file name, or null for a side without a file.
        String leftTitle = leftFile.getFile() != null ? leftFile.getFile()
                .getName() : null;
		if (rightFile != session.rightFile) {
			if (rightFile.exists()) {
				try {
					rightLines = rightFile.readLines(progressRight);
				} catch (IOException e) {
					rightFile = session.getRightFile();
					ErrorReporter.reportReadError(e, session.errorHandler);
				}
			} else {
                rightLines = Collections.emptyList();
            }
        }
        String rightTitle = rightFile.getFile() != null ? rightFile.getFile()
                .getName() : null;
        return new LineEndingWarning( this, leftTitle, rightTitle );
	}
	
	private List toList(LineList lines)
	{
		int length = lines.size();
		List list = new ArrayList( length );
		for( int i = 0; i < length; i++ ) {
			list.add( lines.get( i ) );
		}
		return list;
	}
}
