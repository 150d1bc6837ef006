package nortania;

import java.text.DateFormat;
import java.util.List;

import org.eclipse.swt.SWT;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Link;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * The About dialog: image, product, version and build, the licence line and details, the settings directory,
 * the credits and, where there is one, the "check version" link. Its context can close it again (DialogHelper).
 */
abstract class AboutDialogBase extends BaseDialog {
    private final Runnable versionCheckCallback;
    private final Installation target;
    private final LicenseBase license;
    private final int detailsStyle;
    private final CompareListener context;

    protected AboutDialogBase(@Nullable Runnable versionCheckCallback, @NotNull Installation target, @NotNull LicenseBase license, @NotNull Clock clock, int detailsStyle, @NotNull CompareListener context) {
        super(SWT.DIALOG_TRIM, context);
        this.versionCheckCallback = versionCheckCallback;
        this.target = target;
        this.license = license;
        this.detailsStyle = detailsStyle;
        this.context = context;
    }

    protected abstract Image getIcon();

    protected abstract String formatLicense(LicenseBase license, DateFormat dateFormat);

    protected abstract List getCredits();

    protected abstract ProductDetails getBuildInfo();

    protected abstract void createDetails(LicenseBase license, DateFormat dateFormat, Composite parent);

    @NotNull
    @Override
    protected Control createDialogArea(@NotNull Composite parent) {
        Composite composite = new Composite(parent, SWT.NONE);
        composite.setLayout(new GridLayout(1, false));
        new Label(composite, SWT.NONE).setImage(getIcon());
        DateFormat dateFormat = DateFormat.getDateInstance(DateFormat.MEDIUM);
        ProductDetails build = getBuildInfo();
        // Heading line: product name, then version, build number and release date in the default
        // locale's medium date format.
        addLabel(ProductInfo.getProductName() + " " + build.getVersion() + " (build " + build.getBuildNumber() + ", " + dateFormat.format(build.getReleaseDate()) + ")", composite);
        addLabel(formatLicense(license, dateFormat), composite);
        // The details panel takes the subclass's style and its own one-column grid; createDetails
        // fills it.
        Composite details = new Composite(composite, detailsStyle);
        details.setLayout(new GridLayout(1, false));
        createDetails(license, dateFormat, details);
        addLabel("Settings: " + target.getSettingsDirectory(), composite);
        for (Object credit : getCredits()) {
            // The credits list is raw, so each element must be a String or the cast throws
            // ClassCastException.
            addLabel((String) credit, composite);
        }
        // The link is only made when a callback was given; each click runs it again.
        if (versionCheckCallback != null) {
            Link link = new Link(composite, SWT.NONE);
            link.setText("<a>Check for a newer version</a>");
            link.addListener(SWT.Selection, event -> versionCheckCallback.run());
        }
        return composite;
    }

    private static void addLabel(String text, Composite parent) {
        new Label(parent, SWT.NONE).setText(text);
    }

    @Override
    protected void fillActionBar(@NotNull ActionBar actionBar) {
        // The cancel action is the only button, renamed Close and made the default so Enter closes
        // the dialog.
        getCancelButton().setName("Close");
        getShell().setDefaultButton(actionBar.addButton(getCancelButton(), ActionCategory.CANCEL));
    }

    public void open(@NotNull DialogListener listener) {
        // The dialog is registered before it opens; if opening fails it is unregistered again and
        // the listener gets -1.
        DialogHelper.opened(context, this);
        open(new Callback() {
            @Override
            protected void onFailure() {
                DialogHelper.closed(context);
                listener.handleOption(-1);
            }
        });
    }
}
