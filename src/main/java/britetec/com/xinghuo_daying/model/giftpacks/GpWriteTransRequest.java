/*
 * Builds a request for one question of a paper: the content type, paper id, paper structure id and
 * a nested question. It has setters only. The question is held by reference, so changes to it
 * after setQuestion still reach this request.
 */
package britetec.com.xinghuo_daying.model.giftpacks;

import java.io.Serializable;

public class GpWriteTransRequest implements Serializable {
    private String contentType;
    private String paperId;
    private String paperStructureId;
    private QuestionBean question;

    public void setContentType(String contentType) {
        this.contentType = contentType;
    }

    public void setPaperId(String paperId) {
        this.paperId = paperId;
    }

    public void setPaperStructureId(String paperStructureId) {
        this.paperStructureId = paperStructureId;
    }

    public void setQuestion(QuestionBean question) {
        this.question = question;
    }

    /** The question the report is about: its id and the difficulty level it was given. */
    public static class QuestionBean implements Serializable {
        private String difficultyLevel;
        /**
         * Both values are strings, and no format is checked here.
         */
        private String id;

        public void setDifficultyLevel(String difficultyLevel) {
            this.difficultyLevel = difficultyLevel;
        }

        public void setId(String id) {
            this.id = id;
        }
    }

}
