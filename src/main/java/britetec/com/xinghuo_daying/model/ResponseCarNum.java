/*
 * Response holding a single cart item count, read and written through plain accessors.
 */
package britetec.com.xinghuo_daying.model;

public class ResponseCarNum {

    private int cartsNum;

    public int getCartsNum() {
        return cartsNum;
    }

    public void setCartsNum(int cartsNum) {
        this.cartsNum = cartsNum;
    }
}
