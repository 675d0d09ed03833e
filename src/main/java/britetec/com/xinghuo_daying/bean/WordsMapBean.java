/*
 * Holds two int counts, a hasReport string and a list of WordsListBean items, each set and read
 * through plain accessors with no logic.
 */
package britetec.com.xinghuo_daying.bean;

import java.util.List;

public class WordsMapBean {
    /**
     * Both counts are primitive ints, so they read as 0 until their setters run.
     */
    private int studyNum;

    private int masterNum;

    private String hasReport;

    /**
     * Kept by reference and null until setWordList is called; getWordList returns that same list,
     * so changes made to it show through this bean.
     */
    private List<WordsListBean> wordList;

    public int getStudyNum() {
        return studyNum;
    }

    public void setStudyNum(int studyNum) {
        this.studyNum = studyNum;
    }

    public int getMasterNum() {
        return masterNum;
    }

    public void setMasterNum(int masterNum) {
        this.masterNum = masterNum;
    }

    public List<WordsListBean> getWordList() {
        return wordList;
    }

    public void setWordList(List<WordsListBean> wordList) {
        this.wordList = wordList;
    }

    public String getHasReport() {
        return hasReport;
    }

    public void setHasReport(String hasReport) {
        this.hasReport = hasReport;
    }

}
