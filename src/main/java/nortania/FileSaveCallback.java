/*
 * Receives the file contents produced for a save and writes the edited lines to the owner's file
 * through a writer from the shared SourceDocument. On success it updates the owner's FileState
 * from those contents and calls the continuation's onDone. On an IOException it logs the error,
 * reports it through the CompareListener and calls onCancel, which stops the rest of a save chain.
 */
package nortania;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.Writer;

import org.jetbrains.annotations.NotNull;

class FileSaveCallback implements ResultConsumer {
	final SourceDocument contents;
	final LineList lines;
	final Continuation onSuccess;
	final CompareListener onError;
	final CompareFile owner;

	FileSaveCallback(CompareFile compareFile, SourceDocument contents, LineList lines,
			Continuation continuation, CompareListener compareListener) {
		owner = compareFile;
		this.contents = contents;
		this.lines = lines;
		onSuccess = continuation;
		onError = compareListener;
	}

	public void writeContents(@NotNull FileContents fileContents) {
		if (fileContents == null) {
			throw new IllegalArgumentException(String.format(
					"Argument %s for @NotNull parameter must not be null", "0"));
		}
		try {
			// Opening the stream truncates an existing file before any line is written.
			Writer writer = contents.createWriter(new FileOutputStream(owner.file));
			Throwable failure = null;
			try {
				LinesWriter.write(lines, writer, fileContents);
			} catch (Throwable t) {
				failure = t;
				throw t;
			} finally {
				if (writer != null) {
					// When writing failed, an error from close is attached as suppressed so the
					// original exception is the one that propagates.
					if (failure != null) {
						try {
							writer.close();
						} catch (Throwable t) {
							failure.addSuppressed(t);
						}
					} else {
						writer.close();
					}
				}
			}
			// Reached only when both writing and closing succeeded.
			owner.state = FileState.from(fileContents);
			onSuccess.onDone();
		} catch (IOException ioexception) {
			CompareFile.LOG.error(ioexception.getMessage(), ioexception);
			ErrorReporter.reportWriteError(ioexception, onError);
			onSuccess.onCancel();
		}
	}

	@Override
	public void consume(@NotNull Object obj) {
		if (obj == null) {
			throw new IllegalArgumentException(String.format(
					"Argument %s for @NotNull parameter must not be null", "0"));
		} else {
			writeContents((FileContents) obj);
			return;
		}
	}
}
