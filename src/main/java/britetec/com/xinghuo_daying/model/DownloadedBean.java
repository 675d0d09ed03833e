/*
 * Plain holder for a video id, an ncName, a netClassName and an int edit value, accessed through
 * getters and setters; unlike DownloadBean it is not Parcelable.
 */
package britetec.com.xinghuo_daying.model;

public class DownloadedBean {
    private String videoId;
    private String ncName;
    private String netClassName;
    /**
     * An int that stays 0 until setEdit is called.
     */
    private int edit;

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
