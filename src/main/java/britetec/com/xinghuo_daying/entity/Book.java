package britetec.com.xinghuo_daying.entity;

import java.io.Serializable;

/**
 * One record of the earlier version's server replies; the fields its screens read.
 */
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
