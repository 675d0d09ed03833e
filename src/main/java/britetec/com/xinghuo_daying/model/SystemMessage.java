package britetec.com.xinghuo_daying.model;

import java.io.Serializable;

public class SystemMessage implements Serializable {
    private String content;
    private String id;
    private String isRead;
    private String title;

    public String getContent() {
        return content;
    }

    public String getId() {
        return id;
    }

    public void setIsRead(String isRead) {
        this.isRead = isRead;
    }

    /** Marks the message read (1) or unread (0), as the message screen does after opening it. */
    public void setIsRead(int isRead) {
        this.isRead = String.valueOf(isRead);
    }

    public String getTitle() {
        return title;
    }

}
