/*
 * A paper type with an id, a name and two image paths, imgListPath and imgViewPath; neither path
 * falls back to the other when null.
 */
package britetec.com.xinghuo_daying.entity;

import java.io.Serializable;

public class PaperType implements Serializable {
    private String id;
    private String imgListPath;
    private String imgViewPath;
    private String name;

    public String getId() {
        return id;
    }

    public String getImgListPath() {
        return imgListPath;
    }

    public String getImgViewPath() {
        return imgViewPath;
    }

    public String getName() {
        return name;
    }

}
