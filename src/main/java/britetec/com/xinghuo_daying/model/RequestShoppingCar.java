/*
 * Observable cart request whose product quantity is bound to the UI both as an int and as text.
 * The quantity starts at 1, and setProductNum fires two notifications so both bound forms refresh
 * together.
 */
package britetec.com.xinghuo_daying.model;

import android.databinding.BaseObservable;
import android.databinding.Bindable;

public class RequestShoppingCar extends BaseObservable {

    private String id;
    private String productId;
    private String shoppingCarId;
    /**
     * Defaults to 1, so an unset quantity reads as one rather than zero.
     */
    private int productNum = 1;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getProductId() {
        return productId;
    }

    public String getShoppingCarId() {
        return shoppingCarId;
    }

    public void setShoppingCarId(String shoppingCarId) {
        this.shoppingCarId = shoppingCarId;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    @Bindable
    public int getProductNum() {
        return productNum;
    }

    @Bindable
    public String getProductNumStr() {
        // String form of the quantity; for example, 3 becomes "3".
        return productNum + "";
    }

    public void setProductNum(int productNum) {
        this.productNum = productNum;
        // The int getter and the string getter are both bindable, so each needs its own
        // notification. Dropping either call leaves one bound view stale.
        notifyPropertyChanged(148);
        notifyPropertyChanged(47);
    }
}
