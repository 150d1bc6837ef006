/*
 * Receives the file chosen in the Save As dialog for one side. It copies the side's CompareFile
 * onto the new path so encoding and state carry over, installs the copy on the session so the
 * header panel shows the new file, and then writes the side's lines there while passing the
 * original continuation on.
 */
package nortania;

import java.io.File;

import org.jetbrains.annotations.NotNull;

class SaveAsHandler implements ResultConsumer {
	final CompareFile file;
	final boolean isLeft;
	final CompareSide side;
	final ChangeTracker tracker;
	final Continuation continuation;
	final CompareSession session;

	SaveAsHandler(CompareSession compareSession,
			CompareFile compareFile, boolean flag, CompareSide compareSide,
			ChangeTracker tracker, Continuation continuation) {
		session = compareSession;
		file = compareFile;
		isLeft = flag;
		side = compareSide;
		this.tracker = tracker;
		this.continuation = continuation;
	}

	public void onFileChosen(@NotNull File file) {
		if (file == null) {
			throw new IllegalArgumentException(String.format(
					"Argument %s for @NotNull parameter must not be null", "0"));
		}
		CompareFile compareFile = new CompareFile(file, this.file);
		// Installed before the write, so the side already points at the new path even if the write
		// later fails.
		session.setCompareFile(compareFile, isLeft);
		session.saveFile(compareFile, side, tracker, continuation);
	}

	@Override
	public void consume(@NotNull Object obj) {
		if (obj == null) {
			throw new IllegalArgumentException(String.format(
					"Argument %s for @NotNull parameter must not be null", "0"));
		}
		onFileChosen((File) obj);
	}
}
