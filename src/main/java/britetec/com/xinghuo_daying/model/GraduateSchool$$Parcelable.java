/*
 * Encodes and decodes a GraduateSchool in an Android Parcel for Parceler. writeToParcel and the
 * Creator each start a fresh IdentityCollection and pass it to the static write and read. These
 * tag each school with an int key, so a school met again in the same pass is carried by key alone.
 * A new school is written as its key followed by belong, location, schoolId and schoolName, and
 * read consumes the same order. This format starts with the key int, unlike GraduateSchool's own
 * Parcelable methods, so neither encoding can read the other's output.
 */
package britetec.com.xinghuo_daying.model;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class GraduateSchool$$Parcelable implements Parcelable, ParcelWrapper<GraduateSchool> {

  private GraduateSchool graduateSchool;

  public final static Creator<GraduateSchool$$Parcelable> CREATOR = new Creator<GraduateSchool$$Parcelable>() {
    @Override
    public GraduateSchool$$Parcelable createFromParcel(Parcel parcel) {
      return new GraduateSchool$$Parcelable(GraduateSchool$$Parcelable.read(parcel, new IdentityCollection()));
    }

    @Override
    public GraduateSchool$$Parcelable[] newArray(int size) {
      return new GraduateSchool$$Parcelable[size];
    }
  };

  public GraduateSchool$$Parcelable(GraduateSchool graduateSchool) {
    this.graduateSchool = graduateSchool;
  }

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public void writeToParcel(Parcel parcel, int flags) {
    // Each call starts a new IdentityCollection, so keys are not shared with any other write.
    write(graduateSchool, parcel, flags, new IdentityCollection());
  }

  /**
   * Writes one int key; a school already written in this pass reuses its earlier key, and a new
   * one is followed by the school's fields.
   */
  public static void write(GraduateSchool graduateSchool, Parcel parcel, int flags, IdentityCollection identityCollection) {
    int identity = identityCollection .getKey((Object)graduateSchool);
    // Example: the first time a school is written, getKey gives -1, so put assigns a key and the
    // four strings follow. The same instance written again with this collection produces only that
    // key.
    if (identity != -1) {
      parcel .writeInt(identity);
    } else {
      parcel .writeInt(identityCollection .put((Object)graduateSchool));
      parcel .writeString(graduateSchool .realmGet$belong());
      parcel .writeString(graduateSchool .realmGet$location());
      parcel .writeString(graduateSchool .realmGet$schoolId());
      parcel .writeString(graduateSchool .realmGet$schoolName());
    }
  }

  public GraduateSchool getParcel() {
    return graduateSchool;
  }

  public static GraduateSchool read(Parcel parcel, IdentityCollection identityCollection) {
    int identity = parcel .readInt();
    if (identityCollection .containsKey(identity)) {
      // A reserved key means the school is still being read, so meeting it again signals a loop
      // and decoding throws.
      if (identityCollection .isReserved(identity)) {
        throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
      }
      return (GraduateSchool) identityCollection .get(identity);
    }

    // The slot is reserved before the strings are read, matching the pattern used by the other
    // wrappers.
    int reservation = identityCollection .reserve();
    GraduateSchool graduateSchool;
    graduateSchool = new GraduateSchool();
    identityCollection .put(reservation, graduateSchool);
    graduateSchool .realmSet$belong(parcel .readString());
    graduateSchool .realmSet$location(parcel .readString());
    graduateSchool .realmSet$schoolId(parcel .readString());
    graduateSchool .realmSet$schoolName(parcel .readString());
    // Registers the finished school under the parcel's key, so later references in this pass
    // return the same instance.
    identityCollection .put(identity, graduateSchool);
    return graduateSchool;
  }

}
