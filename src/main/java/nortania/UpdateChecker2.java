/*
 * Performs one update check and reports its findings through the subclass hook reportResult. The
 * constructor builds the request URL once from the settings and parameters. run() then downloads
 * and parses the response, keeps the product elements whose id and match rules fit, extracts
 * version, major, info and survey entries from each, and filters them by roll-out density before
 * reporting. A successful download is recorded in the auto-check settings, which feeds
 * isRecentlyChecked and the hours value of later URLs. The static parsers turn malformed entries
 * into null and log them, so one bad entry does not fail the whole check.
 */
package nortania;

import java.io.IOException;
import java.io.InputStream;
import java.math.BigInteger;
import java.net.MalformedURLException;
import java.net.URL;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

abstract class UpdateChecker2 implements Runnable {
    private static final Log LOG = LogFactory.getLog("q.application.update");
    /**
     * When this debug property is true, isDensitySatisfied passes every item, so the roll-out
     * filter is switched off.
     */
    private static final boolean FORCE_UPDATE_DENSITY = DebugProperties.getBoolean("debug.updateCheck.forceUpdateDensity", false);
    /**
     * Response dates are parsed in yyyy-MM-dd form.
     */
    private static final DateFormat DATE_FORMAT = DateFormatUtil.wrap(new SimpleDateFormat("yyyy-MM-dd"));
    private final boolean manualCheck;
    private final URL checkUrl;
    /**
     * The primary match key plus any additional ones; findProducts compares each product's match
     * tags with this set.
     */
    private final Set<String> matchKeys;
    private final UpdateFetcher config;
    private final ConnectionTimeouts timeouts;
    private final ProxyContext proxyContext;
    private final CompareListener compareListener;

    /**
     * Receives the outcome. On a failed download only url and exception are set; otherwise
     * exception is null, and infos is null only when no product matched. Not called at all when
     * the check is cancelled.
     */
    protected abstract void reportResult(URL url, @Nullable VersionInfo version, @Nullable MajorInfo major, @Nullable List infos, @Nullable Survey survey, @Nullable IOException exception);

    /**
     * Factory that always returns the UI-notifying subclass; the listener is passed to it and not
     * kept here.
     */
    public static UpdateChecker2 create(boolean manualCheck, ConnectionTimeouts timeouts, @NotNull ProxyContext proxyContext, Map<String, String> parameters, @NotNull UpdateListener listener, @NotNull UpdateFetcher config, @Nullable CompareListener compareListener) {
        return new UiUpdateChecker(manualCheck, timeouts, proxyContext, parameters, config, compareListener, listener);
    }

    protected UpdateChecker2(boolean manualCheck, @NotNull ConnectionTimeouts timeouts, @NotNull ProxyContext proxyContext, Map<String, String> parameters, @NotNull UpdateFetcher config, @Nullable CompareListener compareListener) {
        this.manualCheck = manualCheck;
        // The URL is fixed here, so mode and prevCheckTime are read when the checker is created,
        // not when run() executes.
        this.checkUrl = buildCheckUrl(config.getUpdateUrl(), config.getAutoCheckSettings(), manualCheck, config.getCheckParameterName(), parameters);
        this.matchKeys = new HashSet<>();
        this.matchKeys.add(config.getMatchKey());
        this.matchKeys.addAll(config.getAdditionalMatchKeys());
        this.config = config;
        this.timeouts = timeouts;
        this.proxyContext = proxyContext;
        this.compareListener = compareListener;
    }

