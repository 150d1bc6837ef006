package nortania;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Button;

/**
 * Radio buttons of which one is chosen, whatever their parents and the controls between them.
 */
final class ChoiceGroup {
    private final List<Button> buttons = new ArrayList<>();

    void add(Button button) {
        buttons.add(button);
        button.addListener(SWT.Selection, event -> {
            if (button.getSelection()) {
                buttons.stream().filter(other -> other != button).forEach(other -> other.setSelection(false));
            }
        });
    }
}
