/*
 * Moves an ExamQuestionItem through an Android Parcel by wrapping it and writing its fields one at
 * a time. writeToParcel and the Creator each start a fresh IdentityCollection and pass it to the
 * static write or read. Those methods tag every object with an int key, so an object already
 * handled in the same pass is written, or returned, by its key alone. The field order in write
 * (id, questionNo, content, analysis, then the option list) must match read exactly, because a
 * Parcel holds values by position and carries no field names.
 */
package britetec.com.xinghuo_daying.model;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class ExamQuestionItem$$Parcelable
    implements Parcelable, ParcelWrapper<ExamQuestionItem>
{

    private ExamQuestionItem examQuestionItem;
    /**
     * Android calls this to rebuild the wrapper. Each decode gets its own new IdentityCollection,
     * so keys from other parcels never apply.
     */
    public final static Parcelable.Creator<ExamQuestionItem$$Parcelable> CREATOR = new Creator<ExamQuestionItem$$Parcelable>() {


        public ExamQuestionItem$$Parcelable createFromParcel(Parcel parcel) {
            return new ExamQuestionItem$$Parcelable(ExamQuestionItem$$Parcelable.read(parcel, new IdentityCollection()));
        }

        public ExamQuestionItem$$Parcelable[] newArray(int size) {
            return new ExamQuestionItem$$Parcelable[size] ;
        }

    }
    ;

    public ExamQuestionItem$$Parcelable(ExamQuestionItem examQuestionItem) {
        this.examQuestionItem = examQuestionItem;
    }

    @Override
    public int describeContents() {
        return  0 ;
    }

    @Override
    public void writeToParcel(android.os.Parcel parcel, int flags) {
        // A new IdentityCollection per call means keys are shared only among the objects written
        // during this one call.
        write(examQuestionItem, parcel, flags, new IdentityCollection());
    }

    /**
     * Writes an int key. An object already seen in this collection reuses its key, otherwise a new
     * key is registered and the item's fields follow it.
     */
    public static void write(ExamQuestionItem examQuestionItem, Parcel parcel, int flags, IdentityCollection identityCollection) {
        int identity = identityCollection .getKey(examQuestionItem);
        if (identity != -1) {
            parcel .writeInt(identity);
        } else {
            parcel .writeInt(identityCollection .put(examQuestionItem));
            parcel .writeString(examQuestionItem .realmGet$id());
            parcel .writeString(examQuestionItem .realmGet$questionNo());
            parcel .writeString(examQuestionItem .realmGet$content());
            parcel .writeString(examQuestionItem .realmGet$analysis());
            // The option list goes last, through the converter, which wraps each ExamOption
            // separately. read must also consume it last.
            new ExamQuestionItem.ExamOptionListParcelConverter() .toParcel(examQuestionItem .realmGet$optionList(), parcel);
        }
    }

    public ExamQuestionItem getParcel() {
        return examQuestionItem;
    }

    public static ExamQuestionItem read(Parcel parcel, IdentityCollection identityCollection) {
        int identity = parcel .readInt();
        if (identityCollection .containsKey(identity)) {
            // A key that is still reserved belongs to an object whose fields are being filled
            // right now. Meeting it again is a reference loop, so decoding stops with an
            // exception.
            if (identityCollection .isReserved(identity)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return (ExamQuestionItem) identityCollection .get(identity);
        }
        // The slot is reserved before any field is read. That lets a nested reference back to this
        // item be caught while it is still half built.
        int reservation = identityCollection .reserve();
        ExamQuestionItem examQuestionItem;
        examQuestionItem = new ExamQuestionItem();
        identityCollection .put(reservation, examQuestionItem);
        examQuestionItem .realmSet$id(parcel .readString());
        examQuestionItem .realmSet$questionNo(parcel .readString());
        examQuestionItem .realmSet$content(parcel .readString());
        examQuestionItem .realmSet$analysis(parcel .readString());
        examQuestionItem .setOptionList(new ExamQuestionItem.ExamOptionListParcelConverter() .fromParcel(parcel));
        // Registers the finished item under the key read from the parcel, so a later occurrence of
        // that key returns this same instance.
        identityCollection .put(identity, examQuestionItem);
        return examQuestionItem;
    }

}
