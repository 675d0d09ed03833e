/*
 * Login response holding an id and a token, both read-only through getters.
 */
package britetec.com.xinghuo_daying.model;

import java.io.Serializable;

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
