/*
 * Pairs the login screen with its presenter; the view adds only success to BaseView.
 */
package britetec.com.xinghuo_daying.ui.login;

import britetec.com.xinghuo_daying.base.mvp.BasePresenter;
import britetec.com.xinghuo_daying.base.BaseView;

interface LoginContract {
    abstract class Presenter extends BasePresenter<View> {
    }

    interface View extends BaseView {
        void success();
    }
}
