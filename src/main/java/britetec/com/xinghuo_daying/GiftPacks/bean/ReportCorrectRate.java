/*
 * Counts correct answers against total answers for one named category.
 */
package britetec.com.xinghuo_daying.GiftPacks.bean;

/**
 * britetec.com.xinghuo_daying.GiftPacks.bean
 * describe：答案正确率
 */
public class ReportCorrectRate {
                private String name;
                private int totalCount;
                private int correctCount;

    /**
     * No check ties the two counts together, so 7 correct of 10 is stored as is. A caller dividing
     * them needs totalCount above 0.
     */
    public ReportCorrectRate(String name, int totalCount, int correctCount) {
        this.name = name;
        this.totalCount = totalCount;
        this.correctCount = correctCount;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setTotalCount(int totalCount) {
        this.totalCount = totalCount;
    }

    public void setCorrectCount(int correctCount) {
        this.correctCount = correctCount;
    }

    public String getName() {
        return name;
    }

    public int getTotalCount() {
        return totalCount;
    }

    public int getCorrectCount() {
        return correctCount;
    }
}
