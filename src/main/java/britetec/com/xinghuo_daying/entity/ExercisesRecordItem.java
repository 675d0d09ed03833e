/*
 * One answer entry, pairing an answerId with a tId; both are strings.
 */
package britetec.com.xinghuo_daying.entity;

import java.io.Serializable;

public class ExercisesRecordItem implements Serializable {
    private String answerId;
    private String tId;

    public String getAnswerId() {
        return answerId;
    }

    public String gettId() {
        return tId;
    }

}
