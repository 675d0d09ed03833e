/*
 * Realm model for one exam question: seventeen string fields such as content, analysis, audioUrl
 * and questionNum, plus a RealmList of ExamQuestionItem. Parceler can wrap it, proxy instances
 * included, through the realmGet$ and realmSet$ accessors, which here read and write the public
 * fields directly. The item list is parceled by the nested converter, which the setter's
 * annotation selects and which wraps and unwraps each item on its own. The plain getters at the
 * end read the fields directly.
 */
package britetec.com.xinghuo_daying.model;

import io.realm.ExamQuestionRealmProxy;
import io.realm.ExamQuestionRealmProxyInterface;
import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.internal.RealmObjectProxy;

import org.parceler.Parcel;
import org.parceler.ParcelPropertyConverter;
import org.parceler.Parcels;

import britetec.com.xinghuo_daying.base.RealmListParcelConverter;

/**
 * BEAN serialization goes through accessors, and listing ExamQuestionRealmProxy lets proxy
 * instances use the same wrapper.
 */
@Parcel(implementations = {ExamQuestionRealmProxy.class},
        value = Parcel.Serialization.BEAN,
        analyze = {ExamQuestion.class})
public class ExamQuestion extends RealmObject implements ExamQuestionRealmProxyInterface {
    public String hasItem;
    public String id;
    public String name;
    public String content;
    public String analysis;
    public String reference;
    public String analysisCcId;
    public String tapescripts;
    public String audioUrl;
    public String subtitleUrl;
    public String type;
    public String translation;
    public String sectionCode;
    public String structureId;
    public String paperStructureId;
    public String structureAlias;
    public String questionNum;
    // Null until set; parceling and getQuestionItemList both pass on whatever reference is held,
    // without copying.
    public RealmList<ExamQuestionItem> questionItemList;

    public ExamQuestion() {
        // Realm proxies need their object context injected on construction
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    // Parceler reads this annotation from the setter, so renaming or removing it changes how the
    // item list is parceled.
    @ParcelPropertyConverter(ExamQuestionItemListParcelConverter.class)
    public void setQuestionItemList(RealmList<ExamQuestionItem> questionItemList) {
        // Delegates to realmSet$questionItemList so a proxy override of that accessor also
        // receives the value.
        realmSet$questionItemList(questionItemList);
    }

    // Each realmGet$ here returns its field unchanged and each realmSet$ below assigns one;
    // neither side validates or handles null.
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

    @Override
    public RealmList realmGet$questionItemList() {
        // Raw RealmList return type; getQuestionItemList returns the same field typed with
        // ExamQuestionItem.
        return questionItemList;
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

    @Override
    public void realmSet$questionItemList(RealmList questionItemList) {
        this.questionItemList = questionItemList;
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

    // Public and static, so generated code can name it and construct it without an enclosing
    // ExamQuestion.
    public static class ExamQuestionItemListParcelConverter extends RealmListParcelConverter<ExamQuestionItem> {
        @Override
        public void itemToParcel(ExamQuestionItem item, android.os.Parcel dest) {
            // Every item becomes a separate Parcelable written with flags 0; itemFromParcel reads
            // them back in the same sequence.
            dest.writeParcelable(Parcels.wrap(item), 0);
        }

        @Override
        public ExamQuestionItem itemFromParcel(android.os.Parcel in) {
            // ExamQuestionItem's class loader lets readParcelable resolve the wrapper class, and
            // the unwrapped result is cast back to ExamQuestionItem.
            return (ExamQuestionItem) Parcels.unwrap(in.readParcelable(ExamQuestionItem.class.getClassLoader()));
        }
    }

    // Getters the earlier screens read (ExamReadActivity).
    public String getId() {
        // These getters read the fields directly rather than through the realmGet$ accessors and
        // return them unchanged, null included.
        return id;
    }

    public String getName() {
        return name;
    }

    public String getType() {
        return type;
    }

    public String getContent() {
        return content;
    }

    public String getStructureId() {
        return structureId;
    }

    public String getStructureAlias() {
        return structureAlias;
    }

    // Hands out the live list, so changes made through it show up in this question.
    public RealmList<ExamQuestionItem> getQuestionItemList() {
        return questionItemList;
    }
}
