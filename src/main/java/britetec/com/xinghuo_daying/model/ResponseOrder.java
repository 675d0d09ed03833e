/*
 * Order data with an address id, a product list kept as one String, and remarks. Only id can be
 * read back; the other three can only be set.
 */
package britetec.com.xinghuo_daying.model;

import java.io.Serializable;

public class ResponseOrder implements Serializable {
    private String addressId;
    private String id;
    private String productList;
    private String remarks;

    public void setAddressId(String addressId) {
        this.addressId = addressId;
    }

    public String getId() {
        return id;
    }

    public void setProductList(String productList) {
        this.productList = productList;
    }

    public void setRemarks(String remarks) {
        this.remarks = remarks;
    }

}
