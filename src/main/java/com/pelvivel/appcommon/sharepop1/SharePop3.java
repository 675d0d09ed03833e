/*
 * Full-screen share popup that fills two copies of a text layout with a plain title and a
 * rich-text body, then turns the second copy (nsv112) into a bitmap to save or share. onCreate
 * binds the views, fills in the text and attaches click handlers. Each share button goes through
 * set_wx and the save button through its own save path; both get the image from getShareBitmap,
 * which caches it in the bitmap field. Work that needs laid-out views is posted to the view queue,
 * and the gallery save runs on a separate thread that posts the dismiss back. The progress dialog
 * shown at the start of each action is hidden in that action's completion step, or at once when
 * the save path gets a null bitmap.
 */
package com.pelvivel.appcommon.sharepop1;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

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
import com.galdarix.cellarette.baselibrary.shuiyin.ShuiyinUtils3;
import com.lxj.xpopup.impl.FullScreenPopupView;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.zzhoujay.richtext.CacheType;
import com.zzhoujay.richtext.ImageHolder;
import com.zzhoujay.richtext.RichText;
import com.zzhoujay.richtext.callback.ImageFixCallback;

import java.text.SimpleDateFormat;
import java.util.Date;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public class SharePop3 extends FullScreenPopupView {

    /**
     * Cast to Activity in set_img and set_wx, so it must be an Activity for those paths.
     */
    private Context context;
    private String img;
    /**
     * text1 and text2 are only set by the four-argument constructor; text1 fills tv1 and tv21, and
     * text2 fills both rich-text views.
     */
    private String text1;
    private String text2;
    /**
     * nsv11 and nsv112 get the same content; only nsv112 is captured for the share image.
     */
    NestedScrollView nsv11;
    NestedScrollView nsv112;
    LinearLayout ll46785;
    TextView tv1;
    TextView tv12;
    TextView tv_wx;
    TextView tv_wx_friends;
    TextView tv_wx_collect;
    TextView tv_sina;
    TextView tv_qq;
    TextView tv_zome;
    TextView tv_zome2;
    TextView tv_img_close;

    TextView tv21;
    TextView tv22;

    ImageView iv_shang1;
    ImageView iv_shang2;
    ImageView iv_shang3;
    ImageView iv_shang4;

    /**
     * Leaves text1 and text2 null, so the title views get null text and set_richtext returns early
     * for both bodies.
     */
    public SharePop3(Context context) {
        super(context);
        this.context = context;
    }

    public SharePop3(Context context, String img, String text1, String text2) {
        super(context);
        this.context = context;
        this.img = img;
        this.text1 = text1;
        this.text2 = text2;
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.pop_share_a3;
    }

    @Override
    protected void onCreate() {
        super.onCreate();


        nsv11 = findViewById(R.id.nsv11);
        ll46785 = findViewById(R.id.ll46785);
        tv1 = findViewById(R.id.tv1);
        tv12 = findViewById(R.id.tv12);
        iv_shang1 = findViewById(R.id.iv_shang1);
        iv_shang2 = findViewById(R.id.iv_shang2);

        nsv112 = findViewById(R.id.nsv112);
        tv21 = findViewById(R.id.tv21);
        tv22 = findViewById(R.id.tv22);
        iv_shang3 = findViewById(R.id.iv_shang3);
        iv_shang4 = findViewById(R.id.iv_shang4);

        tv_sina = findViewById(R.id.tv_sina);
        tv_wx = findViewById(R.id.tv_wx);
        tv_wx_friends = findViewById(R.id.tv_wx_friends);
        tv_wx_collect = findViewById(R.id.tv_wx_collect);
        tv_qq = findViewById(R.id.tv_qq);
        tv_zome = findViewById(R.id.tv_zome);
        tv_zome2 = findViewById(R.id.tv_zome2);
        tv_img_close = findViewById(R.id.tv_img_close);

        // Both copies receive the same title and body, so the captured nsv112 carries the same
        // text as nsv11.
        tv1.setText(text1);
        tv21.setText(text1);
        set_richtext(text2,tv12);
        set_richtext(text2,tv22);

        // Saves the captured image to the gallery instead of sharing it. post defers the capture
        // until pending layout has run, the file write runs off the UI thread, and the dismiss is
        // posted back to it.
        tv_sina.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                MProgressDialogUtils.showMprogressDialog(context,"正在保存图片...");
                post(new Runnable() {
                    @Override
                    public void run() {
                        Bitmap bitmap = getShareBitmap();
                        // A null capture only hides the dialog; the popup stays open.
                        if (bitmap == null) {
                            MProgressDialogUtils.onDesMprogressDialog();
                            return;
                        }
                        new Thread(new Runnable() {
                            @Override
                            public void run() {
                                //保存本地
                                long currentTime = System.currentTimeMillis();
                                // The timestamp, formatted as yyyy-MM-dd HH:mm:ss, is passed to
                                // ShuiyinUtils3 along with the bitmap and the fixed name string.
                                SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                                Date date = new Date(currentTime);
                                String endTime = formatter.format(date);
                                ShuiyinUtils3.getInstance(BaseApp.get()).saveImageToGallery1("成功保存到相册", bitmap, "shuiyin2_geek",
                                        endTime);
                                // Hiding the dialog and dismissing both touch views, so they are
                                // posted back to the UI thread from the worker.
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
                });
                // Each click is also reported to SensorsDataAutoTrackHelper after the action is
                // scheduled.
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

        // Each share button passes its own SHARE_MEDIA constant to set_wx; the platform comes from
        // that constant, not from the view id.
        tv_wx.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                set_wx(SHARE_MEDIA.SINA);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

        tv_wx_friends.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                set_wx(SHARE_MEDIA.WEIXIN);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

        tv_wx_collect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                set_wx(SHARE_MEDIA.WEIXIN_CIRCLE);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

        tv_qq.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                set_wx(SHARE_MEDIA.WEIXIN_FAVORITE);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

        tv_zome.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                set_wx(SHARE_MEDIA.QQ);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

        tv_zome2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                set_wx(SHARE_MEDIA.QZONE);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

        // Close only dismisses; any cached bitmap stays in the field.
        tv_img_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

    }

    /**
     * Renders s as rich text into textView with caching off, and scales any embedded image wider
     * than the view's content area down to that width, keeping its aspect ratio. A null view or an
     * empty string does nothing.
     */
    private void set_richtext(String s, TextView textView){
        if (textView == null || TextUtils.isEmpty(s)){
            return;
        }

        // 这里才能正确拿到 textView 的 padding
        textView.post(() -> {
            RichText.from(s)
                    .cache(CacheType.none)
                    .autoFix(true)
                    .size(Integer.MAX_VALUE, Integer.MIN_VALUE)
                    .urlClick(url -> {
                        if (url.startsWith("code://")) {
                            return true;
                        }
                        return false;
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

                            // Content width is the view width minus left and right padding. It is
                            // read when the callback fires, so it depends on the view having been
                            // laid out.
                            int availableWidth = textView.getWidth() -
                                    textView.getPaddingLeft() -
                                    textView.getPaddingRight();

                            // A zero or negative width means the view was not measured, so the
                            // image keeps the size the library chose.
                            if (availableWidth <= 0) {
                                return;
                            }

                            // 宽度不超过可用宽度时不处理
                            if (imageWidth <= availableWidth) {
                                return;
                            }

                            // 等比例缩放到可用宽度
                            int newWidth = availableWidth;
                            // Height keeps the aspect ratio: a 1200x800 image in 600 px of content
                            // width gives 800 / 1200 * 600 = 400, so the size becomes 600x400. The
                            // float cast stops integer division from truncating 800 / 1200 to 0.
                            int newHeight  = (int) ((float) imageHeight / imageWidth * newWidth);
                            sizeHolder.setSize(newWidth,newHeight);

                        }

                        @Override
                        public void onImageReady(ImageHolder holder, int width, int height) {

                        }

                        @Override
                        public void onFailure(ImageHolder holder, Exception e) {

                        }
                    })
                    .into(textView);
        });
    }


    /**
     * Loads url as a Bitmap through Glide and hands it to largeImageView once it is ready. A null
     * context or a finishing Activity skips the request, and a failed load is only logged.
     */
    private void set_img(String url, LargeImageView largeImageView){

        if (context == null || ((Activity) context).isFinishing()) {
            return;
        }
        // 获取网络图片 Bitmap
        Glide.with(context)
                .asBitmap()
                .load(url)
                .into(new CustomTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                        // 成功加载后的回调
                        Log.e("SharePop2", "图片加载成功，宽高: " +
                                resource.getWidth() + "x" + resource.getHeight());
                        largeImageView.setImage(resource);
                    }
                    @Override
                    public void onLoadFailed(Drawable errorDrawable) {
                        super.onLoadFailed(errorDrawable);
                        // 加载失败的回调
                        Log.e("SharePop2", "图片加载失败，请检查网络或图片 URL 是否可访问！");
                    }
                    // Nothing is released here; the view keeps the bitmap it was given.
                    @Override
                    public void onLoadCleared(Drawable placeholder) {
                        // 资源释放时的回调（可选）
                    }
                });
    }

    /**
     * Cached capture of nsv112, shared by the save and share paths and reused on later clicks
     * until it is recycled.
     */
    private        Bitmap bitmap;



    /**
     * Returns the cached bitmap and captures nsv112 through ShuiyinUtils4 only when there is none
     * or the cached one was recycled; the save path checks the result for null.
     */
    private Bitmap getShareBitmap() {
        if (bitmap == null || bitmap.isRecycled()) {
            bitmap = ShuiyinUtils4.getInstance(BaseApp.get()).getBitmapFromNestedScrollView(nsv112);
        }
        return bitmap;
    }

    /**
     * Shows a progress dialog, then on a later UI pass captures the image and passes it to
     * ShareUtils with platform mm, a fixed title and subtitle, empty strings and null for the
     * other arguments. The callback hides the dialog and dismisses the popup.
     */
    private void set_wx(SHARE_MEDIA mm){

        MProgressDialogUtils.showMprogressDialog(context,"正在调起分享...");
        // Posting lets the dialog show and pending layout finish before the capture runs on the UI
        // thread.
        post(new Runnable() {
            @Override
            public void run() {
                bitmap = getShareBitmap();
                ShareUtils.INSTANCE.shareBigImage(
                        (Activity) context,
                        mm,
                        "星火英语",
                        "专业.让学习更简单",
                        "",
                        "",
                        bitmap,
                        null,
                        new Function0<Unit>() {
                            @Override
                            public Unit invoke() {
                                MProgressDialogUtils.onDesMprogressDialog();
                                dismiss();
                                return null;
                            }
                        });
            }
        });

    }


    /**
     * onShow and onDismiss only log after calling super.
     */
    @Override
    protected void onShow() {
        super.onShow();
        Log.e("tag", "CustomFullScreenPopup onShow");
    }

    @Override
    protected void onDismiss() {
        super.onDismiss();
        Log.e("tag", "CustomFullScreenPopup onDismiss");
    }

}
