/*
 * Shows the statement text in an info dialog over the link's shell; setContent must be called
 * before open, which uses the builder's toString.
 */
package nortania;

import org.eclipse.swt.widgets.Link;
import org.jetbrains.annotations.NotNull;

/**
 * The link that shows the privacy statement.
 */
final class PrivacyLink {
    private final Link link;
    private StatementBuilder content;

    PrivacyLink(@NotNull Link link) {
        this.link = link;
    }

    void setContent(@NotNull StatementBuilder content) {
        this.content = content;
    }

    void open() {
        Dialogs.showInfo(link.getShell(), "Privacy Statement", content.toString(), false, link::getShell);
    }
}
