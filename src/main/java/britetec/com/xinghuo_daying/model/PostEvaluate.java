/*
 * Article comment for a data-bound list, with preset values in most fields. Only the like flag is
 * observable: setIsLike stores the string and notifies, and the @Bindable getIsLike turns it into
 * a boolean. getImgList fills a default list on first use, and getTlmSize reports the number of
 * replies.
 */
package britetec.com.xinghuo_daying.model;

import android.databinding.BaseObservable;
import android.databinding.Bindable;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

import britetec.com.xinghuo_daying.utils.DateUtil;

/**
 * 文章评价
 */

public class PostEvaluate extends BaseObservable {

    private String cpmId ="1223";
    private String userId ="1223";
    private String userName ="1223";
    private String userIcon="http://7xi8d6.com1.z0.glb.clouddn.com/2017-05-04-18299181_1306649979420798_1108869403736276992_n.jpg";
    private String content ="1223";
    private String createTime ="2018-1-18 16:24:8";
    /**
     评论数
     */
    private int evaluateNum=1223;
    /**
     *  是否点赞
     */
    private String isLike ="Y";
    /**
     点赞数
     */
    private int likeNum=123;

    /**
     * Replies to this comment; nothing here assigns it, so it stays null unless filled from
     * outside.
     */
    private List<ThirdComment> tlmList;
/**
 * 图片
 */
    private List<String> imgList;

    public String getCpmId() {
        return cpmId;
    }

    public String getUserId() {
        return userId;
    }

    public String getUserName() {
        return userName;
    }

    public String getUserIcon() {
        return userIcon;
    }

    public String getContent() {
        return content;
    }

    public String getCreateTime() {
        // Passes the raw time through DateUtil.timeLogic.
        return DateUtil.timeLogic(createTime);
    }

    public int getEvaluateNum() {
        return evaluateNum;
    }


    @Bindable
    public boolean getIsLike() {
        // True only for the exact string "Y".
        return TextUtils.equals("Y",isLike);
    }

    public void setIsLike(String isLike) {
        this.isLike = isLike;
        // 刷新绑定的 isLike 属性
        notifyPropertyChanged(29);
    }

    public int getLikeNum() {
        return likeNum;
    }

    public List<String> getImgList() {
        // When no image list was supplied, the first call builds one with nine copies of the same
        // fixed image address and keeps it, so later calls return the same list.
        if(imgList==null){
            imgList=new ArrayList<>();
            for(int i=0;i<9;i++){
                imgList.add( "http://7xi8d6.com1.z0.glb.clouddn.com/2017-05-04-18299181_1306649979420798_1108869403736276992_n.jpg");
            }
        }

        return imgList;
    }

    public List<ThirdComment> getTlmList() {
        return tlmList;
    }

    public String getTlmSize() {
        // Requires tlmList to be set; a null list throws NullPointerException here.
        return String.valueOf(tlmList.size());
    }

    public String getLikeSize() {
        return String.valueOf(likeNum);
    }
}
