/*
 * Shows a full-screen popup with a two-player match result card built from a PkShareInfoBean, and
 * lets the user save or share a picture of that card. onCreate binds the views, sizes the card
 * container ll_share and its fonts to the window width, loads two avatars and a code image with
 * Glide, fills in the text, and wires the click handlers. Each save or share handler draws
 * ll_share into a new bitmap with getBitmapFromView at click time. onShow stamps recordTime, and
 * onDismiss reads it to report how long the page was shown.
 */
package com.example.appdancipk1;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.graphics.drawable.RoundedBitmapDrawable;
import androidx.core.graphics.drawable.RoundedBitmapDrawableFactory;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.BitmapImageViewTarget;
import com.example.libxhnet.oldapi.bean.PkShareInfoBean;
import com.example.libxhutils.utils.XHUtils;
import com.pelvivel.appcommon.shence.SaUtil;
import com.pelvivel.appcommon.utils.ShareUtils;
import com.pelvivel.libutils.app.BaseApp;
import com.pelvivel.libutils.data.MmkvUtils;
import com.galdarix.cellarette.baselibrary.shuiyin.ShuiyinUtils3;
import com.lxj.xpopup.impl.FullScreenPopupView;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.text.SimpleDateFormat;
import java.util.Date;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import org.json.JSONObject;

public class DcpkPopup1 extends FullScreenPopupView {
    /**
     * Kept for the share calls, which cast it to Activity; onCreate reads its own context through
     * getContext() instead.
     */
    private Context context;
    /**
     * Read by onCreate without a null check, so it must be set through the two-argument
     * constructor before the popup is shown.
     */
    private PkShareInfoBean bean;

    private ImageView iv_top;
    private ImageView iv_code;
    private ImageView iv_user_head_1;
    private ImageView iv_user_head_2;
    private TextView tv_user_name_1;
    private TextView tv_text_2;
    private TextView tv_text_1;
    private TextView tv_user_name_2;
    private TextView tv_level_name;
    private TextView tv_star_num_2;
    private TextView tv_star_num_1;
    private TextView tv_dousheng_1;
    private TextView tv_dousheng_2;
    private TextView tv_title_1;
    private TextView tv_title_2;

    private LinearLayout ll_share;
    private LinearLayout ll_save_pic;
    private LinearLayout ll_wx;
    private LinearLayout ll_friend;
    private LinearLayout ll_qq_z;
    private LinearLayout ll_qq;


    /**
     * Holds the most recent snapshot of ll_share; every save or share click replaces it with a
     * newly drawn bitmap.
     */
    private Bitmap bitmap;
    private TextView tv_img_close;
    /**
     * Zero means onShow has not run yet; onDismiss skips the duration report while it is still
     * zero.
     */
    private Long recordTime = 0L;

    /**
     * Leaves bean null.
     */
    public DcpkPopup1(Context context) {
        super(context);
        this.context = context;
    }

