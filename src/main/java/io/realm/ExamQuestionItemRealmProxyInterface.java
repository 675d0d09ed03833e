/*
 * Realm accessor pairs for ExamQuestionItem's stored fields, each read through realmGet$ and
 * written through realmSet$ of the same name: four String fields and one list of ExamOption.
 */
package io.realm;

import britetec.com.xinghuo_daying.model.ExamOption;

/**
 * The accessors Realm generates for the stored fields of ExamQuestionItem.
 */
public interface ExamQuestionItemRealmProxyInterface {
    public String realmGet$analysis();
    public String realmGet$content();
    public String realmGet$id();
    /**
     * The options come back as a RealmList typed to ExamOption, so no cast is needed.
     */
    public RealmList<ExamOption> realmGet$optionList();
    public String realmGet$questionNo();
    public void realmSet$analysis(String analysis);
    public void realmSet$content(String content);
    public void realmSet$id(String id);
    public void realmSet$optionList(RealmList<ExamOption> optionList);
    public void realmSet$questionNo(String questionNo);
}
