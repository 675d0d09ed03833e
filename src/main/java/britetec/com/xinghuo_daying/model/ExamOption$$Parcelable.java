/*
 * Parcels an ExamOption: writeToParcel and CREATOR each begin with a new IdentityCollection and
 * hand off to the static write and read. Both use one layout, an int key followed by id, content,
 * name and isAnswer as strings; a key already known to the collection appears alone, and read then
 * returns the instance stored under it.
 */
package britetec.com.xinghuo_daying.model;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class ExamOption$$Parcelable implements Parcelable, ParcelWrapper<ExamOption> {

    private ExamOption examOption$$1;

    public static final Creator<ExamOption$$Parcelable> CREATOR = new Creator<ExamOption$$Parcelable>() {
        @Override
        public ExamOption$$Parcelable createFromParcel(Parcel in) {
            return new ExamOption$$Parcelable(read(in, new IdentityCollection()));
        }

        @Override
        public ExamOption$$Parcelable[] newArray(int size) {
            return new ExamOption$$Parcelable[size];
        }
    };

    /**
     * Keeps the given reference; getParcel hands back the same object.
     */
    public ExamOption$$Parcelable(ExamOption examOption$$1) {
        this.examOption$$1 = examOption$$1;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        write(examOption$$1, parcel, flags, new IdentityCollection());
    }

    /**
     * Writes an int key: the existing key if this option is already registered, otherwise the key
     * that put assigns, followed by the option's fields.
     */
    public static void write(ExamOption examOption, Parcel parcel, int parcelFlags, IdentityCollection collection) {
        int identity = collection.getKey(examOption);
        // Any key other than -1 means the option was already written through this collection, so
        // only the key goes out.
        if (identity != -1) {
            parcel.writeInt(identity);
        } else {
            parcel.writeInt(collection.put(examOption));
            parcel.writeString(examOption.realmGet$id());
            parcel.writeString(examOption.realmGet$content());
            parcel.writeString(examOption.realmGet$name());
            // read expects exactly these four strings, in this order, after the key.
            parcel.writeString(examOption.realmGet$isAnswer());
        }
    }

    @Override
    public ExamOption getParcel() {
        return examOption$$1;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static ExamOption read(Parcel parcel, IdentityCollection collection) {
        ExamOption examOption;
        int identity = parcel.readInt();
        if (collection.containsKey(identity)) {
            // Reserved but not yet filled means this option's own read is still under way, so it
            // cannot be returned and an exception is thrown.
            if (collection.isReserved(identity)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            examOption = (ExamOption) collection.get(identity);
        } else {
            // Registering the new option under a reserved token first, then under the parcel's key
            // once all four fields are set, keeps a half-read option from being returned as
            // finished.
            int token = collection.reserve();
            ExamOption examOption$$2 = new ExamOption();
            collection.put(token, examOption$$2);
            examOption$$2.realmSet$id(parcel.readString());
            examOption$$2.realmSet$content(parcel.readString());
            examOption$$2.realmSet$name(parcel.readString());
            examOption$$2.realmSet$isAnswer(parcel.readString());
            collection.put(identity, examOption$$2);
            return examOption$$2;
        }
        return examOption;
    }
}
