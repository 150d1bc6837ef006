package nortania;

import java.io.IOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.function.Function;
import java.util.function.IntConsumer;

import org.eclipse.swt.widgets.Display;
import org.jetbrains.annotations.NotNull;

/**
 * Sends a survey's answers (each question's title with true or false), the comment, the operating system and the
 * program's version to the survey's address, through the proxy of the connection settings; then hands the error
 * (null after success) to the callback in the UI thread.
 */
final class SurveySubmitter implements Runnable {
    private final Survey survey;
    private final Map<SurveyQuestion, Boolean> answers;
    private final String comment;
    private final Function<Exception, IntConsumer> callback;
    private final CompareSettings2 connection;
    private final CompareListener listener;

    SurveySubmitter(@NotNull Survey survey, @NotNull Map<SurveyQuestion, Boolean> answers, @NotNull String comment, @NotNull Function<Exception, IntConsumer> callback, @NotNull CompareSettings2 connection, @NotNull CompareListener listener) {
        this.survey = survey;
        this.answers = answers;
        this.comment = comment;
        this.callback = callback;
        this.connection = connection;
        this.listener = listener;
    }

    @Override
    public void run() {
        // Copied into the effectively final result below so the lambda can capture it.
        Exception error = null;
        try {
            send();
        } catch (IOException e) {
            error = e;
        }
        Exception result = error;
        // syncExec blocks this worker until the callback has run on the UI thread. The consumer it
        // returns always gets 0.
        Display.getDefault().syncExec(() -> callback.apply(result).accept(0));
    }

    private void send() throws IOException {
        // The body is survey id first, then title=true|false per answer in the map's iteration
        // order. Two questions with the same title send the same key twice.
        StringBuilder body = new StringBuilder("survey=").append(encode(survey.getId()));
        for (Map.Entry<SurveyQuestion, Boolean> answer : answers.entrySet()) {
            body.append('&').append(encode(answer.getKey().getTitle())).append('=').append(answer.getValue());
        }
        ProductDetails product = connection.getOptions();
        body.append("&comment=").append(encode(comment));
        body.append("&os=").append(encode(System.getProperty("os.name") + " " + System.getProperty("os.version")));
        body.append("&version=").append(encode(product.getVersion() + " build " + product.getBuildNumber()));
        HttpURLConnection http = (HttpURLConnection) ProxyConnector.connectThroughProxy(survey.getUrl(), ProxyConnector.DEFAULT_PROXY, connection.getStore(), connection.resolve(listener));
        http.setRequestMethod("POST");
        http.setDoOutput(true);
        http.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
        try (OutputStream output = http.getOutputStream()) {
            // Sent as UTF-8 to match encode. The stream is closed before the response code is
            // read.
            output.write(body.toString().getBytes(StandardCharsets.UTF_8));
        }
        // Any status but 200 counts as a failure, including other 2xx codes.
        if (http.getResponseCode() != HttpURLConnection.HTTP_OK) {
            throw new IOException("The server answered " + http.getResponseCode() + " " + http.getResponseMessage());
        }
    }

    private static String encode(String text) {
        // Form encoding, so a space becomes '+'; for example "a b" gives "a+b".
        return URLEncoder.encode(text, StandardCharsets.UTF_8);
    }
}
