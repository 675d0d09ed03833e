/*
 * Sets out the MVP contract between the post detail screen and its presenter. The presenter's
 * load, praise, follow and share operations answer through the View callbacks. The contentType
 * passed to loadInvitationDetailData comes back in commentResponse and onError, so the view can
 * tell a first load, refresh, page or post-comment reload apart.
 */
package britetec.com.xinghuo_daying.ui.community.invitation.detail;

import java.util.List;

import britetec.com.xinghuo_daying.base.mvp.BasePresenter;
import britetec.com.xinghuo_daying.base.BaseView;
import britetec.com.xinghuo_daying.model.Comment;
import britetec.com.xinghuo_daying.model.InvitationDetail;
import britetec.com.xinghuo_daying.model.InvitationType;
import britetec.com.xinghuo_daying.model.RequestShare;
import britetec.com.xinghuo_daying.model.ResponseShare;

interface InvitationDetailContract {
interface View extends BaseView {

    /**
     * contentType is the code of the load that failed.
     */
    void onError(int contentType, String msg);

    /**
     * position is -1 when the post itself was praised; otherwise it is the comment's row.
     */
    void praiseSuccess(int position, String isType);

    void attentionSuccess();

    void detailResponse(InvitationDetail data);

    /**
     * contentType tells the view whether to append or replace the comments.
     */
    void commentResponse(int contentType, List<InvitationType<Comment>> data);

    void shareSuccess(ResponseShare data);
}

abstract class Presenter extends BasePresenter<View> {
    /**
     * 邀请详情-点赞:isLike-当前点赞状态 position -1:不是评论点赞 type：1评论点赞 2帖子点赞 id:评论id|帖子id
     */
    abstract void toPraise(String isLike, int position, String type, String id);

    /**
     * 用户详情-关注/取消关注:isAttention 当前关注状态
     */
    abstract void toAttention(String isAttention, String seoUserId);

    /**
     * 邀请详情:detail评论列表:comments的总数
     * 区分[发布评论]和[加载更多]
     */
    abstract void loadInvitationDetailData(int contentType, String invitationId, int totalSize);

    /**
     * On success the presenter answers through View.shareSuccess.
     */
    abstract void toShare(RequestShare requestShare);
}
}
