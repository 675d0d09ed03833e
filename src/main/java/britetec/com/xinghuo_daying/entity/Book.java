/*
 * Read-only book entry with a name, a picture path and a product id, all null unless filled by
 * reflection or deserialization.
 */
package britetec.com.xinghuo_daying.entity;

import java.io.Serializable;

public class Book implements Serializable {
    private String imgPath;
    private String name;
    private String productId;

    public String getImgPath() {
        return imgPath;
    }

    public String getName() {
        return name;
    }

    public String getProductId() {
        return productId;
    }

}
