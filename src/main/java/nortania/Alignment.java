package nortania;

import org.eclipse.swt.SWT;

/**
 * The alignment of a column's texts.
 */
public enum Alignment
{
    LEFT(SWT.LEFT);

    final int style;

    Alignment(int style)
    {
        this.style = style;
    }
}
