/*
 * Pairs the learning-plan screen's callbacks for success, empty and failure with an abstract
 * presenter base bound to that view type.
 */
package britetec.com.xinghuo_daying.ui.giftpack.learningplan;

import java.util.List;

import britetec.com.xinghuo_daying.base.mvp.BasePresenter;
import britetec.com.xinghuo_daying.base.BaseView;

interface LearningPlanContract {

    interface View extends BaseView {
        void getLearnPlanSuc(List data);

        void showEmptyViews();

        void showFailViews();
    }

    abstract class Presenter extends BasePresenter<View> {

    }
}
