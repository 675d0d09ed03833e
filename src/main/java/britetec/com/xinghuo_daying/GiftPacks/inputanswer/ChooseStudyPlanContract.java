/*
 * Pairs the plan list screen with its presenter. The view receives the four network outcomes, and
 * the presenter is typed to hold a list of ManualRecommandBean as its data, together with a
 * Context.
 */
package britetec.com.xinghuo_daying.GiftPacks.inputanswer;

import android.content.Context;

import java.util.List;

import britetec.com.xinghuo_daying.GiftPacks.base.BasePresenter;
import britetec.com.xinghuo_daying.GiftPacks.base.BaseView;
import britetec.com.xinghuo_daying.GiftPacks.bean.ManualRecommandBean;

interface ChooseStudyPlanContract {
    interface View extends BaseView {
        void onNoConnect();

        void onRequestFaild(String errorNo, String errorMessage);

        void onRequestSuccess(int requestCode);

        void onRequestError(int requestCode, String errorCode, String errorMessage);

    }

    abstract class Presenter extends BasePresenter<View, List<ManualRecommandBean>, Context> {

    }
}
