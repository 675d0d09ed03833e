/*
 * A recommended-article summary in public string fields, held in NewsDetail.recommends.
 */
package britetec.com.xinghuo_daying.model;

public class NewsRecommend {
    public String id;
    public String title;
    public String publishTime;
    public String commentNum;
    public String listImg;
    public String author;
}
