/*
 * Each API call is added to mCompositeSubscription, and its result is reported to mView. The type
 * constants tag which request produced a callback. REPLY is used only for submit errors. The
 * public total is updated from every page response, and the activity compares it with its loaded
 * count to decide whether more pages remain.
 */
package britetec.com.xinghuo_daying.ui.community.comment.detail;

import britetec.com.xinghuo_daying.ApiFactory;
import britetec.com.xinghuo_daying.model.RequestReply;

public class CommentDetailPresenter extends CommentDetailContract.Presenter {

    final int DEFAULT = 0;
    final int RELOAD = 1;
    final int MORE = 2;
    final int REPLY = 3;
    public int total;

    @Override
    void toSubmit(String commentId, String userId, String content) {
        mCompositeSubscription.add(ApiFactory.replyComment(commentId, new RequestReply(userId, content))
                .subscribe(responseBody -> mView.submitSuccess(), e -> mView.onError(REPLY, e.toString())));
    }

    @Override
    void loadCommentData(int type, String commentId, int position) {
        mCompositeSubscription.add(ApiFactory.getReply(commentId, position)
                .subscribe((replyModel) -> {
                    // total is overwritten on every page, and it is set before dataResponse so the
                    // view reads the current count.
                    total = replyModel.total;
                    mView.dataResponse(type, replyModel.data);
                }, (e) -> mView.onError(type, e.toString())));
    }

    @Override
    public void onAttached() {

    }
}
