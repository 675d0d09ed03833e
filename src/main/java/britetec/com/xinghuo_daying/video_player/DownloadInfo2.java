package britetec.com.xinghuo_daying.video_player;

import java.util.Date;

/**
 * The record of one downloaded or downloading course video, keyed by its title. Status follows the CC downloader:
 * 100 waiting, 200 downloading, 300 paused, 400 finished.
 */
public class DownloadInfo2 {
    private final String videoId;
    private final String title;
    private final String ncName;
    private final int progress;
    private final String progressText;
    private final int status;
    private final Date createTime;
    /** The video definition chosen, -1 for the downloader's default. */
    private int definition = -1;

    public DownloadInfo2(String videoId, String title, String ncName, int progress, String progressText, int status, Date createTime) {
        this.videoId = videoId;
        this.title = title;
        this.ncName = ncName;
        this.progress = progress;
        this.progressText = progressText;
        this.status = status;
        this.createTime = createTime;
    }

    public String getVideoId() {
        return videoId;
    }

    public String getTitle() {
        return title;
    }

    public String getNcName() {
        return ncName;
    }

    public int getStatus() {
        return status;
    }

    public int getDefinition() {
        return definition;
    }

    /** The status as the lists show it. */
    public String getStatusInfo() {
        switch (status) {
            case 100:
                return "等待中";
            case 200:
                return "下载中";
            case 300:
                return "暂停中";
            case 400:
                return "已下载";
            default:
                return "下载失败";
        }
    }
}
