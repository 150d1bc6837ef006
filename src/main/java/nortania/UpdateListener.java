/*
 * Receives update-check results: one callback per kind of finding, connectionFailed when the
 * download fails, and checkFinished after a successful check.
 */
package nortania;

import java.io.IOException;

import org.jetbrains.annotations.NotNull;

public interface UpdateListener {
    void newVersionFound(@NotNull VersionInfo version);

    void infoFound(@NotNull ProductInfo info);

    void newMajorFound(@NotNull MajorInfo major);

    void surveyFound(@NotNull Survey survey);

    void connectionFailed(@NotNull String message, @NotNull IOException exception);

    void checkFinished();
}
