package britetec.com.xinghuo_daying.view;

import android.app.Activity;

/**
 * The gift pack's photo picker under the name its older screens use: the same picker as
 * {@link britetec.com.xinghuo_daying.widget.TakePhotoPopWin}.
 */
public class TakePhotoPopWin extends britetec.com.xinghuo_daying.widget.TakePhotoPopWin {

    public TakePhotoPopWin(Activity activity) {
        super(activity);
    }
}
