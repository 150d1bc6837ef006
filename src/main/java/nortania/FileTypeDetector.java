package nortania;

import java.io.IOException;
import java.io.Reader;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Tells text from binary files by the first characters they hold (at most the given count):
 * a file with a NUL character is binary.
 */
public final class FileTypeDetector
{
	private final int size;

	public FileTypeDetector(int size)
	{
		this.size = size;
	}

	@Nullable
	public FileTypeInfo detect(@NotNull ReaderProvider provider, @Nullable FileSource source)
			throws IOException
	{
		if(source == null)
			return null;

		try(Reader reader = provider.createReader(source))
		{
			// Capped at 65536 chars so a large size doesn't allocate one huge array; the input is
			// read in chunks.
			char[] buffer = new char[Math.min(size, 65536)];
			int remaining = size;
			while(remaining > 0)
			{
				int count = reader.read(buffer, 0, Math.min(remaining, buffer.length));
				// End of input before size chars: what was read decides.
				if(count < 0)
					break;

				for(int i = 0; i < count; i++)
					if(buffer[i] == 0)
						return FileTypeInfo.BINARY;

				remaining -= count;
			}
		}
		// No NUL found, including for an empty file.
		return FileTypeInfo.TEXT;
	}

	/**
	 * The type of a binary file; null for a text file.
	 */
	@Nullable
	public FileTypeInfo getBinaryInfo(@NotNull ReaderProvider provider, @NotNull FileStream stream)
			throws IOException
	{
		FileTypeInfo info = detect(provider, stream);
		// detect returns null only for a null source, and stream is never null here.
		return info.isBinary() ? info : null;
	}
}
