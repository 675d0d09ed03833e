/*
 * Write-only serializable request body: callers set the address id, redeem code and remarks.
 * Nothing here reads them back, so only serialization sees the values.
 */
package britetec.com.xinghuo_daying.model;

import java.io.Serializable;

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
