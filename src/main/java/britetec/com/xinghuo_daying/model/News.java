/*
 * A news feed entry; the multi-item adapter calls getItemType to choose a row layout, and itemType
 * stays ITEM unless it is set to HEARD.
 */
package britetec.com.xinghuo_daying.model;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.List;

public class News implements MultiItemEntity{
    public static final int HEARD = 0;
    public static final int ITEM = 1;

    public int itemType = News.ITEM;

    public String id;
    public String title;
    public String subTitle;
    public String publishTime;
    public String commentNum;
    public String listImg;

    public List<Banner> banners;

    public void CommentSubmit(){
        // Increments a count kept as text, so "5" becomes "6"; a null or non-numeric commentNum
        // throws NumberFormatException.
        commentNum = (Integer.parseInt(commentNum)+1) + "";
    }

    @Override
    public int getItemType() {
        return itemType;
    }
}
