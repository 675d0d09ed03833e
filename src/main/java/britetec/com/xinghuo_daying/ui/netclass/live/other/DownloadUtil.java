package britetec.com.xinghuo_daying.ui.netclass.live.other;

/**
 * The live screens' name for the offline-lesson file helpers of cclive: the same folder rules
 * (getUnzipDir, delete).
 */
public class DownloadUtil extends britetec.com.xinghuo_daying.cclive.DownloadUtil {
}
