/*
 * Builds a row of an SWT date drop-down and a time input, and reads or writes them together as one
 * java.util.Date through Calendar. Every selection in either input, and every setDate, notifies
 * each ValueListener with this field. createInput must run before getDate or setDate, since both
 * read the inputs it makes.
 */
package nortania;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Iterator;
import java.util.List;

import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.RowLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.DateTime;
import org.eclipse.swt.widgets.Label;
import org.jetbrains.annotations.NotNull;

/**
 * A date and time input; its listeners hear of each change.
 */
public final class DateField
{
    private final List listeners = new ArrayList();
    private DateTime dateInput;
    private DateTime timeInput;

    /** Makes the date and time inputs; the width hint takes their width. */
    @NotNull
    public Control createInput(@NotNull WidthHint width, @NotNull Composite parent)
    {
        Composite panel = Composites.create(parent);
        RowLayout layout = new RowLayout();
        layout.marginWidth = layout.marginHeight = 0;
        panel.setLayout(layout);
        dateInput = new DateTime(panel, SWT.DATE | SWT.DROP_DOWN | SWT.BORDER);
        timeInput = new DateTime(panel, SWT.TIME | SWT.BORDER);
        dateInput.addListener(SWT.Selection, e -> fireChanged());
        timeInput.addListener(SWT.Selection, e -> fireChanged());
        // The width hint gets the packed width of the whole row, both inputs and no margins, as
        // RowLayout computes it.
        width.setWidth(panel.computeSize(SWT.DEFAULT, SWT.DEFAULT).x);
        return panel;
    }

    @NotNull
    public Label createLabel(@NotNull String text, @NotNull Composite parent)
    {
        Label label = new Label(parent, SWT.NONE);
        label.setText(text);
        return label;
    }

    public void addListener(@NotNull ValueListener<DateField> listener)
    {
        listeners.add(listener);
    }

    @NotNull
    public Date getDate()
    {
        Calendar calendar = Calendar.getInstance();
        // Clearing first leaves the milliseconds at zero, so the same shown date and time always
        // give the same Date; DateTime and Calendar both count months from 0.
        calendar.clear();
        calendar.set(dateInput.getYear(), dateInput.getMonth(), dateInput.getDay(),
            timeInput.getHours(), timeInput.getMinutes(), timeInput.getSeconds());
        return calendar.getTime();
    }

    public void setDate(@NotNull Date date)
    {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        dateInput.setDate(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
        timeInput.setTime(calendar.get(Calendar.HOUR_OF_DAY), calendar.get(Calendar.MINUTE), calendar.get(Calendar.SECOND));
        // Listeners hear changes made in code too, not only the user's.
        fireChanged();
    }

    private void fireChanged()
    {
        // The loop walks a copy, so a listener that adds another listener while being notified
        // does not disturb the iteration.
        for (Iterator i = new ArrayList(listeners).iterator(); i.hasNext();)
        {
            ((ValueListener<DateField>) i.next()).notifyChanged(this);
        }
    }
}
