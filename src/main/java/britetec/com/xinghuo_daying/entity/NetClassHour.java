/*
 * Models one class hour in a course catalog. It is either a single item described by its own
 * networkType and links, or a group whose segments sit in nested Nvcv lists. The comment above
 * nvcName records which list is filled in each case: nvcListT for a single hour, nvcvList for a
 * multi-segment hour. Besides the catalog data, it carries mutable playback state (isPlaying,
 * selected, progress, isFinish), and each Nvcv segment has its own isPlaying flag.
 */
package britetec.com.xinghuo_daying.entity;

import java.util.List;

public class NetClassHour {

    /**
     * nvcvList : 本课时的视频分段
     * progress : 进度
     * isFinish : 是否已看完
     */

    private String catalogName;
    private String id;
    private String longTime;
    private String networkLiveLink;
    private String networkRecordLinkId;
    /**
     * What networkType means depends on the hour's shape, per the comment below: 0, 2 or 3 when
     * the hour has several segments, and 4 or 1 when it is single. The same number can therefore
     * mean different things. For example, 1 here marks review for a single hour, while 1 on a
     * segment in nvcvList marks live.
     */
    private int networkType;
    private String nvcId;

    //当前课时为多个时候的结构：
    //networkType：0（直播），2（回放），3（回看）
    //nvcList_t中为空
    //nvcvList中为：1（直播），2（回放），3（回看）的层级下数据列表
    //当前课时为单个时候的结构：
    //networkType：4（直播），1（回看）
    //nvcList_t中为1（直播），2（回看）的层级下数据
    //nvcvList中为空,表使用networkType
    private String nvcName;
    /**
     * Depending on the hour's shape, either list may be empty or null, so code that reads a
     * segment must handle both cases.
     */
    private List<Nvcv> nvcListT;
    private List<Nvcv> nvcvList;
    /**
     * These four fields are client state kept with the hour rather than catalog data; progress
     * starts at 0 and isFinish at false, and progress has no range check.
     */
    private boolean isPlaying;
    private boolean selected;
    private int progress = 0;
    private boolean isFinish = false;
    private String startTime;
    /**
     * Nested lists print through Nvcv.toString, and a null list prints as null.
     */
    @Override
    public String toString() {
        return "NetClassHour{" +
                "id='" + id + '\'' +
                ", catalogName='" + catalogName + '\'' +
                ", startTime='" + startTime + '\'' +
                ", longTime='" + longTime + '\'' +
                ", networkLiveLink='" + networkLiveLink + '\'' +
                ", networkRecordLinkId='" + networkRecordLinkId + '\'' +
                ", networkType=" + networkType +
                ", nvcId='" + nvcId + '\'' +
                ", nvcName='" + nvcName + '\'' +
                ", nvcListT=" + nvcListT +
                ", nvcvList=" + nvcvList +
                ", isPlaying=" + isPlaying +
                ", selected=" + selected +
                ", progress=" + progress +
                ", isFinish=" + isFinish +
                '}';
    }


    public List<Nvcv> getNvcvList() {
        return nvcvList;
    }

    public void setNvcvList(List<Nvcv> nvcvList) {
        this.nvcvList = nvcvList;
    }
    /**
     * The getter isPlaying and the setter setIsPlaying give different bean property names, playing
     * and isPlaying.
     */
    public boolean isPlaying() {
        return isPlaying;
    }

    public void setIsPlaying(boolean isPlaying) {
        this.isPlaying = isPlaying;
    }

    public String getCatalogName() {
        return catalogName;
    }

    public void setCatalogName(String catalogName) {
        this.catalogName = catalogName;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getLongTime() {
        return longTime;
    }

    public void setLongTime(String longTime) {
        this.longTime = longTime;
    }

    public String getNetworkLiveLink() {
        return networkLiveLink;
    }

    public void setNetworkLiveLink(String networkLiveLink) {
        this.networkLiveLink = networkLiveLink;
    }

    public String getNetworkRecordLinkId() {
        return networkRecordLinkId;
    }

    public void setNetworkRecordLinkId(String networkRecordLinkId) {
        this.networkRecordLinkId = networkRecordLinkId;
    }

    public int getNetworkType() {
        return networkType;
    }

    public void setNetworkType(int networkType) {
        this.networkType = networkType;
    }

    public String getNvcId() {
        return nvcId;
    }

    public void setNvcId(String nvcId) {
        this.nvcId = nvcId;
    }

    public List<Nvcv> getNvcListT() {
        return nvcListT;
    }

    public void setNvcListT(List<Nvcv> nvcListT) {
        this.nvcListT = nvcListT;
    }

    public String getNvcName() {
        return nvcName;
    }

    public void setNvcName(String nvcName) {
        this.nvcName = nvcName;
    }

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public int getProgress() {
        return progress;
    }

    public void setProgress(int progress) {
        this.progress = progress;
    }

    /**
     * isFinish() and setFinish(boolean) both map to a bean property named finish.
     */
    public boolean isFinish() {
        return isFinish;
    }

    public void setFinish(boolean finish) {
        isFinish = finish;
    }

    /**
     * Nvcv is a non-static inner class, so creating one needs an enclosing NetClassHour instance,
     * as in hour.new Nvcv().
     */
    public class Nvcv{

        private String catalogName;
        private String id;
        private String longTime;
        private String networkLiveLink;
        private String networkRecordLinkId;
        /**
         * A segment's networkType follows the codes in the comment above nvcName, which differ
         * between nvcvList and nvcListT.
         */
        private int networkType;
        private String startTime;
        /**
         * Each segment has its own isPlaying flag, separate from the hour's flag; nothing here
         * keeps the two in step.
         */
        private boolean isPlaying;
        public boolean isPlaying() {
            return isPlaying;
        }

        /**
         * Unlike the outer toString, this prints no nested lists.
         */
        @Override
        public String toString() {
            return "Nvcv{" +
                    "id='" + id + '\'' +
                    ", catalogName='" + catalogName + '\'' +
                    ", startTime='" + startTime + '\'' +
                    ", longTime='" + longTime + '\'' +
                    ", networkLiveLink='" + networkLiveLink + '\'' +
                    ", networkRecordLinkId='" + networkRecordLinkId + '\'' +
                    ", networkType=" + networkType +
                    ", isPlaying=" + isPlaying +
                    '}';
        }

        public void setIsPlaying(boolean isPlaying) {
            this.isPlaying = isPlaying;
        }

        public String getCatalogName() {
            return catalogName;
        }

        public void setCatalogName(String catalogName) {
            this.catalogName = catalogName;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getLongTime() {
            return longTime;
        }

        public void setLongTime(String longTime) {
            this.longTime = longTime;
        }

        public String getNetworkLiveLink() {
            return networkLiveLink;
        }

        public void setNetworkLiveLink(String networkLiveLink) {
            this.networkLiveLink = networkLiveLink;
        }

        public String getNetworkRecordLinkId() {
            return networkRecordLinkId;
        }

        public void setNetworkRecordLinkId(String networkRecordLinkId) {
            this.networkRecordLinkId = networkRecordLinkId;
        }

        public int getNetworkType() {
            return networkType;
        }

        public void setNetworkType(int networkType) {
            this.networkType = networkType;
        }

        public String getStartTime() {
            return startTime;
        }

        public void setStartTime(String startTime) {
            this.startTime = startTime;
        }
    }
}
