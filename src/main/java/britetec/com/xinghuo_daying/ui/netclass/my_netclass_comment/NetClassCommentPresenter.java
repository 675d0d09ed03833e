/*
 * Runs the comment screen's two network calls and forwards their results to the view. A failed
 * list load is reported as code 0 and a failed praise as code 1, which lets the fragment tell them
 * apart.
 */
package britetec.com.xinghuo_daying.ui.netclass.my_netclass_comment;

import britetec.com.xinghuo_daying.ApiFactory;
import britetec.com.xinghuo_daying.model.RequestPraise;

public class NetClassCommentPresenter extends NetClassCommentContract.Presenter{

    @Override
    public void onAttached() {

    }

    @Override
    void loadCommentListData(String type, String courseId, int page) {
        // The fourth argument is fixed at 5; each subscription is kept in mCompositeSubscription.
        mCompositeSubscription.add(
                ApiFactory.getFiveComments(type, courseId, page, 5)
                        .subscribe(commentPageModel -> mView.dataResponse(commentPageModel),
                                e -> mView.onError(0, e.getMessage()))
        );
    }
    void praise(RequestPraise model) {
        mCompositeSubscription.add(
                ApiFactory.addPraise(model)
                        .subscribe(responseBody -> {
                                    mView.praiseSuccess();
                                },
                                e -> mView.onError(1, e.getMessage()))
        );
    }
}