    @Override
    public void run() {
        UpdateResponse response;
        try {
            AppEnvironment.delay(0.5);
            response = loadResponse(this.checkUrl, this.config.getRequestName(), this.timeouts, this.config.getProxySettings(), this.proxyContext, this.compareListener);
        } catch (IOException e) {
            LOG.warn(e.getMessage(), e);
            this.reportResult(this.checkUrl, null, null, null, null, e);
            return;
        } catch (TaskException e) {
            LOG.info("Update-check cancelled.");
            return;
        }

        CheckRequestInfo request = this.config.getCheckRequestInfo();
        // Recorded only after the response loaded, so a failed download does not count towards
        // isRecentlyChecked.
        this.config.getAutoCheckSettings().recordCheck(request);
        String productId = request.getProductId();
        List<XmlElement> products = findProducts(response.getRoot(), productId, this.matchKeys);
        if (products.isEmpty()) {
            LOG.info("No product information for '" + productId + "' found.");
            // No matching product still reports, with every field null, so the listener is still
            // told the check finished.
            this.reportResult(this.checkUrl, null, null, null, null, null);
            return;
        }

        List<ProductInfo> infos = new ArrayList<>();
        VersionInfo newVersion = null;
        MajorInfo newMajor = null;
        Survey survey = null;
        for (XmlElement product : products) {
            VersionInfo version = findVersion(product);
            MajorInfo major = findMajor(product);
            List<ProductInfo> productInfos = findInfos(product);
            SurveyInfo surveyInfo = findSurvey(product);
            Survey productSurvey = null;
            if (surveyInfo != null) {
                // The survey location is a URL string from the response. A malformed one throws
                // MalformedURLException, an IOException, so it is logged and the survey skipped
                // like a failed download. Cancellation aborts the whole run unreported.
                try (InputStream stream = openStream(new URL(surveyInfo.getLocation()), this.config.getRequestName(), this.timeouts, this.config.getProxySettings(), this.proxyContext, this.compareListener)) {
                    productSurvey = Survey.read(stream);
                } catch (IOException e) {
                    LOG.error(e.getMessage());
                } catch (TaskException e) {
                    LOG.info("Update-check cancelled.");
                    return;
                }
            }

            Integer build = request.getBuild();
            // Keeps the highest build above the running one across all products. Example: with
            // running build 100, products offering 95, 110 and 105 leave 110. With no build in the
            // request, no version is ever reported.
            if (version != null && build != null && version.getBuild() > build && (newVersion == null || version.getBuild() > newVersion.getBuild())) {
                LOG.info("Newer version " + version.getName() + " found.");
                newVersion = version;
            }

            // The first major whose version differs from the running major version wins; majors
            // from later products are ignored.
            if (major != null && newMajor == null && !major.getVersion().equals(request.getMajorVersion())) {
                LOG.info("New major version " + major.getVersion() + " found.");
                newMajor = major;
            }

            for (ProductInfo info : productInfos) {
                String infoId = info.getId();
                // Infos are density-filtered one by one here, while version and major are filtered
                // only after selection below.
                if (!this.isDensitySatisfied(info.getUpdateSettings())) {
                    LOG.debug("Update density not satisfied for info '" + infoId + "'");
                    continue;
                }
                LOG.info("Info " + infoId + " found.");
                infos.add(info);
            }

            if (productSurvey != null && survey == null) {
                LOG.info("Survey '" + productSurvey.getId() + "' found.");
                survey = productSurvey;
            }
        }

        // The density check runs on the chosen version only. If the newest fails it, nothing is
        // reported, even when an older version from another product would pass.
        if (newVersion != null && !this.isDensitySatisfied(newVersion.getUpdateSettings())) {
            LOG.debug("Update density not satisfied for new version.");
            newVersion = null;
        }

        if (newMajor != null && !this.isDensitySatisfied(newMajor.getUpdateSettings())) {
            LOG.debug("Update density not satisfied for new major version.");
            newMajor = null;
        }

        this.reportResult(this.checkUrl, newVersion, newMajor, infos, survey, null);
    }

    // Roll-out: only installations whose id hash falls below the density share see the update.
    private boolean isDensitySatisfied(@Nullable UpdateSettings settings) {
        // Missing settings or the debug override always pass.
        if (settings != null && !FORCE_UPDATE_DENSITY) {
            // A manual check skips the roll-out when the entry allows it; densityManual defaults
            // to true in parseUpdateSettings.
            if (settings.isDensityManual() && this.manualCheck) {
                return true;
            }
            String installationId = this.config.getInstallationId();
            if (installationId == null) {
                return true;
            }
            int density = settings.getDensity();
            int densityMax = settings.getDensityMax();
            // A zero maximum means no roll-out limit, and it also keeps the modulo below from
            // dividing by zero.
            if (densityMax == 0) {
                return true;
            }
            try {
                BigInteger hash = HashUtil.hash(Collections.singletonList(installationId)).toBigInteger();
                // The installation id's hash, reduced modulo densityMax, must be below density.
                // Example: with densityMax 100 and density 40, a remainder of 37 passes and 52
                // does not. A hashing failure lets the item pass.
                return hash.mod(BigInteger.valueOf(densityMax)).compareTo(BigInteger.valueOf(density)) < 0;
            } catch (IOException e) {
                LOG.warn(e.getMessage(), e);
                return true;
            }
        }
        return true;
    }

