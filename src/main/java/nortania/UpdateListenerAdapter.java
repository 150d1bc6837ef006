/*
 * Implements every UpdateListener callback with an empty body, so a subclass overrides only the
 * events it handles and the rest are dropped without effect.
 */
package nortania;

import java.io.IOException;

import org.jetbrains.annotations.NotNull;

/**
 * Listener that ignores all update-check events.
 */
public class UpdateListenerAdapter implements UpdateListener {
    @Override
    public void newVersionFound(@NotNull VersionInfo version) {
    }

    @Override
    public void infoFound(@NotNull ProductInfo info) {
    }

    @Override
    public void newMajorFound(@NotNull MajorInfo major) {
    }

    @Override
    public void surveyFound(@NotNull Survey survey) {
    }

    @Override
    public void connectionFailed(@NotNull String message, @NotNull IOException exception) {
    }

    @Override
    public void checkFinished() {
    }
}
