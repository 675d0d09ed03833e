/*
 * Smaller contract for entering a card code, where the presenter only looks up card details by
 * code and the view only receives them.
 */
package britetec.com.xinghuo_daying.GiftPacks.learningcard;

import android.content.Context;

import britetec.com.xinghuo_daying.GiftPacks.base.BasePresenter;
import britetec.com.xinghuo_daying.GiftPacks.base.BaseView;
import britetec.com.xinghuo_daying.GiftPacks.bean.LearnCardInfroBean;

interface LearnCardContract {

    interface View extends BaseView {

        void onShowDescription(LearnCardInfroBean learnCardInfroBean);
    }

    abstract class Presenter extends BasePresenter<View, LearnCardInfroBean, Context> {
        abstract void ShowDescription(String code);

    }

}
