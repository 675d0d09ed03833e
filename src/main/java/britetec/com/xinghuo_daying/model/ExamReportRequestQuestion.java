/*
 * Serializable question entry inside ExamReportRequest, holding string ids and a flag plus a list
 * of ExamReportRequestItem entries.
 */
package britetec.com.xinghuo_daying.model;

import java.io.Serializable;
import java.util.ArrayList;

public class ExamReportRequestQuestion implements Serializable {
    public String id;
    public String isFinish;
    public ArrayList<ExamReportRequestItem> questionItemList;
    public String structureAlias;
    public String structureId;
}
