package britetec.com.xinghuo_daying.model.giftpacks;

import java.io.Serializable;

/**
 * One record of the earlier version's server replies; the fields its screens read.
 */
public class GpWriteTransRequest implements Serializable {
    private String contentType;
    private String paperId;
    private String paperStructureId;
    private String question;

    public void setContentType(String contentType) {
        this.contentType = contentType;
    }

    public void setPaperId(String paperId) {
        this.paperId = paperId;
    }

    public void setPaperStructureId(String paperStructureId) {
        this.paperStructureId = paperStructureId;
    }

    public void setQuestion(String question) {
        this.question = question;
    }

}
