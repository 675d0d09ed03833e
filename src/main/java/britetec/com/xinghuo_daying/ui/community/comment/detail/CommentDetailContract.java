/*
 * An MVP contract: the presenter loads pages of replies and submits new ones, and the view
 * receives results or errors tagged with an int request type.
 */
package britetec.com.xinghuo_daying.ui.community.comment.detail;

import java.util.List;

import britetec.com.xinghuo_daying.base.mvp.BasePresenter;
import britetec.com.xinghuo_daying.base.BaseView;
import britetec.com.xinghuo_daying.model.Reply;

interface CommentDetailContract {

    interface View extends BaseView {

        void dataResponse(int type, List<Reply> list);

        void submitSuccess();

        @Override
        void onError(int type, String error);
    }

    abstract class Presenter extends BasePresenter<View> {

        abstract void toSubmit(String commentId, String userId, String content);

        /**
         * The last argument is the offset to load from. The activity passes 0 or the number of
         * replies already shown.
         */
        abstract void loadCommentData(int type, String commentId, int data);

    }
}
