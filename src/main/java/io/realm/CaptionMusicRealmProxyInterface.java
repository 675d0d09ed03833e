/*
 * Declares get/set pairs for four properties with the realmGet$/realmSet$ naming; fileSize is
 * typed as a String.
 */
package io.realm;

import britetec.com.xinghuo_daying.model.Lyric;

public interface CaptionMusicRealmProxyInterface {
    public String realmGet$fileSize();
    public void realmSet$fileSize(String value);
    public String realmGet$audioUrl();
    public void realmSet$audioUrl(String value);
    public String realmGet$subtitleUrl();
    public void realmSet$subtitleUrl(String value);
    /**
     * A RealmList, so this property holds many Lyric objects.
     */
    public RealmList<Lyric> realmGet$lyric();
    public void realmSet$lyric(RealmList<Lyric> value);
}
