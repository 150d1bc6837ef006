/*
 * Menu action that passes its runnable and the builder's reverse flag to the builder's listener; a
 * null runnable, which leaves the item disabled, makes it do nothing.
 */
package nortania;

class TextMenuAction extends Action2 {
    final Runnable runnable;
    final TextMenuBuilder owner;

    TextMenuAction(TextMenuBuilder owner, String text, Runnable run) {
        super(text);
        this.owner = owner;
        this.runnable = run;
    }

    @Override
    protected void execute() {
        if (this.runnable == null) {
            return;
        }

        this.owner.getListener().beforeTakeBlock(owner.reverse, this.runnable);
    }
}
