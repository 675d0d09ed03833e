/*
 * Declares the comment list's MVP pair: the view receives a comment page and a praise
 * confirmation, and the presenter loads comments by type, course id and an int argument.
 */
package britetec.com.xinghuo_daying.ui.netclass.my_netclass_comment;

import britetec.com.xinghuo_daying.base.BaseModel;
import britetec.com.xinghuo_daying.base.mvp.BasePresenter;
import britetec.com.xinghuo_daying.base.BaseView;
import britetec.com.xinghuo_daying.model.Comment;

interface NetClassCommentContract {
    interface View extends BaseView {
        void dataResponse(BaseModel<Comment> commentPageModel);
        void praiseSuccess();
    }

    abstract class Presenter extends BasePresenter<NetClassCommentContract.View> {
        abstract void loadCommentListData(String type, String courseId, int myNetClass);
    }
}
