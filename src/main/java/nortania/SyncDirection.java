package nortania;

import java.io.File;

import org.jetbrains.annotations.NotNull;

/**
 * The side that Take Left / Take Right and Synchronize copy from, and the side they change.
 */
public enum SyncDirection
    {
    LEFT_TO_RIGHT, RIGHT_TO_LEFT;

    @NotNull
    public File getSourceFile(@NotNull SyncItem item)
        {
        return this == LEFT_TO_RIGHT ? item.getLeftFile() : item.getRightFile();
        }

    @NotNull
    public File getTargetFile(@NotNull SyncItem item)
        {
        return this == LEFT_TO_RIGHT ? item.getRightFile() : item.getLeftFile();
        }
    }
