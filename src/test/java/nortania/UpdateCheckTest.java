package nortania;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.Authenticator;
import java.net.ServerSocket;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.function.BooleanSupplier;

import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Text;
import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/** The update check, proxy and survey against the stand-in server of stubs/updateserver. */
class UpdateCheckTest {
    private static Path folder;
    private static Process server;
    private final Display display = Display.getDefault();
    private final List<Object> found = new ArrayList<>();
    private final UpdateListener listener = new UpdateListenerAdapter() {
        @Override
        public void newVersionFound(VersionInfo version) {
            found.add(version);
        }

        @Override
        public void surveyFound(Survey survey) {
            found.add(survey);
        }

        @Override
        public void connectionFailed(String message, IOException exception) {
            found.add(message);
        }

        @Override
        public void checkFinished() {
            found.add("finished");
        }
    };

    @BeforeAll
    static void startServer() throws IOException {
        folder = Files.createTempDirectory("updateserver");
        Files.createDirectories(folder.resolve("nortania"));
        server = new ProcessBuilder(Path.of(System.getProperty("java.home"), "bin", "java").toString(), "stubs/updateserver/UpdateServer.java", folder.toString()).start();
        String line = new BufferedReader(new InputStreamReader(server.getInputStream())).readLine();
        System.setProperty(UpdateFetcher.SERVER_PROPERTY, line.substring(line.indexOf("http://")));
        ProductInfo.register("NortaNia", "NortaNia", "support@vendor.example", "sales@vendor.example", "vendor", "vendor");
    }

    @AfterAll
    static void stopServer() {
        server.destroy();
        System.clearProperty(UpdateFetcher.SERVER_PROPERTY);
    }

    private static UpdateFetcher fetcher(HttpProxySettings proxySettings) throws IOException {
        return new UpdateFetcher(new URL("http://www.vendor.example/nortania/autoupdate?type=release"), BuildInfo.getInstance(), null, Set.of("linux"), "3500", "NortaNia",
                                 new UpdateAutoCheckSettings(), proxySettings, "check", null);
    }

    private static void serve(int build, String entries) throws IOException {
        Files.writeString(folder.resolve("nortania/autoupdate"), "<products><product id=\"" + BuildInfo.getInstance().getProductId() + "\" match=\"NortaNia,linux\">"
            + "<version><build>" + build + "</build><name>3.5.1</name><major-version>3.5</major-version><major-date>2013-06-01</major-date></version>" + entries
            + "<survey><id>s1</id><location>http://www.vendor.example/nortania/survey.xml</location></survey></product></products>");
        Files.writeString(folder.resolve("nortania/survey.xml"), "<survey id=\"s1\" url=\"http://www.vendor.example/nortania/survey\" heading=\"Survey\" title=\"Which features?\" yes=\"Send\">"
            + "<intro>Tell us.</intro><question single=\"false\" title=\"Merge\"/><question single=\"false\" title=\"Sync\"/></survey>");
    }

