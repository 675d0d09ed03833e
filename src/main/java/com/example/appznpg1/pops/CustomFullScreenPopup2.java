/*
 * Shows a full-screen share dialog for one bitmap, with a title and an HTML body. The constructor
 * stores the bitmap and the texts. onCreate then looks up the views, fills them and wires one
 * click listener per button. The save button writes the bitmap to the gallery with a timestamp.
 * Each share button hands the bitmap to ShareUtils with its own platform constant, and the close
 * button only dismisses. Every listener then reports the click to analytics. The same HTML body is
 * rendered twice, once through HtmlTextView and once through RichText.
 */
package com.example.appznpg1.pops;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import com.example.appznpg1.R;
import com.pelvivel.appcommon.sharepop1.jietu1.LargeImageView;
import com.pelvivel.appcommon.sharepop1.jietu1.LxRel;
import com.example.tablerichtext.table.HtmlTextView;
import com.pelvivel.appcommon.utils.ShareUtils;
import com.pelvivel.libglide47.base.GlideImageView;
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

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public class CustomFullScreenPopup2 extends FullScreenPopupView {

    /**
     * Kept for the share calls, which cast it to Activity, so the popup must be built with an
     * Activity context or a share click throws ClassCastException.
     */
    private Context context;
    private TextView tv21;
    private HtmlTextView wb12;
    private TextView text12;
    private LargeImageView iv111;
    private LxRel lxr1;
    private GlideImageView iv112;
    private TextView tv_sina;
    private TextView tv_wx;
    private TextView tv_wx_friends;
    private TextView tv_wx_collect;
    private TextView tv_qq;
    private TextView tv_zome;
    private TextView tv_zome2;
    private TextView tv_img_close;
    /**
     * Bitmap, title and HTML body are set only by the four-argument constructor; the one-argument
     * constructor leaves all three null, and onCreate then passes those nulls to the views.
     */
    private Bitmap bitmap;
    private String text1;
    private String text2;

    public CustomFullScreenPopup2(Context context) {
        super(context);
        this.context = context;
    }

    public CustomFullScreenPopup2(Context context, Bitmap bitmap, String text1, String text2) {
        super(context);
        this.context = context;
        this.bitmap = bitmap;
        this.text1 = text1;
        this.text2 = text2;
    }

    @Override
    protected int getImplLayoutId() {
        // Layout inflated by the popup base class; every findViewById in onCreate expects its ID
        // to exist in it.
        return R.layout.dialog_share3;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        tv21 = findViewById(R.id.tv21);
        wb12 = findViewById(R.id.wb12);
        text12 = findViewById(R.id.text12);
        iv111 = findViewById(R.id.iv111);
        lxr1 = findViewById(R.id.lxr1);
        lxr1.setTouch(true);
        iv112 = findViewById(R.id.iv112);
        tv_sina = findViewById(R.id.tv_sina);
        tv_wx = findViewById(R.id.tv_wx);
        tv_wx_friends = findViewById(R.id.tv_wx_friends);
        tv_wx_collect = findViewById(R.id.tv_wx_collect);
        tv_qq = findViewById(R.id.tv_qq);
        tv_zome = findViewById(R.id.tv_zome);
        tv_zome2 = findViewById(R.id.tv_zome2);
        tv_img_close = findViewById(R.id.tv_img_close);

        iv111.setEnabled(true);

        tv21.setText(text1);
        // text2 also feeds the RichText chain at the end of onCreate into text12, so the body
        // appears in both wb12 and text12.
        wb12.setHtml(text2, 0, null, null, R.color.black);


        // The same bitmap goes to both image views: the LargeImageView through setImage and the
        // Glide view as a plain bitmap.
        iv111.setImage(bitmap);
        iv112.setImageBitmap(bitmap);


        tv_sina.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The current time is formatted as yyyy-MM-dd HH:mm:ss, a 19-character local
                // stamp. It is passed to ShuiyinUtils3 with the bitmap, a message and a fixed
                // label string, and the popup dismisses right after that call returns.
                long l = System.currentTimeMillis();
                SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                String format = dateFormat.format(new Date(l));
                ShuiyinUtils3.getInstance(BaseApp.get()).saveImageToGallery1("成功保存到相册", bitmap, "shuiyin2_geek", format);
                dismiss();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        tv_wx.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each share listener calls ShareUtils.share2 with the host Activity, a platform
                // constant, a fixed title, three empty strings and the bitmap. Dismissal happens
                // inside the callback rather than on the click, so the popup closes only when
                // ShareUtils invokes it.
                ShareUtils.INSTANCE.share2((Activity) context, SHARE_MEDIA.SINA, "乐学助手", "", "", "", bitmap, new Function0<Unit>() {
                    @Override
                    public Unit invoke() {
                        dismiss();
                        // Null stands in for the Unit value that the Kotlin Function0 signature
                        // requires.
                        return null;
                    }
                });
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        tv_wx_friends.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ShareUtils.INSTANCE.share2((Activity) context, SHARE_MEDIA.WEIXIN, "乐学助手", "", "", "", bitmap, new Function0<Unit>() {
                    @Override
                    public Unit invoke() {
                        dismiss();
                        return null;
                    }
                });
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        tv_wx_collect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ShareUtils.INSTANCE.share2((Activity) context, SHARE_MEDIA.WEIXIN_CIRCLE, "乐学助手", "", "", "", bitmap, new Function0<Unit>() {
                    @Override
                    public Unit invoke() {
                        dismiss();
                        return null;
                    }
                });
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        tv_qq.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ShareUtils.INSTANCE.share2((Activity) context, SHARE_MEDIA.WEIXIN_FAVORITE, "乐学助手", "", "", "", bitmap, new Function0<Unit>() {
                    @Override
                    public Unit invoke() {
                        dismiss();
                        return null;
                    }
                });
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        tv_zome.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ShareUtils.INSTANCE.share2((Activity) context, SHARE_MEDIA.QQ, "乐学助手", "", "", "", bitmap, new Function0<Unit>() {
                    @Override
                    public Unit invoke() {
                        dismiss();
                        return null;
                    }
                });
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        tv_zome2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ShareUtils.INSTANCE.share2((Activity) context, SHARE_MEDIA.QZONE, "乐学助手", "", "", "", bitmap, new Function0<Unit>() {
                    @Override
                    public Unit invoke() {
                        dismiss();
                        return null;
                    }
                });
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        tv_img_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Close only dismisses; it neither saves nor shares the bitmap.
                dismiss();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        // RichText renders text2 into text12 with global auto-fix off, while onInit turns auto-fix
        // back on for each image holder. The result is that images are auto-fixed, and the other
        // image callbacks do nothing.
        RichText.from(text2)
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
                .into(text12);
    }

    @Override
    protected void onShow() {
        super.onShow();
        // Logs show and dismiss at error level under the tag "tag".
        Log.e("tag", "CustomFullScreenPopup onShow");
    }

    @Override
    protected void onDismiss() {
        super.onDismiss();
        Log.e("tag", "CustomFullScreenPopup onDismiss");
    }

}
