/*
 * Runs the explanation screen's network calls through ApiFactory, adding each subscription to
 * mCompositeSubscription. Only the detail load reports back, to loadDetailSuccess or to onError
 * with code -1; the collect, uncollect and error-report calls ignore their replies and swallow
 * failures.
 */
package britetec.com.xinghuo_daying.ui.sp_reading.parsing;

import britetec.com.xinghuo_daying.ApiFactory;
import britetec.com.xinghuo_daying.model.PostErrorRequest;
import britetec.com.xinghuo_daying.model.SPPostCollect;
import britetec.com.xinghuo_daying.utils.ErrorFormat;
import britetec.com.xinghuo_daying.utils.SensorsUtils;

public class SPReadingRarsingPresenter extends SPReadingParsingContract.Presenter {

    @Override
    public void onAttached() {

    }

    /**
     * On failure loadDetailSuccess never runs and the pages stay empty; the error reaches the view's
     * onError.
     */
    void getQuestionDetail(String id, String contentType) {
        mCompositeSubscription.add(ApiFactory.getSpecialDetail(id, contentType)
                .subscribe(specialDetail -> {
                    mView.loadDetailSuccess(specialDetail);
                }, e -> mView.onError(-1, ErrorFormat.format(e))));
    }

    /**
     * Success only records an analytics event through SensorsUtils; the activity has already
     * updated its local flag.
     */
    void postCollect(SPPostCollect param) {
        mCompositeSubscription.add(ApiFactory.postCollect(param)
                .subscribe(responseBody -> {
                    //SA埋点
                    SensorsUtils.sensorsColl("题","阅读");
                }, e -> {}));
    }

    /**
     * Reply and failure are both ignored, so the activity's flag stays as it set it.
     */
    void deleteCollect(String contentType, String questionItemId) {
        mCompositeSubscription.add(ApiFactory.deleteCollect(contentType, questionItemId)
                .subscribe(responseBody -> {

                }, e -> {}));
    }

    void postError(PostErrorRequest param, String questionId) {
        mCompositeSubscription.add(ApiFactory.postError(param, questionId)
                .subscribe(responseBody -> {

                }, e -> {}));
    }
}
