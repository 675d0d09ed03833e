/*
 * Shows a full-screen popup with a poster image loaded from a URL, text laid over it and a
 * rich-text note, then lets the user save a picture or share a link. onCreate binds two copies of
 * the poster (in nsv11 and nsv112), loads the image into both through set_img and renders the
 * texts through set_richtext. The save button shows a progress dialog, captures nsv112 after 500
 * ms, writes it to the gallery on a background thread and dismisses back on the UI thread. Each
 * share button goes through set_wx, which arms an activity-resume guard and shares url after 500
 * ms.
 */
package com.pelvivel.appcommon.sharepop1;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.Log;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.pelvivel.appcommon.R;
import com.pelvivel.appcommon.sharepop1.jietu1.LargeImageView;
import com.pelvivel.appcommon.sharepop1.jietu1.ShuiyinUtils4;
import com.pelvivel.appcommon.utils.MProgressDialogUtils;
import com.pelvivel.appcommon.utils.ShareUtils;
import com.pelvivel.libutils.app.BaseApp;
import com.lxj.xpopup.impl.FullScreenPopupView;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.zzhoujay.richtext.CacheType;
import com.zzhoujay.richtext.ImageHolder;
import com.zzhoujay.richtext.RichText;
import com.zzhoujay.richtext.callback.ImageFixCallback;

import java.text.SimpleDateFormat;
import java.util.Date;

public class SharePop2 extends FullScreenPopupView {

    /**
     * set_img and set_wx cast this to Activity without checking, so it must be an Activity.
     */
    private Context context;

    /**
     * url is the link every share button sends; img is the poster URL given to Glide; text1 is
     * drawn over the poster and text2 in tv_content2_tip.
     */
    private String text1, text2, img, url;
    /**
     * Cached picture of nsv112, filled lazily by getShareBitmap and reused until it is recycled.
     */
    private Bitmap bitmap;

    /**
     * Leaves every string null, so set_img hands null to Glide and set_richtext returns early for
     * all three text views.
     */
    public SharePop2(@NonNull Context context) {
        super(context);
        this.context = context;
    }

    public SharePop2(@NonNull Context context, String url, String img, String text1, String text2) {
        super(context);
        this.context = context;
        this.url = url;
        this.img = img;
        this.text1 = text1;
        this.text2 = text2;
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.pop_share_a14; //返回你自己的弹窗布局
    }

    /**
     * nsv11 and nsv112 hold the same poster and overlaid text; nsv112 is the one captured for
     * saving.
     */
    private NestedScrollView nsv11;
    private LinearLayout ll46785;
    private TextView tv12;
    private LargeImageView iv_shang;
    private TextView tv_content2_tip;

    private NestedScrollView nsv112;
    private LinearLayout ll467852;
    private TextView tv122;
    private LargeImageView iv_shang2;

    private TextView tv_sina, tv_wx, tv_wx_friends, tv_wx_collect, tv_qq, tv_zome, tv_zome2;
    private TextView tv_img_close;

