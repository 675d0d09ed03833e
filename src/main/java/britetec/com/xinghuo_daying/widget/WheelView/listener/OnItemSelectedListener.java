package britetec.com.xinghuo_daying.widget.WheelView.listener;

/**
 * Wheel Item selected listener
 */

public interface OnItemSelectedListener {
    /**
     * Item selected callback.
     */
    public void onItemSelected(int index);

}
