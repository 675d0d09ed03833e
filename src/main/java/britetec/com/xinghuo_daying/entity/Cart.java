package britetec.com.xinghuo_daying.entity;

import java.io.Serializable;

public class Cart implements Serializable {

    /** The cart entry's id (what delShopCart takes), the product it holds, its name, picture, price and count. */
    private String id;
    private String productId;
    private String pName;
    private String pListImg;
    private double pPresentPrice;
    private int num;

    public String getId() {
        return id;
    }

    public String getProductId() {
        return productId;
    }

    public String getpName() {
        return pName;
    }

    public String getpListImg() {
        return pListImg;
    }

    public double getpPresentPrice() {
        return pPresentPrice;
    }

    public int getNum() {
        return num;
    }
}