    @Override
    protected void onCreate() {
        super.onCreate();
        // The view ids differ from the field names (nsv111, nsv1121, text12, text122), and the
        // layout must define each of them.
        nsv11 = (NestedScrollView) findViewById(R.id.nsv111);
        ll46785 = (LinearLayout) findViewById(R.id.ll46785);
        tv12 = (TextView) findViewById(R.id.text12);
        iv_shang = (LargeImageView) findViewById(R.id.iv_shang);
        tv_content2_tip = (TextView) findViewById(R.id.tv_content2_tip);


        nsv112 = (NestedScrollView) findViewById(R.id.nsv1121);
        ll467852 = (LinearLayout) findViewById(R.id.ll467852);
        tv122 = (TextView) findViewById(R.id.text122);
        iv_shang2 = (LargeImageView) findViewById(R.id.iv_shang2);

        tv_sina = (TextView) findViewById(R.id.tv_sina);
        tv_wx = (TextView) findViewById(R.id.tv_wx);
        tv_wx_friends = (TextView) findViewById(R.id.tv_wx_friends);
        tv_wx_collect = (TextView) findViewById(R.id.tv_wx_collect);
        tv_qq = (TextView) findViewById(R.id.tv_qq);
        tv_zome = (TextView) findViewById(R.id.tv_zome);
        tv_zome2 = (TextView) findViewById(R.id.tv_zome2);
        tv_img_close = (TextView) findViewById(R.id.tv_img_close);

        // The overlay text views are passed along so their width and margins can be scaled once
        // the image view's width is known.
        set_img(img, iv_shang, tv12);
        set_img(img, iv_shang2, tv122);
        set_richtext(text1, tv12);
        set_richtext(text1, tv122);
        set_richtext(text2, tv_content2_tip);

        Log.d("onCreate Img", "onCreate: "+img+"content："+text1+"content2:"+text2);

        //保存图片
        tv_sina.setOnClickListener(v -> {
            // 保存前显示加载弹窗
            MProgressDialogUtils.showMprogressDialog(context, "正在保存图片..." );
            // 延迟 500ms 后获取 bitmap
            postDelayed(new Runnable() {
                @Override
                public void run() {
                    // Captured on the UI thread, because views must be drawn there; only the
                    // gallery write moves to a background thread.
                    Bitmap bitmap1 = getShareBitmap();

                    if (bitmap1 == null) {
                        // 若生成图片失败，关闭弹窗并返回
                        MProgressDialogUtils.onDesMprogressDialog();
                        // After a failed capture the popup stays open; the next tap tries again
                        // because the cached field is still null.
                        return;
                    }
                    // 在后台线程中保存到相册
                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            // The timestamp is formatted to the second in the device's default
                            // time zone and passed to the saver with the bitmap.
                            long timestampMillis = System.currentTimeMillis();
                            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                            Date date = new Date(timestampMillis);
                            String formattedDate = simpleDateFormat.format(date);
                            ShuiyinUtils4.getInstance(BaseApp.get())
                                    .saveImageToGallery11("成功保存到相册", bitmap1,"shuiyin2_geek", formattedDate);


                            // View.post moves the dialog teardown and dismiss back to the UI
                            // thread, since the background thread must not touch views.
                            post(new Runnable() {
                                @Override
                                public void run() {
                                    MProgressDialogUtils.onDesMprogressDialog();
                                    dismiss();
                                }
                            });
                        }
                    }).start();
                }
            }, 500);
            // Tracking runs at click time, before the delayed capture and save have happened.
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
        tv_wx.setOnClickListener(v -> {
            // Every share button sends the same link with a different SHARE_MEDIA target; the
            // target follows the code, not the view id (tv_wx → SINA, tv_qq → WEIXIN_FAVORITE,
            // tv_zome → QQ).
            set_wx(SHARE_MEDIA.SINA);
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
        tv_wx_friends.setOnClickListener(v -> {
            set_wx(SHARE_MEDIA.WEIXIN);
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
        tv_wx_collect.setOnClickListener(v -> {
            set_wx(SHARE_MEDIA.WEIXIN_CIRCLE);
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
        tv_qq.setOnClickListener(v -> {
            set_wx(SHARE_MEDIA.WEIXIN_FAVORITE);
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
        tv_zome.setOnClickListener(v -> {
            set_wx(SHARE_MEDIA.QQ);
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
        tv_zome2.setOnClickListener(v -> {
            set_wx(SHARE_MEDIA.QZONE);
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });

        tv_img_close.setOnClickListener(v -> {
            dismiss();
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });

    }

    private void set_richtext(String str, TextView tv) {
        if (tv == null || TextUtils.isEmpty(str)) return;
        tv.post(() -> {
            RichText.from(str)
                    .cache(CacheType.none)
                    .autoFix(true)
                    .size(Integer.MAX_VALUE, Integer.MIN_VALUE)
                    .urlClick(url -> url.startsWith("code://"))
                    .fix(new ImageFixCallback() {
                        @Override
                        public void onInit(ImageHolder holder) {
                            holder.setAutoFix(true);
                        }

                        @Override
                        public void onSizeReady(ImageHolder holder, int imageWidth, int imageHeight, ImageHolder.SizeHolder sizeHolder) {
                            // This is the content width available for images. For example, width
                            // 700 with 20 px padding on each side gives w = 660. A 1320×900 image
                            // then has ratio 900/1320 ≈ 0.682, so h = 450 and it is set to
                            // 660×450; images no wider than w keep their size.
                            int w = tv.getWidth() - tv.getPaddingLeft() - tv.getPaddingRight();
                            // If tv has no width yet, the image keeps the size RichText chose.
                            if (w <= 0) return;
                            if (imageWidth > w) {
                                float ratio = 1f * imageHeight / imageWidth;
                                int h = (int) (ratio * w);
                                sizeHolder.setSize(w, h);
                            }
                        }
                        @Override public void onLoading(ImageHolder holder) {}
                        @Override public void onImageReady(ImageHolder holder, int width, int height) {}
                        @Override public void onFailure(ImageHolder holder, Exception e) {}
                    })
                    .into(tv);
        });
    }

    /**
     * Loads img_str as a bitmap into iv, then resizes tv10 relative to iv's width. Nothing is
     * loaded when context is null or the activity is finishing.
     */
    private void set_img(String img_str, com.pelvivel.appcommon.sharepop1.jietu1.LargeImageView iv, TextView tv10) {
        if (context != null && !((Activity) context).isFinishing()) {
            Glide.with(context)
                    .asBitmap()
                    .load(img_str)
                    .into(new CustomTarget<Bitmap>() {
                        @Override
                        public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                            Log.e("SharePop2", "图片加载成功，宽高: " + resource.getWidth() + "x" + resource.getHeight());
                            iv.setImage(resource);

                            // 按图片宽度比例调整 tv10 的尺寸与边距
                            if (tv10 != null) {
                                iv.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        // Posted so iv has been measured; a zero width leaves tv10
                                        // unchanged.
                                        int viewW = iv.getWidth();
                                        if (viewW == 0) return;

                                        // Sizes are scaled from a reference width of 375. For
                                        // example, viewW = 750 gives ratio 2, so tv10 becomes 248
                                        // wide with a left/start margin of 96 and a top margin of
                                        // 134; the height wraps the text.
                                        float ratio = viewW / 375f;
                                        int startMargin = (int) (48 * ratio);
                                        int topMargin = (int) (67 * ratio);

                                        // tv10's parent must be a RelativeLayout for this cast to
                                        // succeed.
                                        RelativeLayout.LayoutParams params =
                                                (RelativeLayout.LayoutParams) tv10.getLayoutParams();

                                        params.width = (int) (124 * ratio);
                                        params.height = RelativeLayout.LayoutParams.WRAP_CONTENT;
                                        params.leftMargin = startMargin;
                                        params.topMargin = topMargin;
                                        params.setMarginStart(startMargin);

                                        tv10.setLayoutParams(params);
                                    }
                                });
                            }
                        }

                        @Override
                        public void onLoadFailed(@Nullable Drawable errorDrawable) {
                            // Only logs: iv keeps its previous content and tv10 is not resized.
                            super.onLoadFailed(errorDrawable);
                            Log.e("SharePop2", "图片加载失败，请检查网络或图片 URL 是否可访问！");
                        }

                        @Override
                        public void onLoadCleared(@Nullable Drawable placeholder) {
                        }
                    });
        }
    }

    /**
     * Captures nsv112 with a transparent background only on the first call or after the cached
     * bitmap was recycled. Later saves reuse that image even if the content has changed since.
     */
    private Bitmap getShareBitmap() {
        if (bitmap == null || bitmap.isRecycled()) {
            bitmap = ShuiyinUtils4.getInstance(BaseApp.get()).getBitmapFromNestedScrollViewTransparent(nsv112);
        }
        return bitmap;
    }

    /**
     * Shows the progress dialog, arms the resume guard, then after 500 ms shares url with a fixed
     * title and description and no image. Teardown can come from two paths: the share callback, or
     * the guard when the host activity resumes. Either path unregisters the guard, hides the
     * dialog and dismisses.
     */
    private void set_wx(SHARE_MEDIA wx){
        // 分享前显示加载弹窗
        MProgressDialogUtils.showMprogressDialog(
                context,
                "正在调起分享..." );

        // 注册一个监听器，当分享页面消失时（ResumeActivity 恢复），
        // 收起 loading 并关闭 PopupWindow。
        registerActivityResumeGuard();

        // 延迟 500ms 后再开始分享
        postDelayed(() -> {
            ShareUtils.INSTANCE.share((Activity) context, wx,
                    "晨光学堂",
                    "专业.让学习更简单",
                    url, null, () -> {
                        // 回调里同样关闭
                        unregisterActivityResumeGuard();
                        MProgressDialogUtils.onDesMprogressDialog();
                        dismiss();
                        return null;
                    });
        }, 500);
    }

    // ==========================
    // Activity 恢复监听（守护）
    // ==========================
    private android.app.Application.ActivityLifecycleCallbacks resumeGuardCallback;
    /**
     * The callback and this flag are set together in register and cleared together in unregister;
     * the flag stops a repeated tap from adding a second callback.
     */
    private boolean resumeGuardRegistered = false;

    /**
     * Returns early if the guard is already armed or if context is not an Activity. Activities are
     * matched by class name, so the resume of any instance of the host's class triggers teardown.
     * Destroying such an instance unregisters the callback so it does not stay attached to the
     * Application.
     */
    private void registerActivityResumeGuard() {
        if (resumeGuardRegistered) return;
        if (!(context instanceof Activity)) return;
        final String activityClassName = ((Activity) context).getClass().getName();
        resumeGuardCallback = new android.app.Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(@NonNull Activity activity, @Nullable android.os.Bundle savedInstanceState) {}
            @Override
            public void onActivityStarted(@NonNull Activity activity) {}
            @Override
            public void onActivityResumed(@NonNull Activity activity) {
                if (activity.getClass().getName().equals(activityClassName)) {
                    unregisterActivityResumeGuard();
                    MProgressDialogUtils.onDesMprogressDialog();
                    dismiss();
                }
            }
            @Override
            public void onActivityPaused(@NonNull Activity activity) {}
            @Override
            public void onActivityStopped(@NonNull Activity activity) {}
            @Override
            public void onActivitySaveInstanceState(@NonNull Activity activity, @NonNull android.os.Bundle outState) {}
            @Override
            public void onActivityDestroyed(@NonNull Activity activity) {
                if (activity.getClass().getName().equals(activityClassName)) {
                    unregisterActivityResumeGuard();
                }
            }
        };
        ((Activity) context).getApplication().registerActivityLifecycleCallbacks(resumeGuardCallback);
        resumeGuardRegistered = true;
    }

    /**
     * Can be called repeatedly: once the flag is false it returns at once. Exceptions from
     * unregistering are swallowed, and the fields are cleared anyway so a later share can register
     * again.
     */
    private void unregisterActivityResumeGuard() {
        if (!resumeGuardRegistered || resumeGuardCallback == null) return;
        if (!(context instanceof Activity)) return;
        try {
            ((Activity) context).getApplication().unregisterActivityLifecycleCallbacks(resumeGuardCallback);
        } catch (Throwable ignored) {}
        resumeGuardCallback = null;
        resumeGuardRegistered = false;
    }


    /**
     * Only adds a log after the base class's show handling.
     */
    @Override
    protected void onShow() {
        super.onShow();
        Log.e("tag", "CustomFullScreenPopup onShow");
    }

    // 执行dismiss后的回调
    @Override
    protected void onDismiss() {
        // The resume guard is not removed here; only the share callback, the guard itself or the
        // host activity's destruction unregisters it.
        super.onDismiss();
        Log.e("tag", "CustomFullScreenPopup onDismiss");
    }

}
