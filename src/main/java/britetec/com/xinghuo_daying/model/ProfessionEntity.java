package britetec.com.xinghuo_daying.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

/**
 * A major (or a group of majors) of the exam-registration pages: its name, the number of majors
 * under it and those majors, passed between the pages as a Parcelable. show says whether its list
 * is unfolded; type "1" marks a group.
 */
public class ProfessionEntity implements Parcelable {
    private String childNum;
    private String id;
    private String name;
    private ArrayList<ProfessionEntity> professionEntities;
    private boolean show;
    private String type;

    public ProfessionEntity() {
    }

    protected ProfessionEntity(Parcel in) {
        childNum = in.readString();
        id = in.readString();
        name = in.readString();
        professionEntities = in.createTypedArrayList(CREATOR);
        show = in.readByte() != 0;
        type = in.readString();
    }

    public String getChildNum() {
        return childNum;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public ArrayList<ProfessionEntity> getProfessionEntities() {
        return professionEntities;
    }

    public boolean isShow() {
        return show;
    }

    public void setShow(boolean show) {
        this.show = show;
    }

    public String getType() {
        return type;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(childNum);
        dest.writeString(id);
        dest.writeString(name);
        dest.writeTypedList(professionEntities);
        dest.writeByte((byte) (show ? 1 : 0));
        dest.writeString(type);
    }

    public static final Creator<ProfessionEntity> CREATOR = new Creator<ProfessionEntity>() {
        @Override
        public ProfessionEntity createFromParcel(Parcel source) {
            return new ProfessionEntity(source);
        }

        @Override
        public ProfessionEntity[] newArray(int size) {
            return new ProfessionEntity[size];
        }
    };
}
