/*
 * Describes an available app release: code, version name, title, summary, download link and an int
 * force flag, all read-only through getters.
 */
package britetec.com.xinghuo_daying.model;

public class Version {

    private int code;
    private String version;
    private String summary;
    private String title;

    public String getTitle() {
        return title;
    }

    public int getCode() {
        return code;
    }

    public String getVersion() {
        return version;
    }

    public String getSummary() {
        return summary;
    }

    public String getDownloadUrl() {
        return downloadUrl;
    }

    public int getIsForce() {
        return isForce;
    }

    private String downloadUrl;
    private int isForce;

}
