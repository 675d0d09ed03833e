package britetec.com.xinghuo_daying.updateversion;

import java.io.Serializable;
import java.util.List;

/**
 * The server's newest app version: its code, name, description lines and download address.
 */
public class VersionBean implements Serializable {
    private int apkversion;
    private String versionName;
    private List<String> apkdescription;
    private String downloadUrl;

    public int getApkversion() {
        return apkversion;
    }

    public String getVersionName() {
        return versionName;
    }

    public List<String> getApkdescription() {
        return apkdescription;
    }

    public String getDownloadUrl() {
        return downloadUrl;
    }
}
