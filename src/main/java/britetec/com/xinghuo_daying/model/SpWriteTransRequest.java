/*
 * Builds a request that posts a difficulty for one question of a paper. It carries the paper id,
 * its structure id, the paper type and a nested question. The question object is held by
 * reference, so setting its difficulty after setQuestion still changes what this request carries.
 */
package britetec.com.xinghuo_daying.model;

import java.io.Serializable;

public class SpWriteTransRequest implements Serializable {
    private String paperId;
    private String paperStructureId;
    private String paperType;
    private QuestionBean question;

    public void setPaperId(String paperId) {
        this.paperId = paperId;
    }

    public void setPaperStructureId(String paperStructureId) {
        this.paperStructureId = paperStructureId;
    }

    public String getPaperType() {
        return paperType;
    }

    public void setPaperType(String paperType) {
        this.paperType = paperType;
    }

    public QuestionBean getQuestion() {
        return question;
    }

    public void setQuestion(QuestionBean question) {
        this.question = question;
    }

    /** The question the difficulty is posted for. */
    public static class QuestionBean implements Serializable {
        private String id;
        /**
         * Difficulty is held as a string, and no range or format is checked here.
         */
        private String difficultyLevel;

        public void setId(String id) {
            this.id = id;
        }

        public String getDifficultyLevel() {
            return difficultyLevel;
        }

        public void setDifficultyLevel(String difficultyLevel) {
            this.difficultyLevel = difficultyLevel;
        }
    }

}
