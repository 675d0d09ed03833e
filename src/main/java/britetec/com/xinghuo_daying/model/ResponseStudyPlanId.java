/*
 * Holds a study plan id that can be set but is not read back here.
 */
package britetec.com.xinghuo_daying.model;

import java.io.Serializable;

public class ResponseStudyPlanId implements Serializable {
    private String id;

    public void setId(String id) {
        this.id = id;
    }

}
