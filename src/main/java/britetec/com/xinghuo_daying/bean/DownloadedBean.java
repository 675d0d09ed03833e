/*
 * Holder for a downloaded item's two names, a video id and an int edit field, with getters and
 * setters that copy values unchanged.
 */
package britetec.com.xinghuo_daying.bean;

public class DownloadedBean {
    /**
     * edit is a plain int defaulting to 0; its values are set and read by callers.
     */
    private int edit;
    private String ncName;
    private String netClassName;
    private String videoId;

    public int getEdit() {
        return edit;
    }

    public void setEdit(int edit) {
        this.edit = edit;
    }

    public String getNcName() {
        return ncName;
    }

    public void setNcName(String ncName) {
        this.ncName = ncName;
    }

    public String getNetClassName() {
        return netClassName;
    }

    public void setNetClassName(String netClassName) {
        this.netClassName = netClassName;
    }

    public String getVideoId() {
        return videoId;
    }

    public void setVideoId(String videoId) {
        this.videoId = videoId;
    }
}
