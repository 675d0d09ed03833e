package britetec.com.xinghuo_daying.entity;

import java.io.Serializable;

/**
 * One record of the earlier version's server replies; the fields its screens read.
 */
public class NewTypeListenChapterTitle implements Serializable {
    private String id;
    private String im;
    private String name;
    private String newTypeListens;
    private String ntlcList;
    private String time;

    public void setId(String id) {
        this.id = id;
    }

    public void setIm(String im) {
        this.im = im;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setNewTypeListens(String newTypeListens) {
        this.newTypeListens = newTypeListens;
    }

    public void setNtlcList(String ntlcList) {
        this.ntlcList = ntlcList;
    }

    public void setTime(String time) {
        this.time = time;
    }

}
