/*
 * One row of a scan list: id, name, title, content, a data string, a listening url and a total. Id
 * and name have setters, so rows can also be built by hand. The two public fields are read and
 * written directly, with no getters.
 */
package britetec.com.xinghuo_daying.model;

import java.io.Serializable;

public class ScanList implements Serializable {
    private String content;
    private String data;
    private String hearUrl;
    private String id;
    private String name;
    private String title;
    private String total;
    /** A caption entry's listening and video, carried over when captions are shown as scan rows. */
    public CaptionMusic captionListening;
    public CaptionVideo video;

    public String getContent() {
        return content;
    }

    public String getData() {
        return data;
    }

    public String getHearUrl() {
        return hearUrl;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getTitle() {
        return title;
    }

    public String getTotal() {
        return total;
    }

}
