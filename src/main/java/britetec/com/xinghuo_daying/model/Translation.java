/*
 * Holds one translation question's id, content, analysis and reference text.
 */
package britetec.com.xinghuo_daying.model;

public class Translation {

    public String analysis;
    public String content;
    public String id;
    public String reference;
}
