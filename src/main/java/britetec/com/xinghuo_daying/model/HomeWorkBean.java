/*
 * Read-only serializable paper payload: paper and structure ids, a structure name, a questionList
 * of TrainingBean items and an untyped data list.
 */
package britetec.com.xinghuo_daying.model;

import java.io.Serializable;

public class HomeWorkBean implements Serializable {
    /**
     * Elements are plain Object, so callers must cast or inspect each one.
     */
    private java.util.List<Object> data;
    private String paperId;
    private java.util.List<TrainingBean> questionList;
    private String structureId;
    private String structureName;

    public java.util.List<Object> getData() {
        return data;
    }

    public String getPaperId() {
        return paperId;
    }

    public java.util.List<TrainingBean> getQuestionList() {
        return questionList;
    }

    public String getStructureId() {
        return structureId;
    }

    public String getStructureName() {
        return structureName;
    }

}
