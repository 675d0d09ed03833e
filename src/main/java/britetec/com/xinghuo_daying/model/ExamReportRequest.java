/*
 * Serializable holder of public fields for a report request: counts, ids and time kept as strings,
 * plus a list of ExamReportRequestQuestion entries.
 */
package britetec.com.xinghuo_daying.model;

import java.io.Serializable;
import java.util.ArrayList;

public class ExamReportRequest implements Serializable {
    public String didNum;
    public String notDoneNum;
    public String paperId;
    public String paperStructureId;
    public String paperType;
    public ArrayList<ExamReportRequestQuestion> questionList;
    public String totalNum;
    public String useTime;
}
