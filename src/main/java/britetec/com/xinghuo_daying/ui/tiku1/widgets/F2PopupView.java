/*
 * Lets the user pick a text size level (1 to 3) and a theme colour (1 or 2) in a partial-shadow
 * popup. Each pick re-marks the options, saves the level with SPUtils under ThemeSize or
 * ThemeColor, and posts a string event on the default EventBus. On creation the saved levels,
 * defaulting to 1, are shown through the Init helpers, which neither save nor post. Closing
 * notifies a registered callback. Further public helpers compute or apply a font scale, launch an
 * activity by action string and map a number to a colour.
 */
package britetec.com.xinghuo_daying.ui.tiku1.widgets;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.SPUtils;
import com.galdarix.cellarette.baselibrary.marqueelibrary.util.Util;
import com.lxj.xpopup.impl.PartShadowPopupView;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

import org.greenrobot.eventbus.EventBus;

import britetec.com.xinghuo_daying.R;

public class F2PopupView extends PartShadowPopupView implements View.OnClickListener {
    private float fontSizeScale;
    private Context context;
    private View view;

    private TextView themeSizeText1;
    private TextView themeSizeText2;
    private TextView themeSizeText3;

    private ImageView themeColorIcon1;
    private ImageView themeColorIcon2;
    private LinearLayout themeColorRow1;
    private LinearLayout themeColorRow2;

    private String action;

    private OnXiaoquCallBack onXiaoquCallBack;


    /**
     * action is kept for set_action, which appends it to the package name to build the intent
     * action.
     */
    public F2PopupView(Context context,View view,String action) {
        super(context);
        this.context = context;
        this.view = view;
        this.action = action;

    }


    /**
     * Views update first, then the level is persisted, then the event is posted, so the stored
     * value is already in place when the event goes out.
     */
    private void set_vis1(int i) {
        set_vis1Init(i);
        SPUtils.getInstance().put("ThemeSize",i);
        EventBus.getDefault().post("跟新TiKuSize");

    }

    /**
     * Greys all three size labels, then darkens only the one matching i; a value outside 1 to 3
     * leaves all three grey.
     */
    private void set_vis1Init(int i) {
        themeSizeText1.setTextColor(ContextCompat.getColor(context, R.color.color_FFAFB3BF));
        themeSizeText2.setTextColor(ContextCompat.getColor(context, R.color.color_FFAFB3BF));
        themeSizeText3.setTextColor(ContextCompat.getColor(context, R.color.color_FFAFB3BF));
        if(i==1){
            themeSizeText1.setTextColor(ContextCompat.getColor(context, R.color.color_FF222222));
        }
        if(i==2){
            themeSizeText2.setTextColor(ContextCompat.getColor(context, R.color.color_FF222222));
        }
        if(i==3){
            themeSizeText3.setTextColor(ContextCompat.getColor(context, R.color.color_FF222222));
        }
    }

    private void set_vis2(int i) {
        set_vis2Init(i);
        SPUtils.getInstance().put("ThemeColor",i);
        EventBus.getDefault().post("跟新TiKuTheme");
    }
    /**
     * Hides both check icons and shows only the one for i; a value other than 1 or 2 leaves
     * neither visible.
     */
    private void set_vis2Init(int i) {
        themeColorIcon1.setVisibility(View.GONE);
        themeColorIcon2.setVisibility(View.GONE);
        if(i==1){
            themeColorIcon1.setVisibility(View.VISIBLE);
        }
        if(i==2){
            themeColorIcon2.setVisibility(View.VISIBLE);
        }


    }


    public void setOnXiaoquCallBack(F2PopupView.OnXiaoquCallBack onXiaoquCallBack) {
        this.onXiaoquCallBack = onXiaoquCallBack;
    }


