/*
 * Response holding the URL returned for a share, readable only.
 */
package britetec.com.xinghuo_daying.model;

import java.io.Serializable;

public class ResponseShare implements Serializable {
    private String url;

    public String getUrl() {
        return url;
    }

}
