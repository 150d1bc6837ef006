/*
 * Menu action that, when run, passes its title and its control's display to Geometry.show.
 */
package nortania;

import org.eclipse.swt.widgets.Control;

class DisplayMessageAction extends Action2 {
    final String title;
    final Control control;
    final Owner owner;

    DisplayMessageAction(Owner owner, String text, String title, Control control) {
        super(text);
        this.owner = owner;
        this.title = title;
        this.control = control;
    }

    @Override
    protected void execute() {
        Geometry.show(this.title, this.control.getDisplay());
    }
}
