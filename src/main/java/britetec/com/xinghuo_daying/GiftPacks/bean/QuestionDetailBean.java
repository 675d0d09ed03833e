/*
 * Public-field holder for a question set's text, audio and navigation data plus its question list.
 * The has-flags are strings rather than booleans, and nextCount and rpSeconds are the only
 * numbers.
 */
package britetec.com.xinghuo_daying.GiftPacks.bean;

import java.util.ArrayList;

public class QuestionDetailBean {
    public String id;
    public String nextCatId;
    public String nextCatName;
    public String typeId;
    public String hasReport;
    public String hasHistory;
    public String hasNext;
    public String title;
    public String content;
    public String translation;
    public String tapescripts;
    public String audioUrl;
    public int nextCount;
    public String readingType;
    public String rpTime;
    public String rpRate;
    public int rpSeconds;
    public ArrayList<QuestionBean> questionList;
}
