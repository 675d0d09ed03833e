package britetec.com.xinghuo_daying.model;

import android.databinding.BaseObservable;

import com.facebook.drawee.view.SimpleDraweeView;

import java.io.Serializable;

public class TeacherInfoBean extends BaseObservable implements Serializable {
    private String introduce;
    private String logo;
    private String name;
    private String tags;

    public String getIntroduce() {
        return introduce;
    }

    public String getLogo() {
        return logo;
    }

    public String getName() {
        return name;
    }

    public String getTags() {
        return tags;
    }

    /** The teacher card binding's loader: shows the picture at url (none when url is null). */
    public static void loadInternetImage(SimpleDraweeView view, String url) {
        view.setImageURI(url);
    }

}
