/*
 * Plain holder of four public string fields, two of them URL strings.
 */
package britetec.com.xinghuo_daying.model;

public class GraduateListen {

    public String audioUrl;
    public String name;
    public String paperId;
    public String subtitleUrl;
}
