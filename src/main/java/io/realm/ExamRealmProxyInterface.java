/*
 * Declares the Realm accessor pairs for an exam record: text fields for id, code, name, image and
 * file size, an int level, and a list link to the exam's ExamStructure entries.
 */
package io.realm;

import britetec.com.xinghuo_daying.model.ExamStructure;

public interface ExamRealmProxyInterface {
    public String realmGet$id();
    public void realmSet$id(String value);
    public String realmGet$code();
    public void realmSet$code(String value);
    public String realmGet$name();
    public void realmSet$name(String value);
    public String realmGet$img();
    public void realmSet$img(String value);
    public int realmGet$level();
    public void realmSet$level(int value);
    public RealmList<ExamStructure> realmGet$structureList();
    public void realmSet$structureList(RealmList<ExamStructure> value);
    public String realmGet$fileSize();
    public void realmSet$fileSize(String value);
}
