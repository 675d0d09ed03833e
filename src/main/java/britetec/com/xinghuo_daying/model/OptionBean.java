/*
 * An answer option that can pass between Android components as a Parcelable. writeToParcel and the
 * Parcel constructor handle id, name, content, isAnswer and isSelect in the same order, and
 * CREATOR rebuilds instances from that stream.
 */
package britetec.com.xinghuo_daying.model;

import android.os.Parcel;
import android.os.Parcelable;

public class OptionBean implements Parcelable {
    public String id;
    public String name;
    public String content;
    public int isAnswer;
    public int isSelect;

    /**
     * writeToParcel does not write this field, so a copy rebuilt from a Parcel has userOptionId
     * null.
     */
    public String userOptionId;

    public OptionBean() {
    }


    /**
     * Reads must follow writeToParcel's order exactly: three strings, then two ints. Reordering
     * either side corrupts every field read after the change.
     */
    protected OptionBean(Parcel in) {
        id = in.readString();
        name = in.readString();
        content = in.readString();
        isAnswer = in.readInt();
        isSelect = in.readInt();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(name);
        dest.writeString(content);
        dest.writeInt(isAnswer);
        dest.writeInt(isSelect);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<OptionBean> CREATOR = new Creator<OptionBean>() {
        @Override
        public OptionBean createFromParcel(Parcel in) {
            return new OptionBean(in);
        }

        @Override
        public OptionBean[] newArray(int size) {
            return new OptionBean[size];
        }
    };
}
