package britetec.com.xinghuo_daying.model;

import java.io.Serializable;

public class RequestFavorites implements Serializable {
    private String targetId;
    private String type;

    public RequestFavorites() {
    }

    /** A favourite of the given kind ("1" news, ...) on the content targetId. */
    public RequestFavorites(String type, String targetId) {
        this.type = type;
        this.targetId = targetId;
    }

    public void setTargetId(String targetId) {
        this.targetId = targetId;
    }

    public void setType(String type) {
        this.type = type;
    }

}
