/*
 * Sends an ExamStructure tree through an Android Parcel. writeToParcel and the Creator each begin
 * a fresh IdentityCollection, which the static write and read use to give every object an int key.
 * An object met twice in one pass is therefore encoded as its key only. write emits eight strings,
 * then the children list, then the question list, each through its converter. read must take them
 * in exactly this order, because a Parcel holds values by position only.
 */
package britetec.com.xinghuo_daying.model;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class ExamStructure$$Parcelable
    implements Parcelable, ParcelWrapper<ExamStructure>
{

    private ExamStructure examStructure;
    /**
     * Android rebuilds the wrapper here, and every decode starts its own IdentityCollection.
     */
    public final static Parcelable.Creator<ExamStructure$$Parcelable> CREATOR = new Creator<ExamStructure$$Parcelable>() {


        public ExamStructure$$Parcelable createFromParcel(Parcel parcel) {
            return new ExamStructure$$Parcelable(ExamStructure$$Parcelable.read(parcel, new IdentityCollection()));
        }

        public ExamStructure$$Parcelable[] newArray(int size) {
            return new ExamStructure$$Parcelable[size] ;
        }

    }
    ;

    public ExamStructure$$Parcelable(ExamStructure examStructure) {
        this.examStructure = examStructure;
    }

    @Override
    public int describeContents() {
        return  0 ;
    }

    @Override
    public void writeToParcel(android.os.Parcel parcel, int flags) {
        // Keys live only for this call, so separate writeToParcel calls never share them.
        write(examStructure, parcel, flags, new IdentityCollection());
    }

    /**
     * Writes one int: the existing key when this object was already written, else a freshly
     * registered one followed by the structure's fields.
     */
    public static void write(ExamStructure examStructure, Parcel parcel, int flags, IdentityCollection identityCollection) {
        int identity = identityCollection .getKey(examStructure);
        // Example: a structure seen for the first time gets a new key, eight strings and two
        // lists. If the same instance comes back with the same collection, only that key is
        // written.
        if (identity != -1) {
            parcel .writeInt(identity);
        } else {
            parcel .writeInt(identityCollection .put(examStructure));
            parcel .writeString(examStructure .realmGet$id());
            parcel .writeString(examStructure .realmGet$name());
            parcel .writeString(examStructure .realmGet$alias());
            parcel .writeString(examStructure .realmGet$parentId());
            parcel .writeString(examStructure .realmGet$level());
            parcel .writeString(examStructure .realmGet$sort());
            parcel .writeString(examStructure .realmGet$isLeaf());
            parcel .writeString(examStructure .realmGet$type());
            // Children use Exam.ExamStructureListParcelConverter and questions use
            // ExamQuestionListParcelConverter. read calls the same two converters in the same
            // order; any mismatch would misread every value that follows.
            new Exam.ExamStructureListParcelConverter() .toParcel(examStructure .realmGet$children(), parcel);
            new ExamStructure.ExamQuestionListParcelConverter() .toParcel(examStructure .realmGet$questionList(), parcel);
        }
    }

    public ExamStructure getParcel() {
        return examStructure;
    }

    public static ExamStructure read(Parcel parcel, IdentityCollection identityCollection) {
        int identity = parcel .readInt();
        if (identityCollection .containsKey(identity)) {
            // A reserved key means this structure is still being filled, so reaching it again is a
            // loop and decoding aborts.
            if (identityCollection .isReserved(identity)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return (ExamStructure) identityCollection .get(identity);
        }
        // The slot is reserved before the fields and lists are read. A nested child or question
        // pointing back to this structure is then caught rather than rebuilt.
        int reservation = identityCollection .reserve();
        ExamStructure examStructure;
        examStructure = new ExamStructure();
        identityCollection .put(reservation, examStructure);
        examStructure .realmSet$id(parcel .readString());
        examStructure .realmSet$name(parcel .readString());
        examStructure .realmSet$alias(parcel .readString());
        examStructure .realmSet$parentId(parcel .readString());
        examStructure .realmSet$level(parcel .readString());
        examStructure .realmSet$sort(parcel .readString());
        examStructure .realmSet$isLeaf(parcel .readString());
        examStructure .realmSet$type(parcel .readString());
        // The lists are stored through setChildren and setQuestionList, which pass them on to
        // realmSet$ like the scalar fields.
        examStructure .setChildren(new Exam.ExamStructureListParcelConverter() .fromParcel(parcel));
        examStructure .setQuestionList(new ExamStructure.ExamQuestionListParcelConverter() .fromParcel(parcel));
        // Registers the finished structure under the parcel's key, so later references to that key
        // return this instance.
        identityCollection .put(identity, examStructure);
        return examStructure;
    }

}
