package britetec.com.xinghuo_daying.entity;

import java.io.Serializable;

/**
 * One record of the earlier version's server replies; the fields its screens read.
 */
public class ExercisesRecord implements Serializable {
    private java.util.ArrayList<ExercisesRecordItem> dataInfo;
    private String id;
    private String tId;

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
