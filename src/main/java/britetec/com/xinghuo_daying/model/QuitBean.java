/*
 * Progress saved on leaving a question: the question, time used, paper and structure ids, and
 * content type.
 */
package britetec.com.xinghuo_daying.model;

public class QuitBean {

    public QuestionDetailBean question;
    /**
     * 用时
     */
    public int useTime;
    /**
     * 试卷结构id
     */
    public String paperStructureId;
    /**
     * 试卷id
     */
    public String paperId;
    /**
     * 内容类型（1:常规、2:智能）
     */
    public int contentType;
}
