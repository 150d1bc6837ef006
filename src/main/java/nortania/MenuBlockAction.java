package nortania;

/**
 * Menu action that hands its line range and the builder's reverse flag to the builder's listener;
 * a null range, which leaves the item disabled, makes running it do nothing.
 */
class MenuBlockAction extends Action2 {
    final TextReplaceRunnable range;
    final BlockMenuBuilder owner;

    MenuBlockAction(BlockMenuBuilder owner, String text, TextReplaceRunnable range) {
        super(text);
        this.owner = owner;
        this.range = range;
    }

    @Override
    protected void execute() {
        if (this.range == null) {
            return;
        }

        this.owner.getListener().beforeTakeBlock(owner.reverse, this.range);
    }
}