    private void pumpUntil(BooleanSupplier done) {
        long end = System.currentTimeMillis() + 20000;
        display.timerExec(20000, () -> {}); // wakes the loop at the end if nothing else comes
        while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
            if (!display.readAndDispatch()) {
                display.sleep();
            }
        }
    }

    private void check(UpdateFetcher fetcher, CompareListener context) {
        new Thread(UpdateChecker2.create(context != null, ProxyConnector.DEFAULT_PROXY, ProxyContext.DEFAULT, new HashMap<>(), listener, fetcher, context)).start();
    }

    @Test
    void aNewerBuildReachesTheListenerAnOlderOneDoesNotAndNoSecondAutomaticCheckRunsWithin23Hours() throws IOException {
        // an entry that the server gives a roll-out density that is no number is left out, and the check goes on
        serve(3501, "<info><id>i1</id><date>2013-06-01</date><message>m</message><note>n</note><update-url>http://www.vendor.example/</update-url>"
            + "<update-density>often</update-density></info>");
        UpdateFetcher fetcher = fetcher(new HttpProxySettings());
        check(fetcher, null);
        pumpUntil(() -> found.contains("finished"));
        assertEquals(3501, ((VersionInfo) found.get(0)).getBuild());
        assertTrue(found.get(1) instanceof Survey);
        found.clear();
        serve(3400, "");
        check(fetcher, null);
        pumpUntil(() -> found.contains("finished"));
        assertFalse(found.stream().anyMatch(item -> item instanceof VersionInfo));
        assertTrue(fetcher.getAutoCheckSettings().isRecentlyChecked(fetcher.getCheckRequestInfo()));
        int[] started = {0};
        Clock clock = new Clock() {
            @Override
            public void execute(Runnable work) {
                started[0]++;
            }
        };
        CompareSettings2 connection = new CompareSettings2(null, BuildInfo.getInstance(), fetcher.getAutoCheckSettings(), new HttpProxySettings(), context -> ProxyContext.DEFAULT, clock);
        new UpdateChecker(new LicenseCheck(new Object(), new Object(), "", "", connection, new VersionInfo(BuildInfo.getInstance())), fetcher, null, connection, clock, "").checkUpdates(clock, ProxyContext.DEFAULT);
        assertEquals(0, started[0]);
    }

    @Test
    void aProxyThatRefusesIsReportedAndTheErrorDialogOffersTheProxySettingsAndRetry() throws IOException {
        serve(3501, "");
        int closedPort;
        try (ServerSocket socket = new ServerSocket(0)) {
            closedPort = socket.getLocalPort();
        }
        HttpProxySettings proxy = new HttpProxySettings();
        proxy.setAutoDetect(false);
        proxy.setProxyHost("localhost");
        proxy.setProxyPort(closedPort);
        check(fetcher(proxy), null);
        pumpUntil(() -> found.contains("finished") || !found.isEmpty());
        assertEquals("Failed to connect to 'http://localhost'.", found.get(0));
        found.clear();
        Shell window = new Shell(display);
        String[] details = new String[1];
        display.timerExec(100, new Runnable() {
            @Override
            public void run() {
                // the dialog runs in its own event loop: look for it from there
                Shell dialog = Arrays.stream(display.getShells()).filter(shell -> "Connection Error".equals(shell.getText())).findFirst().orElse(null);
                if (dialog == null) {
                    display.timerExec(100, this);
                    return;
                }
                details[0] = texts(dialog);
                dialog.close();
            }
        });
        check(fetcher(proxy), () -> window);
        pumpUntil(() -> details[0] != null && Arrays.stream(display.getShells()).noneMatch(shell -> "Connection Error".equals(shell.getText())));
        window.dispose();
        assertTrue(details[0].contains("Tried to connect using the proxy server localhost, port " + closedPort) && details[0].contains("Retry") && details[0].contains("Proxy Settings"), details[0]);
        assertTrue(found.isEmpty());
    }

    private static String texts(Control control) {
        String text = control instanceof Text t ? t.getText() : control instanceof Button b ? b.getText() : "";
        if (control instanceof Composite composite) {
            for (Control child : composite.getChildren()) {
                text += "\n" + texts(child);
            }
        }
        return text;
    }

    @Test
    void aSubmittedSurveysAnswersArriveAtTheStandIn() throws IOException {
        serve(3400, "");
        check(fetcher(new HttpProxySettings()), null);
        pumpUntil(() -> found.contains("finished"));
        Survey survey = (Survey) found.get(0);
        Map<SurveyQuestion, Boolean> answers = new HashMap<>();
        survey.getQuestions().forEach(question -> answers.put(question, question.getTitle().equals("Sync")));
        Exception[] error = {new Exception("not sent")};
        CompareSettings2 connection = new CompareSettings2(null, BuildInfo.getInstance(), new UpdateAutoCheckSettings(), new HttpProxySettings(), context -> ProxyContext.DEFAULT, new Clock());
        new Thread(new SurveySubmitter(survey, answers, "fine", e -> result -> error[0] = e, connection, () -> null)).start();
        pumpUntil(() -> error[0] == null || !error[0].getMessage().equals("not sent"));
        assertNull(error[0]);
        String submitted = Files.readString(folder.resolve("submissions.txt"));
        assertTrue(submitted.contains("survey=s1") && submitted.contains("Merge=false") && submitted.contains("Sync=true") && submitted.contains("comment=fine"), submitted);
    }

    @Test
    void theProxyUserGoesToTheProxyAndNotToAWebServerThatAsksForALogin() throws IOException {
        HttpProxySettings proxy = new HttpProxySettings();
        proxy.setAutoDetect(false);
        proxy.setProxyHost("localhost");
        proxy.setProxyPort(3128);
        proxy.setProxyUser("me");
        URL url = new URL("http://www.vendor.example/nortania/autoupdate");
        ProxyConnector.openConnection(url, proxy, ProxyContext.DEFAULT);
        try {
            assertEquals("me", Authenticator.requestPasswordAuthentication("localhost", null, 3128, "http", "proxy", "basic", url, Authenticator.RequestorType.PROXY).getUserName());
            assertNull(Authenticator.requestPasswordAuthentication("www.vendor.example", null, 80, "http", "site", "basic", url, Authenticator.RequestorType.SERVER));
        } finally {
            Authenticator.setDefault(null);
        }
    }
}
