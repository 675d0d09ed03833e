/*
 * One rule of an evaluation: its name, its content text and a float score. Every field is
 * read-only here and empty or 0 until filled.
 */
package britetec.com.xinghuo_daying.model.giftpacks;

import java.io.Serializable;

public class EvaluateRule implements Serializable {
    private String content;
    private String name;
    private float score;

    public String getContent() {
        return content;
    }

    public String getName() {
        return name;
    }

    public float getScore() {
        return score;
    }

}
