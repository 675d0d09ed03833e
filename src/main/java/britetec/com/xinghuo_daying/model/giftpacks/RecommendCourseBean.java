/*
 * Serializable bean carrying one string id, readable only through its getter.
 */
package britetec.com.xinghuo_daying.model.giftpacks;

import java.io.Serializable;

public class RecommendCourseBean implements Serializable {
    private String id;

    public String getId() {
        return id;
    }

}
