/*
 * Realm-persisted province keyed by provinceName that holds a school count and a RealmList of
 * GraduateSchool. Parceler can also parcel it through GraduateProvince$$Parcelable. State is
 * reached through the realmGet$/realmSet$ accessors. The school list needs
 * GraduateSchoolListParcelConverter because each school is parcelled on its own.
 */
package britetec.com.xinghuo_daying.model;

import io.realm.GraduateProvinceRealmProxy;
import io.realm.GraduateProvinceRealmProxyInterface;
import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.annotations.Ignore;
import io.realm.annotations.PrimaryKey;
import io.realm.internal.RealmObjectProxy;

import org.parceler.Parcel;
import org.parceler.ParcelPropertyConverter;
import org.parceler.Parcels;

import britetec.com.xinghuo_daying.base.RealmListParcelConverter;

@Parcel(value = Parcel.Serialization.BEAN, analyze = {GraduateProvince.class}, implementations = {GraduateProvinceRealmProxy.class})
public class GraduateProvince extends RealmObject implements GraduateProvinceRealmProxyInterface {
    // Primary key, so Realm stores at most one province per name.
    @PrimaryKey
    public String provinceName;
    public int schoolSize;
    public RealmList<GraduateSchool> schoolList;

    // Marked @Ignore, so Realm does not store it, and the Parcel wrapper does not write it either.
    // It exists only on the in-memory instance.
    @Ignore
    public boolean isShow;

    // The Realm object context is injected only for a proxy subclass. isShow is then set to false,
    // which is also the value any decoded province ends up with.
    public GraduateProvince() {
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
        isShow = false;
    }

    // Parceler restores the school list through this setter and the named converter. The value is
    // stored via realmSet$schoolList.
    @ParcelPropertyConverter(GraduateSchoolListParcelConverter.class)
    public void setSchoolList(RealmList<GraduateSchool> list) {
        realmSet$schoolList(list);
    }

    // On a plain instance these accessors read and write the public fields directly; the Parcel
    // wrapper relies on them.
    @Override
    public String realmGet$provinceName() {
        return provinceName;
    }

    @Override
    public RealmList<GraduateSchool> realmGet$schoolList() {
        return schoolList;
    }

    @Override
    public int realmGet$schoolSize() {
        return schoolSize;
    }

    @Override
    public void realmSet$provinceName(String provinceName) {
        this.provinceName = provinceName;
    }

    @Override
    public void realmSet$schoolList(RealmList<GraduateSchool> schoolList) {
        this.schoolList = schoolList;
    }

    @Override
    public void realmSet$schoolSize(int schoolSize) {
        this.schoolSize = schoolSize;
    }

    // Each school is wrapped with flags 0 and read with GraduateSchool's class loader.
    public static class GraduateSchoolListParcelConverter extends RealmListParcelConverter<GraduateSchool> {

        @Override
        public void itemToParcel(GraduateSchool input, android.os.Parcel parcel) {
            parcel.writeParcelable(Parcels.wrap(input), 0);
        }

        @Override
        public GraduateSchool itemFromParcel(android.os.Parcel parcel) {
            return Parcels.unwrap(parcel.readParcelable(GraduateSchool.class
                    .getClassLoader()));
        }
    }
}
