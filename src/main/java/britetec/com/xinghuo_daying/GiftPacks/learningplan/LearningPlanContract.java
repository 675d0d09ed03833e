/*
 * Pairs the learning-plan screen with its presenter. The view side exposes three result callbacks,
 * and the presenter, typed on a RecommendBean payload and a Context, adds one request method.
 */
package britetec.com.xinghuo_daying.GiftPacks.learningplan;

import android.content.Context;

import britetec.com.xinghuo_daying.GiftPacks.base.BasePresenter;
import britetec.com.xinghuo_daying.GiftPacks.base.BaseView;
import britetec.com.xinghuo_daying.GiftPacks.bean.RecommendBean;

interface LearningPlanContract {
    interface View extends BaseView {
        public void updateViews();

        public void showFailViews();

        public void showEmptyViews();
    }

    abstract class Presenter extends BasePresenter<View, RecommendBean, Context> {
        /**
         * Starts the request, and the result arrives later through one of the View callbacks.
         */
        abstract void getRecommends(String userId, String section);
    }
}
