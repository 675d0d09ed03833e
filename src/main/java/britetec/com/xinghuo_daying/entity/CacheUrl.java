/*
 * Read-only pair of an id and an audio URL, both null unless filled by deserialization.
 */
package britetec.com.xinghuo_daying.entity;

import java.io.Serializable;

public class CacheUrl implements Serializable {
    private String audioUrl;
    private String id;

    public String getAudioUrl() {
        return audioUrl;
    }

    public String getId() {
        return id;
    }

}
