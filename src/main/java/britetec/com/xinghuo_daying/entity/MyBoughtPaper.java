/*
 * Read-only bought paper entry holding only an image path string.
 */
package britetec.com.xinghuo_daying.entity;

import java.io.Serializable;

public class MyBoughtPaper implements Serializable {
    private String imgPath;

    public String getImgPath() {
        return imgPath;
    }

}