    private static InputStream openStream(URL url, String requestName, ConnectionTimeouts timeouts, HttpProxySettings proxySettings, ProxyContext proxyContext, @Nullable CompareListener compareListener) throws IOException, TaskException {
        LOG.debug("Connecting to " + url);
        // Without a compareListener the stream is opened once, directly, and timeouts and
        // requestName go unused; with one, openStreamWithRetries handles the connection.
        if (compareListener == null) {
            return StreamUtil.wrap(ProxyConnector.openStreamDirect(url, proxySettings, proxyContext));
        }
        return ProxyConnector.openStreamWithRetries(requestName, url, timeouts, proxySettings, proxyContext, compareListener);
    }

    private static UpdateResponse loadResponse(URL url, String requestName, ConnectionTimeouts timeouts, @NotNull HttpProxySettings proxySettings, @NotNull ProxyContext proxyContext,
                                               @Nullable CompareListener compareListener) throws IOException, TaskException {
        try (InputStream stream = openStream(url, requestName, timeouts, proxySettings, proxyContext, compareListener)) {
            try {
                // The stream is closed by try-with-resources once parsing ends. A parse failure
                // becomes an IOException naming only protocol and host, so run() treats it like a
                // connection failure.
                return new UpdateResponseParser(stream).parse();
            } catch (LoadException e) {
                throw new IOException("Problem while reading from " + url.getProtocol() + "://" + url.getHost(), e);
            }
        }
    }

    @NotNull
    private static List<XmlElement> findProducts(XmlElement root, String productId, Set<String> matchKeys) {
        // Collects product elements in document order whose id equals productId. A product without
        // a match attribute is always included; with one, its comma-separated tags are trimmed and
        // compared with matchKeys.
        List<XmlElement> matching = new ArrayList<>();
        for (XmlElement product : XmlQuery.getChildren(root, "product")) {
            String id = product.getAttribute("id");
            if (id == null || !Objects.equals(productId, id)) {
                continue;
            }

            String match = product.getAttribute("match");
            if (match == null) {
                matching.add(product);
                continue;
            }

            Set<String> tags = new HashSet<>();
            for (String tag : StringUtil.split(match, ",", false)) {
                tags.add(tag.trim());
            }

            // "or" needs any of the listed keys, otherwise all of them are needed
            boolean matchAny = "or".equals(product.getAttribute("match-type"));
            // Example: tags {a, b} and keys {a}. With match-type "or" one shared key suffices and
            // the product is kept; otherwise every tag must be a key, so it is skipped.
            if ((!matchAny || !CollectionUtils.intersects(tags, matchKeys)) && (matchAny || !matchKeys.containsAll(tags))) {
                continue;
            }

            matching.add(product);
            // match-done="true" stops the scan after this product; it is only read on products
            // that have a match attribute.
            if ("true".equals(product.getAttribute("match-done"))) {
                break;
            }
        }
        return matching;
    }

    @Nullable
    private static VersionInfo findVersion(XmlElement product) {
        List<VersionInfo> versions = new ArrayList<>();
        for (XmlElement element : XmlQuery.getChildren(product, "version")) {
            VersionInfo version = parseVersion(element);
            if (version != null) {
                versions.add(version);
            }
        }

        // Malformed entries are dropped before counting, so one valid and one broken version still
        // yield the valid one, while two valid versions yield none. findMajor and findSurvey
        // follow the same rule.
        if (versions.size() >= 2) {
            LOG.warn("Multiple versions found.");
            return null;
        }
        return versions.isEmpty() ? null : versions.get(0);
    }

    @Nullable
    private static MajorInfo findMajor(XmlElement product) {
        List<MajorInfo> majors = new ArrayList<>();
        for (XmlElement element : XmlQuery.getChildren(product, "major")) {
            MajorInfo major = parseMajor(element);
            if (major != null) {
                majors.add(major);
            }
        }

        if (majors.size() >= 2) {
            LOG.warn("Multiple majors found.");
            return null;
        }
        return majors.isEmpty() ? null : majors.get(0);
    }

    @NotNull
    private static List<ProductInfo> findInfos(XmlElement product) {
        List<ProductInfo> infos = new ArrayList<>();
        // All info entries come first, then all infoext entries, both parsed the same way; any
        // number of each is allowed.
        for (XmlElement element : XmlQuery.getChildren(product, "info")) {
            ProductInfo info = parseInfo(element);
            if (info != null) {
                infos.add(info);
            }
        }

        for (XmlElement element : XmlQuery.getChildren(product, "infoext")) {
            ProductInfo info = parseInfo(element);
            if (info != null) {
                infos.add(info);
            }
        }
        return infos;
    }

