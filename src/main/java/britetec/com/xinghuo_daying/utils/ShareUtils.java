package britetec.com.xinghuo_daying.utils;

import android.app.Activity;
import android.text.TextUtils;

import com.umeng.socialize.ShareAction;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

/** Shares a web page through the share board (WeChat, moments, QQ, QZone, Weibo). */
public enum ShareUtils {
    SHARE;

    /** A page with title, text and the app's icon. */
    public void share(Activity activity, String title, String text, String url) {
        share(activity, title, text, null, url);
    }

    /** A page with title, text and the picture at imageUrl (the app's icon when there is none). */
    public void share(Activity activity, String title, String text, String imageUrl, String url) {
        UMWeb web = new UMWeb(url);
        web.setTitle(title);
        web.setDescription(text);
        web.setThumb(TextUtils.isEmpty(imageUrl)
                ? new UMImage(activity, activity.getApplicationInfo().icon)
                : new UMImage(activity, imageUrl));
        new ShareAction(activity)
                .withMedia(web)
                .setDisplayList(SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE, SHARE_MEDIA.QQ, SHARE_MEDIA.QZONE, SHARE_MEDIA.SINA)
                .open();
    }
}
