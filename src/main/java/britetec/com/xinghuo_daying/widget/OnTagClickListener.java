/*
 * Callback for a tap on the item at a position in a FlowTagLayout.
 */
package britetec.com.xinghuo_daying.widget;

import android.view.View;

public interface OnTagClickListener{
    void onItemClick(FlowTagLayout parent, View view, int position);
}
