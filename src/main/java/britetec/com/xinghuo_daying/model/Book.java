/*
 * Read-only serializable book listing: id, name, presss, two prices as strings and the productId
 * declared further down. None has a setter, so unfilled values stay null.
 */
package britetec.com.xinghuo_daying.model;

import java.io.Serializable;

public class Book implements Serializable {
    /**
     * Prices stay strings here, so comparing or summing them needs parsing by the caller.
     */
    private String currentPrice;
    private String id;
    private String name;
    private String originalPrice;
    private String presss;

    public String getCurrentPrice() {
        return currentPrice;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getOriginalPrice() {
        return originalPrice;
    }

    public String getPresss() {
        return presss;
    }

    /** The shop product behind the book (its detail screen opens by it). */
    private String productId;

    public String getProductId() {
        return productId;
    }

}
