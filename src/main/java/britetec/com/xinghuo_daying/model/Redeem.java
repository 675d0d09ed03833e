/*
 * Request body for redeeming a code. The code is fixed at construction, and the address id and
 * remarks stay null until their setters are called.
 */
package britetec.com.xinghuo_daying.model;

public class Redeem {

    private String redeemCode;
    private String addressId;
    private String remarks;

    public Redeem(String redeemCode) {
        this.redeemCode = redeemCode;
    }

    public void setAddressId(String addressId) {
        this.addressId = addressId;
    }

    public void setRemarks(String remarks) {
        this.remarks = remarks;
    }
}
