package nortania;

import java.io.File;
import java.text.Normalizer;

import org.jetbrains.annotations.NotNull;

public final class FileNames {
    /**
     * The name as it is compared: in Unicode's composed form, as file systems may store either form.
     */
    @NotNull
    public static String normalize(@NotNull String name) {
        return Normalizer.normalize(name, Normalizer.Form.NFC);
    }

    @NotNull
    public static String baseName(@NotNull File file) {
        String name = file.getName();
        // A root such as "/" has an empty name, so its path is used instead.
        return name.isEmpty() ? file.getPath() : name;
    }

    @NotNull
    public static String getPath(@NotNull File file) {
        return file.getAbsolutePath();
    }
}