    @Nullable
    private static SurveyInfo findSurvey(XmlElement product) {
        List<SurveyInfo> surveys = new ArrayList<>();
        for (XmlElement element : XmlQuery.getChildren(product, "survey")) {
            SurveyInfo survey = parseSurvey(element);
            if (survey != null) {
                surveys.add(survey);
            }
        }

        if (surveys.size() >= 2) {
            LOG.warn("Multiple surveys found.");
            return null;
        }
        return surveys.isEmpty() ? null : surveys.get(0);
    }

    @Nullable
    private static VersionInfo parseVersion(XmlElement element) {
        Assertions.check(element.getName().equals("version"));

        try {
            // Any missing required child, non-numeric build, bad date or malformed URL discards
            // the whole version entry, including such a failure inside the update settings.
            int build = getRequiredInt(element, "build");
            String name = getRequiredText(element, "name");
            String majorVersion = getRequiredText(element, "major-version");
            Date majorDate = getRequiredDate(element, "major-date");
            URL location = getOptionalUrl(element, "location");
            String message = getOptionalText(element, "message");
            String note = getOptionalText(element, "note");
            UpdateSettings updateSettings = parseUpdateSettings(element);
            return new VersionInfo(build, name, majorVersion, majorDate, location, message, note, updateSettings);
        } catch (LoadException | NumberFormatException | MalformedURLException | ParseException e) {
            LOG.info(e.getMessage(), e);
            return null;
        }
    }

    @Nullable
    private static UpdateSettings parseUpdateSettings(XmlElement element) throws MalformedURLException, LoadException {
        // Without an update-url there are no settings, and null UpdateSettings always pass the
        // density check. Absent numbers default to 0, so densityMax 0 also means no limit.
        URL updateUrl = getOptionalUrl(element, "update-url");
        if (updateUrl == null) {
            return null;
        }
        int delay = getOptionalInt(element, "update-delay", 0);
        int density = getOptionalInt(element, "update-density", 0);
        int densityMax = getOptionalInt(element, "update-density-max", 0);
        boolean densityManual = getOptionalBoolean(element, "update-density-manual", true);
        return new UpdateSettings(updateUrl, delay, density, densityMax, densityManual);
    }

    @Nullable
    private static ProductInfo parseInfo(XmlElement element) {
        Assertions.check(element.getName().equals("info") || element.getName().equals("infoext"));

        try {
            String id = getRequiredText(element, "id");
            Date date = getRequiredDate(element, "date");
            URL location = getOptionalUrl(element, "location");
            String message = getRequiredText(element, "message");
            // Unlike a version's note, the info note is required and reformatted.
            String note = parseNote(element);
            UpdateSettings updateSettings = parseUpdateSettings(element);
            return new ProductInfo(id, date, location, message, note, updateSettings);
        } catch (LoadException | NumberFormatException | ParseException | MalformedURLException e) {
            LOG.trace(e.getMessage(), e);
            return null;
        }
    }

    // Joins the note's lines, indenting tab-started lines by one extra space.
    private static String parseNote(XmlElement element) throws LoadException {
        XmlElement noteElement = Assertions.notNull(XmlQuery.getChild(element, "note", true));
        String note = Assertions.notNull(noteElement.getText());
        StringBuilder builder = new StringBuilder();
        for (String line : StringUtil.splitLines(note, false)) {
            if (builder.length() > 0) {
                builder.append("\n");
            }
            // Every tab in a line, not only a leading one, gets an added space after it, so a,
            // tab, b becomes a, tab, space, b. Lines are joined with a single newline and no
            // trailing one.
            builder.append(StringUtil.replace(line, "\t", "\t "));
        }
        return builder.toString();
    }

    @Nullable
    private static MajorInfo parseMajor(XmlElement element) {
        Assertions.check(element.getName().equals("major"));

        try {
            String version = getRequiredText(element, "version");
            Date date = getRequiredDate(element, "date");
            URL location = getOptionalUrl(element, "location");
            String message = getRequiredText(element, "message");
            // Here the note is plain required text, with no line reformatting.
            String note = getRequiredText(element, "note");
            UpdateSettings updateSettings = parseUpdateSettings(element);
            return new MajorInfo(version, date, location, message, note, updateSettings);
        } catch (LoadException | NumberFormatException | ParseException | MalformedURLException e) {
            LOG.trace(e.getMessage(), e);
            return null;
        }
    }

