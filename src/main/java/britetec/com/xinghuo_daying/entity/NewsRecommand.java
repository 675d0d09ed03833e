/*
 * A recommended news entry: a title plus its nId, both strings.
 */
package britetec.com.xinghuo_daying.entity;

import java.io.Serializable;

public class NewsRecommand implements Serializable {
    private String title;
    private String nId;

    public String getTitle() {
        return title;
    }

    public String getnId() {
        return nId;
    }

}
