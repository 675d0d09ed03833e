/*
 * Pairs the plan chooser's view, which receives the loaded plan list or an error, with a presenter
 * whose loadStudyPlan starts that load.
 */
package britetec.com.xinghuo_daying.ui.giftpack.inputanswer;

import java.util.List;

import britetec.com.xinghuo_daying.base.mvp.BasePresenter;
import britetec.com.xinghuo_daying.base.BaseView;
import britetec.com.xinghuo_daying.model.ResponseStudyPlan;

public interface ChooseStudyPlanContract {

    interface View extends BaseView {
        void loadStudyPlan(List<ResponseStudyPlan> item);


    }

    abstract class Presenter extends BasePresenter<ChooseStudyPlanContract.View> {

        abstract void loadStudyPlan();
    }
}
