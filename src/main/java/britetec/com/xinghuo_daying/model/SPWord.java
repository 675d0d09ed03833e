/*
 * One word for review: its name, phonetic, meaning, example sentence, a reference, a pronunciation
 * link and a list of answer options. Every field is read-only here. getOptions returns the held
 * list, so changing an option's state through it changes that option inside this word too.
 */
package britetec.com.xinghuo_daying.model;

import java.io.Serializable;

public class SPWord implements Serializable {
    private String id;
    private String name;
    private java.util.List<WordReviewOption> options;
    private String paraphrase;
    private String phonetic;
    private String pronunciationUrl;
    private String reference;
    private String sentence;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public java.util.List<WordReviewOption> getOptions() {
        return options;
    }

    public String getParaphrase() {
        return paraphrase;
    }

    public String getPhonetic() {
        return phonetic;
    }

    public String getPronunciationUrl() {
        return pronunciationUrl;
    }

    public String getReference() {
        return reference;
    }

    public String getSentence() {
        return sentence;
    }

}
