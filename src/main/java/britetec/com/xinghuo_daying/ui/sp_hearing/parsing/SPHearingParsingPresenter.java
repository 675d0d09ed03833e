/*
 * Turns the activity's calls into ApiFactory requests. getQuestionDetail hands the loaded detail
 * to the view's loadDetailSuccess. The collect, uncollect and error-report requests only fire, and
 * only postCollect does anything on success.
 */
package britetec.com.xinghuo_daying.ui.sp_hearing.parsing;

import britetec.com.xinghuo_daying.ApiFactory;
import britetec.com.xinghuo_daying.model.PostErrorRequest;
import britetec.com.xinghuo_daying.model.SPPostCollect;
import britetec.com.xinghuo_daying.utils.ErrorFormat;
import britetec.com.xinghuo_daying.utils.SensorsUtils;

/**
 * Every request is added to mCompositeSubscription. Failures are swallowed silently, except a failed
 * question detail, which reaches the view's onError.
 */
public class SPHearingParsingPresenter extends SPHearingParsingContract.Presenter {

    @Override
    public void onAttached() {

    }

    void getQuestionDetail(String questionId,String contentType) {
        mCompositeSubscription.add(
                ApiFactory.getSpecialDetail(questionId, contentType)
                        .subscribe(data -> {
                            // On failure the screen stays without items, and the error reaches
                            // the view's onError.
                            mView.loadDetailSuccess(data);
                        }, throwable -> {
                            mView.onError(-1, ErrorFormat.format(throwable));
                        })
        );
    }

    void postCollect(SPPostCollect collect) {
        mCompositeSubscription.add(
                ApiFactory.postCollect(collect)
                        .subscribe(data -> {
                            // A successful collect records an analytics event through SensorsUtils
                            // and changes nothing on screen.
                            SensorsUtils.sensorsColl("题","听力");
                        }, throwable -> {
                        })
        );
    }

    /**
     * The activity passes content type "1" and the current item's id here.
     */
    void deleteCollect(String contentType, String questionId) {
        mCompositeSubscription.add(
                ApiFactory.deleteCollect(contentType, questionId)
                        .subscribe(data -> {
                        }, throwable -> {
                        })
        );
    }

    /**
     * The activity passes the question detail's id as questionItemId.
     */
    void postError(PostErrorRequest error, String questionItemId) {
        mCompositeSubscription.add(
                ApiFactory.postError(error, questionItemId)
                        .subscribe(data -> {
                        }, throwable -> {
                        })
        );
    }
}
