/*
 * Result of submitting practice answers, with counts, a right rate, time used and the next
 * question if any. Several getters build display text from raw fields: time used picks an hours
 * format or a minutes-and-seconds format, the rate becomes a whole percentage, and the creation
 * date gets a label. getHasNext derives its flag from nextQuestion on every call, so setHasNext
 * has no lasting effect on what it returns.
 */
package britetec.com.xinghuo_daying.model;

import britetec.com.xinghuo_daying.utils.DateUtil;

public class SpSubmitResponse {

    private String id;
    private String paperId;
    private String paperStructureId;
    private int useTime;
    private int totalNum;
    private int didNum;
    private int notDoneNum;
    private int rightNum;
    private int wrongNum;
    private float rightRate;
    private String createDate;
    private String useTimeStr;
    /**
     * Starts at 0, but its getter replaces the value on every read.
     */
    private int hasNext = 0;
    private SPSubmitQuestion question;
    private NextQuestionBean nextQuestion;
    private String rightDateStr;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getPaperId() {
        return paperId;
    }

    public void setPaperId(String paperId) {
        this.paperId = paperId;
    }

    public String getPaperStructureId() {
        return paperStructureId;
    }

    public void setPaperStructureId(String paperStructureId) {
        this.paperStructureId = paperStructureId;
    }

    public int getUseTime() {
        return useTime;
    }

    public void setUseTime(int useTime) {
        this.useTime = useTime;
    }

    /**
     * Passes useTime times 1000 to the formatter; for example, 3700 becomes 3700000. Values of
     * 3600 and above use the full formatter, and smaller ones use the minutes-and-seconds
     * formatter. The result also overwrites the useTimeStr field before the label is added.
     */
    public String getUseTimeStr() {
        if (useTime >= 3600) {
            useTimeStr = DateUtil.formateTimer(useTime * 1000);
        } else {
            useTimeStr = DateUtil.formateTimerMinAndSec(useTime * 1000);
        }
        return "用时：" + useTimeStr;
    }

    public int getTotalNum() {
        return totalNum;
    }

    public void setTotalNum(int totalNum) {
        this.totalNum = totalNum;
    }

    public int getDidNum() {
        return didNum;
    }

    public void setDidNum(int didNum) {
        this.didNum = didNum;
    }

    public int getNotDoneNum() {
        return notDoneNum;
    }

    public void setNotDoneNum(int notDoneNum) {
        this.notDoneNum = notDoneNum;
    }

    public int getRightNum() {
        return rightNum;
    }

    public void setRightNum(int rightNum) {
        this.rightNum = rightNum;
    }

    public int getWrongNum() {
        return wrongNum;
    }

    public void setWrongNum(int wrongNum) {
        this.wrongNum = wrongNum;
    }

    public float getRightRate() {
        return rightRate;
    }

    public void setRightRate(float rightRate) {
        this.rightRate = rightRate;
    }

    /**
     * Truncates rather than rounds: a rate of 0.876 gives 87.6, which is cast to 87 and shown as
     * "87%".
     */
    public String getRightRateStr() {
        return (int) (rightRate * 100) + "%";
    }

    /**
     * Prefixes a fixed label; a null createDate prints as the text null.
     */
    public String getCreateDate() {
        return "报告生成时间：" + createDate;
    }

    public void setCreateDate(String createDate) {
        this.createDate = createDate;
    }

    /**
     * Recomputed from nextQuestion on each call: null gives 0 and anything else gives 1,
     * overwriting whatever setHasNext stored.
     */
    public int getHasNext() {
        if (nextQuestion == null) {
            hasNext = 0;
        } else {
            hasNext = 1;
        }
        return hasNext;
    }

    public void setHasNext(int hasNext) {
        this.hasNext = hasNext;
    }

    public NextQuestionBean getNextQuestion() {
        return nextQuestion;
    }

    public void setNextQuestion(NextQuestionBean nextQuestion) {
        this.nextQuestion = nextQuestion;
    }

    public SPSubmitQuestion getQuestion() {
        return question;
    }

    public void setQuestion(SPSubmitQuestion question) {
        this.question = question;
    }

    /**
     * Summary of the question after this one, present only when the response has a next question.
     */
    public static class NextQuestionBean {

        private String id;
        private String name;
        private String questionNum;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        /**
         * Returns the count wrapped in a fixed prefix and suffix rather than the raw value; a null
         * count prints as null.
         */
        public String getQuestionNum() {
            return "共" + questionNum + "小题";
        }

        public void setQuestionNum(String questionNum) {
            this.questionNum = questionNum;
        }
    }
}
