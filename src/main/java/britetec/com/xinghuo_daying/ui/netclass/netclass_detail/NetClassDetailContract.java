/*
 * Pairs the course detail presenter with its view. Each presenter method starts one request
 * (details, teachers, catalog, comments, obtaining the class, order confirmation, share, praise),
 * and each result comes back through the matching View callback. Several callbacks carry the
 * viewId passed in, so the view knows which widget asked. Failures arrive in onError with an id.
 */
package britetec.com.xinghuo_daying.ui.netclass.netclass_detail;

import android.support.annotation.NonNull;

import java.util.List;

import britetec.com.xinghuo_daying.base.mvp.BasePresenter;
import britetec.com.xinghuo_daying.base.BaseView;
import britetec.com.xinghuo_daying.model.Comment;
import britetec.com.xinghuo_daying.model.ConfirmOrder;
import britetec.com.xinghuo_daying.model.NetClassCatlog;
import britetec.com.xinghuo_daying.model.NetClassDetail;
import britetec.com.xinghuo_daying.model.ObtainNcBody;
import britetec.com.xinghuo_daying.model.RequestOrder;
import britetec.com.xinghuo_daying.model.RequestPraise;
import britetec.com.xinghuo_daying.model.RequestShare;
import britetec.com.xinghuo_daying.model.Teacher;

/**
 * 网课详情-契约类
 */
interface NetClassDetailContract {

    /**
     * Bound to View through BasePresenter. The methods are package-private, so only code in this
     * package can call them.
     */
    abstract class Presenter extends BasePresenter<View> {
        abstract void loadNetClassDetailData(@NonNull String station_train_id);
        abstract void loadTeacherListData(int viewID,@NonNull String plan_course_id);
        abstract void loadCatlogListData(int viewID, @NonNull String platformId);
        /**
         * page selects which page of comments to fetch. The presenter fixes the page size.
         */
        abstract void loadCommentListData(int viewID,int page, @NonNull String targetId);
        abstract void obtainNetClass(int viewId, @NonNull ObtainNcBody obtainNcBody);
        abstract void confirmOrder(@NonNull RequestOrder confirmOrder);
        abstract void share(@NonNull RequestShare share);
        abstract void praise(@NonNull RequestPraise praise);
    }

    interface View extends BaseView {
        void netClassDetailResponse(@NonNull NetClassDetail data);
        void teacherListResponse(int viewId ,@NonNull List<Teacher> data);
        void catlogListResponse(int viewId,@NonNull List<NetClassCatlog> data);
        void commentListResponse(int viewId,@NonNull List<Comment> data);
        /**
         * result is the response body turned into text, not a parsed object.
         */
        void obtainNetClassResult(int viewId, @NonNull String result);
        void confirmOrder(@NonNull ConfirmOrder data);
        @Override
        void onError(int viewId, @NonNull String e);
        /**
         * Receives the share link returned by the server.
         */
        void share(@NonNull String url);
        void praise();
    }

}
