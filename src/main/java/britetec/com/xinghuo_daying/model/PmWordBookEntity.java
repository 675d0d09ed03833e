/*
 * Carries a word book as a tree: each entity holds an icon URL, an id and a name, with child
 * entities of the same type below it. It round-trips through an Android Parcel. writeToParcel and
 * the Parcel constructor use one fixed field order, and CREATOR rebuilds the nested children
 * recursively.
 */
package britetec.com.xinghuo_daying.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

/**
 * A word book (or a unit of one) of the exam word pages: its name, icon and the units under it,
 * passed between the pages as a Parcelable.
 */
public class PmWordBookEntity implements Parcelable {
    private String iconUrl;
    private String id;
    private String name;
    private ArrayList<PmWordBookEntity> pmWordBookEntities;

    public PmWordBookEntity() {
    }

    protected PmWordBookEntity(Parcel in) {
        iconUrl = in.readString();
        id = in.readString();
        name = in.readString();
        // This read must stay fourth to match writeTypedList in writeToParcel; a null list is
        // written as a marker and comes back as null, not as an empty list.
        pmWordBookEntities = in.createTypedArrayList(CREATOR);
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public ArrayList<PmWordBookEntity> getPmWordBookEntities() {
        return pmWordBookEntities;
    }

    @Override
    public int describeContents() {
        // Returns 0 because no field holds a file descriptor.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(iconUrl);
        dest.writeString(id);
        dest.writeString(name);
        // Each child goes through its own writeToParcel, so the whole subtree lands in the Parcel.
        // A new field must be written here and read in the Parcel constructor at the same
        // position.
        dest.writeTypedList(pmWordBookEntities);
    }

    public static final Creator<PmWordBookEntity> CREATOR = new Creator<PmWordBookEntity>() {
        @Override
        public PmWordBookEntity createFromParcel(Parcel source) {
            return new PmWordBookEntity(source);
        }

        @Override
        public PmWordBookEntity[] newArray(int size) {
            return new PmWordBookEntity[size];
        }
    };
}
