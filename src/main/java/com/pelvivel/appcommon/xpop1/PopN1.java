/*
 * Shows a bottom sheet with one AssembleTeam record (title, background image, cover image) and a
 * button that opens a mini-program path built from that record. set_show builds a fresh PopN1
 * through XPopup with the same team and key. XPopup then calls onCreate, which binds the views and
 * creates the presenter, and onShow, which either fetches the record by key through the presenter
 * or renders the team passed to the constructor. A successful fetch replaces the team field, so
 * later clicks use the fetched record.
 */
package com.pelvivel.appcommon.xpop1;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.blankj.utilcode.util.AppUtils;
import com.bumptech.glide.Glide;
import com.example.libxhnet.SpUtil;
import com.example.libxhnet.newapi.ipresenter.Ftiku1Presenter;
import com.example.libxhnet.newapi.iview.Ftiku1View;
import com.example.libxhnet.oldapi.bean.AssembleTeam;
import com.pelvivel.appcommon.R;
import com.pelvivel.appcommon.WxMini;
import com.pelvivel.libglide47.base.GlideImageView;
import com.galdarix.cellarette.baselibrary.marqueelibrary.util.Util;
import com.galdarix.cellarette.baselibrary.widget.LxRelativeLayout;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.core.BottomPopupView;
import com.lxj.xpopup.enums.PopupAnimation;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;

public class PopN1 extends BottomPopupView {
    /**
     * Used for image loading and the mini-program launch, and cast to Activity in getMaxHeight, so
     * it must be an Activity.
     */
    private Context context;
    /**
     * Holds the popup last shown by set_show; it is only read to skip a second show while that
     * popup is up.
     */
    private BasePopupView popupView1;
    private ImageView ivBackground;
    private TextView tvTitle;
    private LxRelativeLayout llClickable;
    private ImageView ivClose;
    public Onclick onclick;
    private GlideImageView ivCover;
    private TextView tvGoWeChat;
    private Ftiku1Presenter presenter;

    /**
     * When non-empty, onShow loads the team through the presenter instead of using the
     * constructor's team.
     */
    private String key;
    private AssembleTeam team;

    public PopN1(Context context, AssembleTeam team, String key, Onclick onclick) {
        super(context);
        this.context=context;
        this.team=team;
        this.key=key;
        this.onclick=onclick;
    }

    /**
     * Only one popup at a time: returns while the previous one is still showing. The popup shown
     * is a new instance built with this instance's team and key.
     */
    public void set_show(Context context) {
        if (popupView1 != null && popupView1.isShow()) {
            return;
        }
        popupView1 = new XPopup.Builder(context)
                .isViewMode(true)
                .dismissOnBackPressed(true)
                .isRequestFocus(false)
                .isClickThrough(false)
                .dismissOnTouchOutside(true)
                .popupAnimation(PopupAnimation.NoAnimation)
                .hasShadowBg(true)
                .hasStatusBar(false)
                .hasNavigationBar(false)
                .shadowBgColor(ContextCompat.getColor(context, R.color.color_66000000))
                .asCustom(new PopN1(context,team,key,new PopN1.Onclick() {

                    @Override
                    public void onbackdata() {
                        // The intent action is the app's package name followed by a fixed suffix,
                        // so it reaches only a component whose intent filter declares that action.
                        Intent intent= new Intent(AppUtils.getAppPackageName()+".hs.act.JiasiAct1");
                        context.startActivity(intent);
                    }

                    @Override
                    public void close() {

                    }
                }))
                .show();
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.pop_n1;
    }

    @Override
    public void onDestroy() {
        // The null check covers a destroy that happens before onCreate has created the presenter.
        if (presenter!=null){
            presenter.onDestory();
        }
        super.onDestroy();
    }

    @Override
    protected void onShow() {
        super.onShow();
        // This relies on onCreate having run first, since that is where presenter is created. With
        // a key, the sheet stays unfilled until OnFtiku1Success renders the result, and a failure
        // or no-data reply leaves it unfilled.
        if (!TextUtils.isEmpty(key)){
            presenter.gettiku2(key);
        }else {
            set_data(team);
        }
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        tvTitle = findViewById(R.id.tv927);
        ivBackground = findViewById(R.id.iv2645);
        llClickable = findViewById(R.id.ll766);
        llClickable.setTouch(true);
        // This listener only reports the click to analytics, so a tap on the sheet body does
        // nothing else.
        llClickable.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        ivClose = findViewById(R.id.iv627);
        ivCover = findViewById(R.id.iv27643);
        tvGoWeChat = findViewById(R.id.tv126429);
        ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismisses before notifying, so close() runs while the popup is already going
                // away.
                dismiss();
                if (onclick!=null){
                    onclick.close();
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        tvGoWeChat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The callback runs before the mini-program launch, so for a popup built by
                // set_show the activity start is issued first.
                if (onclick!=null){
                    onclick.onbackdata();
                }
                String path;
                //小程序路径: pages/addWx/addWx?qrCode=...&phone=...&background=...
                if (team!=null){
                    // Uses the current team field, which a successful fetch may have replaced, and
                    // the phone from the stored user info. For example, img a.png, phone 123 and
                    // background b.png give
                    // pages/addWx/addWx?qrCode=a.png&phone=123&background=b.png, with the values
                    // inserted as they are.
                    path="pages/addWx/addWx?qrCode="+team.getImg()+"&phone="+ SpUtil.INSTANCE.getUserInfo().getPhone()+"&background="+team.getQrCodeBackgroundImg();
                }else {
                    // Without a team, the mini-program is opened with an empty path.
                    path="";
                }
                WxMini.Companion.goWxMini(context,"gh_e874065f7ff7",path);
                // The analytics event is sent inside try, so an exception it throws cannot cut the
                // click handler short.
                try {
                    SensorsDataAPI.sharedInstance().track("ButtonClick_GotoWeChat");
                } catch (Exception e) {
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        presenter=new Ftiku1Presenter();
        presenter.onCreate(new Ftiku1View() {
            @Override
            public void OnFtiku1Success(Object data) {
                // The cast assumes the presenter delivers an AssembleTeam. The value is stored so
                // the button's path uses it as well.
                team=(AssembleTeam)data;
                set_data(team);
            }

            @Override
            public void OnFtiku1Fail(String errorMsg) {

            }

            @Override
            public void OnFtiku1Nodata(String msg) {

            }

            @Override
            public String getIdentifier() {
                // Returns a new value on each call, built from the current time in milliseconds.
                return System.currentTimeMillis()+"";
            }
        });
    }

    /**
     * An empty title or background URL keeps whatever the layout already shows. The cover is
     * loaded whenever a team is present, with a placeholder color.
     */
    private void set_data(AssembleTeam team){
        if (team!=null){
            if (!TextUtils.isEmpty(team.getTitle())){
                tvTitle.setText(team.getTitle());
            }
            if (!TextUtils.isEmpty(team.getBgImg())){
                Glide.with(context).load(team.getBgImg()).into(ivBackground);
            }
            ivCover.loadImage(team.getImg(),R.color.placeholder_color2);
        }
    }

    /**
     * Caps the sheet at the full window height (factor 1). The cast requires context to be an
     * Activity.
     */
    @Override
    protected int getMaxHeight() {
        //限制了dialog的高度
        return (int) (Util.getWindowHeight((Activity)context) * 1d);
    }


    /**
     * close is called by the close icon after dismissing, and onbackdata by the go button before
     * the mini-program launch.
     */
    public interface Onclick {
        public void close();
        public void onbackdata();
    }
}
