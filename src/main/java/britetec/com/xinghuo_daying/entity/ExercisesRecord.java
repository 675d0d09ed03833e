/*
 * An exercise record with its own id, a tId, and its answers as ExercisesRecordItem entries.
 */
package britetec.com.xinghuo_daying.entity;

import java.io.Serializable;

public class ExercisesRecord implements Serializable {
    private java.util.ArrayList<ExercisesRecordItem> dataInfo;
    private String id;
    private String tId;

    /**
     * Returns the live ArrayList, not a copy; null if it was never filled.
     */
    public java.util.ArrayList<ExercisesRecordItem> getDataInfo() {
        return dataInfo;
    }

    public String getId() {
        return id;
    }

    public String gettId() {
        return tId;
    }

}
