/*
 * Serializable feedback form holding content and an email as plain strings, read and written
 * through accessors with no validation or trimming.
 */
package britetec.com.xinghuo_daying.model;

import java.io.Serializable;

public class Feedback implements Serializable {
    private String content;
    private String email;

    public String getContent() {
        return content;
    }

    public String getEmail() {
        return email;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setEmail(String email) {
        this.email = email;
    }

}