    public DcpkPopup1(Context context, PkShareInfoBean bean) {
        super(context);
        this.context = context;
        this.bean = bean;
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.dialog_share_dcpk1;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        ll_save_pic = findViewById(R.id.ll_save_pic);
        ll_share = findViewById(R.id.ll_share);

        tv_img_close = findViewById(R.id.tv_img_close);
        ll_wx = findViewById(R.id.ll_wx);
        ll_friend = findViewById(R.id.ll_friend);
        ll_qq_z = findViewById(R.id.ll_qq_z);
        ll_qq = findViewById(R.id.ll_qq);

        iv_code = findViewById(R.id.iv_code);
        iv_user_head_1 = findViewById(R.id.iv_user_head_1);
        iv_user_head_2 = findViewById(R.id.iv_user_head_2);
        iv_top = findViewById(R.id.iv_top);
        tv_user_name_1 = findViewById(R.id.tv_user_name_1);
        tv_text_2 = findViewById(R.id.tv_text_2);
        tv_text_1 = findViewById(R.id.tv_text_1);
        tv_user_name_2 = findViewById(R.id.tv_user_name_2);
        tv_level_name = findViewById(R.id.tv_level_name);
        tv_star_num_2 = findViewById(R.id.tv_star_num_2);
        tv_star_num_1 = findViewById(R.id.tv_star_num_1);
        tv_dousheng_1 = findViewById(R.id.tv_dousheng_1);
        tv_dousheng_2 = findViewById(R.id.tv_dousheng_2);

        tv_title_1 = findViewById(R.id.tv_title_1);
        tv_title_2 = findViewById(R.id.tv_title_2);

        // Both casts need the popup to be built with an Activity context, or a ClassCastException
        // is thrown here.
        int windowH = XHUtils.getWindowHeight((Activity) getContext());
        int windowW = XHUtils.getWindowWidth((Activity) getContext());
        Log.d("devlog", "onCreate: windowH" + windowH + "windowW" + windowW);
        int maxWidth = XHUtils.dip2px(getContext(), 480);
        Log.d("devlog", "onCreate: maxWidth" + maxWidth);
        float s_title1_size = 0;
        float s_title2_size = 0;
        float s_name_size = 0;
        float s_num_size = 0;
        float s_text_size = 0;
        // Both sides of the comparison are in pixels. Windows wider than 480dp get a fixed
        // 400x536dp card; narrower windows get a card 80dp narrower than the window.
        if (windowW > maxWidth) {
            maxWidth = XHUtils.dip2px(getContext(), 400);
            LinearLayout.LayoutParams linearLayoutParams = new LinearLayout.LayoutParams(maxWidth, XHUtils.dip2px(getContext(), 536));
            linearLayoutParams.gravity = Gravity.CENTER;

            // 字体 - 大
            s_text_size = 9.491526f;
            s_num_size = 10.847458f;
            s_name_size = 12.20339f;
            s_title2_size = 13.559322f;
            s_title1_size = 14.915255f;

            ll_share.setLayoutParams(linearLayoutParams);
        } else {
            // 字体
            maxWidth = windowW - XHUtils.dip2px(getContext(), 80);
            // Each ratio is a base size per pixel of a 295dp reference width. When maxWidth equals
            // dip2px(295) the sizes come out at exactly 7 to 11, and a card twice as wide gets
            // sizes twice as large.
            float s_text_size_size = 7f / XHUtils.dip2px(getContext(), 295);
            float s_num_size_size = 8f / XHUtils.dip2px(getContext(), 295);
            float s_name_size_size = 9f / XHUtils.dip2px(getContext(), 295);
            float s_title2_size_size = 10f / XHUtils.dip2px(getContext(), 295);
            float s_title1_size_size = 11f / XHUtils.dip2px(getContext(), 295);
            s_text_size = maxWidth * s_text_size_size;
            s_num_size = maxWidth * s_num_size_size;
            s_name_size = maxWidth * s_name_size_size;
            s_title2_size = maxWidth * s_title2_size_size;
            s_title1_size = maxWidth * s_title1_size_size;
            // Keeps the 400:536 aspect ratio of the wide branch; for example, a maxWidth of 800px
            // gives a height of (int)(800/400f*536) = 1072px.
            LinearLayout.LayoutParams linearLayoutParams = new LinearLayout.LayoutParams(maxWidth, (int) (maxWidth / 400f * 536));
            linearLayoutParams.gravity = Gravity.CENTER;
            ll_share.setLayoutParams(linearLayoutParams);
        }

        // TextView.setTextSize(float) reads these values as sp, so a ratio worked out from pixel
        // widths ends up applied as a scaled-pixel size.
        tv_level_name.setTextSize(s_text_size);
        tv_text_1.setTextSize(s_text_size);
        tv_text_2.setTextSize(s_text_size);
        tv_user_name_1.setTextSize(s_name_size);
        tv_user_name_2.setTextSize(s_name_size);

        tv_star_num_1.setTextSize(s_num_size);
        tv_star_num_2.setTextSize(s_num_size);
        tv_dousheng_1.setTextSize(s_num_size);
        tv_dousheng_2.setTextSize(s_num_size);

        tv_title_1.setTextSize(s_title1_size);
        tv_title_2.setTextSize(s_title2_size);

        // Loads the first player's avatar as a bitmap and shows it as a circle. The default head
        // drawable is shown while the image loads and if loading fails.
        Glide.with(getContext()).asBitmap().load(bean.getField5()).
                placeholder(R.drawable.ic_moren_head).error(R.drawable.ic_moren_head).centerCrop().
                into(new BitmapImageViewTarget(iv_user_head_1) {
                    @Override
                    protected void setResource(Bitmap resource) {
                        RoundedBitmapDrawable circularBitmapDrawable =
                                RoundedBitmapDrawableFactory.create(view.getContext().getResources(), resource);
                        circularBitmapDrawable.setCircular(true);
                        view.setImageDrawable(circularBitmapDrawable);
                        Log.d("devlog", "setResource:11111111111iv_user_head_1 ");
                    }

                });

        // Same circular treatment for the second player's avatar, taken from field9 rather than
        // field5.
        Glide.with(getContext()).asBitmap().load(bean.getField9()).
                placeholder(R.drawable.ic_moren_head).error(R.drawable.ic_moren_head).centerCrop().
                into(new BitmapImageViewTarget(iv_user_head_2) {
                    @Override
                    protected void setResource(Bitmap resource) {
                        RoundedBitmapDrawable circularBitmapDrawable =
                                RoundedBitmapDrawableFactory.create(view.getContext().getResources(), resource);
                        circularBitmapDrawable.setCircular(true);
                        view.setImageDrawable(circularBitmapDrawable);
                        Log.d("devlog", "setResource:11111111111iv_user_head_2 ");
                    }

                });
        // Has no placeholder or error drawable, so iv_code keeps whatever the layout gives it
        // until the load succeeds; corners are rounded to 4dp instead of made circular.
        Glide.with(getContext())
                .asBitmap()
                .load(bean.getImg())
                .centerCrop()
                .into(new BitmapImageViewTarget(iv_code) {
                    @Override
                    protected void setResource(Bitmap resource) {
                        RoundedBitmapDrawable circularBitmapDrawable =
                                RoundedBitmapDrawableFactory.create(view.getContext().getResources(), resource);
                        circularBitmapDrawable.setCornerRadius(XHUtils.dip2px(getContext(), 4));
                        view.setImageDrawable(circularBitmapDrawable);
                        Log.d("devlog", "setResource:11111111111 iv_code");
                    }
                });

        // Fields 4 to 8 fill the level line and the first player's column, fields 10 to 12 fill
        // the second player's column, and fields 1 and 2 fill the two titles.
        tv_level_name.setText("等级：" + bean.getField4());
        tv_user_name_1.setText(bean.getField6());
        tv_user_name_2.setText(bean.getField10());
        tv_star_num_1.setText("星数：" + bean.getField7());
        tv_star_num_2.setText("星数：" + bean.getField11());
        tv_dousheng_1.setText("斗胜率：" + bean.getField8());
        tv_dousheng_2.setText("斗胜率：" + bean.getField12());
        tv_title_1.setText(bean.getField1());
        tv_title_2.setText(bean.getField2());
        // field3 must be non-null because equals is called on it. "0" and "1" each pick a banner
        // image, and any other value falls through to icon_pk_share_2.
        if (bean.getField3().equals("0")) {
            iv_top.setImageResource(R.mipmap.icon_pk_share_3);
        } else if (bean.getField3().equals("1")) {
            iv_top.setImageResource(R.mipmap.icon_pk_share_1);
        } else {
            iv_top.setImageResource(R.mipmap.icon_pk_share_2);
        }

        // The snapshot is taken when the button is clicked, so it shows whatever the Glide loads
        // have delivered by then. The popup is dismissed straight after the save call returns.
        ll_save_pic.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                bitmap = getBitmapFromView(ll_share);
                long lastTimenow = System.currentTimeMillis();
                Date date = new Date(lastTimenow);
                // Gives a timestamp such as 2000-01-31 13:05:09, which ShuiyinUtils3 receives
                // together with the bitmap.
                SimpleDateFormat simp = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                String timeshow = simp.format(date);
                ShuiyinUtils3.getInstance(BaseApp.get()).saveImageToGallery1("成功保存到相册", bitmap, "shuiyin2_geek", timeshow);
                dismiss();
            }
        });
        // The share handlers differ only in the SHARE_MEDIA target. The popup closes only when
        // share2 invokes the callback, not when the button is clicked.
        ll_wx.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                bitmap = getBitmapFromView(ll_share);
                ShareUtils.INSTANCE.share2((Activity) context, SHARE_MEDIA.WEIXIN, "晨读课堂",
                        "", "", "", bitmap, new Function0<Unit>() {
                            @Override
                            public Unit invoke() {
                                dismiss();
                                // The callback returns null where Kotlin expects Unit; the caller
                                // is handed no value.
                                return null;
                            }
                        });
            }
        });
        ll_friend.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                bitmap = getBitmapFromView(ll_share);
                ShareUtils.INSTANCE.share2((Activity) context, SHARE_MEDIA.WEIXIN_CIRCLE, "晨读课堂",
                        "", "", "", bitmap, new Function0<Unit>() {
                            @Override
                            public Unit invoke() {
                                dismiss();
                                return null;
                            }
                        });
            }
        });
        ll_qq.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                bitmap = getBitmapFromView(ll_share);
                ShareUtils.INSTANCE.share2((Activity) context, SHARE_MEDIA.QQ, "晨读课堂",
                        "", "", "", bitmap, new Function0<Unit>() {
                            @Override
                            public Unit invoke() {
                                dismiss();
                                return null;
                            }
                        });
            }
        });
        // The lambda does the same job as the anonymous Function0 in the other share handlers.
        ll_qq_z.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                bitmap = getBitmapFromView(ll_share);
                ShareUtils.INSTANCE.share2((Activity) context, SHARE_MEDIA.QZONE, "晨读课堂",
                        "", "", "", bitmap, () -> {
                            dismiss();
                            return null;
                        });
            }
        });
        // Closes without saving or sharing; onDismiss still reports the view duration.
        tv_img_close.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        // post defers the work until after layout, so getHeight returns the measured height rather
        // than 0. Setting the width equal to that height makes the avatar container square. The
        // cast requires the parent to be a ConstraintLayout.
        RelativeLayout el = findViewById(R.id.rl_head_2);
        el.post(new Runnable() {
            @Override
            public void run() {
                Log.d("devlog", "run: " + el.getHeight() + "el.getWidth()" + el.getWidth());
                ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) el.getLayoutParams();
                layoutParams.width = el.getHeight();
                el.setLayoutParams(layoutParams);
            }
        });

        // Same squaring for the first player's avatar container.
        RelativeLayout el2 = findViewById(R.id.rl_head_1);
        el2.post(new Runnable() {
            @Override
            public void run() {
                Log.d("devlog", "run: " + el2.getHeight() + "el.getWidth()" + el2.getWidth());
                ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) el2.getLayoutParams();
                layoutParams.width = el2.getHeight();
                el2.setLayoutParams(layoutParams);
            }
        });
    }

    /**
     * The view must already be laid out, because Bitmap.createBitmap throws
     * IllegalArgumentException when the width or height is zero. The bitmap uses the view's own
     * pixel size at 4 bytes per pixel, so an 840x1125 card takes about 3.8MB. view.draw renders
     * only the view, not the window behind it.
     */
    public Bitmap getBitmapFromView(View view) {
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        view.draw(canvas);
        return bitmap;
    }

    //完全可见执行
    @Override
    protected void onShow() {
        super.onShow();
        // Marks the start of the visible period that onDismiss reports.
        recordTime = System.currentTimeMillis();
        Log.e("tag", "CustomFullScreenPopup onShow");
    }

    //完全消失执行
    @Override
    protected void onDismiss() {
        super.onDismiss();
        Log.e("tag", "CustomFullScreenPopup onDismiss");
        // JSON errors and reporting errors are caught and ignored, so the rest of the dismissal
        // goes on regardless. The season name is read from MMKV under the DanCiPk_TITLE key, and
        // recordTime is passed along so the duration is worked out from it.
        try {
            if (recordTime != 0) {
                JSONObject object = new JSONObject();
                object.put("Season_name", MmkvUtils.getInstance().get_common("DanCiPk_TITLE"));
                object.put("Page_title", "比赛结果分享");
                SaUtil.INSTANCE.PageViewDuration(
                        object,
                        recordTime,
                        "Time_on_page",
                        "PageView_WordPK"
                );
            }

        } catch (Exception e) {
        }
    }

}
