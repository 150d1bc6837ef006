/*
 * Callback whose success adds path to item's file exclude patterns through the handler;
 * RightSaveAction does the same with directory patterns.
 */
package nortania;

class LeftSaveAction extends Callback {
    final FilterPatterns item;
    final String path;
    final IgnoreAction handler;

    LeftSaveAction(IgnoreAction handler, FilterPatterns item, String path) {
        this.handler = handler;
        this.item = item;
        this.path = path;
    }

    @Override
    protected void onSuccess() {
        handler.addIgnoreEntry(item.getFileExcludePatterns(), path);
    }
}
