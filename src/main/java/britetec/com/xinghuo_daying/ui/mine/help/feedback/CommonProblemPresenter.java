/*
 * Fetches the common-problem list and a single problem's detail through ApiFactory and hands each
 * result to the attached view. Every subscription is added to mCompositeSubscription. Failures go
 * to onError with code 0 for the list and 1 for the detail, though the activity shows only the
 * message.
 */
package britetec.com.xinghuo_daying.ui.mine.help.feedback;

import java.util.List;

import rx.functions.Action1;

import britetec.com.xinghuo_daying.ApiFactory;
import britetec.com.xinghuo_daying.model.CommonProblem;
import britetec.com.xinghuo_daying.model.CommonProblemDetail;

public class CommonProblemPresenter extends CommonProblemContract.Presenter {

    @Override
    public void onAttached() {
    }

    public void commonDetail(String id) {
        mCompositeSubscription.add(ApiFactory.commonProblemDetail(id)
                .subscribe(new Action1<CommonProblemDetail>() {
                    @Override
                    public void call(CommonProblemDetail response) {
                        mView.commonDetail(response);
                    }
                }, throwable -> mView.onError(1, throwable.getMessage())));
    }

    public void loadCommonProblem() {
        mCompositeSubscription.add(ApiFactory.getCommonProblem()
                .subscribe(new Action1<List<CommonProblem>>() {
                    @Override
                    public void call(List<CommonProblem> response) {
                        mView.common(response);
                    }
                }, throwable -> mView.onError(0, throwable.getMessage())));
    }
}
