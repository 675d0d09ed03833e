/*
 * Read-only refund detail filled from a response. Several getters return display text rather than
 * raw values: each prefixes a newline and a fixed label followed by a tab, so results can be
 * joined into a multi-line block.
 */
package britetec.com.xinghuo_daying.model;

public class RefundOrderDetail {

    private String id;
    private String orderCode;
    private String money;
    private int type;
    private int status;
    private int userReceiveStatus;
    private String phone;
    private String reason;
    private String imgs;
    private String finishDate;
    private String createDate;

    public String getId() {
        return id;
    }

    public String getOrderCode() {
        // A null orderCode prints as the text null after the label.
        return "\n订单编号：\t" + orderCode;
    }

    public String getReason() {
        return "\n退款原因：\t" + reason;
    }

    public String getMoney() {
        return money;
    }

    public void setMoney(String money) {
        this.money = money;
    }

    public int getType() {
        return type;
    }

    public int getStatus() {
        return status;
    }

    /**
     * Codes 1 to 4 map to fixed status texts. Any other code, such as 0, falls to the default and
     * prints the number itself after the label.
     */
    public String getStatusStr() {
        switch (status) {
            case 1:
                return "\n订单状态：\t退款审核中";
            case 2:
                return "\n订单状态：\t审核通过";
            case 3:
                return "\n订单状态：\t拒绝退款";
            case 4:
                return "\n订单状态：\t已完成退款";
            default:
                return "\n订单状态：\t" + status;
        }
    }

    public int getUserReceiveStatus() {
        return userReceiveStatus;
    }

    public String getImgs() {
        return imgs;
    }

    public String getPhone() {
        return phone;
    }

    public String getFinishDate() {
        return finishDate;
    }

    public String getCreateDate() {
        return "\n申请时间：\t" + createDate;
    }
}
