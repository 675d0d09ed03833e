/*
 * Reading report entry: id, date, time used and accuracy, plus the question. It implements
 * Parcelable, but only the four scalar fields go through the parcel. The question field is neither
 * written nor read, so an instance rebuilt from a Parcel has question null.
 */
package britetec.com.xinghuo_daying.model;

import android.os.Parcel;
import android.os.Parcelable;

public class ReadingReportBean implements Parcelable {
    public String id;

    public String createDate;
    public int useTime;
    /**
     * 正确率
     */
    public String rightRate;

    public QuestionDetailBean question;


    /**
     * The only constructor, so instances come from CREATOR. It reads in write order: id, useTime,
     * rightRate, createDate, which differs from the order the fields are declared.
     */
    protected ReadingReportBean(Parcel in) {
        id = in.readString();
        useTime = in.readInt();
        rightRate = in.readString();
        createDate = in.readString();
    }

    public static final Creator<ReadingReportBean> CREATOR = new Creator<ReadingReportBean>() {
        @Override
        public ReadingReportBean createFromParcel(Parcel in) {
            return new ReadingReportBean(in);
        }

        @Override
        public ReadingReportBean[] newArray(int size) {
            return new ReadingReportBean[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The order here must stay in step with the Parcel constructor, which reads useTime second.
     */
    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(id);
        parcel.writeInt(useTime);
        parcel.writeString(rightRate);
        parcel.writeString(createDate);
    }
}
