/*
 * Pairs the comment screen with its presenter: the presenter receives images, target id and text,
 * and the view learns of success through submitSuccess.
 */
package britetec.com.xinghuo_daying.ui.community.comment.submit;

import java.util.List;

import britetec.com.xinghuo_daying.base.mvp.BasePresenter;
import britetec.com.xinghuo_daying.base.BaseView;

interface CommentSubmitContract {
    interface View extends BaseView {

        void submitSuccess();
    }

    abstract class Presenter extends BasePresenter<View> {

        abstract void toSubmit(List<String> mImages, String id, String etCommentSubmit);
    }

}
