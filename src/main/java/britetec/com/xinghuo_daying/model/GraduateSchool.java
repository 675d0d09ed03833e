/*
 * Realm-persisted school keyed by schoolId that can be parcelled in two ways. It implements
 * Parcelable itself, writing four strings in writeToParcel and rebuilding from them in the
 * protected constructor. It is also marked for Parceler, which uses GraduateSchool$$Parcelable and
 * a leading identity key. Both paths reach the fields through the realmGet$/realmSet$ accessors.
 */
package britetec.com.xinghuo_daying.model;

import android.os.Parcelable;

import io.realm.GraduateSchoolRealmProxy;
import io.realm.GraduateSchoolRealmProxyInterface;
import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;
import io.realm.internal.RealmObjectProxy;

import org.parceler.Parcel;

@Parcel(value = Parcel.Serialization.BEAN, analyze = {GraduateSchool.class}, implementations = {GraduateSchoolRealmProxy.class})
public class GraduateSchool extends RealmObject implements Parcelable, GraduateSchoolRealmProxyInterface {
    public String belong;
    public String location;
    // Primary key, so Realm keeps at most one stored school per schoolId.
    @PrimaryKey
    public String schoolId;
    public String schoolName;

    public GraduateSchool() {
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    // Reads belong, location, schoolId and schoolName in the exact order writeToParcel writes
    // them. A change to either method must be mirrored in the other. The Realm context is injected
    // first, as in the no-arg constructor.
    protected GraduateSchool(android.os.Parcel in) {
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
        realmSet$belong(in.readString());
        realmSet$location(in.readString());
        realmSet$schoolId(in.readString());
        realmSet$schoolName(in.readString());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    // Only the four strings are written here, with no identity key, so a repeated school is
    // written out again in full each time.
    @Override
    public void writeToParcel(android.os.Parcel parcel, int i) {
        parcel.writeString(realmGet$belong());
        parcel.writeString(realmGet$location());
        parcel.writeString(realmGet$schoolId());
        parcel.writeString(realmGet$schoolName());
    }

    // Used when a GraduateSchool is read from a Parcel directly. Each call builds a new instance
    // from the stream through the protected constructor.
    public static final Creator<GraduateSchool> CREATOR = new Creator<GraduateSchool>() {
        @Override
        public GraduateSchool createFromParcel(android.os.Parcel in) {
            return new GraduateSchool(in);
        }

        @Override
        public GraduateSchool[] newArray(int size) {
            return new GraduateSchool[size];
        }
    };

    // On a plain instance these accessors read and write the public fields. Both Parcel paths use
    // them rather than the fields.
    @Override
    public String realmGet$belong() {
        return belong;
    }

    @Override
    public String realmGet$location() {
        return location;
    }

    @Override
    public String realmGet$schoolId() {
        return schoolId;
    }

    @Override
    public String realmGet$schoolName() {
        return schoolName;
    }

    @Override
    public void realmSet$belong(String belong) {
        this.belong = belong;
    }

    @Override
    public void realmSet$location(String location) {
        this.location = location;
    }

    @Override
    public void realmSet$schoolId(String schoolId) {
        this.schoolId = schoolId;
    }

    @Override
    public void realmSet$schoolName(String schoolName) {
        this.schoolName = schoolName;
    }
}
