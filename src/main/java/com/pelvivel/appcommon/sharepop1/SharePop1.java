/*
 * Shows a full-screen popup with a title and a rich-text body, then lets the user save or share a
 * picture of that content. A constructor stores the text and, optionally, a bitmap. onCreate binds
 * the layout's views, writes the same title and body into two scroll views, and wires the buttons.
 * Every save or share button first captures nsv112 through getShareBitmap into the bitmap field.
 * It then hands that bitmap to the gallery saver or to ShareUtils.share2, whose completion
 * callback dismisses the popup.
 */
package com.pelvivel.appcommon.sharepop1;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.util.Log;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.widget.NestedScrollView;

import com.pelvivel.appcommon.R;
import com.pelvivel.appcommon.sharepop1.jietu1.ShuiyinUtils4;
import com.pelvivel.appcommon.utils.ShareUtils;
import com.pelvivel.libutils.app.BaseApp;
import com.galdarix.cellarette.baselibrary.shuiyin.ShuiyinUtils3;
import com.lxj.xpopup.impl.FullScreenPopupView;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.zzhoujay.richtext.ImageHolder;
import com.zzhoujay.richtext.RichText;
import com.zzhoujay.richtext.callback.ImageFixCallback;
import com.zzhoujay.richtext.callback.OnUrlClickListener;

import java.text.SimpleDateFormat;
import java.util.Date;

public class SharePop1 extends FullScreenPopupView {

    private Context context;

    private String text1, text2, img;
    private Bitmap bitmap;

    /**
     * With this constructor text1 and text2 stay null, so onCreate sets null title text and passes
     * null to set_richtext.
     */
    public SharePop1(@NonNull Context context) {
        super(context);
        this.context = context;
    }

    /**
     * text1 is not set here, so both title views get null text in onCreate.
     */
    public SharePop1(@NonNull Context context, String img, String text2) {
        super(context);
        this.context = context;
        this.img = img;
        this.text2 = text2;
    }

    /**
     * The given bitmap is only a starting value: every save or share click overwrites the field
     * with a fresh capture of nsv112.
     */
    public SharePop1(@NonNull Context context, Bitmap bitmap, String text1, String text2) {
        super(context);
        this.context = context;
        this.bitmap = bitmap;
        this.text1 = text1;
        this.text2 = text2;
    }

    /**
     * The layout must contain every view id looked up in onCreate; a missing id leaves the field
     * null and the later setText or setOnClickListener call throws.
     */
    @Override
    protected int getImplLayoutId() {
        return R.layout.pop_share_a1; //返回你自己的弹窗布局
    }

    /**
     * nsv11 and nsv112 each hold a title (tv21 / tv212) and a rich-text body (text12 / text122)
     * filled with the same values; only nsv112 is turned into the shared image.
     */
    private NestedScrollView nsv11;
    private LinearLayout ll46785;
    private TextView tv21, text12;
    private TextView tv_sina, tv_wx, tv_wx_friends, tv_wx_collect, tv_qq, tv_zome, tv_zome2;
    private TextView tv_img_close;

    private NestedScrollView nsv112;
    private TextView tv212, text122;

