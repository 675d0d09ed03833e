/*
 * Holds one collected exercise's texts and two counters, and can travel in an Intent or Bundle as
 * a Parcelable: writeToParcel flattens the fields, and CREATOR rebuilds them through the protected
 * Parcel constructor in the same order.
 */
package britetec.com.xinghuo_daying.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A collected or wrong-answered exercise in the collection list.
 */
public class TopicCollectBean implements Parcelable {
    private String id;
    private String title;
    private String content;
    private String from;
    private String time;
    private String readingType;
    private int collectNum;
    private int wrongNum;

    public TopicCollectBean() {
    }

    /**
     * Reads must follow writeToParcel's order exactly: six strings, then collectNum and wrongNum.
     * Swapping any two would shift every later value.
     */
    protected TopicCollectBean(Parcel in) {
        id = in.readString();
        title = in.readString();
        content = in.readString();
        from = in.readString();
        time = in.readString();
        readingType = in.readString();
        collectNum = in.readInt();
        wrongNum = in.readInt();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(title);
        dest.writeString(content);
        dest.writeString(from);
        dest.writeString(time);
        dest.writeString(readingType);
        dest.writeInt(collectNum);
        dest.writeInt(wrongNum);
    }

    @Override
    public int describeContents() {
        // 0 means no file descriptors are written into the parcel.
        return 0;
    }

    /**
     * Parcel looks up this static field to recreate the object, so it must stay public and named
     * CREATOR.
     */
    public static final Creator<TopicCollectBean> CREATOR = new Creator<TopicCollectBean>() {
        @Override
        public TopicCollectBean createFromParcel(Parcel in) {
            return new TopicCollectBean(in);
        }

        @Override
        public TopicCollectBean[] newArray(int size) {
            return new TopicCollectBean[size];
        }
    };

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public String getFrom() {
        return from;
    }

    public String getTime() {
        return time;
    }

    public String getReadingType() {
        return readingType;
    }

    public int getCollectNum() {
        return collectNum;
    }

    public int getWrongNum() {
        return wrongNum;
    }
}
