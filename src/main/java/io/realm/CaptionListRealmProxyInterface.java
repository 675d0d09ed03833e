/*
 * Declares a get/set pair for each of five properties using the realmGet$/realmSet$ naming; any
 * implementer must supply all ten methods.
 */
package io.realm;

import britetec.com.xinghuo_daying.model.CaptionMusic;
import britetec.com.xinghuo_daying.model.CaptionVideo;

public interface CaptionListRealmProxyInterface {
    public int realmGet$level();
    public void realmSet$level(int value);
    public String realmGet$id();
    public void realmSet$id(String value);
    public String realmGet$name();
    public void realmSet$name(String value);
    /**
     * Unlike level, id and name, video and captionListening refer to other model objects.
     */
    public CaptionVideo realmGet$video();
    public void realmSet$video(CaptionVideo value);
    public CaptionMusic realmGet$captionListening();
    public void realmSet$captionListening(CaptionMusic value);
}
