/*
 * Single-method change callback; FileCompareWindow implements it to recompute its window state.
 */
package nortania;

public interface RefreshListener {
    void onChanged();
}
