/*
 * Request body pairing an int type with a content id, both set only by the constructor.
 */
package britetec.com.xinghuo_daying.model;

public class RequestCoupons {

    private int type;
    private String contentId;

    public RequestCoupons(int type, String contentId) {
        this.type = type;
        this.contentId = contentId;
    }
}
