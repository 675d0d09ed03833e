/*
 * Question record with public fields for title, the correct and given answers with their prefixes,
 * an answer status, an analysis text, a collect marker and an option list. It is Parcelable so it
 * can be passed in a Bundle or Intent.
 */
package britetec.com.xinghuo_daying.GiftPacks.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class QuestionBean implements Parcelable {
    public String id;
    public String title;
    public String optCorrect;
    public String optCorrectPrefix;
    public String optAnswer;
    public String optAnswerPrefix;
    public int optAnswerStatus;
    public String analysis;
    public String isCollect;

    public List<OptionBean> optionList;

    public QuestionBean() {
    }

    /**
     * Reads fields in the exact order writeToParcel writes them. Parcel values are positional, so
     * adding a field means changing both methods together.
     */
    protected QuestionBean(Parcel in) {
        id = in.readString();
        title = in.readString();
        optCorrect = in.readString();
        optCorrectPrefix = in.readString();
        optAnswer = in.readString();
        optAnswerPrefix = in.readString();
        optAnswerStatus = in.readInt();
        analysis = in.readString();
        isCollect = in.readString();
    }

    @Override
    public int describeContents() {
        // Zero, since none of the written fields is a file descriptor.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(title);
        dest.writeString(optCorrect);
        dest.writeString(optCorrectPrefix);
        dest.writeString(optAnswer);
        dest.writeString(optAnswerPrefix);
        dest.writeInt(optAnswerStatus);
        dest.writeString(analysis);
        dest.writeString(isCollect);
    }

    /**
     * Static creator the platform requires to rebuild instances and arrays from a Parcel.
     */
    public static final Parcelable.Creator<QuestionBean> CREATOR = new Parcelable.Creator<QuestionBean>() {
        @Override
        public QuestionBean createFromParcel(Parcel in) {
            return new QuestionBean(in);
        }

        @Override
        public QuestionBean[] newArray(int size) {
            return new QuestionBean[size];
        }
    };
}
