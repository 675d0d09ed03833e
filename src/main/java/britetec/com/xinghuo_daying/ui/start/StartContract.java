/*
 * Links the splash screen to its presenter: getInfo fetches the start info and delivers it through
 * getInfoSuccess.
 */
package britetec.com.xinghuo_daying.ui.start;

import britetec.com.xinghuo_daying.base.mvp.BasePresenter;
import britetec.com.xinghuo_daying.base.BaseView;
import britetec.com.xinghuo_daying.model.StartInfo;

interface StartContract {
    interface View extends BaseView {
        void getInfoSuccess(StartInfo startInfo);
    }

    abstract class Presenter extends BasePresenter<View> {
        abstract void getInfo();

    }
}
