/*
 * Carries a download's ncName, netclassName and one string of downloadVideoIds between Android
 * components as a Parcelable: writeToParcel writes the three strings, and the Parcel constructor,
 * reached through CREATOR, reads them back.
 */
package britetec.com.xinghuo_daying.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 描述: 下载bean
 */
public class DownloadBean implements Parcelable {
    private String ncName;
    private String downloadVideoIds;
    private String netclassName;

    public DownloadBean() {
    }

    /**
     * Reads the strings in the same order writeToParcel writes them; changing only one of the two
     * orders would silently load values into the wrong fields.
     */
    protected DownloadBean(Parcel in) {
        ncName = in.readString();
        downloadVideoIds = in.readString();
        netclassName = in.readString();
    }

    public String getNcName() {
        return ncName;
    }

    public void setNcName(String ncName) {
        this.ncName = ncName;
    }

    public String getDownloadVideoIds() {
        return downloadVideoIds;
    }

    public void setDownloadVideoIds(String downloadVideoIds) {
        this.downloadVideoIds = downloadVideoIds;
    }

    public String getNetclassName() {
        return netclassName;
    }

    public void setNetclassName(String netclassName) {
        this.netclassName = netclassName;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(ncName);
        dest.writeString(downloadVideoIds);
        dest.writeString(netclassName);
    }

    @Override
    public int describeContents() {
        // Zero because no file descriptors are written into the parcel.
        return 0;
    }

    /**
     * Android calls this to rebuild single instances and typed arrays when unparceling.
     */
    public static final Creator<DownloadBean> CREATOR = new Creator<DownloadBean>() {
        @Override
        public DownloadBean createFromParcel(Parcel in) {
            return new DownloadBean(in);
        }

        @Override
        public DownloadBean[] newArray(int size) {
            return new DownloadBean[size];
        }
    };
}
