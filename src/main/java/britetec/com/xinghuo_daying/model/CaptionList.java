/*
 * Realm-persisted record that links a CaptionVideo and a CaptionMusic under an id, a name and a
 * level.
 */
package britetec.com.xinghuo_daying.model;

import io.realm.CaptionListRealmProxyInterface;
import io.realm.RealmObject;
import io.realm.internal.RealmObjectProxy;

import java.io.Serializable;

/**
 * Implements the proxy interface; here its realmGet$/realmSet$ methods just read and write the
 * public fields of an unmanaged instance.
 */
public class CaptionList extends RealmObject implements Serializable, CaptionListRealmProxyInterface {
    public String id;

    public String name;

    public CaptionVideo video;

    public CaptionMusic captionListening;

    /**
     * level is an int, so it reads 0 until set.
     */
    public int level;

    /**
     * When the instance is a Realm proxy subclass, the constructor hooks it to its Realm context.
     * A plain new instance skips this step.
     */
    public CaptionList() {
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    @Override
    public CaptionMusic realmGet$captionListening() {
        return captionListening;
    }

    @Override
    public String realmGet$id() {
        return id;
    }

    @Override
    public int realmGet$level() {
        return level;
    }

    @Override
    public String realmGet$name() {
        return name;
    }

    @Override
    public CaptionVideo realmGet$video() {
        return video;
    }

    @Override
    public void realmSet$captionListening(CaptionMusic captionListening) {
        this.captionListening = captionListening;
    }

    @Override
    public void realmSet$id(String id) {
        this.id = id;
    }

    @Override
    public void realmSet$level(int level) {
        this.level = level;
    }

    @Override
    public void realmSet$name(String name) {
        this.name = name;
    }

    @Override
    public void realmSet$video(CaptionVideo video) {
        this.video = video;
    }
}
