/*
 * Links the plan detail screen to its presenter. loadStudyPlanDetail answers through
 * onStudyPlanDetail, and submitStudyPlan, given the plan id wrapped in ResponseStudyPlanId,
 * answers through onSubmitStudyPlan.
 */
package britetec.com.xinghuo_daying.ui.giftpack.inputanswer;

import britetec.com.xinghuo_daying.base.mvp.BasePresenter;
import britetec.com.xinghuo_daying.base.BaseView;
import britetec.com.xinghuo_daying.model.ResponseStudyPlanDetail;
import britetec.com.xinghuo_daying.model.ResponseStudyPlanId;

public interface MyStudyPlanContract {

    interface View extends BaseView {

        void onStudyPlanDetail(ResponseStudyPlanDetail result);

        void onSubmitStudyPlan();
    }

    abstract class Presenter extends BasePresenter<MyStudyPlanContract.View> {

        abstract void loadStudyPlanDetail(String id);

        abstract void submitStudyPlan(ResponseStudyPlanId id);
    }
}
