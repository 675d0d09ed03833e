/*
 * Response holding one token string, readable only.
 */
package britetec.com.xinghuo_daying.model;

import java.io.Serializable;

public class ResponseToken implements Serializable {
    private String token;

    public String getToken() {
        return token;
    }

}
