/*
 * Callback that receives an object when a dismissal happens.
 */
package britetec.com.xinghuo_daying.widget.WheelView.listener;

public interface OnDismissListener {
    void onDismiss(Object o);
}
