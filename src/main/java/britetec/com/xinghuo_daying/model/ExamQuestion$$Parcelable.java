/*
 * Parcels an ExamQuestion and rebuilds it. writeToParcel and CREATOR each create a fresh
 * IdentityCollection and call the static write and read, which must agree on one layout: an int
 * key, then seventeen strings from hasItem to questionNum, then the question item list through
 * ExamQuestion's converter. The collection ties keys to instances, so a question written twice
 * through one collection is encoded once and read back as a single object.
 */
package britetec.com.xinghuo_daying.model;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class ExamQuestion$$Parcelable implements Parcelable, ParcelWrapper<ExamQuestion> {

    private ExamQuestion examQuestion$$1;

    public static final Creator<ExamQuestion$$Parcelable> CREATOR = new Creator<ExamQuestion$$Parcelable>() {
        @Override
        public ExamQuestion$$Parcelable createFromParcel(Parcel in) {
            return new ExamQuestion$$Parcelable(read(in, new IdentityCollection()));
        }

        @Override
        public ExamQuestion$$Parcelable[] newArray(int size) {
            return new ExamQuestion$$Parcelable[size];
        }
    };

    /**
     * Keeps the given question without copying; getParcel returns it unchanged.
     */
    public ExamQuestion$$Parcelable(ExamQuestion examQuestion$$1) {
        this.examQuestion$$1 = examQuestion$$1;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        write(examQuestion$$1, parcel, flags, new IdentityCollection());
    }

    /**
     * The identity key is written first: a repeated question reuses its existing key, and a new
     * one gets the key that put assigns, followed by the question's fields.
     */
    public static void write(ExamQuestion examQuestion, Parcel parcel, int parcelFlags, IdentityCollection collection) {
        // For example, two write calls with the same question and collection: the first finds -1,
        // so put assigns a key, say k, and the fields follow; the second finds k and writes only
        // k. Reading that stream builds the question at the first k and returns the stored
        // instance at the second.
        int identity = collection.getKey(examQuestion);
        if (identity != -1) {
            parcel.writeInt(identity);
        } else {
            // put both registers the question and returns the key written here, so registration
            // happens before any field is written.
            parcel.writeInt(collection.put(examQuestion));
            parcel.writeString(examQuestion.realmGet$hasItem());
            parcel.writeString(examQuestion.realmGet$id());
            parcel.writeString(examQuestion.realmGet$name());
            parcel.writeString(examQuestion.realmGet$content());
            parcel.writeString(examQuestion.realmGet$analysis());
            parcel.writeString(examQuestion.realmGet$reference());
            parcel.writeString(examQuestion.realmGet$analysisCcId());
            parcel.writeString(examQuestion.realmGet$tapescripts());
            parcel.writeString(examQuestion.realmGet$audioUrl());
            parcel.writeString(examQuestion.realmGet$subtitleUrl());
            parcel.writeString(examQuestion.realmGet$type());
            parcel.writeString(examQuestion.realmGet$translation());
            parcel.writeString(examQuestion.realmGet$sectionCode());
            parcel.writeString(examQuestion.realmGet$structureId());
            parcel.writeString(examQuestion.realmGet$paperStructureId());
            parcel.writeString(examQuestion.realmGet$structureAlias());
            parcel.writeString(examQuestion.realmGet$questionNum());
            // The item list comes after all the strings; read calls fromParcel at the matching
            // point, so the two methods must change together.
            new ExamQuestion.ExamQuestionItemListParcelConverter().toParcel(examQuestion.realmGet$questionItemList(), parcel);
        }
    }

    @Override
    public ExamQuestion getParcel() {
        return examQuestion$$1;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static ExamQuestion read(Parcel parcel, IdentityCollection collection) {
        ExamQuestion examQuestion;
        int identity = parcel.readInt();
        if (collection.containsKey(identity)) {
            // A key that is present yet reserved means the question with this key is still being
            // read and has no finished state to return, so decoding stops with an exception.
            if (collection.isReserved(identity)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            examQuestion = (ExamQuestion) collection.get(identity);
        } else {
            // The instance is created with the no-argument constructor and held under a reserved
            // token while its fields are read; only after the item list is set is it stored under
            // the parcel's key and returned.
            int token = collection.reserve();
            ExamQuestion examQuestion$$2 = new ExamQuestion();
            collection.put(token, examQuestion$$2);
            // Each string is read in exactly the order write emits it; readString carries no field
            // names, so a swapped pair would load silently into the wrong fields.
            examQuestion$$2.realmSet$hasItem(parcel.readString());
            examQuestion$$2.realmSet$id(parcel.readString());
            examQuestion$$2.realmSet$name(parcel.readString());
            examQuestion$$2.realmSet$content(parcel.readString());
            examQuestion$$2.realmSet$analysis(parcel.readString());
            examQuestion$$2.realmSet$reference(parcel.readString());
            examQuestion$$2.realmSet$analysisCcId(parcel.readString());
            examQuestion$$2.realmSet$tapescripts(parcel.readString());
            examQuestion$$2.realmSet$audioUrl(parcel.readString());
            examQuestion$$2.realmSet$subtitleUrl(parcel.readString());
            examQuestion$$2.realmSet$type(parcel.readString());
            examQuestion$$2.realmSet$translation(parcel.readString());
            examQuestion$$2.realmSet$sectionCode(parcel.readString());
            examQuestion$$2.realmSet$structureId(parcel.readString());
            examQuestion$$2.realmSet$paperStructureId(parcel.readString());
            examQuestion$$2.realmSet$structureAlias(parcel.readString());
            examQuestion$$2.realmSet$questionNum(parcel.readString());
            // Uses setQuestionItemList, which passes the list on through
            // realmSet$questionItemList.
            examQuestion$$2.setQuestionItemList(new ExamQuestion.ExamQuestionItemListParcelConverter().fromParcel(parcel));
            collection.put(identity, examQuestion$$2);
            return examQuestion$$2;
        }
        return examQuestion;
    }
}
