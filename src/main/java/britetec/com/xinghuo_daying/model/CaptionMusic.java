/*
 * Realm-persisted audio item holding an audio URL, a subtitle URL, a lyric list and a file size.
 * The public getters and setters call the realmGet$/realmSet$ methods rather than the fields. As a
 * result, a Realm proxy subclass that overrides those methods serves the stored data.
 */
package britetec.com.xinghuo_daying.model;

import io.realm.CaptionMusicRealmProxyInterface;
import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.internal.RealmObjectProxy;

import java.io.Serializable;

public class CaptionMusic extends RealmObject implements Serializable, CaptionMusicRealmProxyInterface {
    public String audioUrl;


    public String subtitleUrl;

    /**
     * Typed as RealmList<Lyric> here, while the proxy-interface accessors use the raw RealmList
     * type, so getLyric returns it through an unchecked conversion.
     */
    public RealmList<Lyric> lyric;
    /**
     * fileSize has no plain getter or setter; it is reached only through realmGet$fileSize and
     * realmSet$fileSize.
     */
    public String fileSize;

    /**
     * Same proxy hook as the other Realm models: only a proxy subclass gets its context injected.
     */
    public CaptionMusic() {
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    public String getAudioUrl() {
        return realmGet$audioUrl();
    }

    public void setAudioUrl(String audioUrl) {
        realmSet$audioUrl(audioUrl);
    }

    public String getSubtitleUrl() {
        return realmGet$subtitleUrl();
    }

    public void setSubtitleUrl(String subtitleUrl) {
        realmSet$subtitleUrl(subtitleUrl);
    }

    public RealmList<Lyric> getLyric() {
        return realmGet$lyric();
    }

    public void setLyric(RealmList<Lyric> lyric) {
        realmSet$lyric(lyric);
    }

    @Override
    public String realmGet$audioUrl() {
        return audioUrl;
    }

    @Override
    public String realmGet$fileSize() {
        return fileSize;
    }

    @Override
    public RealmList realmGet$lyric() {
        return lyric;
    }

    @Override
    public String realmGet$subtitleUrl() {
        return subtitleUrl;
    }

    @Override
    public void realmSet$audioUrl(String audioUrl) {
        this.audioUrl = audioUrl;
    }

    @Override
    public void realmSet$fileSize(String fileSize) {
        this.fileSize = fileSize;
    }

    @Override
    public void realmSet$lyric(RealmList lyric) {
        this.lyric = lyric;
    }

    @Override
    public void realmSet$subtitleUrl(String subtitleUrl) {
        this.subtitleUrl = subtitleUrl;
    }
}
