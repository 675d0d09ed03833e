/*
 * Declares the presenter base and the view callback getPMMesage, which PMMessagePresenter calls
 * after a successful submit.
 */
package britetec.com.xinghuo_daying.ui.pm_message;

import britetec.com.xinghuo_daying.base.mvp.BasePresenter;
import britetec.com.xinghuo_daying.base.BaseView;

interface PMMessageContract {
    abstract class Presenter extends BasePresenter<View> {

    }

    interface View extends BaseView {
        void getPMMesage();

    }
}
