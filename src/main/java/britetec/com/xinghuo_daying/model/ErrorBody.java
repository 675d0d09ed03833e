/*
 * Public string fields for an error's timestamp, status, path, message and code.
 */
package britetec.com.xinghuo_daying.model;

public class ErrorBody {
    public String timestamp;
    public String status;
    public String path;
    public String message;
    public String code;
}
