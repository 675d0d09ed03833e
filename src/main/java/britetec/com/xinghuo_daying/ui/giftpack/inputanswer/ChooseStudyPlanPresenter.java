/*
 * Fetches the study plan list through ApiFactory and passes it to the view. On failure it passes a
 * message formatted by ErrorFormat, with code -1.
 */
package britetec.com.xinghuo_daying.ui.giftpack.inputanswer;

import britetec.com.xinghuo_daying.ApiFactory;
import britetec.com.xinghuo_daying.utils.ErrorFormat;

public class ChooseStudyPlanPresenter extends ChooseStudyPlanContract.Presenter {
    @Override
    public void onAttached() {

    }

    @Override
    void loadStudyPlan() {
        // The subscription is added to the inherited mCompositeSubscription rather than being left
        // unreferenced.
        mCompositeSubscription.add(ApiFactory.loadStudyPlan()
                .subscribe(studyPlans -> {

                    mView.loadStudyPlan(studyPlans);

                }, e -> {
                    mView.onError(-1, ErrorFormat.format(e));
                }));
    }
}
