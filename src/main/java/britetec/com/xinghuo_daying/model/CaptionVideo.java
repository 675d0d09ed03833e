/*
 * Realm-persisted video record with id, image, name and ccId. Its public getters and setters go
 * through the realmGet$/realmSet$ methods of the proxy interface.
 */
package britetec.com.xinghuo_daying.model;

import io.realm.CaptionVideoRealmProxyInterface;
import io.realm.RealmObject;
import io.realm.internal.RealmObjectProxy;

import java.io.Serializable;

public class CaptionVideo extends RealmObject implements Serializable, CaptionVideoRealmProxyInterface {

    /**
     * id and img are private, so outside code reaches them only through the accessors.
     */
    private String id;
    private String img;
    /**
     * name and ccId are public as well as wrapped, so direct field access skips the accessor
     * methods.
     */
    public String name;
    public String ccId;

    /**
     * Injects the Realm context only when this object is a proxy subclass; a plain new
     * CaptionVideo stays unmanaged.
     */
    public CaptionVideo() {
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    public String getId() {
        return realmGet$id();
    }

    public void setId(String id) {
        realmSet$id(id);
    }

    public String getImg() {
        return realmGet$img();
    }

    public void setImg(String img) {
        realmSet$img(img);
    }

    public String getName() {
        return realmGet$name();
    }

    public void setName(String name) {
        realmSet$name(name);
    }

    public String getCcId() {
        return realmGet$ccId();
    }

    public void setCcId(String ccId) {
        realmSet$ccId(ccId);
    }

    @Override
    public String realmGet$ccId() {
        return ccId;
    }

    @Override
    public String realmGet$id() {
        return id;
    }

    @Override
    public String realmGet$img() {
        return img;
    }

    @Override
    public String realmGet$name() {
        return name;
    }

    @Override
    public void realmSet$ccId(String ccId) {
        this.ccId = ccId;
    }

    @Override
    public void realmSet$id(String id) {
        this.id = id;
    }

    @Override
    public void realmSet$img(String img) {
        this.img = img;
    }

    @Override
    public void realmSet$name(String name) {
        this.name = name;
    }
}
