/*
 * Declares the getter and setter pairs through which Realm reads and writes each persisted
 * property of an exam question, named with the realmGet$ and realmSet$ prefix followed by the
 * property name. Every property is a String except the question item list, so values such as the
 * question number and hasItem are held as text and any parsing is left to callers.
 */
package io.realm;

import britetec.com.xinghuo_daying.model.ExamQuestionItem;

public interface ExamQuestionRealmProxyInterface {
    public String realmGet$id();
    public void realmSet$id(String value);
    public String realmGet$structureId();
    public void realmSet$structureId(String value);
    public String realmGet$paperStructureId();
    public void realmSet$paperStructureId(String value);
    public String realmGet$structureAlias();
    public void realmSet$structureAlias(String value);
    public String realmGet$questionNum();
    public void realmSet$questionNum(String value);
    public String realmGet$name();
    public void realmSet$name(String value);
    public String realmGet$tapescripts();
    public void realmSet$tapescripts(String value);
    public String realmGet$content();
    public void realmSet$content(String value);
    public String realmGet$reference();
    public void realmSet$reference(String value);
    public String realmGet$translation();
    public void realmSet$translation(String value);
    public String realmGet$analysis();
    public void realmSet$analysis(String value);
    public String realmGet$type();
    public void realmSet$type(String value);
    public String realmGet$audioUrl();
    public void realmSet$audioUrl(String value);
    public String realmGet$sectionCode();
    public void realmSet$sectionCode(String value);
    public String realmGet$analysisCcId();
    public void realmSet$analysisCcId(String value);
    public String realmGet$subtitleUrl();
    public void realmSet$subtitleUrl(String value);
    public String realmGet$hasItem();
    public void realmSet$hasItem(String value);
    /**
     * The items are a RealmList of ExamQuestionItem, a to-many link, and the setter takes a whole
     * list rather than a single item.
     */
    public RealmList<ExamQuestionItem> realmGet$questionItemList();
    public void realmSet$questionItemList(RealmList<ExamQuestionItem> value);
}
