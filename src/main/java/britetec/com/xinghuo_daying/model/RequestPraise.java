/*
 * Request body naming content by type and id. Unlike the attention request, the type here is a
 * String.
 */
package britetec.com.xinghuo_daying.model;

public class RequestPraise {
    private String contentType;
    private String contentId;

    public RequestPraise(String contentType, String contentId) {
        this.contentType = contentType;
        this.contentId = contentId;
    }
}
