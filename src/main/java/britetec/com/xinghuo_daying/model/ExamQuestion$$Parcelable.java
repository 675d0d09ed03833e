package britetec.com.xinghuo_daying.model;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class ExamQuestion$$Parcelable implements Parcelable, ParcelWrapper<ExamQuestion> {

    private ExamQuestion examQuestion$$1;

    /**
     * Each createFromParcel uses a fresh IdentityCollection, so shared instances are recognized
     * only within one parcel.
     */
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

    public ExamQuestion$$Parcelable(ExamQuestion examQuestion$$1) {
        this.examQuestion$$1 = examQuestion$$1;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        write(examQuestion$$1, parcel, flags, new IdentityCollection());
    }

    /**
     * Only the identity key is written: a repeated question reuses its existing key, and a new one
     * gets the key that put assigns.
     */
    public static void write(ExamQuestion examQuestion, Parcel parcel, int parcelFlags, IdentityCollection collection) {
        int identity = collection.getKey(examQuestion);
        if (identity != -1) {
            parcel.writeInt(identity);
        } else {
            parcel.writeInt(collection.put(examQuestion));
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

    /**
     * Reads back that key. A known key returns the instance already created; a reserved key means
     * the question is referenced while still being built, and reading aborts.
     */
    public static ExamQuestion read(Parcel parcel, IdentityCollection collection) {
        ExamQuestion examQuestion;
        int identity = parcel.readInt();
        if (collection.containsKey(identity)) {
            if (collection.isReserved(identity)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            examQuestion = (ExamQuestion) collection.get(identity);
        } else {
            // Reserving before construction marks the slot as in progress; both token and identity
            // then point at the new question.
            int token = collection.reserve();
            ExamQuestion examQuestion$$2 = new ExamQuestion();
            collection.put(token, examQuestion$$2);
            collection.put(identity, examQuestion$$2);
            return examQuestion$$2;
        }
        return examQuestion;
    }
}