    @Override
    protected void onCreate() {
        super.onCreate();
        themeSizeText1 = (TextView)findViewById(2131431521);
        themeSizeText2 = (TextView)findViewById(2131431540);
        themeSizeText3 = (TextView)findViewById(2131431553);

        themeColorIcon1 = (ImageView) findViewById(2131428911);
        themeColorIcon2 = (ImageView) findViewById(2131428922);

        themeColorRow1 = (LinearLayout) findViewById(com.galdarix.cellarette.baselibrary.R.id.ll1);
        themeColorRow2 = (LinearLayout) findViewById(2131429903);
        themeSizeText1.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                set_vis1(1);

                SensorsDataAutoTrackHelper.trackViewOnClick(view);


            }
        });
        themeSizeText2.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                set_vis1(2);

                SensorsDataAutoTrackHelper.trackViewOnClick(view);


            }
        });
        themeSizeText3.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                set_vis1(3);

                SensorsDataAutoTrackHelper.trackViewOnClick(view);


            }
        });

        themeColorRow1.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                set_vis2(1);
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });

        themeColorRow2.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                set_vis2(2);
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });

        // Restores the saved choices through the Init variants, so opening the popup writes
        // nothing and posts no event.
        int ThemeSize = SPUtils.getInstance().getInt("ThemeSize",1);
        int ThemeColor = SPUtils.getInstance().getInt("ThemeColor",1);
        set_vis1Init(ThemeSize);
        set_vis2Init(ThemeColor);


    }

    /**
     * Maps a level to a scale of 0.875 plus 0.125 per step, e.g. jd 1 gives 1.0 and jd 3 gives
     * 1.25, then stores the scale as a float and jd as its string form.
     */
    public void showIntent(double jd,int value){
        fontSizeScale = (float) (0.875+0.125*jd);
        SPUtils.getInstance().put("FontScale1",fontSizeScale);
        SPUtils.getInstance().put("FontScaleNum1",String.valueOf(jd));


    }


    /**
     * Sets fontScale on the top activity's resource configuration from url parsed as a float, so
     * url must be numeric text such as "1.25"; empty or non-numeric text makes Float.parseFloat
     * throw NumberFormatException.
     */
    protected void changeFontSize(String url) {
        Activity act = ActivityUtils.getTopActivity();
        Configuration configuration = act.getResources().getConfiguration();

        if(!TextUtils.isEmpty(url)){
            SPUtils.getInstance().getFloat(url,1.0f);
        }

        configuration.fontScale = Float.parseFloat(url);
        act.getResources().updateConfiguration(configuration, getResources().getDisplayMetrics());

    }

    /**
     * Builds an implicit intent whose action is the package name followed by action, starts it in
     * a new task without animation, applies the fade transition and finishes the top activity.
     */
    public void set_action(){
        Intent intent = new Intent(AppUtils.getAppPackageName()+action);//希望跳转的Activity

        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
        ActivityUtils.getTopActivity().startActivity(intent);
        ActivityUtils.getTopActivity().overridePendingTransition(R.anim.activity_alpha_in, R.anim.activity_alpha_out);
        ActivityUtils.getTopActivity().finish();


    }




    /**
     * closeClick is invoked from onDismiss whenever the popup closes and a callback is set.
     */
    public interface OnXiaoquCallBack {
        void selectItem(int position);

        void closeClick();
    }







    /**
     * Clamps num to 10..80 and scales by num/80: alpha rises toward 180 while red, green and blue
     * fall toward 10, 10 and 0. For num 40, proportion 0.5 gives argb(90, 105, 95, 30); num 5 is
     * raised to 10, giving proportion 0.125 and argb(22, 176, 158, 52).
     */
    public int getColors(int num) {
        int range = 80;
        int range2 = 10;
        if (num < range2) {
            num = range2;
        }
        if (num > range) {
            num = range;
        }
        float proportion = (float) num / (float) range;//添加透明度
        int mAlpha = (int) (180 * proportion);
        int mRed = (int) (200 - 190 * proportion);
        int mGreen = (int) (180 - 170 * proportion);
        int mBlue = (int) (60 - 60 * proportion);
        return Color.argb(mAlpha,mRed,mGreen,mBlue);
    }


    @Override
    protected int getMaxHeight() {
        // Same Activity cast requirement as the window helper; the limit is the whole window
        // height.
        return (int) (Util.getWindowHeight((Activity) context) * 1);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        dismiss();
    }

    @Override
    public void onClick(View v) {
        // Only the view with id tv_close dismisses; every click, matching or not, is reported to
        // analytics.
        if (v.getId() == com.ads.demo.R.id.tv_close) {
            dismiss();
        }

        SensorsDataAutoTrackHelper.trackViewOnClick(v);

    }





    @Override
    protected void onDismiss() {
        super.onDismiss();
        if (onXiaoquCallBack != null) {
            onXiaoquCallBack.closeClick();
        }
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.view_share_popup7;
    }




}
