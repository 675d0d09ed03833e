/*
 * A product package built up through setters: money, productId, productName and productType. Only
 * productName has a getter here, so the other three are written but cannot be read back through
 * this class.
 */
package britetec.com.xinghuo_daying.entity;

import java.io.Serializable;

public class ProPackage implements Serializable {
    /**
     * money is a double, so 0.1 + 0.2 comes to 0.30000000000000004; round it before using it as
     * currency.
     */
    private double money;
    private String productId;
    private String productName;
    private int productType;

    public void setMoney(double money) {
        this.money = money;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public String getProductName() {
        return productName;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public void setProductType(int productType) {
        this.productType = productType;
    }

}
