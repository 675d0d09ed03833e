/*
 * Realm-persisted node of an exam structure tree that Parceler can also pass through a Parcel via
 * ExamStructure$$Parcelable. Each node carries string attributes, a RealmList of child nodes of
 * the same type and a RealmList of ExamQuestion. All state goes through the realmGet$/realmSet$
 * accessors, which the wrapper calls. The two lists need the converters named on their setters
 * because each element is parcelled on its own. The plain getters at the end return the fields
 * directly.
 */
package britetec.com.xinghuo_daying.model;

import io.realm.ExamStructureRealmProxy;
import io.realm.ExamStructureRealmProxyInterface;
import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.internal.RealmObjectProxy;

import org.parceler.Parcel;
import org.parceler.ParcelPropertyConverter;
import org.parceler.Parcels;

import britetec.com.xinghuo_daying.base.RealmListParcelConverter;

@Parcel(value= Parcel.Serialization.BEAN, analyze={ExamStructure.class}, implementations={ExamStructureRealmProxy.class})
public class ExamStructure extends RealmObject implements ExamStructureRealmProxyInterface {
    public String id;
    public String name;
    public String alias;
    public String parentId;
    public String level;
    public String sort;
    public String isLeaf;
    public String type;

    // Children are of this same type, so nodes can nest. The list is parcelled with
    // Exam.ExamStructureListParcelConverter rather than a converter declared here.
    public RealmList<ExamStructure> children;
    public RealmList<ExamQuestion> questionList;

    // The object context is injected only when the instance is a Realm proxy subclass. A plain new
    // node skips this.
    public ExamStructure() {
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    // Parceler restores the children through this setter and the named converter. The value is
    // stored via realmSet$children.
    @ParcelPropertyConverter(Exam.ExamStructureListParcelConverter.class)
    public void setChildren(RealmList<ExamStructure> list) {
        realmSet$children(list);
    }

    // Question list counterpart of setChildren; it uses ExamQuestionListParcelConverter and stores
    // the value via realmSet$questionList.
    @ParcelPropertyConverter(ExamQuestionListParcelConverter.class)
    public void setQuestionList(RealmList<ExamQuestion> list) {
        realmSet$questionList(list);
    }

    // On a plain instance each accessor touches only its matching field. The Parcel wrapper reads
    // and writes every field through these accessors.
    @Override
    public String realmGet$alias() {
        return alias;
    }

    @Override
    public RealmList<ExamStructure> realmGet$children() {
        return children;
    }

    @Override
    public String realmGet$id() {
        return id;
    }

    @Override
    public String realmGet$isLeaf() {
        return isLeaf;
    }

    @Override
    public String realmGet$level() {
        return level;
    }

    @Override
    public String realmGet$name() {
        return name;
    }

    @Override
    public String realmGet$parentId() {
        return parentId;
    }

    @Override
    public RealmList<ExamQuestion> realmGet$questionList() {
        return questionList;
    }

    @Override
    public String realmGet$sort() {
        return sort;
    }

    @Override
    public String realmGet$type() {
        return type;
    }

    @Override
    public void realmSet$alias(String alias) {
        this.alias = alias;
    }

    @Override
    public void realmSet$children(RealmList<ExamStructure> children) {
        this.children = children;
    }

    @Override
    public void realmSet$id(String id) {
        this.id = id;
    }

    @Override
    public void realmSet$isLeaf(String isLeaf) {
        this.isLeaf = isLeaf;
    }

    @Override
    public void realmSet$level(String level) {
        this.level = level;
    }

    @Override
    public void realmSet$name(String name) {
        this.name = name;
    }

    @Override
    public void realmSet$parentId(String parentId) {
        this.parentId = parentId;
    }

    @Override
    public void realmSet$questionList(RealmList<ExamQuestion> questionList) {
        this.questionList = questionList;
    }

    @Override
    public void realmSet$sort(String sort) {
        this.sort = sort;
    }

    @Override
    public void realmSet$type(String type) {
        this.type = type;
    }

    // Per-item hooks for RealmListParcelConverter. Each ExamQuestion is wrapped with Parcels.wrap
    // and written with flags 0, then read back with ExamQuestion's class loader and unwrapped to
    // the bare object.
    public static class ExamQuestionListParcelConverter extends RealmListParcelConverter<ExamQuestion> {
        @Override
        public void itemToParcel(ExamQuestion input, android.os.Parcel parcel) {
            parcel.writeParcelable(Parcels.wrap(input), 0);
        }

        @Override
        public ExamQuestion itemFromParcel(android.os.Parcel parcel) {
            return Parcels.unwrap(parcel.readParcelable(ExamQuestion.class
                    .getClassLoader()));
        }
    }

    // Getters the earlier screens read (ExamReadActivity).
    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getLevel() {
        return level;
    }

    public String getIsLeaf() {
        return isLeaf;
    }

    public String getType() {
        return type;
    }

    // Both list getters hand back the field itself, so a caller that changes the returned list
    // changes this node's list.
    public RealmList<ExamStructure> getChildren() {
        return children;
    }

    public RealmList<ExamQuestion> getQuestionList() {
        return questionList;
    }
}
