/*
 * Holds one word entry: its name, phonetic, pronunciation URL, paraphrase and example sentence,
 * plus an isNew flag taking 0 or 1.
 */
package britetec.com.xinghuo_daying.model;

public class ListenWorld {

    public String id;
    public String name;
    public String phonetic;
    public String pronunciationUrl;
    public String paraphrase;
    public String sentence;
    /* 0,不是生词;1.是生词 */
    public int isNew;
}
