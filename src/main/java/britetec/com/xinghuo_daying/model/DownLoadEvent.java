/*
 * Event carrying a download update: a numeric type with an optional message and progress value.
 */
package britetec.com.xinghuo_daying.model;

/**
 * description: 下载传递事件model
 */

public class DownLoadEvent {
    public int type;
    public float progress;
    public String msg;

    /**
     * progress stays 0 here, and the type-and-progress constructor below leaves msg null.
     */
    public DownLoadEvent(int type, String msg) {
        this.type = type;
        this.msg = msg;
    }

    public DownLoadEvent(int type, String msg, float progress) {
        this.type = type;
        this.msg = msg;
        this.progress = progress;
    }

    public DownLoadEvent(int type, float progress) {
        this.type = type;
        this.progress = progress;
    }


}
