/*
 * Parcels an Exam and rebuilds it: writeToParcel and CREATOR each start a fresh IdentityCollection
 * and delegate to the static write and read. Both follow one layout: an int key, then id, img,
 * name, fileSize, code, level, then the structure list through Exam's converter. The collection
 * ties keys to instances, so an Exam passed to write twice through one collection is encoded once
 * and read back as one object.
 */
package britetec.com.xinghuo_daying.model;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class Exam$$Parcelable implements Parcelable, ParcelWrapper<Exam> {

    private Exam exam$$1;

    public static final Creator<Exam$$Parcelable> CREATOR = new Creator<Exam$$Parcelable>() {
        @Override
        public Exam$$Parcelable createFromParcel(Parcel in) {
            return new Exam$$Parcelable(read(in, new IdentityCollection()));
        }

        @Override
        public Exam$$Parcelable[] newArray(int size) {
            return new Exam$$Parcelable[size];
        }
    };

    /**
     * Keeps the given reference without copying; getParcel returns this same object.
     */
    public Exam$$Parcelable(Exam exam$$1) {
        this.exam$$1 = exam$$1;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        write(exam$$1, parcel, flags, new IdentityCollection());
    }

    /**
     * Writes an identity key. An object already in the collection reuses its key; otherwise put
     * registers it and the new key is written, followed by the exam's fields.
     */
    public static void write(Exam exam, Parcel parcel, int parcelFlags, IdentityCollection collection) {
        int identity = collection.getKey(exam);
        // Any key other than -1 means the collection already holds this Exam, so only the key is
        // written and the fields are skipped.
        if (identity != -1) {
            parcel.writeInt(identity);
        } else {
            parcel.writeInt(collection.put(exam));
            parcel.writeString(exam.realmGet$id());
            parcel.writeString(exam.realmGet$img());
            parcel.writeString(exam.realmGet$name());
            parcel.writeString(exam.realmGet$fileSize());
            parcel.writeString(exam.realmGet$code());
            parcel.writeInt(exam.realmGet$level());
            // The list goes last; read calls fromParcel at the same point, so a new field must be
            // added at the same spot in both methods.
            new Exam.ExamStructureListParcelConverter().toParcel(exam.realmGet$structureList(), parcel);
        }
    }

    @Override
    public Exam getParcel() {
        return exam$$1;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static Exam read(Parcel parcel, IdentityCollection collection) {
        Exam exam;
        int identity = parcel.readInt();
        if (collection.containsKey(identity)) {
            // A key that is only reserved belongs to an Exam whose read has not finished, so there
            // is no complete object to return and decoding stops with an exception.
            if (collection.isReserved(identity)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            exam = (Exam) collection.get(identity);
        } else {
            // The new Exam is registered under a reserved token before its fields are read, and
            // under the parcel's key only after all of them, the structure list included, are set.
            int token = collection.reserve();
            Exam exam$$2 = new Exam();
            collection.put(token, exam$$2);
            exam$$2.realmSet$id(parcel.readString());
            exam$$2.realmSet$img(parcel.readString());
            exam$$2.realmSet$name(parcel.readString());
            exam$$2.realmSet$fileSize(parcel.readString());
            exam$$2.realmSet$code(parcel.readString());
            exam$$2.realmSet$level(parcel.readInt());
            exam$$2.setStructureList(new Exam.ExamStructureListParcelConverter().fromParcel(parcel));
            collection.put(identity, exam$$2);
            return exam$$2;
        }
        return exam;
    }
}
