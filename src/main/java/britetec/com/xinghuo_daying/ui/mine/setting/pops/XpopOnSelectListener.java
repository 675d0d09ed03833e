/*
 * Callback contract that receives a chosen item's view, position and text.
 */
package britetec.com.xinghuo_daying.ui.mine.setting.pops;

import android.view.View;

public interface XpopOnSelectListener {
    void onSelect(View view, int position, String item);
}
