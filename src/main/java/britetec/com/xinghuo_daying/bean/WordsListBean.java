/*
 * Holds one word's spelling, phonetics, meaning, audio address and example, plus its list of
 * answer options. It is Serializable, so a word can be passed whole in an Intent or Bundle.
 */
package britetec.com.xinghuo_daying.bean;

import java.io.Serializable;
import java.util.List;

/**
 * A word with its sound, meaning, example and test options.
 */
public class WordsListBean implements Serializable {
    private String id;
    private String word;
    private String phoneticSymbol;
    private String paraphrase;
    private String pronunciationUrl;
    private String exampleSentence;
    private String exampleReference;
    private List<Question> question;

    /**
     * Static and Serializable too, because serializing a word also writes its options. Each option
     * has a prefix, content and an isAnswer String.
     */
    public static class Question implements Serializable {
        private String prefix;
        private String content;
        private String isAnswer;

        public String getPrefix() {
            return prefix;
        }

        public String getContent() {
            return content;
        }

        public String getIsAnswer() {
            return isAnswer;
        }
    }

    public String getId() {
        return id;
    }

    public String getWord() {
        return word;
    }

    public String getPhoneticSymbol() {
        return phoneticSymbol;
    }

    public String getParaphrase() {
        return paraphrase;
    }

    public String getPronunciationUrl() {
        return pronunciationUrl;
    }

    public String getExampleSentence() {
        return exampleSentence;
    }

    public String getExampleReference() {
        return exampleReference;
    }

    /**
     * Returns the held list itself, so changes made to it change this word.
     */
    public List<Question> getQuestion() {
        return question;
    }
}
