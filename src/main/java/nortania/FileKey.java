/*
 * Wraps a File so it can serve as a hash map key; equality and hash code are taken from the file,
 * and only objects of exactly the same class can be equal.
 */
package nortania;

import java.io.File;

import org.jetbrains.annotations.NotNull;

/**
 * Unique map key for file.
 */
final class FileKey
{
    private final File file;

    /**
     * Constructor.
     *
     * @param file file to wrap.
     */
    public FileKey(@NotNull File file)
    {
        this.file = file;
    }

    @Override
    public boolean equals(Object obj)
    {
        if (obj == null || obj.getClass() != getClass())
        {
            return false;
        }

        FileKey other = (FileKey) obj;
        return this.file.equals(other.file);
    }

    @Override
    public int hashCode()
    {
        return this.file.hashCode();
    }
}
