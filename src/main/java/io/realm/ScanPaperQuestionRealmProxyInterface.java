/*
 * Realm accessor pairs for ScanPaperQuestion's stored fields, each read through realmGet$ and
 * written through realmSet$ of the same name. Seventeen of the eighteen fields are Strings,
 * hasItem and questionNum among them, so any number or flag they hold arrives as text and must be
 * parsed by the caller. questionItem alone is a list, and a raw one.
 */
package io.realm;

/**
 * The accessors Realm generates for the stored fields of ScanPaperQuestion.
 */
public interface ScanPaperQuestionRealmProxyInterface {
    public String realmGet$analysis();
    public String realmGet$analysisCcId();
    public String realmGet$audioUrl();
    public String realmGet$content();
    public String realmGet$hasItem();
    public String realmGet$id();
    public String realmGet$name();
    public String realmGet$paperStructureId();
    /**
     * Raw RealmList: its elements come back as Object, and the compiler checks no element type.
     */
    public RealmList realmGet$questionItem();
    public String realmGet$questionNum();
    public String realmGet$reference();
    public String realmGet$sectionCode();
    public String realmGet$structureAlias();
    public String realmGet$structureId();
    public String realmGet$subtitleUrl();
    public String realmGet$tapescripts();
    public String realmGet$translation();
    public String realmGet$type();
    public void realmSet$analysis(String analysis);
    public void realmSet$analysisCcId(String analysisCcId);
    public void realmSet$audioUrl(String audioUrl);
    public void realmSet$content(String content);
    public void realmSet$hasItem(String hasItem);
    public void realmSet$id(String id);
    public void realmSet$name(String name);
    public void realmSet$paperStructureId(String paperStructureId);
    /**
     * Accepts any RealmList, since the raw type names no element type.
     */
    public void realmSet$questionItem(RealmList questionItem);
    public void realmSet$questionNum(String questionNum);
    public void realmSet$reference(String reference);
    public void realmSet$sectionCode(String sectionCode);
    public void realmSet$structureAlias(String structureAlias);
    public void realmSet$structureId(String structureId);
    public void realmSet$subtitleUrl(String subtitleUrl);
    public void realmSet$tapescripts(String tapescripts);
    public void realmSet$translation(String translation);
    public void realmSet$type(String type);
}
