package io.realm;

/**
 * The accessors Realm generates for the stored fields of CaptionVideo.
 */
public interface CaptionVideoRealmProxyInterface {
    public String realmGet$ccId();
    public String realmGet$id();
    public String realmGet$img();
    public String realmGet$name();
    public void realmSet$ccId(String ccId);
    public void realmSet$id(String id);
    public void realmSet$img(String img);
    public void realmSet$name(String name);
}
