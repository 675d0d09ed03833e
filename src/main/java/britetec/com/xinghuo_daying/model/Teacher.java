/*
 * One teacher: id, name, picture url, introduction and tags. The tags are held as one string
 * rather than a list, and every field is read-only here.
 */
package britetec.com.xinghuo_daying.model;

import java.io.Serializable;

public class Teacher implements Serializable {
    private String headImg;
    private String id;
    private String introduce;
    private String name;
    private String tags;

    public String getHeadImg() {
        return headImg;
    }

    public String getId() {
        return id;
    }

    public String getIntroduce() {
        return introduce;
    }

    public String getName() {
        return name;
    }

    public String getTags() {
        return tags;
    }

}
