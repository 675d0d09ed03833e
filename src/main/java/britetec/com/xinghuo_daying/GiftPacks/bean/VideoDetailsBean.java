/*
 * Describes one video in a scanned QR entry: its id, title, a super title, detail text, a
 * videoCcid, the id of the QR code it belongs to, and an int sort key. It is Serializable so that
 * a ScanVideoBean holding a list of these can be serialized whole.
 */
package britetec.com.xinghuo_daying.GiftPacks.bean;

import java.io.Serializable;

public class VideoDetailsBean  implements Serializable {
    private String detail;
    private String id;
    private String superTitle;
    private String title;
    private String videoCcid;
    private String videoQrcodeId;
    /**
     * Defaults to 0 when never set; this class only stores it and orders nothing by it.
     */
    private int sort;

    public void setSuperTitle( String superTitle ) {
        this.superTitle = superTitle;
    }

    public String getSuperTitle() {
        return superTitle;
    }

    public void setDetail(String detail) {
        this.detail = detail;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setVideoCcid(String videoCcid) {
        this.videoCcid = videoCcid;
    }

    public void setVideoQrcodeId(String videoQrcodeId) {
        this.videoQrcodeId = videoQrcodeId;
    }

    public String getDetail() {
        return detail;
    }

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getVideoCcid() {
        return videoCcid;
    }

    public String getVideoQrcodeId() {
        return videoQrcodeId;
    }

    public int getSort() {
        return sort;
    }

    public void setSort(int sort) {
        this.sort = sort;
    }
}
