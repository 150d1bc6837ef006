package nortania;

import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Link;
import org.eclipse.swt.widgets.Listener;

/**
 * The plain widgets of dialog pages.
 */
public final class Widgets
{
    public static Composite createComposite(Composite parent)
    {
        return Composites.create(parent);
    }

    public static Label createLabel(String text, Composite parent)
    {
        Label label = new Label(parent, SWT.WRAP);
        label.setText(text);
        return label;
    }

    /** A label that wraps its text at the width. */
    public static Label createLabel(String text, int width, Composite parent)
    {
        Label label = createLabel(text, parent);
        GridData data = new GridData();
        data.widthHint = width;
        label.setLayoutData(data);
        return label;
    }

    /**
     * A text with <code>&lt;a&gt;</code> links; a click on a link goes to the listener.
     */
    public static Link createLink(String text, Listener listener, Composite parent)
    {
        Link link = new Link(parent, SWT.NONE);
        link.setText(text);
        link.addListener(SWT.Selection, listener);
        return link;
    }
}
