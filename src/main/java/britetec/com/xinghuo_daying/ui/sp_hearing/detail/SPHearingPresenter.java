/*
 * Sends the special paper's network calls through ApiFactory and passes each successful response
 * to the matching view callback: question list, single question detail, whole-paper submit and
 * report. Single-answer posts, uncollect and error reports update nothing in the view, and a
 * successful collect records an analytics event instead. Nothing is loaded on attach, so the view
 * starts each request by calling these methods.
 */
package britetec.com.xinghuo_daying.ui.sp_hearing.detail;

import britetec.com.xinghuo_daying.ApiFactory;
import britetec.com.xinghuo_daying.model.PostErrorRequest;
import britetec.com.xinghuo_daying.model.SPPostCollect;
import britetec.com.xinghuo_daying.model.SPSubmitRequest;
import britetec.com.xinghuo_daying.utils.ErrorFormat;
import britetec.com.xinghuo_daying.utils.SensorsUtils;

/**
 * Every request is added to mCompositeSubscription so it is tracked with the presenter's other
 * subscriptions. Each error handler but the submit's is empty, so a failed call invokes no view
 * callback; a failed submit reaches the view's onError.
 */
public class SPHearingPresenter extends SPHearingContract.Presenter {
    //专项试卷详情(题目信息列表)
    void getQuestions(String paperId) {
        mCompositeSubscription.add(ApiFactory.getSpQuestionList(paperId)
                .subscribe(response -> mView.loadListSuccess(response), e -> {
                }));
    }

    //专项试卷详情(题目信息)
    void getQuestionDetail(String paperId, String questionId) {
        mCompositeSubscription.add(ApiFactory.getSpecialDetail(paperId, questionId)
                .subscribe(response -> mView.loadDetailSuccess(response), e -> {
                }));
    }

    //专项试卷提交
    void postSubmit(SPSubmitRequest request) {
        mCompositeSubscription.add(ApiFactory.postSpecialPaper(request)
                .subscribe(response -> mView.postSubmitSuccess(response), e -> {
                    // Passes a fixed code of -1 with the formatted throwable message, so the view
                    // gets the same code for every kind of submit failure.
                    mView.onError(-1, ErrorFormat.format(e));
                }));
    }

    //专项试卷单题提交
    void postOptions(SPSubmitRequest request) {
        // The response is discarded, so the caller gets no confirmation that the single answer was
        // accepted.
        mCompositeSubscription.add(ApiFactory.postSpOptions(request)
                .subscribe(responseBody -> {
                }, e -> {
                }));
    }

    //专项试卷获取报告
    void getReport(String paperId, String userId) {
        mCompositeSubscription.add(ApiFactory.getSpReport(paperId, userId)
                .subscribe(response -> mView.loadReportSuccess(response), e -> {
                }));
    }

    //专项试卷收藏
    void postCollect(SPPostCollect collect) {
        // The analytics event fires only after the collect call succeeds; a failed collect records
        // nothing.
        mCompositeSubscription.add(ApiFactory.postCollect(collect)
                .subscribe(responseBody -> SensorsUtils.sensorsColl("题", "听力"), e -> {
                }));
    }

    //专项试卷取消收藏
    void deleteCollect(String paperId, String questionId) {
        mCompositeSubscription.add(ApiFactory.deleteCollect(paperId, questionId)
                .subscribe(responseBody -> {
                }, e -> {
                }));
    }

    //上传报错
    void postError(PostErrorRequest request, String questionId) {
        mCompositeSubscription.add(ApiFactory.postError(request, questionId)
                .subscribe(responseBody -> {
                }, e -> {
                }));
    }

    /**
     * Left empty: attaching the view triggers no request.
     */
    @Override
    public void onAttached() {

    }

}
