package britetec.com.xinghuo_daying.model.giftpacks;

import java.io.Serializable;

/**
 * One record of the earlier version's server replies; the fields its screens read.
 */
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
