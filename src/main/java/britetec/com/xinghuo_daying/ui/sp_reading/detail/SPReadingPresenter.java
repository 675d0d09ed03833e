/*
 * Wraps the reading-detail API calls from ApiFactory, one method per request, and hands each
 * successful result to the matching SPReadingContract.View callback. List, detail and report
 * results go to their load callbacks and submit results go to postSubmitSuccess. Option, uncollect
 * and error reports are sent with their responses ignored.
 */
package britetec.com.xinghuo_daying.ui.sp_reading.detail;

import britetec.com.xinghuo_daying.ApiFactory;
import britetec.com.xinghuo_daying.model.PostErrorRequest;
import britetec.com.xinghuo_daying.model.SPPostCollect;
import britetec.com.xinghuo_daying.model.SPSubmitRequest;
import britetec.com.xinghuo_daying.utils.ErrorFormat;
import britetec.com.xinghuo_daying.utils.SensorsUtils;

/**
 * Every request is added to mCompositeSubscription so it can be cleared with the presenter. Errors
 * are swallowed, so the view gets no callback when a request fails, except a failed submit, which
 * reaches the view's onError.
 */
public class SPReadingPresenter extends SPReadingContract.Presenter {

    @Override
    public void onAttached() {

    }

    void getQuestions(String bigTitleId) {
        mCompositeSubscription.add(ApiFactory.getSpQuestionList(bigTitleId)
                .subscribe(datalist -> mView.loadListSuccess(datalist), throwable -> {
                }));
    }

    void getQuestionDetail(String bigTitleId, String stemId) {
        mCompositeSubscription.add(ApiFactory.getSpecialDetail(bigTitleId, stemId)
                .subscribe(detail -> mView.loadDetailSuccess(detail), throwable -> {
                }));
    }

    void postSubmit(SPSubmitRequest request) {
        mCompositeSubscription.add(ApiFactory.postSpecialPaper(request)
                .subscribe(response -> mView.postSubmitSuccess(response), throwable -> {
                    // Submit failures are reported with code -1 and the message ErrorFormat builds
                    // from the throwable.
                    mView.onError(-1, ErrorFormat.format(throwable));
                }));
    }

    /**
     * Sends the chosen options without updating the view, unlike postSubmit, which delivers the
     * server response.
     */
    void postOptions(SPSubmitRequest request) {
        mCompositeSubscription.add(ApiFactory.postSpOptions(request)
                .subscribe(response -> {
                }, throwable -> {
                }));
    }

    void getReport(String markId, String bigTitleId) {
        mCompositeSubscription.add(ApiFactory.getSpReport(markId, bigTitleId)
                .subscribe(report -> mView.loadReportSuccess(report), throwable -> {
                }));
    }

    /**
     * On success only an analytics event with two fixed labels is logged through SensorsUtils; the
     * view is not told the item was collected.
     */
    void postCollect(SPPostCollect request) {
        mCompositeSubscription.add(ApiFactory.postCollect(request)
                .subscribe(response -> SensorsUtils.sensorsColl("题", "阅读"), throwable -> {
                }));
    }

    /**
     * Result and error are both ignored here and in postError, so callers cannot tell whether the
     * server accepted the change.
     */
    void deleteCollect(String studentId, String questionId){
        mCompositeSubscription.add(ApiFactory.deleteCollect(studentId, questionId)
        .subscribe(response -> {}, throwable -> {}));
    }

    void postError(PostErrorRequest request, String questionId){
        mCompositeSubscription.add(ApiFactory.postError(request, questionId)
        .subscribe(response -> {}, throwable -> {}));
    }
}
