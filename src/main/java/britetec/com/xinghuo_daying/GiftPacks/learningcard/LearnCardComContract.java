/*
 * Contract for confirming a learning card, visible only within this package. The presenter fetches
 * card details and activates a card with an address. The view receives the details, an activation
 * result as a string, and notices for no connection or failure.
 */
package britetec.com.xinghuo_daying.GiftPacks.learningcard;

import android.content.Context;

import britetec.com.xinghuo_daying.GiftPacks.base.BasePresenter;
import britetec.com.xinghuo_daying.GiftPacks.base.BaseView;
import britetec.com.xinghuo_daying.GiftPacks.bean.LearnCardInfroBean;

interface LearnCardComContract {

    interface View extends BaseView {

        void onShowDescription(LearnCardInfroBean learnCardInfroBean);

        void isActivate(String iscontent);

        void onNoConnect();

        void onRequestFaild();
    }

    abstract class Presenter extends BasePresenter<View, LearnCardInfroBean, Context> {
        abstract void ShowDescription(String code);
        abstract void Activate(String code,String address);
    }

}
