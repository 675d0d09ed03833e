/*
 * Callback pair reporting a picked option or a cancel, each with position and item.
 */
package britetec.com.xinghuo_daying2.ui.tiku1.widgets;

public interface OnOptionPickedListener {
    void onOptionPicked(int position, Object item);
    void oncancel(int position, Object item);
}
