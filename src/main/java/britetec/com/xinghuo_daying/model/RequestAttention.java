/*
 * Request body naming content by an int type code and an id. Both are fixed at construction and
 * have no getters.
 */
package britetec.com.xinghuo_daying.model;

public class RequestAttention {

    private int contentType;
    private String contentId;

    public RequestAttention(int contentType, String contentId) {
        this.contentType = contentType;
        this.contentId = contentId;
    }
}
