/*
 * Bundles an int event type with an Android Message, both set by the constructor and left as
 * public fields.
 */
package britetec.com.xinghuo_daying.model;

import android.os.Message;

public class MusicEvent {
    public int type;
    public Message msg;

    public MusicEvent(int type, Message msg) {
        this.type = type;
        this.msg = msg;
    }
}
