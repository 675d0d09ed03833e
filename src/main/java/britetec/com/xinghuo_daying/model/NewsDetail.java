/*
 * A full article record whose counts and flags are all strings; its recommends list starts empty
 * rather than null.
 */
package britetec.com.xinghuo_daying.model;

import java.util.ArrayList;
import java.util.List;

public class NewsDetail {
    public String id;
    public String title;
    public String subTitle;
    public String isFavorite;
    public String listImg;
    public String publishTime;
    public String commentNum;
    public String readNum;
    public String author;
    public String content;
    public String isTop;
    public String isRecommend;

    public List<NewsRecommend> recommends = new ArrayList<>();

    public String getCommentNumber(){
        // Builds the comment label: commentNum "12" gives "评论 (12)", and a null count shows as "评论
        // (null)".
        return "评论 (" + commentNum+")";
    }

    public void CommentSubmit(){
        // Adds one to the text count, so "12" becomes "13"; it throws NumberFormatException when
        // the count is null or not a number.
        commentNum = (Integer.parseInt(commentNum)+1) + "";
    }
}
