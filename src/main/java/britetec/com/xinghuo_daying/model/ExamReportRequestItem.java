/*
 * Serializable pair of string ids that serves as an entry in ExamReportRequestQuestion's item
 * list.
 */
package britetec.com.xinghuo_daying.model;

import java.io.Serializable;

public class ExamReportRequestItem implements Serializable {
    public String id;
    public String userOptionId;
}
