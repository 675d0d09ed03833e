/*
 * Read-only serializable course entry with id, name, previewCcId, an int obtainStatus and a show
 * flag.
 */
package britetec.com.xinghuo_daying.model;

import java.io.Serializable;

public class MyCourse implements Serializable {
    private String id;
    private String name;
    private int obtainStatus;
    private String previewCcId;
    /**
     * A primitive boolean, so it reads false when not filled; isShow is its accessor.
     */
    private boolean show;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public int getObtainStatus() {
        return obtainStatus;
    }

    public String getPreviewCcId() {
        return previewCcId;
    }

    public boolean isShow() {
        return show;
    }

}
