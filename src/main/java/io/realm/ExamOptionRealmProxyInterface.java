package io.realm;

/**
 * The accessors Realm generates for the stored fields of ExamOption.
 */
public interface ExamOptionRealmProxyInterface {
    public String realmGet$content();
    public String realmGet$id();
    public String realmGet$isAnswer();
    public String realmGet$name();
    public void realmSet$content(String content);
    public void realmSet$id(String id);
    public void realmSet$isAnswer(String isAnswer);
    public void realmSet$name(String name);
}
