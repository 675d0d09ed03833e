package britetec.com.xinghuo_daying.model;

import java.io.Serializable;

/**
 * One record of the earlier version's server replies; the fields its screens read.
 */
public class ResponseLogin implements Serializable {
    private String id;
    private String token;

    public String getId() {
        return id;
    }

    public String getToken() {
        return token;
    }

}
