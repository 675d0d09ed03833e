/*
 * Declares the view and presenter pair for confirming a learning card: the presenter sends one
 * activation request and the view hears the result.
 */
package britetec.com.xinghuo_daying.ui.giftpack.homework.learningcard;

import britetec.com.xinghuo_daying.base.mvp.BasePresenter;
import britetec.com.xinghuo_daying.base.BaseView;
import britetec.com.xinghuo_daying.model.giftpacks.ActivateCode;

interface LearnCardComContract {
    interface View extends BaseView {

        void isActivate(Boolean isActivate);
    }

    abstract class Presenter extends BasePresenter<View> {

        abstract void Activate(ActivateCode activateCode);
    }
}
