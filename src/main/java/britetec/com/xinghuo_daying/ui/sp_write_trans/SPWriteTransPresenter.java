/*
 * Wraps four ApiFactory calls for the screen and adds each subscription to mCompositeSubscription.
 * Only getQuestions reports back to the view, through loadListSuccess. postCollect's success also
 * triggers a SensorsUtils call, while deleteCollect and postError do nothing with their response.
 */
package britetec.com.xinghuo_daying.ui.sp_write_trans;

import britetec.com.xinghuo_daying.ApiFactory;
import britetec.com.xinghuo_daying.model.PostErrorRequest;
import britetec.com.xinghuo_daying.model.SPPostCollect;
import britetec.com.xinghuo_daying.utils.SensorsUtils;

public class SPWriteTransPresenter extends SPWriteTransContract.Presenter {

    @Override
    public void onAttached() {

    }

    void getQuestions(String structureId) {
        mCompositeSubscription.add(ApiFactory.getSpQuestionList(structureId).subscribe(questionsList -> {
            mView.loadListSuccess(questionsList);
        }, throwable -> {

        }));
    }

    void postCollect(SPPostCollect model) {
        mCompositeSubscription.add(ApiFactory.postCollect(model).subscribe(responseBody -> {
            // Passes "翻译" for content type "3" and "写作" otherwise, matching the activity's
            // getTitleStr.
            SensorsUtils.sensorsColl("题", model.getContentType().equals("3") ? "翻译" : "写作");
        }, throwable -> {

        }));
    }

    void deleteCollect(String type, String questionId) {
        mCompositeSubscription.add(ApiFactory.deleteCollect(type, questionId).subscribe(responseBody -> {

        }, throwable -> {

        }));
    }

    void postError(PostErrorRequest request, String questionId) {
        mCompositeSubscription.add(ApiFactory.postError(request, questionId).subscribe(responseBody -> {
        }, throwable -> {

        }));
    }
}
