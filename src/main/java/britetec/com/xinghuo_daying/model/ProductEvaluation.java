/*
 * Product review shown in a list. Gson maps the JSON key averageScore to score. The
 * comma-separated imgs string is split on each call so that up to three image slots can be bound
 * one by one, and createDate goes through DateUtil.timeLogic.
 */
package britetec.com.xinghuo_daying.model;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;

import britetec.com.xinghuo_daying.utils.DateUtil;

/**
 * 商品评价
 */

public class ProductEvaluation {
    private String id ;
    private String nickname ;
    private String headerImg ;
    @SerializedName("averageScore")
    private float score;
    /**
     * Comma-separated image addresses; getImg1 to getImg3 read the first three entries.
     */
    private String imgs ;
    private String content ;
    private String createDate;

    public String getId() {
        return id;
    }


    public String getNickname() {
        return nickname;
    }


    public String getHeaderImg() {
        return headerImg;
    }

    public String getImg1() {
        if(TextUtils.isEmpty(imgs)){
            return "";
        }
        // With imgs "a,b", data is ["a","b"]; a string without commas gives a one-element array,
        // so index 0 always exists here.
        String[] data=imgs.split(",");
        return data[0];
    }
    public String getImg2() {
        if(TextUtils.isEmpty(imgs)){
            return "";
        }
        String[] data=imgs.split(",");
        // Example: "a,b" splits into two parts, so getImg2 returns "b" while getImg3 returns "".
        // String.split drops trailing empty parts, so "a,b," still gives two parts.
        if(data.length<2){
            return "";
        }
        return data[1];
    }
    public String getImg3() {
        if(TextUtils.isEmpty(imgs)){
            return "";
        }
        String[] data=imgs.split(",");
        if(data.length<3){
            return "";
        }
        return data[2];
    }
    public String getContent() {
        return content;
    }



    public float getScore() {
        return score;
    }
    /**
     * Returns true when there are no images, not the image list; callers can use it to hide the
     * image row.
     */
    public boolean getImgs() {
        return TextUtils.isEmpty(imgs);
    }

    public String getCreateDate() {
        return DateUtil.timeLogic(createDate);
    }
}
