package io.realm;

/**
 * The accessors Realm generates for the stored fields of LyricModel.
 */
public interface LyricModelRealmProxyInterface {
    public String realmGet$id();
    public RealmList realmGet$lyrics();
    public void realmSet$id(String id);
    public void realmSet$lyrics(RealmList lyrics);
}
