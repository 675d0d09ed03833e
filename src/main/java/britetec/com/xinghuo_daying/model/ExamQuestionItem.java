/*
 * Realm-persisted exam question item that Parceler can also send through a Parcel via
 * ExamQuestionItem$$Parcelable, with the Realm proxy class listed as an accepted implementation.
 * Its state is reached through the realmGet$/realmSet$ accessors, which the wrapper calls in place
 * of the fields. The option list is parcelled by ExamOptionListParcelConverter, which wraps each
 * ExamOption on its own.
 */
package britetec.com.xinghuo_daying.model;

import io.realm.ExamQuestionItemRealmProxy;
import io.realm.ExamQuestionItemRealmProxyInterface;
import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.internal.RealmObjectProxy;

import org.parceler.Parcel;
import org.parceler.ParcelPropertyConverter;
import org.parceler.Parcels;

import britetec.com.xinghuo_daying.base.RealmListParcelConverter;

@Parcel(value= Parcel.Serialization.BEAN, analyze={ExamQuestionItem.class}, implementations={ExamQuestionItemRealmProxy.class})
public class ExamQuestionItem extends RealmObject implements ExamQuestionItemRealmProxyInterface {
    public String id;
    public String questionNo;
    public String content;
    public String analysis;
    public RealmList<ExamOption> optionList;

    // Only a Realm proxy subclass passes the instanceof check and gets its object context
    // injected. A plain new instance skips this step.
    public ExamQuestionItem() {
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    // Parceler restores the option list through this setter using the named converter. It routes
    // through realmSet$optionList like the other setters, instead of assigning the field.
    @ParcelPropertyConverter(ExamOptionListParcelConverter.class)
    public void setOptionList(RealmList<ExamOption> list) {
        realmSet$optionList(list);
    }

    // On a plain instance these accessors read and write the public fields directly. The Parcel
    // wrapper uses them rather than the fields.
    @Override
    public String realmGet$analysis() {
        return analysis;
    }

    @Override
    public String realmGet$content() {
        return content;
    }

    @Override
    public String realmGet$id() {
        return id;
    }

    @Override
    public RealmList<ExamOption> realmGet$optionList() {
        return optionList;
    }

    @Override
    public String realmGet$questionNo() {
        return questionNo;
    }

    @Override
    public void realmSet$analysis(String analysis) {
        this.analysis = analysis;
    }

    @Override
    public void realmSet$content(String content) {
        this.content = content;
    }

    @Override
    public void realmSet$id(String id) {
        this.id = id;
    }

    @Override
    public void realmSet$optionList(RealmList<ExamOption> optionList) {
        this.optionList = optionList;
    }

    @Override
    public void realmSet$questionNo(String questionNo) {
        this.questionNo = questionNo;
    }

    // Supplies the per-item hooks for RealmListParcelConverter. Each option is wrapped with
    // Parcels.wrap and written with flags 0. It is read back with ExamOption's class loader, so
    // its wrapper class can be resolved, and then unwrapped.
    public static class ExamOptionListParcelConverter extends RealmListParcelConverter<ExamOption> {
        @Override
        public void itemToParcel(ExamOption input, android.os.Parcel parcel) {
            parcel.writeParcelable(Parcels.wrap(input), 0);
        }

        @Override
        public ExamOption itemFromParcel(android.os.Parcel parcel) {
            return Parcels.unwrap(parcel.readParcelable(ExamOption.class
                    .getClassLoader()));
        }
    }

    // Getters the earlier screens read (ExamReadActivity).
    public String getId() {
        return id;
    }

    public String getAnalysis() {
        return analysis;
    }
}
