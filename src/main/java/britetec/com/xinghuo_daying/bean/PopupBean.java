package britetec.com.xinghuo_daying.bean;

/**
 * The pop-up of the home page: picture, title and where a tap leads.
 */
public class PopupBean {
    private String id;
    private String title;
    private String img;
    private String url;
    private String contentId;
    private String jumpType;

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getImg() {
        return img;
    }

    public String getUrl() {
        return url;
    }

    public String getContentId() {
        return contentId;
    }

    public String getJumpType() {
        return jumpType;
    }
}
