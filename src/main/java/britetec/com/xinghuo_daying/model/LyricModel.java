/*
 * Persists a lyric file as a Realm object: an id plus the RealmList of its Lyric lines. Like
 * Lyric, both constructors inject the object context on a proxy before anything else, and the
 * accessors read and write the public fields directly on a plain instance.
 */
package britetec.com.xinghuo_daying.model;

import io.realm.LyricModelRealmProxyInterface;
import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.internal.RealmObjectProxy;

import java.io.Serializable;

public class LyricModel extends RealmObject implements Serializable, LyricModelRealmProxyInterface {
    public String id;
    public RealmList<Lyric> lyrics;

    /**
     * Sets id and lyrics through the realmSet$ accessors, so a proxy subclass receives the values
     * through its own setters.
     */
    public LyricModel(String id, RealmList<Lyric> lyrics) {
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
        realmSet$id(id);
        realmSet$lyrics(lyrics);
    }

    /**
     * Leaves id and lyrics null until they are set.
     */
    public LyricModel() {
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    @Override
    public String realmGet$id() {
        return id;
    }

    /**
     * Uses the raw RealmList type to match the proxy interface signature, so callers get no
     * element type from this accessor.
     */
    @Override
    public RealmList realmGet$lyrics() {
        return lyrics;
    }

    @Override
    public void realmSet$id(String id) {
        this.id = id;
    }

    @Override
    public void realmSet$lyrics(RealmList lyrics) {
        this.lyrics = lyrics;
    }
}
