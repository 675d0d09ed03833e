/*
 * Runs the plan detail screen's two ApiFactory requests and routes each result to its own view
 * callback. Failures reach onError with the message formatted by ErrorFormat.
 */
package britetec.com.xinghuo_daying.ui.giftpack.inputanswer;

import britetec.com.xinghuo_daying.ApiFactory;
import britetec.com.xinghuo_daying.model.ResponseStudyPlanId;
import britetec.com.xinghuo_daying.utils.ErrorFormat;

public class MyStudyPlanPresenter extends MyStudyPlanContract.Presenter {

    @Override
    public void onAttached() {

    }

    @Override
    void loadStudyPlanDetail(String id) {
        mCompositeSubscription.add(ApiFactory.loadStudyPlanDetail(id)
                .subscribe(studyPlanDetail -> {
                    mView.onStudyPlanDetail(studyPlanDetail);

                }, e -> {
                    // -1 marks a failed detail load and -2 a failed submit. The view shown only
                    // toasts the message.
                    mView.onError(-1, ErrorFormat.format(e));
                }));
    }

    @Override
    void submitStudyPlan(ResponseStudyPlanId id) {
        mCompositeSubscription.add(ApiFactory.submitStudyPlan(id)
                .subscribe(answer -> {
                    // The response body is not read. Any successful emission counts as a completed
                    // submit.
                    mView.onSubmitStudyPlan();

                }, e -> {
                    mView.onError(-2, ErrorFormat.format(e));
                }));
    }
}
