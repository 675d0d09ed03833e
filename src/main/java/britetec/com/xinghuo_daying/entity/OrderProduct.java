/*
 * One product line of an order: productId, name, image path, quantity num, presentPrice, status,
 * oId, the int codes networkType and pType, and collMap, a list of OrderPackage entries.
 */
package britetec.com.xinghuo_daying.entity;

import java.io.Serializable;

public class OrderProduct implements Serializable {
    private java.util.List<OrderPackage> collMap;
    private String imgPath;
    private String name;
    private int networkType;
    private int num;
    /**
     * presentPrice is a double and num an int; a product such as 19.9 * 3 carries binary rounding
     * error and needs formatting before display.
     */
    private double presentPrice;
    private String productId;
    private String status;
    private String oId;
    private int pType;

    /**
     * Returns the stored list or null; no empty list is put in its place.
     */
    public java.util.List<OrderPackage> getCollMap() {
        return collMap;
    }

    public String getImgPath() {
        return imgPath;
    }

    public String getName() {
        return name;
    }

    public int getNetworkType() {
        return networkType;
    }

    public int getNum() {
        return num;
    }

    public double getPresentPrice() {
        return presentPrice;
    }

    public String getProductId() {
        return productId;
    }

    public String getStatus() {
        return status;
    }

    public String getoId() {
        return oId;
    }

    public int getpType() {
        return pType;
    }

}
