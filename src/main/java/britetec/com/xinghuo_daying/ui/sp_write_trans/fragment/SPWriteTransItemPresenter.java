/*
 * Connects the question fragment to ApiFactory. getQuestionDetail passes the fetched detail to the
 * view's loadDetailSuccess, and postDifficult submits a chosen difficulty. Both subscriptions go
 * into mCompositeSubscription, and their errors are discarded.
 */
package britetec.com.xinghuo_daying.ui.sp_write_trans.fragment;

import britetec.com.xinghuo_daying.ApiFactory;
import britetec.com.xinghuo_daying.config.Config;
import britetec.com.xinghuo_daying.model.SpWriteTransRequest;

public class SPWriteTransItemPresenter extends SPWriteTransItemContract.Presenter {

    void getQuestionDetail(String questionId, String type) {
        mCompositeSubscription.add(ApiFactory.getSpecialDetail(questionId, type)
                .subscribe(detail -> mView.loadDetailSuccess(detail), e -> {}));
    }

    void postDifficult(SpWriteTransRequest request) {
        // The global refresh flag is set before the request is sent, whatever its result.
        Config.FLAG_NEED_REFRESH = true;
        mCompositeSubscription.add(ApiFactory.postWriteOrTransPaper(request)
                .subscribe(body -> {}, e -> {}));
    }

    @Override
    public void onAttached() {

    }
}
