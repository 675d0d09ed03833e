/*
 * Parcelable holder for one college name, so it can be passed between Android components.
 */
package britetec.com.xinghuo_daying.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * description: 报考院校model
 */
public class CollegesEntity implements Parcelable {
    private String collegesName;

    public CollegesEntity() {
    }

    public String getCollegesName() {
        return collegesName;
    }

    /**
     * Reads the name back from the same position writeToParcel wrote it. A new field must be
     * written and read in the same order in both places.
     */
    protected CollegesEntity(Parcel in) {
        collegesName = in.readString();
    }

    public void setCollegesName(String collegesName) {
        this.collegesName = collegesName;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(collegesName);
    }

    /**
     * Required by Parcelable; Android calls it to rebuild single instances and arrays from a
     * Parcel.
     */
    public static final Creator<CollegesEntity> CREATOR = new Creator<CollegesEntity>() {
        @Override
        public CollegesEntity createFromParcel(Parcel source) {
            return new CollegesEntity(source);
        }

        @Override
        public CollegesEntity[] newArray(int size) {
            return new CollegesEntity[size];
        }
    };
}
