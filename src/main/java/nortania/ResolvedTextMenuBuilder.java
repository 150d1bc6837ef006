/*
 * Text menu builder bound to a given listener, mapping each element to its opposite TextElement;
 * the generic convert casts, so every element it gets must be a TextElement or a
 * ClassCastException follows.
 */
package nortania;

final class ResolvedTextMenuBuilder extends TextMenuBuilder {
    final BlockListener listener;

    ResolvedTextMenuBuilder(boolean reverse, Document left, Document right, String title, BlockListener listener) {
        super(reverse, left, right, title);
        this.listener = listener;
    }

    @Override
    protected BlockListener getListener() {
        return this.listener;
    }

    protected TextElement convert(TextElement src) {
        return src.getOpposite();
    }

    @Override
    protected Element convert(Element src) {
        return this.convert((TextElement) src);
    }
}
