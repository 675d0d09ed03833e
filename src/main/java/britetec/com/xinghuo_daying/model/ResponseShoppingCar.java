/*
 * One shopping cart line: an id, the product id and name, a count and a unit price. Callers can
 * change the count and a selected flag.
 */
package britetec.com.xinghuo_daying.model;

import java.io.Serializable;

public class ResponseShoppingCar implements Serializable {
    /**
     * empty has a getter only and is a separate field; it is not derived from productNum.
     */
    private boolean empty;
    private String id;
    private String productId;
    private String productName;
    private int productNum;
    /**
     * A double, so totals carry binary rounding: 0.1 * 3 gives 0.30000000000000004. Amounts built
     * from it need rounding before display.
     */
    private double productPrice;
    private boolean selected;

    public boolean isEmpty() {
        return empty;
    }

    public String getId() {
        return id;
    }

    public String getProductId() {
        return productId;
    }

    public String getProductName() {
        return productName;
    }

    public int getProductNum() {
        return productNum;
    }

    /**
     * No bound is checked, so zero or a negative count is stored as given.
     */
    public void setProductNum(int productNum) {
        this.productNum = productNum;
    }

    public double getProductPrice() {
        return productPrice;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

}
