/*
 * Holds the full detail of one post, including view, like and comment counts, status flags and
 * coupon data, and builds display labels from the counters.
 */
package britetec.com.xinghuo_daying.model;

public class InvitationDetail {

    public int serviceStatus;
    public String id;
    //帖子标题
    public String title;
    //浏览量
    public int readNum;
    //1关注0未关注
    public int isAttention;
    //1置顶0未置顶
    public int isTop;
    //1最新，0不是
    public int isVary;
    // 1是已赞,0是未赞
    public String isLike;
    public String createDate;
    public String brief;
    public String imgList;
    public int commentNum;
    public int likeNum;
    public String content;
    //是否被推荐1不是,2是
    public int isRecommend;
    public int attentionNum;
    /**
     * 是否可以领取优惠券 0：不能；1：可以
     */
    public int hasCoupon;
    public CouponRule couponRule;


    /**
     * Builds the comment label from the current count, e.g. commentNum 3 gives "评论 (3)"; calling
     * CommentSubmit first makes it read "评论 (4)".
     */
    public String getCommentNumber() {
        return "评论 (" + commentNum + ")";

    }

    /**
     * Builds the like label with two spaces after the prefix, e.g. likeNum 12 gives "赞  12".
     */
    public String getLikeNumber() {
        return "赞  " + likeNum;
    }

    public void CommentSubmit() {
        commentNum++;
    }
}
