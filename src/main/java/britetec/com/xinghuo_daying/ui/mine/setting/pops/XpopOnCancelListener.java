/*
 * Callback contract that receives the view of a popup cancel action.
 */
package britetec.com.xinghuo_daying.ui.mine.setting.pops;

import android.view.View;

public interface XpopOnCancelListener {
    void onCancel(View view);
}
