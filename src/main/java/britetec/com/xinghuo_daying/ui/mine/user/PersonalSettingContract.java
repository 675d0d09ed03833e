/*
 * Pairs the personal-settings view callbacks, which get a refreshed user or an error message, with
 * an abstract presenter base that adds nothing to BasePresenter.
 */
package britetec.com.xinghuo_daying.ui.mine.user;

import britetec.com.xinghuo_daying.base.mvp.BasePresenter;
import britetec.com.xinghuo_daying.base.BaseView;
import britetec.com.xinghuo_daying.model.User;

interface PersonalSettingContract {
    interface View extends BaseView {

        void changeUserInfo(User informAll);

        void onError(String error);

    }

    abstract class Presenter extends BasePresenter<View> {

    }
}
