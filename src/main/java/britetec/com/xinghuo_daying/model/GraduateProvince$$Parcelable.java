/*
 * Passes a GraduateProvince through an Android Parcel. writeToParcel or the Creator starts a fresh
 * IdentityCollection, which the static write and read share. Each object is keyed with an int, so
 * a repeat within one pass is written, or returned, by key alone. A new province is encoded as its
 * key, provinceName, schoolSize as an int, then the school list via
 * GraduateSchoolListParcelConverter, and read takes them in that order. isShow is not written, so
 * a decoded province has the false set by its constructor.
 */
package britetec.com.xinghuo_daying.model;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class GraduateProvince$$Parcelable implements Parcelable, ParcelWrapper<GraduateProvince> {

  private GraduateProvince graduateProvince;

  public final static Creator<GraduateProvince$$Parcelable> CREATOR = new Creator<GraduateProvince$$Parcelable>() {
    @Override
    public GraduateProvince$$Parcelable createFromParcel(Parcel parcel) {
      return new GraduateProvince$$Parcelable(GraduateProvince$$Parcelable.read(parcel, new IdentityCollection()));
    }

    @Override
    public GraduateProvince$$Parcelable[] newArray(int size) {
      return new GraduateProvince$$Parcelable[size];
    }
  };

  public GraduateProvince$$Parcelable(GraduateProvince graduateProvince) {
    this.graduateProvince = graduateProvince;
  }

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public void writeToParcel(Parcel parcel, int flags) {
    // A fresh IdentityCollection per call means keys are shared only among objects written during
    // this call.
    write(graduateProvince, parcel, flags, new IdentityCollection());
  }

  /**
   * Emits one int key, reusing an existing key for an object already written; a new key is
   * followed by the province's fields.
   */
  public static void write(GraduateProvince graduateProvince, Parcel parcel, int flags, IdentityCollection identityCollection) {
    int identity = identityCollection .getKey((Object)graduateProvince);
    if (identity != -1) {
      parcel .writeInt(identity);
    } else {
      parcel .writeInt(identityCollection .put((Object)graduateProvince));
      parcel .writeString(graduateProvince .realmGet$provinceName());
      // schoolSize travels as its own int, separate from schoolList. Neither value is checked
      // against the other on write or read.
      parcel .writeInt(graduateProvince .realmGet$schoolSize());
      new GraduateProvince.GraduateSchoolListParcelConverter() .toParcel(graduateProvince .realmGet$schoolList(), parcel);
    }
  }

  public GraduateProvince getParcel() {
    return graduateProvince;
  }

  public static GraduateProvince read(Parcel parcel, IdentityCollection identityCollection) {
    int identity = parcel .readInt();
    if (identityCollection .containsKey(identity)) {
      // A reserved key marks a province still being built, so seeing it again is a loop and
      // decoding throws.
      if (identityCollection .isReserved(identity)) {
        throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
      }
      return (GraduateProvince) identityCollection .get(identity);
    }

    // Reserving first lets a school list that points back to this province be detected while the
    // province is still being filled.
    int reservation = identityCollection .reserve();
    GraduateProvince graduateProvince;
    graduateProvince = new GraduateProvince();
    identityCollection .put(reservation, graduateProvince);
    graduateProvince .realmSet$provinceName(parcel .readString());
    graduateProvince .realmSet$schoolSize(parcel .readInt());
    graduateProvince .setSchoolList(new GraduateProvince.GraduateSchoolListParcelConverter() .fromParcel(parcel));
    // Registers the finished province under the parcel's key for any later references in the same
    // pass.
    identityCollection .put(identity, graduateProvince);
    return graduateProvince;
  }

}
