/*
 * Event object wrapping one string message given at construction.
 */
package britetec.com.xinghuo_daying.ui.giftpack.event;

public class UpdateProgressEvent {
    private String msg;

    public UpdateProgressEvent(String msg) {
        this.msg = msg;
    }
}
