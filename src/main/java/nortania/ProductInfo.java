/*
 * Holds, in static fields set by register, the product and company names the rest of the program
 * reads, and as an instance one update entry: id, date, optional location, message, note and
 * optional update settings. register must run before the static getters, which return null until
 * then; it keeps only three of its six arguments.
 */
package nortania;

import java.io.IOException;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Date;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * The names the program registers at start, and an info entry of the update XML.
 */
public class ProductInfo {
    private static String productName;
    private static String productId;
    private static String companyName;

    private final String id;
    private final Date date;
    private final URL location;
    private final String message;
    private final String note;
    private final UpdateSettings updateSettings;

    public static void register(String productName, String productId, String supportEmail, String salesEmail, String companyName, String companyId) {
        ProductInfo.productName = productName;
        ProductInfo.productId = productId;
        ProductInfo.companyName = companyName;
    }

    public static String getProductName() {
        return productName;
    }

    public static String getProductId() {
        return productId;
    }

    public static String getCompanyName() {
        return companyName;
    }

    /**
     * The operating system's id of this machine; null where it has none.
     */
    @Nullable
    public static String getMachineId() {
        try {
            // The trailing newline is trimmed; any IOException, for example where the file does
            // not exist, gives null.
            return Files.readString(Path.of("/etc/machine-id")).trim();
        } catch (IOException e) {
            return null;
        }
    }

    /**
     * location and updateSettings may be null; the other values are required by their annotations
     * and stored as given.
     */
    public ProductInfo(@NotNull String id, @NotNull Date date, @Nullable URL location, @NotNull String message, @NotNull String note, @Nullable UpdateSettings updateSettings) {
        this.id = id;
        this.date = date;
        this.location = location;
        this.message = message;
        this.note = note;
        this.updateSettings = updateSettings;
    }

    public String getId() {
        return id;
    }

    public Date getDate() {
        return date;
    }

    @Nullable
    public URL getLocation() {
        return location;
    }

    public String getMessage() {
        return message;
    }

    public String getNote() {
        return note;
    }

    @Nullable
    public UpdateSettings getUpdateSettings() {
        return updateSettings;
    }
}