    @Override
    protected void onCreate() {
        super.onCreate();
        nsv11 = (NestedScrollView) findViewById(R.id.nsv11);
        ll46785 = (LinearLayout) findViewById(R.id.ll46785);
        tv21 = (TextView) findViewById(R.id.tv21);
        text12 = (TextView) findViewById(R.id.text12);
        tv_sina = (TextView) findViewById(R.id.tv_sina);
        tv_wx = (TextView) findViewById(R.id.tv_wx);
        tv_wx_friends = (TextView) findViewById(R.id.tv_wx_friends);
        tv_wx_collect = (TextView) findViewById(R.id.tv_wx_collect);
        tv_qq = (TextView) findViewById(R.id.tv_qq);
        tv_zome = (TextView) findViewById(R.id.tv_zome);
        tv_zome2 = (TextView) findViewById(R.id.tv_zome2);
        tv_img_close = (TextView) findViewById(R.id.tv_img_close);

        nsv112 = (NestedScrollView) findViewById(R.id.nsv112);
        tv212 = (TextView) findViewById(R.id.tv212);
        text122 = (TextView) findViewById(R.id.text122);

        // Both copies get identical content, so the captured nsv112 carries the same text as
        // nsv11.
        tv21.setText(text1);
        tv212.setText(text1);

        set_richtext(text2, text12);
        set_richtext(text2, text122);

        //保存图片
        tv_sina.setOnClickListener(v -> {
            // Captured at click time, after layout, so the picture reflects what is currently
            // rendered in nsv112.
            bitmap = getShareBitmap();
            long timestampMillis = System.currentTimeMillis();
            // The timestamp is formatted to the second in the device's default time zone and
            // passed to the saver with the bitmap.
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            Date date = new Date(timestampMillis);
            String formattedDate = simpleDateFormat.format(date);
            ShuiyinUtils3.getInstance(BaseApp.get()).saveImageToGallery1("成功保存到相册", bitmap, "shuiyin2_geek", formattedDate);
            // The save call is made synchronously from the click handler, and the popup is
            // dismissed as soon as that call returns.
            dismiss();
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });

        tv_wx.setOnClickListener(v -> {
            bitmap = getShareBitmap();
            // Shares only the bitmap, with a fixed title and empty strings for the other text
            // arguments. The popup stays open until share2 invokes the callback, which dismisses
            // it and returns null because the callback type expects a return value.
            ShareUtils.INSTANCE.share2((Activity) context, SHARE_MEDIA.SINA,
                    "晨光学堂",
                    "",
                    "", "", bitmap, () -> {
                        dismiss();
                        return null;
                    });
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
        // The remaining buttons differ only in the SHARE_MEDIA target; the target follows the
        // code, not the view id (tv_wx_friends → WEIXIN, tv_qq → WEIXIN_FAVORITE, tv_zome → QQ,
        // tv_zome2 → QZONE).
        tv_wx_friends.setOnClickListener(v -> {
            bitmap = getShareBitmap();
            ShareUtils.INSTANCE.share2((Activity) context, SHARE_MEDIA.WEIXIN,
                    "晨光学堂",
                    "",
                    "", "", bitmap, () -> {
                        dismiss();
                        return null;
                    });
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
        tv_wx_collect.setOnClickListener(v -> {
            bitmap = getShareBitmap();
            ShareUtils.INSTANCE.share2((Activity) context, SHARE_MEDIA.WEIXIN_CIRCLE,
                    "晨光学堂",
                    "",
                    "", "", bitmap, () -> {
                        dismiss();
                        return null;
                    });
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
        tv_qq.setOnClickListener(v -> {
            bitmap = getShareBitmap();
            ShareUtils.INSTANCE.share2((Activity) context, SHARE_MEDIA.WEIXIN_FAVORITE,
                    "晨光学堂",
                    "",
                    "", "", bitmap, () -> {
                        dismiss();
                        return null;
                    });
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
        tv_zome.setOnClickListener(v -> {
            bitmap = getShareBitmap();
            ShareUtils.INSTANCE.share2((Activity) context, SHARE_MEDIA.QQ,
                    "晨光学堂",
                    "",
                    "", "", bitmap, () -> {
                        dismiss();
                        return null;
                    });
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
        tv_zome2.setOnClickListener(v -> {
            bitmap = getShareBitmap();
            ShareUtils.INSTANCE.share2((Activity) context, SHARE_MEDIA.QZONE,
                    "晨光学堂",
                    "",
                    "", "", bitmap, () -> {
                        dismiss();
                        return null;
                    });
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });

        // Dismisses without capturing or saving anything.
        tv_img_close.setOnClickListener(v -> {
            dismiss();
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });

    }

    private void set_richtext(String str, TextView tv) {
        RichText.from(str)
                .autoFix(false)
                .urlClick(new OnUrlClickListener() {
                    @Override
                    public boolean urlClicked(String url) {
                        if (url.startsWith("code://")) {
                            return true;
                        }
                        return false;
                    }
                })
                .fix(new ImageFixCallback() {
                    @Override
                    public void onInit(ImageHolder holder) {
                        holder.setAutoFix(true);
                    }

                    @Override
                    public void onLoading(ImageHolder holder) {

                    }

                    @Override
                    public void onSizeReady(ImageHolder holder, int imageWidth, int imageHeight, ImageHolder.SizeHolder sizeHolder) {

                    }

                    @Override
                    public void onImageReady(ImageHolder holder, int width, int height) {

                    }

                    @Override
                    public void onFailure(ImageHolder holder, Exception e) {

                    }
                })
                .into(tv);
    }

    /**
     * Draws nsv112 into a bitmap through ShuiyinUtils4 on every call; nothing is cached.
     */
    private Bitmap getShareBitmap() {
        return ShuiyinUtils4.getInstance(BaseApp.get()).getBitmapFromNestedScrollView(nsv112);
    }

    @Override
    protected void onShow() {
        super.onShow();
        // Logs at error level under the generic tag "tag" each time the popup is shown.
        Log.e("tag", "CustomFullScreenPopup onShow");
    }

    // 执行dismiss后的回调
    @Override
    protected void onDismiss() {
        super.onDismiss();
        Log.e("tag", "CustomFullScreenPopup onDismiss");
    }

}
