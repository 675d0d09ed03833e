/*
 * Describes a scanned QR entry and the videos it leads to: an id, the code's content and URL, a
 * section, a title and a list of VideoDetailsBean entries. Java serialization of this object works
 * only while the list held at runtime and its elements are serializable; VideoDetailsBean is
 * Serializable for that reason.
 */
package britetec.com.xinghuo_daying.GiftPacks.bean;

import java.io.Serializable;
import java.util.List;

public class ScanVideoBean implements Serializable {
    private String id;
    private String qrcodeContent;
    private String qrcodeUrl;
    private String section;
    private String title;
    private List<VideoDetailsBean> videoDetails;

    public void setId(String id) {
        this.id = id;
    }

    public void setQrcodeContent(String qrcodeContent) {
        this.qrcodeContent = qrcodeContent;
    }

    public void setQrcodeUrl(String qrcodeUrl) {
        this.qrcodeUrl = qrcodeUrl;
    }

    public void setSection(String section) {
        this.section = section;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * Stores the caller's list reference as is, so later changes to that list show through
     * getVideoDetails.
     */
    public void setVideoDetails(List<VideoDetailsBean> videoDetails) {
        this.videoDetails = videoDetails;
    }

    public String getId() {
        return id;
    }

    public String getQrcodeContent() {
        return qrcodeContent;
    }

    public String getQrcodeUrl() {
        return qrcodeUrl;
    }

    public String getSection() {
        return section;
    }

    public String getTitle() {
        return title;
    }

    public List<VideoDetailsBean> getVideoDetails() {
        return videoDetails;
    }
}
