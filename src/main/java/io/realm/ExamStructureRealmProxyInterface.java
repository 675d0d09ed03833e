/*
 * Declares the Realm accessor pairs for one node of an exam's structure, whose scalar fields,
 * including sort, level and isLeaf, are all held as String.
 */
package io.realm;

import britetec.com.xinghuo_daying.model.ExamQuestion;
import britetec.com.xinghuo_daying.model.ExamStructure;

public interface ExamStructureRealmProxyInterface {
    public String realmGet$id();
    public void realmSet$id(String value);
    public String realmGet$parentId();
    public void realmSet$parentId(String value);
    public String realmGet$name();
    public void realmSet$name(String value);
    public String realmGet$type();
    public void realmSet$type(String value);
    public String realmGet$sort();
    public void realmSet$sort(String value);
    public String realmGet$level();
    public void realmSet$level(String value);
    public String realmGet$alias();
    public void realmSet$alias(String value);
    public String realmGet$isLeaf();
    public void realmSet$isLeaf(String value);
    public RealmList<ExamQuestion> realmGet$questionList();
    public void realmSet$questionList(RealmList<ExamQuestion> value);
    /**
     * Children is a RealmList of this same type, so structures nest into a tree, with parentId as
     * text alongside and questionList holding the node's own questions.
     */
    public RealmList<ExamStructure> realmGet$children();
    public void realmSet$children(RealmList<ExamStructure> value);
}
