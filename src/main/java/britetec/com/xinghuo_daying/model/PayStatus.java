/*
 * Read-only payment result: order id and its resulting status code.
 */
package britetec.com.xinghuo_daying.model;

public class PayStatus {
    private String id;
    private int orderStatus;

    public String getId() {
        return id;
    }

    public int getOrderStatus() {
        return orderStatus;
    }
}
