/*
 * Holds one post in the home list, with counters that the like and comment actions change locally
 * on this object.
 */
package britetec.com.xinghuo_daying.model;

/**
 * 首页帖子列表
 */
public class Invitation {
    public String id;
    public String createDate;

    //邀请标题
    public String title;
    //邀请简介
    public String brief;
    //图片的设置
    public String imgList;
    public int commentNum;
    public int likeNum;
    // 1是已赞,0是未赞
    public String isLike;

    /**
     * Raises only the local commentNum by one.
     */
    public void CommentSubmit() {
        commentNum++;
    }

    /**
     * Sets isLike to "0" and lowers likeNum by one, so the flag and the count change together;
     * addLikeNum does the reverse, e.g. likeNum 4 becomes 5 with isLike "1".
     */
    public void removeLikeNum() {
        isLike = "0";
        likeNum--;
    }

    public void addLikeNum() {
        isLike = "1";
        likeNum++;
    }


}
