/*
 * Keeps records in one static insertion-ordered map keyed by title, with every method synchronized
 * on the class.
 */
package britetec.com.xinghuo_daying.video_player;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/** The course-video download records, by title, for as long as the app runs. */
public class DataSet2 {

    private static final Map<String, DownloadInfo2> DOWNLOAD_INFOS = new LinkedHashMap<>();

    public static synchronized void addDownloadInfo(DownloadInfo2 downloadInfo) {
        // A record with an existing title replaces the old one but keeps its place in the order.
        DOWNLOAD_INFOS.put(downloadInfo.getTitle(), downloadInfo);
    }

    public static synchronized boolean hasDownloadInfo(String title) {
        return DOWNLOAD_INFOS.containsKey(title);
    }

    public static synchronized DownloadInfo2 getDownloadInfo(String title) {
        return DOWNLOAD_INFOS.get(title);
    }

    public static synchronized void removeDownloadInfo(String title) {
        DOWNLOAD_INFOS.remove(title);
    }

    public static synchronized List<DownloadInfo2> getDownloadInfos() {
        // Returns a copy, so callers can loop over it while records are added or removed.
        return new ArrayList<>(DOWNLOAD_INFOS.values());
    }
}
