/*
 * A vocabulary entry held in public fields; being Serializable, it can be passed whole, with isNew
 * as an int flag.
 */
package britetec.com.xinghuo_daying.model;

import java.io.Serializable;

public class NewWord implements Serializable {
    public String id;
    public String name;
    public String phonetic;
    public String pronunciationUrl;
    public String paraphrase;
    public String sentence;
    public int isNew;

}
