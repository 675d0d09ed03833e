/*
 * One question in a report, with its id, ordinal number and integer status.
 */
package britetec.com.xinghuo_daying.model;

public class ReportQuestionBean {

    public String id;
    public int no;
    public int status;
}
