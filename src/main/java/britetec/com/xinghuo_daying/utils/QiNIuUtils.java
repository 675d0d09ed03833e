/*
 * Hands out one lazily created Qiniu UploadManager for the whole app. It is configured with a
 * 10-second connect timeout and a 60-second response timeout.
 */
package britetec.com.xinghuo_daying.utils;

import com.qiniu.android.storage.Configuration;
import com.qiniu.android.storage.UploadManager;

public class QiNIuUtils {
    private static UploadManager uploadManager;
    public static UploadManager getUploadManager() {
        // Creation happens while holding the lock on UploadManager.class, so concurrent first
        // callers still end up sharing one instance.
        synchronized (UploadManager.class) {
            if (uploadManager == null) {
                synchronized (UploadManager.class) {
                    if (uploadManager == null) {
                        uploadManager = new UploadManager(new Configuration.Builder()
                                .connectTimeout(10)           // 链接超时
                                .responseTimeout(60)
                                .build());
                    }
                }
            }
        }
        return uploadManager;
    }
}
