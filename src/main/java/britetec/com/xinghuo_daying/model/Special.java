/*
 * Holds one practice topic's id, name, code, content type and its total and done counts, and turns
 * the content type into an icon and the total into a slash-prefixed string for display.
 */
package britetec.com.xinghuo_daying.model;

import android.graphics.drawable.Drawable;

import britetec.com.xinghuo_daying.R;
import britetec.com.xinghuo_daying.base.App;

/**
 * 类描述： 听力 阅读 翻译 作文化的专题类
 */

public class Special {

    private String id;
    private String name;
    private String code;
    private String contentType;
    /**
     * Kept raw here; getTotal adds the leading slash only when the value is read.
     */
    public String total;
    public String didNum;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    /**
     * Prefixes the raw total with a slash so it can follow the done count, e.g. total "20" gives
     * "/20"; a total that was never set gives "/null".
     */
    public String getTotal() {
        return "/" + total;
    }

    public void setTotal(String total) {
        this.total = total;
    }

    public String getDidNum() {
        return didNum;
    }

    public void setDidNum(String didNum) {
        this.didNum = didNum;
    }

    public String getContentType() {
        return contentType;
    }

    public void setContentType(String contentType) {
        this.contentType = contentType;
    }

    /**
     * Maps contentType to an icon loaded through the application context: "1" to "4" each pick
     * their own drawable, while "5" and any other non-null value share the words icon.
     */
    public Drawable getDrawable() {
        switch (contentType) {
            case "1":
                return App.getAppContext().getResources().getDrawable(R.drawable.ic_sp_hearing);
            case "2":
                return App.getAppContext().getResources().getDrawable(R.drawable.ic_sp_reading);
            case "3":
                return App.getAppContext().getResources().getDrawable(R.drawable.ic_sp_translate);
            case "4":
                return App.getAppContext().getResources().getDrawable(R.drawable.ic_sp_writing);
            case "5":
                return App.getAppContext().getResources().getDrawable(R.drawable.ic_sp_words);
            default:
                return App.getAppContext().getResources().getDrawable(R.drawable.ic_sp_words);
        }
    }

}
