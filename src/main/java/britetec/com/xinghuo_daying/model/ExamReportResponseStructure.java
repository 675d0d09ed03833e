/*
 * Serializable holder for one structure in ExamReportResponse, with an int rightNum beside string
 * counts and a question list.
 */
package britetec.com.xinghuo_daying.model;

import java.io.Serializable;
import java.util.List;

public class ExamReportResponseStructure implements Serializable {
    public String id;
    public String name;
    public String rightRate;
    public int rightNum;
    public String didNum;
    public List<ExamReportResponseQuestion> questionList;
}
