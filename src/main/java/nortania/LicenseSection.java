package nortania;

import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.program.Program;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Link;
import org.jetbrains.annotations.NotNull;

/**
 * The licence part of the About dialog: the purchase link (with the licence file, the link to buy its update)
 * and, unless read-only, the licence action.
 */
final class LicenseSection {
    /** The style of the About dialog's details. */
    static final int DEFAULT = SWT.NONE;

    private final LicenseBase license;
    private final boolean readOnly;

    LicenseSection(@NotNull LicenseBase license, @NotNull ListSettings appId, boolean readOnly) {
        this.license = license;
        this.readOnly = readOnly;
    }

    void createContent(@NotNull Action2 action, @NotNull Composite parent) {
        Composite composite = new Composite(parent, SWT.NONE);
        // Two columns: the link and, unless read-only, the action button side by side.
        composite.setLayout(new GridLayout(2, false));
        // The URL is taken once when the content is made; every click opens that address.
        String url = new PurchaseUpdateLinkFactory(license).getUrl();
        Link link = new Link(composite, SWT.NONE);
        link.setText("<a>" + ButtonLabels.labelFor(true) + "</a>");
        link.addListener(SWT.Selection, event -> Program.launch(url));
        if (!readOnly) {
            ActionControls.createButton(action, composite);
        }
    }
}
