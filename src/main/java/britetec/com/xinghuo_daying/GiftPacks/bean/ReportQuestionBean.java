/*
 * Public-field result for one report question: number, id and status code.
 */
package britetec.com.xinghuo_daying.GiftPacks.bean;

public class ReportQuestionBean {
    public int no;
    public String id;
    public int status;
}
