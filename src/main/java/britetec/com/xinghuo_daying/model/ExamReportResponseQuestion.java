/*
 * Serializable holder of five string fields, kept in ExamReportResponseStructure's question list.
 */
package britetec.com.xinghuo_daying.model;

import java.io.Serializable;

public class ExamReportResponseQuestion implements Serializable {
    public String id;
    public String questionNo;
    public String rightOptionId;
    public String status;
    public String userOptionId;
}
