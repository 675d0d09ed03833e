/*
 * Quiz sub-question with options, the user's answer, the correct answer and an explanation. It
 * implements Parcelable so it can be passed between Android components. The Parcel constructor
 * reads fields in exactly the order writeToParcel writes them.
 */
package britetec.com.xinghuo_daying.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class QuestionBean implements Parcelable{
    public String id;
    public String content;
    public String analysis;//解析
    public String userOptionId;//用户答案id
    public List<OptionBean> optionList;
    public int status;//是否正确
    public String rightOptionId;//正确答案id

    /**
     * No-argument constructor for code that builds instances field by field, separate from the
     * Parcel constructor.
     */
    public QuestionBean() {
    }

    /**
     * Read order must match writeToParcel exactly: id, content, analysis, userOptionId,
     * optionList, status, rightOptionId. Reordering either side puts values into the wrong fields.
     */
    protected QuestionBean(Parcel in) {
        id = in.readString();
        content = in.readString();
        analysis = in.readString();
        userOptionId = in.readString();
        // Rebuilds the option list through OptionBean's CREATOR, so OptionBean must be Parcelable.
        optionList = in.createTypedArrayList(OptionBean.CREATOR);
        status = in.readInt();
        rightOptionId = in.readString();
    }

    /**
     * Used by Android to rebuild instances and arrays from a Parcel.
     */
    public static final Creator<QuestionBean> CREATOR = new Creator<QuestionBean>() {
        @Override
        public QuestionBean createFromParcel(Parcel in) {
            return new QuestionBean(in);
        }

        @Override
        public QuestionBean[] newArray(int size) {
            return new QuestionBean[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(id);
        parcel.writeString(content);
        parcel.writeString(analysis);
        parcel.writeString(userOptionId);
        // writeTypedList writes a marker for a null list, which createTypedArrayList reads back as
        // null.
        parcel.writeTypedList(optionList);
        parcel.writeInt(status);
        parcel.writeString(rightOptionId);
    }
}
