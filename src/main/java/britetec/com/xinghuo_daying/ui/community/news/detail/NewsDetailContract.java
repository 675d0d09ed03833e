/*
 * Pairs the news detail screen with its presenter. Each load passes an int type code, and the
 * presenter echoes that code in onError and commentResponse so the view can choose between a full
 * reload, a refresh, an append or a comment-only reload. Action results come back through their
 * own success callbacks.
 */
package britetec.com.xinghuo_daying.ui.community.news.detail;

import java.util.List;

import britetec.com.xinghuo_daying.base.mvp.BasePresenter;
import britetec.com.xinghuo_daying.base.BaseView;
import britetec.com.xinghuo_daying.model.Comment;
import britetec.com.xinghuo_daying.model.NewsDetail;
import britetec.com.xinghuo_daying.model.NewsDetailType;
import britetec.com.xinghuo_daying.model.NewsRecommend;
import britetec.com.xinghuo_daying.model.RequestComment;
import britetec.com.xinghuo_daying.model.RequestShare;
import britetec.com.xinghuo_daying.model.ResponseShare;

interface NewsDetailContract {

    interface View extends BaseView{

        void onError(int type,String error);

        void detailResponse(NewsDetail data);

        void recommendResponse(List<NewsRecommend> list);

        void commentResponse(int type,List<NewsDetailType<Comment>> list);

        void submitSuccess();

        void collSuccess(String state);

        void shareSuccess(ResponseShare bean);

        void praiseSuccess(int position);
    }

    abstract class Presenter extends BasePresenter<View>{

        /**
         * page carries the number of comment rows already loaded, with 0 meaning the first page.
         */
        abstract void loadNewsDetailData(int type, String newsId,int page);

        abstract void toSubmit(RequestComment bean);

        abstract void toShare(RequestShare bean);

        abstract void toColl(String id,String state);

        /**
         * position is the adapter row, returned unchanged through praiseSuccess.
         */
        abstract void toPraise(int position,String id, String state);
    }
}
