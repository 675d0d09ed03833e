/*
 * Holds one listening exercise as a tree of three Serializable classes: the exercise, its
 * questions, and each question's options. Most values are read-only text; the setters let the
 * exercise's title, audio, texts, next-section fields and question list be filled or replaced, and
 * let each question record the user's chosen answer. Flags such as hasHistory, hasReport and
 * hasNext are kept as strings, not booleans.
 */
package britetec.com.xinghuo_daying.bean;

import java.io.Serializable;
import java.util.List;

/**
 * A listening exercise: its audio, tapescript and questions, with the report values and the next section.
 */
public class HearingsExerciseBean implements Serializable {
    private String id;
    private String typeId;
    private String title;
    private String audioUrl;
    private String tapescripts;
    private String translation;
    private String hasHistory;
    private String hasReport;
    /**
     * hasNext, nextCatId, nextCatName and nextCount describe the section that follows; hasNext and
     * nextCatId have setters, so they can be changed on a loaded exercise, while nextCatName and
     * nextCount cannot.
     */
    private String hasNext;
    private String nextCatId;
    private String nextCatName;
    private String nextCount;
    /**
     * rpRate, rpSeconds and rpTime are the report values, read-only and null until filled.
     */
    private String rpRate;
    private String rpSeconds;
    private String rpTime;
    private List<HearingsExerciseQuestionListBean> hearingsExerciseQuestionListBeanList;

    public static class HearingsExerciseQuestionListBean implements Serializable {
        private String id;
        private String analysis;
        private String isCollect;
        /**
         * optAnswer, optAnswerPrefix and optAnswerStatus have setters so the screen can store a
         * selection on the question, while optCorrect and optCorrectPrefix are read-only, so only
         * the user's side of a question can change after loading.
         */
        private String optAnswer;
        private String optAnswerPrefix;
        /**
         * An int, so it reads 0 until set.
         */
        private int optAnswerStatus;
        private int status;
        private String optCorrect;
        private String optCorrectPrefix;
        private List<ExerciseOptionListBean> exerciseOptionListBeanList;

        public static class ExerciseOptionListBean implements Serializable {
            private String id;
            private String prefix;
            private String content;
            private boolean flag;

            public String getId() {
                return id;
            }

            public String getPrefix() {
                return prefix;
            }

            public String getContent() {
                return content;
            }

            public void setFlag(boolean flag) {
                this.flag = flag;
            }
        }

        public String getId() {
            return id;
        }

        public String getAnalysis() {
            return analysis;
        }

        public String getIsCollect() {
            return isCollect;
        }

        public String getOptAnswer() {
            return optAnswer;
        }

        public void setOptAnswer(String optAnswer) {
            this.optAnswer = optAnswer;
        }

        public String getOptAnswerPrefix() {
            return optAnswerPrefix;
        }

        public void setOptAnswerPrefix(String optAnswerPrefix) {
            this.optAnswerPrefix = optAnswerPrefix;
        }

        public int getOptAnswerStatus() {
            return optAnswerStatus;
        }

        public void setOptAnswerStatus(int optAnswerStatus) {
            this.optAnswerStatus = optAnswerStatus;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public String getOptCorrect() {
            return optCorrect;
        }

        public String getOptCorrectPrefix() {
            return optCorrectPrefix;
        }

        public List<ExerciseOptionListBean> getExerciseOptionListBeanList() {
            return exerciseOptionListBeanList;
        }
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTypeId() {
        return typeId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getAudioUrl() {
        return audioUrl;
    }

    public void setAudioUrl(String audioUrl) {
        this.audioUrl = audioUrl;
    }

    public String getTapescripts() {
        return tapescripts;
    }

    public void setTapescripts(String tapescripts) {
        this.tapescripts = tapescripts;
    }

    public String getTranslation() {
        return translation;
    }

    public void setTranslation(String translation) {
        this.translation = translation;
    }

    public String getHasHistory() {
        return hasHistory;
    }

    public String getHasReport() {
        return hasReport;
    }

    public String getHasNext() {
        return hasNext;
    }

    public void setHasNext(String hasNext) {
        this.hasNext = hasNext;
    }

    public String getNextCatId() {
        return nextCatId;
    }

    public void setNextCatId(String nextCatId) {
        this.nextCatId = nextCatId;
    }

    public String getNextCatName() {
        return nextCatName;
    }

    public String getNextCount() {
        return nextCount;
    }

    public String getRpRate() {
        return rpRate;
    }

    public String getRpSeconds() {
        return rpSeconds;
    }

    public String getRpTime() {
        return rpTime;
    }

    /**
     * Returns the stored list itself, not a copy, so a change a caller makes through it, such as
     * setting an answer on a question, is seen by every holder of this exercise.
     */
    public List<HearingsExerciseQuestionListBean> getHearingsExerciseQuestionListBeanList() {
        return hearingsExerciseQuestionListBeanList;
    }

    /**
     * Replaces the whole question list; the list passed in is kept as is, not copied.
     */
    public void setHearingsExerciseQuestionListBeanList(List<HearingsExerciseQuestionListBean> hearingsExerciseQuestionListBeanList) {
        this.hearingsExerciseQuestionListBeanList = hearingsExerciseQuestionListBeanList;
    }
}
