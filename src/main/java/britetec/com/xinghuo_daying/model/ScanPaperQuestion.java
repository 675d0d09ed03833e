/*
 * Realm-persisted question of a scanned paper: type, names, structure ids, content, media URLs,
 * answer reference, analysis, translation, tapescripts and a list of sub-items. It follows the
 * same pattern as the paper detail model. Each of the 18 fields has one realmGet$ and one
 * realmSet$ method that reads or writes that public field directly, so adding a field means adding
 * the field and both accessors together. The constructor injects the object context only when the
 * instance is a Realm proxy.
 */
package britetec.com.xinghuo_daying.model;

import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.ScanPaperQuestionRealmProxyInterface;
import io.realm.internal.RealmObjectProxy;

import java.io.Serializable;

public class ScanPaperQuestion extends RealmObject implements Serializable, ScanPaperQuestionRealmProxyInterface {

    public String id;
    public String type;
    public String name;
    public String paperStructureId;
    public String content;
    public String sectionCode;
    public String structureAlias;
    /**
     * The question count is kept as a String, not a number.
     */
    public String questionNum;
    public String audioUrl;
    public String subtitleUrl;
    public String analysisCcId;
    public String reference;
    public String analysis;
    public String translation;
    /**
     * Kept as a String rather than a boolean, so callers compare its text.
     */
    public String hasItem;
    /**
     * Sub-items of the question held as a Realm list. Its accessors expose it as a raw RealmList.
     */
    public RealmList<ExamQuestionItem> questionItem;
    public String tapescripts;
    public String structureId;

    public ScanPaperQuestion() {
        // Only a Realm proxy gets its object context injected; a plain new instance skips this
        // step.
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    /**
     * Getters appear in alphabetical order of field name, and the setters below follow the same
     * order, each mapped one-to-one to its field.
     */
    @Override
    public String realmGet$analysis() {
        return analysis;
    }

    @Override
    public String realmGet$analysisCcId() {
        return analysisCcId;
    }

    @Override
    public String realmGet$audioUrl() {
        return audioUrl;
    }

    @Override
    public String realmGet$content() {
        return content;
    }

    @Override
    public String realmGet$hasItem() {
        return hasItem;
    }

    @Override
    public String realmGet$id() {
        return id;
    }

    @Override
    public String realmGet$name() {
        return name;
    }

    @Override
    public String realmGet$paperStructureId() {
        return paperStructureId;
    }

    /**
     * Raw RealmList return, as the proxy interface declares, so callers that need
     * ScanPaperQuestion items must cast the elements.
     */
    @Override
    public RealmList realmGet$questionItem() {
        return questionItem;
    }

    @Override
    public String realmGet$questionNum() {
        return questionNum;
    }

    @Override
    public String realmGet$reference() {
        return reference;
    }

    @Override
    public String realmGet$sectionCode() {
        return sectionCode;
    }

    @Override
    public String realmGet$structureAlias() {
        return structureAlias;
    }

    @Override
    public String realmGet$structureId() {
        return structureId;
    }

    @Override
    public String realmGet$subtitleUrl() {
        return subtitleUrl;
    }

    @Override
    public String realmGet$tapescripts() {
        return tapescripts;
    }

    @Override
    public String realmGet$translation() {
        return translation;
    }

    @Override
    public String realmGet$type() {
        return type;
    }

    @Override
    public void realmSet$analysis(String analysis) {
        this.analysis = analysis;
    }

    @Override
    public void realmSet$analysisCcId(String analysisCcId) {
        this.analysisCcId = analysisCcId;
    }

    @Override
    public void realmSet$audioUrl(String audioUrl) {
        this.audioUrl = audioUrl;
    }

    @Override
    public void realmSet$content(String content) {
        this.content = content;
    }

    @Override
    public void realmSet$hasItem(String hasItem) {
        this.hasItem = hasItem;
    }

    @Override
    public void realmSet$id(String id) {
        this.id = id;
    }

    @Override
    public void realmSet$name(String name) {
        this.name = name;
    }

    @Override
    public void realmSet$paperStructureId(String paperStructureId) {
        this.paperStructureId = paperStructureId;
    }

    /**
     * Accepts a raw RealmList and stores it without checking its element type.
     */
    @Override
    public void realmSet$questionItem(RealmList questionItem) {
        this.questionItem = questionItem;
    }

    @Override
    public void realmSet$questionNum(String questionNum) {
        this.questionNum = questionNum;
    }

    @Override
    public void realmSet$reference(String reference) {
        this.reference = reference;
    }

    @Override
    public void realmSet$sectionCode(String sectionCode) {
        this.sectionCode = sectionCode;
    }

    @Override
    public void realmSet$structureAlias(String structureAlias) {
        this.structureAlias = structureAlias;
    }

    @Override
    public void realmSet$structureId(String structureId) {
        this.structureId = structureId;
    }

    @Override
    public void realmSet$subtitleUrl(String subtitleUrl) {
        this.subtitleUrl = subtitleUrl;
    }

    @Override
    public void realmSet$tapescripts(String tapescripts) {
        this.tapescripts = tapescripts;
    }

    @Override
    public void realmSet$translation(String translation) {
        this.translation = translation;
    }

    @Override
    public void realmSet$type(String type) {
        this.type = type;
    }

}
