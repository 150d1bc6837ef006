/*
 * Hands the outcome of an update check to an UpdateListener, running every notification inside
 * Background.runAsync rather than on the thread that called reportResult. A failed connection
 * yields one connectionFailed call and nothing more. Otherwise each non-null result is passed on
 * in a fixed order (new version, new major, each info, survey), and checkFinished ends the
 * sequence.
 */
package nortania;

import java.io.IOException;
import java.net.URL;
import java.net.UnknownHostException;
import java.util.List;
import java.util.Map;

import org.jetbrains.annotations.Nullable;

final class UiUpdateChecker extends UpdateChecker2 {
    final UpdateListener listener;

    UiUpdateChecker(boolean manualCheck, ConnectionTimeouts timeouts, ProxyContext proxyContext, Map<String, String> parameters, UpdateFetcher config, CompareListener compareListener, UpdateListener listener) {
        super(manualCheck, timeouts, proxyContext, parameters, config, compareListener);
        this.listener = listener;
    }

    @Override
    protected void reportResult(URL url, @Nullable VersionInfo version, @Nullable MajorInfo major, @Nullable List infos, @Nullable Survey survey, @Nullable IOException exception) {
        Background.runAsync(() -> {
            if (exception != null) {
                String message;
                // For an unknown host the exception message is used as the host name; any other
                // IOException gets a message naming only protocol and host.
                if (exception instanceof UnknownHostException) {
                    message = "Unknown host '" + exception.getMessage() + "'.";
                } else {
                    message = "Failed to connect to '" + url.getProtocol() + "://" + url.getHost() + "'.";
                }

                listener.connectionFailed(message, exception);
                return;
            }

            if (version != null) {
                listener.newVersionFound(version);
            }

            if (major != null) {
                listener.newMajorFound(major);
            }

            if (infos != null) {
                for (ProductInfo info : (List<ProductInfo>) infos) {
                    listener.infoFound(info);
                }
            }

            if (survey != null) {
                listener.surveyFound(survey);
            }

            listener.checkFinished();
        });
    }
}
