/*
 * Holds one third-level comment: ids, author name and icon, text, creation time, an image list and
 * the user it answers within the thread. It offers getters only, so its values must be filled in
 * by something that writes the fields directly.
 */
package britetec.com.xinghuo_daying.model;

import java.util.List;

/**
 * 类描述：第三级评论父类
 */

public class ThirdComment {


    private String id;
    private String cpmId;

    public String getCpmId() {
        return cpmId;
    }

    private String userId;
    private String userName;
    private String userIcon;
    private String content;
    private String createtime;
    /****在评论层中的客户Id**/
    private String fUserId;
    /****在评论层中的客户姓名**/
    private String fUserName;
    public String getId() {
        return id;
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

    public String getCreatetime() {
        return createtime;
    }

    public String getfUserId() {
        return fUserId;
    }

    public String getfUserName() {
        return fUserName;
    }

    /**
     * Null when no images were supplied; the getter hands back the stored list itself.
     */
    private List<String> imgList;

    public List<String> getImgList() {
        return imgList;
    }


}
