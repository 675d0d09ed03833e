/*
 * Pairs the school presenter with its view: the view receives the chosen school name on success or
 * an error message on failure.
 */
package britetec.com.xinghuo_daying.ui.mine.user.school;

import britetec.com.xinghuo_daying.base.mvp.BasePresenter;
import britetec.com.xinghuo_daying.base.BaseView;

interface SchoolContract {

    abstract class Presenter extends BasePresenter<View> {

    }


    interface View extends BaseView {

        void changeUserInfo(String schoolName);

        void onError(String msg);
    }
}
