package britetec.com.xinghuo_daying.utlis;

import android.view.View;

/**
 * The earlier version's name for the hidden tap pattern of {@link com.example.libxhutils.utils.StartHiddenManager}.
 */
public class StartHiddenManager extends com.example.libxhutils.utils.StartHiddenManager {

    public interface OnClickFinish extends com.example.libxhutils.utils.StartHiddenManager.OnClickFinish {
    }

    public StartHiddenManager(View left, View right, String pattern, OnClickFinish onClickFinish) {
        super(left, right, pattern, onClickFinish);
    }
}
