/*
 * Declares the callbacks the comment screen exposes and the requests its presenter must handle.
 * Each presenter request reports its result back through one of the View methods, and failures go
 * to the inherited onError.
 */
package britetec.com.xinghuo_daying.ui.netclass.netclass_all_comment;

import britetec.com.xinghuo_daying.base.BaseModel;
import britetec.com.xinghuo_daying.base.mvp.BasePresenter;
import britetec.com.xinghuo_daying.base.BaseView;
import britetec.com.xinghuo_daying.model.Comment;
import britetec.com.xinghuo_daying.model.RequestComment;

/**
 * 全部评论契约类
 */

interface AllCommentContract {

    interface View extends BaseView {


        /**
         * Delivers a first page that replaces the whole list.
         */
        void dataResponse(BaseModel<Comment> dataList);

        /**
         * 加载更多
         */
        void loadMore(BaseModel<Comment> dataList);
        /**
         * 评论发送成功
         */
        void sendCommentSucess();

        /**
         * 添加赞 成功
         */
        void praiseSuccess();

    }

    abstract class Presenter extends BasePresenter<View> {
        /**
         * 加载评论数据
         */
        abstract void loadCommentListData(String tag, String object, int start);

        /**
         * Takes the same arguments as loadCommentListData, but the result is appended through
         * View.loadMore.
         */
        abstract void loadMore(String tag, String object, int start);

        /**
         * 发表评论
         */
        abstract void sendComment(RequestComment comment);

    }
}
