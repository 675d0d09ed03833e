/*
 * Drop-down panel for choosing one of three text sizes and one of three colour themes. Each pick
 * is highlighted, saved under ThemeSize or ThemeColor in SPUtils, and announced by posting a plain
 * string on the default EventBus. onCreate reads both saved values back, defaulting to 1, so the
 * panel reopens on the last choice. Dismissing the panel notifies the optional OnXiaoquCallBack,
 * and other helpers derive a font scale, restart a screen by intent action and map a number to a
 * colour.
 */
package britetec.com.xinghuo_daying2.ui.tiku1.widgets;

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

import britetec.com.xinghuo_daying2.R;

public class F2PopupView extends PartShadowPopupView implements View.OnClickListener{
    private Context context;
    private float fontSizeScale;
    private OnXiaoquCallBack onXiaoquCallBack;
    private TextView tv1,tv2,tv3;
    private ImageView iv1,iv2,iv3;
    private LinearLayout ll1,ll2,ll3;
    private View view;
    private String action;
    public F2PopupView(Context context,View view,String action) {
        super(context);
        this.context = context;
        this.view = view;
        this.action = action;
    }
    /**
     * Order matters here: the label is repainted, the id is saved, and only then is the event
     * posted, so a receiver that reads ThemeSize when the event arrives gets the new value.
     */
    private void set_vis1(int id){
        set_vis1Init(id);
        SPUtils.getInstance().put("ThemeSize",id);
        EventBus.getDefault().post("跟新TiKuSize");
    }
    /**
     * Greys all three size labels, then darkens the one matching id; an id outside 1 to 3 leaves
     * all of them grey. It reads the label fields, so it can only run after onCreate has found
     * them.
     */
    private void set_vis1Init(int id){
        tv1.setTextColor(ContextCompat.getColor(context, R.color.color_FFAFB3BF));
        tv2.setTextColor(ContextCompat.getColor(context, R.color.color_FFAFB3BF));
        tv3.setTextColor(ContextCompat.getColor(context, R.color.color_FFAFB3BF));
        if (id==1){
            tv1.setTextColor(ContextCompat.getColor(context, R.color.color_FF222222));
        }
        if (id==2){
            tv2.setTextColor(ContextCompat.getColor(context, R.color.color_FF222222));
        }
        if (id==3){
            tv3.setTextColor(ContextCompat.getColor(context, R.color.color_FF222222));
        }
    }
    private void set_vis2(int id){
        set_vis2Init(id);
        SPUtils.getInstance().put("ThemeColor",id);
        EventBus.getDefault().post("跟新TiKuTheme");
    }
    /**
     * Hides every check mark, then the else-if chain shows at most one; an id other than 1, 2 or 3
     * shows none.
     */
    private void set_vis2Init(int id){
        iv1.setVisibility(View.GONE);
        iv2.setVisibility(View.GONE);
        iv3.setVisibility(View.GONE);
        if (id==1){
            iv1.setVisibility(View.VISIBLE);
        }else  if (id==2){
            iv2.setVisibility(View.VISIBLE);
        }else  if (id==3){
            iv3.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 设置事件监听
     * @param onXiaoquCallBack 回调接口
     */
    public void setOnXiaoquCallBack(OnXiaoquCallBack onXiaoquCallBack) {
        this.onXiaoquCallBack = onXiaoquCallBack;
    }
    @Override
    protected int getImplLayoutId() {
        return R.layout.view_share_popup7;
    }
    @Override
    protected void onCreate() {
        super.onCreate();
        tv1=findViewById(R.id.tv1);
        tv2=findViewById(R.id.tv2);
        tv3=findViewById(R.id.tv3);
        iv1=findViewById(R.id.iv1);
        iv2=findViewById(R.id.iv2);
        iv3=findViewById(R.id.iv3);
        ll1=findViewById(R.id.ll1);
        ll2=findViewById(R.id.ll2);
        ll3=findViewById(R.id.ll3);
        findViewById(R.id.tv_close).setOnClickListener(this);
        tv1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                set_vis1(1);
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });
        tv2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                set_vis1(2);
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });
        tv3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                set_vis1(3);
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });
        ll1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                set_vis2(1);
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });
        ll2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                set_vis2(2);
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });
        ll3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                set_vis2(3);
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });
        // Runs after all views are bound; when neither key has been saved yet, both rows start on
        // option 1.
        int id1=SPUtils.getInstance().getInt("ThemeSize",1);
        int id2=SPUtils.getInstance().getInt("ThemeColor",1);
        set_vis1Init(id1);
        set_vis2Init(id2);
    }
    /**
     * 根据传入的档位计算并保存字体缩放比例
     */
    public void showIntent(double num,int mfSelectPosition) {
        // Each step adds 0.125 and step 1 gives exactly 1.0: for example, num 0 gives 0.875 and
        // num 3 gives 1.25.
        fontSizeScale = (float) (num*0.125+0.875);
        SPUtils.getInstance().put("FontScale1",fontSizeScale);
        // The step is saved as text, so 3 is stored as "3.0".
        SPUtils.getInstance().put("FontScaleNum1",String.valueOf(num));
    }
    protected void changeFontSize(String data) {
        Configuration newConfig = ActivityUtils.getTopActivity().getResources().getConfiguration();
        if (!TextUtils.isEmpty(data)) {
            float f1 = SPUtils.getInstance().getFloat(data,1.0f);
        }
        // data must parse as a float, and that value becomes the font scale applied to the top
        // activity's resources.
        newConfig.fontScale = Float.parseFloat(data);
        ActivityUtils.getTopActivity().getResources().updateConfiguration(newConfig, getResources().getDisplayMetrics());
    }
    public void set_action(){
        // The action string is the app package name followed by the suffix given to the
        // constructor.
        Intent intent1 = new Intent(AppUtils.getAppPackageName()+action);
        // setFlags replaces all flags, so NEW_TASK is set first and NO_ANIMATION is then added to
        // it.
        intent1.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent1.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION
        );
        ActivityUtils.getTopActivity(). startActivity(intent1);
        // Applies the alpha transition, then finishes the activity that was on top.
        ActivityUtils.getTopActivity().overridePendingTransition(R.anim.activity_alpha_in, R.anim.activity_alpha_out);
        ActivityUtils.getTopActivity().finish();
    }
    public int getColors(int num) {
        // Clamps num to 10..80, then scales each channel by d1 = num/80: alpha rises toward 180
        // while red, green and blue fall. For num 40, d1 is 0.5 and the colour is argb(90, 105,
        // 95, 30); any num of 80 or more gives argb(180, 10, 10, 0).
        if (num<10){
            num=10;
        }
        if (num>80){
            num=80;
        }
        float d1 =  num/80.0f;
        return Color.argb((int) (180f*d1), (int) (200f - d1 * 190f), (int) (180f - d1 * 170f), (int) (60f - d1 * 60f));
    }
    @Override
    protected int getMaxHeight() {
        return (int) (Util.getWindowHeight((Activity) context) * 1.0);
    }
    @Override
    public void onDestroy() {
        super.onDestroy();
        dismiss();
    }
    @Override
    public void onClick(View view) {
        // Only the close label is registered with this listener. Every click is still reported to
        // the tracker.
        if (view.getId() == R.id.tv_close) {
            dismiss();
        }

        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }
    /**
     * 弹窗关闭时回调此函数
     */
    @Override
    protected void onDismiss(){
        super.onDismiss();
        if (onXiaoquCallBack!=null){
            onXiaoquCallBack.closeClick();
        }
    }
    public interface OnXiaoquCallBack{
        void selectItem(int position);
        void closeClick();
    }
}
