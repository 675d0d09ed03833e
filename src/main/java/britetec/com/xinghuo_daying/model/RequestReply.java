package britetec.com.xinghuo_daying.model;

import java.io.Serializable;

/**
 * The body of a reply to a comment: the user replied to and the reply's text.
 */
public class RequestReply implements Serializable {
    private String userId;
    private String content;

    public RequestReply(String userId, String content) {
        this.userId = userId;
        this.content = content;
    }
}
