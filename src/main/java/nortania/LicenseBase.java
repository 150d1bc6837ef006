package nortania;

import java.io.File;
import java.io.IOException;
import java.io.StringReader;
import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Base64;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Properties;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * The licence of an installation, read from its licence file and checked: the file's lines
 * (<code>type</code>: commercial, demo or personalized-demo; <code>users</code>; <code>expiry</code>, yyyy-MM-dd;
 * <code>key</code>) are signed with a vendor key, and the <code>signature</code> line holds the signature.
 * A file that is missing, unreadable, names a key that is not accepted, is not signed for one of the keys
 * or has expired gives no licence.
 */
public abstract class LicenseBase {
    private final File file;
    private final Log log;
    private boolean loaded;
    private Properties properties;
    private String problem;

    protected LicenseBase(@NotNull File file, @NotNull ProductDetails details, @NotNull Log log) {
        this.file = file;
        this.log = log;
    }

    protected abstract List createKeyEntries();

    protected abstract boolean isAcceptedKey(@NotNull LicenseKey key);

    private synchronized Properties getProperties() {
        if (!loaded) {
            loaded = true;
            if (file.exists()) {
                problem = check();
                if (problem != null) {
                    properties = null;
                    log.warn("License file " + file + " refused: " + problem);
                }
            }
        }
        return properties;
    }

    @Nullable
    private String check() {
        String text;
        try {
            text = Files.readString(file.toPath(), StandardCharsets.UTF_8);
            properties = new Properties();
            properties.load(new StringReader(text));
        } catch (IOException | IllegalArgumentException e) {
            return "license file not readable";
        }
        if (!isAcceptedKey(new LicenseKey(properties.getProperty("key", "")))) {
            return "license key not accepted";
        }
        byte[] signed = text.replaceAll("(?m)^signature=.*(\\R|$)", "").getBytes(StandardCharsets.UTF_8);
        BigInteger signature;
        try {
            signature = new BigInteger(StringDecoder.decode(properties.getProperty("signature", "")));
        } catch (IllegalArgumentException e) {
            return "license signature invalid";
        }
        boolean verified = false;
        for (Object entry : createKeyEntries()) {
            verified |= ((KeyEntry) entry).verify(signed, signature);
        }
        if (!verified) {
            return "license signature invalid";
        }
        Date expiry = parseDate(properties.getProperty("expiry"));
        return expiry != null && expiry.before(new Date()) ? "license expired" : null;
    }

    private String getType() {
        Properties properties = getProperties();
        return properties != null ? properties.getProperty("type", "") : "";
    }

    /** Why the licence file gives no licence; null where there is no file or it gives one. */
    @Nullable
    public String getProblem() {
        getProperties();
        return problem;
    }

    public boolean isCommercial() {
        return getType().equals("commercial");
    }

    public boolean isDemo() {
        return getType().equals("demo");
    }

    public boolean isPersonalizedDemo() {
        return getType().equals("personalized-demo");
    }

    public int getUserCount() {
        Properties properties = getProperties();
        return properties != null ? Integer.parseInt(properties.getProperty("users", "1")) : 0;
    }

    @Nullable
    public Date getExpiryDate() {
        Properties properties = getProperties();
        return properties != null ? parseDate(properties.getProperty("expiry")) : null;
    }

    @Nullable
    private static Date parseDate(@Nullable String date) {
        try {
            return date != null ? new SimpleDateFormat("yyyy-MM-dd", Locale.US).parse(date) : null;
        } catch (ParseException e) {
            return null;
        }
    }

    /**
     * The licence file's bytes; null where there is none, or, if only an accepted licence counts, none is accepted.
     */
    @Nullable
    public byte[] serialize(boolean acceptedOnly) {
        if (!file.isFile() || acceptedOnly && getProperties() == null) {
            return null;
        }
        try {
            return Files.readAllBytes(file.toPath());
        } catch (IOException e) {
            return null;
        }
    }

    @NotNull
    public String encode(@NotNull byte[] data) {
        return Base64.getUrlEncoder().encodeToString(data);
    }
}
