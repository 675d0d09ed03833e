/*
 * Read-only article detail shaped for display. It has no setters, and each field starts with a
 * preset value until replaced. Getters turn the raw fields into display values: the time goes
 * through DateUtil.timeLogic, the counts become label strings, and the flag strings become
 * booleans.
 */
package britetec.com.xinghuo_daying.model;

import android.text.TextUtils;

import britetec.com.xinghuo_daying.utils.DateUtil;

/**
 * 文章详情
 */

public class PostDetail {
    private String cpId ="123";
    private String title ="123";
    private String brief ="123";
    private String content ="https://github.com/android-cn/android-open-project-analysis/tree/master/tool-lib/image-cache/fresco";


    /**
     * Follow flag kept as a string; getIsFollow treats only "Y" as true.
     */
    private String isFollow ="Y";
    /**
     是否点赞
     */
    private String isLike ="Y";
    /**
     是否打开原文链接
     */
    private String isShow ="1";
    /**
     * No initial value, so getH5content returns null unless the field is filled.
     */
    private String h5content;
    /**
     精品内容 1是0否
     */
    private int isVary =1;
    /**
     置顶   1是0否
     */
    private int isTop =1;
    /**
     推荐   1是0否
     */
    private int isRecommend =1;

    /**
     创建时间
     */
    private String createTime ="123";
    /**
     评论数
     */
    private int commentNum=123;
    /**
     点赞数
     */
    private int likeNum=111;

    public String getCpId() {
        return cpId;
    }

    public String getTitle() {
        return title;
    }

    public String getBrief() {
        return brief;
    }

    public String getContent() {
        return content;
    }

    public int getIsVary() {
        return isVary;
    }

    public int getIsTop() {
        return isTop;
    }

    public int getIsRecommend() {
        return isRecommend;
    }

    public String getCreateTime() {
        // Passes the raw time string to DateUtil.timeLogic.
        return DateUtil.timeLogic(createTime);
    }

    public String getCommentNum() {
        // Builds a label such as "评论(5)" for five comments.
        return "评论("+commentNum+")";
    }
    public String getLikeNum() {
        return String.valueOf(likeNum);
    }
    public String getLikeNumZan() {
        // Prefixes the like count with "赞", for example "赞111".
        return "赞"+String.valueOf(likeNum);
    }

    public boolean getIsFollow() {
        // True only for the exact string "Y"; null, "y" or "N" give false.
        return TextUtils.equals("Y",isFollow);
    }

    public boolean getIsLike() {
        return TextUtils.equals("Y",isLike);
    }public boolean getIsShow() {
        // Compared with "1", not "Y" as for the other two flags.
        return TextUtils.equals("1",isShow);
    }

    public String getH5content() {
        return h5content;
    }
}
