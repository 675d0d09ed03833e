/*
 * Response item naming a study plan by its id and title, both read through getters.
 */
package britetec.com.xinghuo_daying.model;

import java.io.Serializable;

public class ResponseStudyPlan implements Serializable {
    private String id;
    private String title;

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

}
