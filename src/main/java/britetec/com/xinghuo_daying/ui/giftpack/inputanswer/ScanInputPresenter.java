/*
 * Sends each of the three requests through ApiFactory and hands the parsed response to the
 * matching view method. Every failure goes to onError with a message from ErrorFormat and a code
 * naming the call that failed.
 */
package britetec.com.xinghuo_daying.ui.giftpack.inputanswer;

import britetec.com.xinghuo_daying.ApiFactory;
import britetec.com.xinghuo_daying.model.UploadAnswerBean;
import britetec.com.xinghuo_daying.utils.ErrorFormat;

public class ScanInputPresenter extends ScanInputContract.Presenter {

    @Override
    void loadIsOneSelfData(String reportId) {
        mCompositeSubscription.add(ApiFactory.loadIsOneSelf(reportId)
                .subscribe(answer -> {
                    mView.loadIsOneSelf(answer);

                }, e -> {
                    // -1 is the isOneSelf check, -2 the token load and -3 the answer upload, so
                    // the view can tell the failures apart.
                    mView.onError(-1, ErrorFormat.format(e));
                }));
    }

    @Override
    void loadQiniuToken() {
        mCompositeSubscription.add(ApiFactory.qiniuToken()
                .subscribe(answer -> {
                    mView.loadQiniuToken(answer);

                }, e -> {
                    mView.onError(-2, ErrorFormat.format(e));
                }));
    }

    @Override
    void uploadAnswer(String reportId, UploadAnswerBean body) {
        mCompositeSubscription.add(ApiFactory.submitAnswer(reportId, body)
                .subscribe(answer -> {
                    mView.uploadAnswer(answer);

                }, e -> {
                    mView.onError(-3, ErrorFormat.format(e));
                }));
    }

    @Override
    public void onAttached() {

    }
}
