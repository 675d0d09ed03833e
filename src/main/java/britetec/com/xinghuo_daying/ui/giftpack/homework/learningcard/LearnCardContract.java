/*
 * Declares the view and presenter pair for looking up a learning card: the presenter fetches the
 * card's description for a code and the view receives it.
 */
package britetec.com.xinghuo_daying.ui.giftpack.homework.learningcard;

import britetec.com.xinghuo_daying.base.mvp.BasePresenter;
import britetec.com.xinghuo_daying.base.BaseView;
import britetec.com.xinghuo_daying.model.giftpacks.LearnCardInfroBean;

interface LearnCardContract {
    interface View extends BaseView {

        void onShowDescription(LearnCardInfroBean learnCardInfroBean);
    }

    abstract class Presenter extends BasePresenter<View> {

        abstract void ShowDescription(String cardCode);


    }
}
