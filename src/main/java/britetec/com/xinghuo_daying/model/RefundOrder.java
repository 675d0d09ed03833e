/*
 * Observable refund request form bound to the UI. Two int fields are shown to bindings as
 * booleans: each getter tests the int for 1, and each setter maps the boolean back to an int and
 * fires a change notification so bound views refresh.
 */
package britetec.com.xinghuo_daying.model;

import android.databinding.BaseObservable;
import android.databinding.Bindable;

public class RefundOrder extends BaseObservable {

    private String orderDetailId;
    private String reason;
    /**
     * Stored as 1 for true and 0 for false.
     */
    private int userReceiveStatus;
    private String imgs;
    /**
     * Stored as 1 for true and 2 for false, so the default 0 reads as false until setType is
     * called.
     */
    private int type;

    public RefundOrder() {

    }

    public String getOrderDetailId() {
        return orderDetailId;
    }

    public void setOrderDetailId(String orderDetailId) {
        this.orderDetailId = orderDetailId;
    }

    public String getReason() {
        return reason;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }

    @Bindable
    public boolean getUserReceiveStatus() {
        return userReceiveStatus == 1;
    }

    public void setUserReceiveStatus(boolean userReceiveStatus) {
        this.userReceiveStatus = userReceiveStatus ? 1 : 0;
        // Passes the numeric property id to notifyPropertyChanged, so views bound to this getter
        // refresh. The plain setters above send no notification.
        notifyPropertyChanged(191);
    }

    public String getImgs() {
        return imgs;
    }

    public void setImgs(String imgs) {
        this.imgs = imgs;
    }

    @Bindable
    public boolean getType() {
        return type == 1;
    }

    public void setType(boolean type) {
        this.type = type ? 1 : 2;
        notifyPropertyChanged(133);
    }
}