    @Nullable
    private static SurveyInfo parseSurvey(XmlElement element) {
        Assertions.check(element.getName().equals("survey"));

        try {
            String id = getRequiredText(element, "id");
            // The location stays a string and is turned into a URL only when run() downloads the
            // survey.
            String location = getRequiredText(element, "location");
            return new SurveyInfo(id, location);
        } catch (LoadException e) {
            LOG.trace(e.getMessage(), e);
            return null;
        }
    }

    @NotNull
    private static String getRequiredText(XmlElement element, String name) throws LoadException {
        // Passing true as the required flag leaves the missing-child case to XmlQuery.getChild.
        return XmlQuery.getChild(element, name, true).getText();
    }

    @Nullable
    private static String getOptionalText(XmlElement element, String name) throws LoadException {
        XmlElement child = XmlQuery.getChild(element, name, false);
        return child != null ? child.getText() : null;
    }

    @Nullable
    private static URL getOptionalUrl(XmlElement element, String name) throws MalformedURLException, LoadException {
        XmlElement child = XmlQuery.getChild(element, name, false);
        return child != null ? new URL(child.getText()) : null;
    }

    @NotNull
    private static Date getRequiredDate(XmlElement element, String name) throws ParseException, LoadException {
        XmlElement child = XmlQuery.getChild(element, name, true);
        return DATE_FORMAT.parse(child.getText());
    }

    private static int getRequiredInt(XmlElement element, String name) throws LoadException {
        // Non-numeric text throws NumberFormatException, which the calling parsers catch.
        XmlElement child = XmlQuery.getChild(element, name, true);
        return child != null ? Integer.parseInt(child.getText()) : 0;
    }

    private static int getOptionalInt(XmlElement element, String name, int defaultValue) throws LoadException {
        XmlElement child = XmlQuery.getChild(element, name, false);
        // An absent child yields the default; present but non-numeric text throws
        // NumberFormatException to the caller.
        return child != null ? Integer.parseInt(child.getText()) : defaultValue;
    }

    private static boolean getOptionalBoolean(XmlElement element, String name, boolean defaultValue) throws LoadException {
        XmlElement child = XmlQuery.getChild(element, name, false);
        // Boolean.parseBoolean gives true only for "true" in any letter case; any other text gives
        // false.
        return child != null ? Boolean.parseBoolean(child.getText()) : defaultValue;
    }

    // Adds the extra parameters, the check mode and the hours since the previous check to the URL.
    private static URL buildCheckUrl(URL url, UpdateAutoCheckSettings settings, boolean manualCheck, String parameterName, Map<String, String> parameters) {
        // File URLs get no query, so a local response file is read as given.
        if (Objects.equals("file", url.getProtocol())) {
            return url;
        }

        StringBuilder builder = new StringBuilder();
        builder.append(url.toString());
        // An existing query is extended with & instead of starting a new one with ?.
        if (url.toString().contains("?")) {
            builder.append("&");
        } else {
            builder.append("?");
        }

        // Each extra parameter is followed by &, and the check parameter follows that. Values are
        // not escaped one by one; only the whole URL is encoded below.
        for (String key : (List<String>) CollectionUtils.toList(parameters.keySet())) {
            builder.append(key).append("=").append(parameters.get(key)).append("&");
        }

        builder.append(parameterName).append("=");
        // Value precedence: self build, then manual check, then the stored mode's text.
        if (AppEnvironment.selfBuild) {
            builder.append("self");
        } else if (manualCheck) {
            builder.append("manual");
        } else {
            builder.append(settings.getMode());
        }

        builder.append("&last").append(parameterName).append("=");
        Date prevCheckTime = settings.getPrevCheckTime();
        if (prevCheckTime == null) {
            builder.append("null");
        } else {
            // Whole hours since the previous check, truncated: 90 minutes gives 1.
            builder.append((System.currentTimeMillis() - prevCheckTime.getTime()) / 3600000L);
        }

        // Lowercasing applies to the whole URL, base path and parameter values included, so a mode
        // of ENABLED is sent as enabled. Spaces become hyphens before encoding.
        String encoded = UrlUtil.encode(builder.toString().toLowerCase().replace(' ', '-'), true);

        try {
            return new URL(encoded);
        } catch (MalformedURLException e) {
            // A URL that cannot be rebuilt surfaces as an unchecked WrappedException from the
            // constructor.
            throw new WrappedException(e);
        }
    }
}
