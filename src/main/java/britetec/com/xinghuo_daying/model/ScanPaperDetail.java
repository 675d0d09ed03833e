/*
 * Realm-persisted scanned paper with an id, content, name and a list of its questions. It
 * implements the Realm proxy interface by hand: each realmGet$ and realmSet$ method reads or
 * writes the matching public field directly. The constructor injects the object context when the
 * instance is a Realm proxy.
 */
package britetec.com.xinghuo_daying.model;

import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.ScanPaperDetailRealmProxyInterface;
import io.realm.internal.RealmObjectProxy;

import java.io.Serializable;

public class ScanPaperDetail extends RealmObject implements Serializable, ScanPaperDetailRealmProxyInterface {

    public String id;
    public String content;
    public String name;
    public RealmList<ScanPaperQuestion> itemList;

    public ScanPaperDetail() {
        // Only proxy instances get an object context; a plain new instance skips this step and
        // stays a standalone object.
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    @Override
    public String realmGet$content() {
        return content;
    }

    @Override
    public String realmGet$id() {
        return id;
    }

    /**
     * Returns the raw RealmList type that the interface declares, although the field itself is
     * typed to ScanPaperQuestion.
     */
    @Override
    public RealmList realmGet$itemList() {
        return itemList;
    }

    @Override
    public String realmGet$name() {
        return name;
    }

    @Override
    public void realmSet$content(String content) {
        this.content = content;
    }

    @Override
    public void realmSet$id(String id) {
        this.id = id;
    }

    @Override
    public void realmSet$itemList(RealmList itemList) {
        this.itemList = itemList;
    }

    @Override
    public void realmSet$name(String name) {
        this.name = name;
    }

}
