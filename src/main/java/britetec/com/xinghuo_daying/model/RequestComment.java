/*
 * Request body for posting a comment on content identified by type and id, with text and an imgs
 * string. All four public fields are set together by the constructor.
 */
package britetec.com.xinghuo_daying.model;

public class RequestComment {

    public String contentType;
    public String contentId;
    public String content;
    public String imgs;

    public RequestComment(String contentType, String contentId, String content, String imgs) {
        this.contentType = contentType;
        this.contentId = contentId;
        this.content = content;
        this.imgs = imgs;
    }
}
