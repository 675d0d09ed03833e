package britetec.com.xinghuo_daying.model;

import java.io.Serializable;

/**
 * One record of the earlier version's server replies; the fields its screens read.
 */
public class ExchangeBody implements Serializable {
    private String addressId;
    private String redeemCode;
    private String remarks;

    public void setAddressId(String addressId) {
        this.addressId = addressId;
    }

    public void setRedeemCode(String redeemCode) {
        this.redeemCode = redeemCode;
    }

    public void setRemarks(String remarks) {
        this.remarks = remarks;
    }

}
