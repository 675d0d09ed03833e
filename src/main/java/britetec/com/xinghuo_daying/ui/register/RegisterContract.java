/*
 * MVP pair for registration: the view is told of success, or that the phone already exists.
 */
package britetec.com.xinghuo_daying.ui.register;

import britetec.com.xinghuo_daying.base.mvp.BasePresenter;
import britetec.com.xinghuo_daying.base.BaseView;

interface RegisterContract {
    interface View extends BaseView{
        void success();

        void userExist();
    }
    abstract class Presenter extends BasePresenter<View>{

    }
}
