/*
 * Pairs an int event type with an Android Message for passing video events.
 */
package britetec.com.xinghuo_daying.model;

import android.os.Message;

public class VideoEvent {

    public int type;
    public Message message;

    public VideoEvent(int type, Message message) {
        this.type = type;
        this.message = message;
    }

}
