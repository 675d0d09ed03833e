/*
 * Pairs the nickname presenter with its view: the view receives the confirmed nickname on success
 * or an error message on failure.
 */
package britetec.com.xinghuo_daying.ui.mine.user.nickname;

import britetec.com.xinghuo_daying.base.mvp.BasePresenter;
import britetec.com.xinghuo_daying.base.BaseView;

interface ChangeNicknameContract {

    abstract class Presenter extends BasePresenter<View> {

    }


    interface View extends BaseView {

        void changeUserInfo(String nickname);

        void onError(String msg);
    }
}
