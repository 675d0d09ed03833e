/*
 * Serializable report holder with string ids, a float rate and a list of
 * ExamReportResponseStructure entries.
 */
package britetec.com.xinghuo_daying.model;

import java.io.Serializable;
import java.util.List;

public class ExamReportResponse implements Serializable {
    public String id;
    public String cId;
    public String paperId;
    public float paperRightRate;
    public List<ExamReportResponseStructure> structureList;
}
