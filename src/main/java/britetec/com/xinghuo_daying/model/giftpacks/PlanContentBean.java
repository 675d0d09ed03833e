package britetec.com.xinghuo_daying.model.giftpacks;

import java.io.Serializable;

public class PlanContentBean implements Serializable {
    private String comment;
    private String content;
    private String title;

    public void setComment(String comment) {
        this.comment = comment;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setTitle(String title) {
        this.title = title;
    }

}
