/*
 * Screen for picking and uploading at most two photos, each taken with the camera or chosen from
 * the gallery, with two mutually exclusive options. The views are looked up in configView;
 * initData and the click handlers used later depend on those fields. The `files` list is the
 * single source for which photos are shown: updata1 replaces it with the picker's result, the two
 * clear buttons remove entries by index, and showImg redraws both image slots from it after every
 * change. The picker library's shared selected list is kept in step with `files`, so that
 * reopening the picker preselects only the photos still kept.
 */
package britetec.com.xinghuo_daying2.ui.paizhao;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.Glide;
import com.example.libxhnet.oldapi.bean.FeedbackQuestion;
import com.example.libxhnet.oldapi.bean.ZnstBean1;
import com.pelvivel.appcommon.BanbenCommonUtilszbiz1;
import com.pelvivel.appcommon.base.BasePresenter;
import com.pelvivel.appcommon.base.LifeActivity;
import com.pelvivel.appcommon.utils.ImageSeletedUtil;
import com.pelvivel.appcommon.xpop1.BottomListPopupViewN1;
import com.pelvivel.appcommon.xpop1.XpopOnCancelListenerN1;
import com.pelvivel.appcommon.xpop1.XpopOnSelectListenerN1;
import com.pelvivel.libutils.app.MyLogUtil;
import com.gyf.immersionbar.ImmersionBar;
import com.luck.picture.lib.entity.LocalMedia;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.BasePopupView;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import britetec.com.xinghuo_daying2.R;

public class PzAct2 extends LifeActivity<BasePresenter> {

    private TextView tv_title2;
    private TextView tv_zp2;
    private LinearLayout llzp1;
    private LinearLayout llzp2;
    private TextView tv_zp11;
    private LinearLayout llck1;
    private LinearLayout llck2;

    private ImageView iv_check_lianxu1;
    private ImageView iv_check_lianxu2;

    private TextView tv_zp12;

    private FrameLayout fl_img_1;
    private FrameLayout fl_img_2;
    private ImageView iv_img_1;
    private ImageView iv_img_2;
    private ImageView clear_1;
    private ImageView clear_2;

    private LinearLayout lladd132;
    private TextView tv_sub113;//提交
    private LinearLayout ll_img;
    private BasePopupView popupView;
    private String tablayoutId;
    private FeedbackQuestion feedback;

    private View top;

    @Override
    public BasePresenter getPresenter() {
        return new BasePresenter(this);
    }

    @Override
    public int getLayoutResId() {
        return R.layout.activity_zp2;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The immersion bar is set up before super.onCreate, so the window is full screen with
        // transparent bars before the layout is inflated.
        setFullScreen(true);
        ImmersionBar.with(this)
                .fullScreen(true)
                .statusBarColor(R.color.transparent)
                .statusBarDarkFont(true)
                .navigationBarColor(R.color.transparent)
                .init();
        super.onCreate(savedInstanceState);
        top = findViewById(R.id.top);
        // The top bar's margin is pushed down by the status bar height so that its content does
        // not sit under the transparent status bar.
        LinearLayout.LayoutParams costLp = (LinearLayout.LayoutParams) top.getLayoutParams();
        costLp.topMargin = ImmersionBar.getStatusBarHeight(this);
    }

    @Override
    public void configView() {
        super.configView();
        tv_title2 = findViewById(R.id.tv_title2);
        tv_zp2 = findViewById(R.id.tv_zp2);
        llzp1 = findViewById(R.id.llzp1);
        llzp2 = findViewById(R.id.llzp2);
        tv_zp11 = findViewById(R.id.tv_zp11);
        llck1 = findViewById(R.id.llck1);
        llck2 = findViewById(R.id.llck2);

        iv_check_lianxu1 = findViewById(R.id.iv_check_lianxu1);
        iv_check_lianxu2 = findViewById(R.id.iv_check_lianxu2);

        tv_zp12 = findViewById(R.id.tv_zp12);

        ll_img = findViewById(R.id.ll_img);
        fl_img_1 = findViewById(R.id.fl_img_1);
        fl_img_2 = findViewById(R.id.fl_img_2);
        iv_img_1 = findViewById(R.id.iv_img_1);
        iv_img_2 = findViewById(R.id.iv_img_2);
        clear_1 = findViewById(R.id.clear_1);
        clear_2 = findViewById(R.id.clear_2);

        lladd132 = findViewById(R.id.lladd132);
        tv_sub113 = findViewById(R.id.tv_sub113);//提交

    }

    /**
     * Photos currently chosen, in slot order: index 0 fills the first image frame and index 1
     * fills the second.
     */
    private List<File> files;

    @Override
    public void initData() {
        super.initData();
        if (getIntent() != null) {
            tablayoutId = getIntent().getStringExtra("tablayoutId");
            MyLogUtil.e("tablayoutId->", "onCreate->" + tablayoutId);
        }
        files = new ArrayList<>();

        // Option 1 is selected by default, so `type` starts at 1.
        set_1_2(1);
        tv_zp11.setText("温馨提示：该任务赠AI批改26次，剩余26次，可自行选择是否使用");
        tv_zp12.setText("最少上传2张图片");
        llzp2.setVisibility(View.VISIBLE);
        llzp1.setVisibility(View.GONE);


        String url1 = BanbenCommonUtilszbiz1.INSTANCE.getDizhi1_comm() + "common/getDictInfo";
        // Both callbacks return null without using the result or the failure.
        getPresenter().get_znst1(url1, "", new Function1<ZnstBean1, Unit>() {
            @Override
            public Unit invoke(ZnstBean1 znstBean27) {
                return null;
            }
        }, new Function0<Unit>() {
            @Override
            public Unit invoke() {
                return null;
            }
        });
    }

    /**
     * Acts like a radio group: both check icons are cleared, then only the one matching i is
     * selected. Any value other than 1 or 2 leaves both unselected, but is still stored in `type`.
     */
    private void set_1_2(int i) {
        iv_check_lianxu1.setSelected(false);
        iv_check_lianxu2.setSelected(false);
        if (i == 1) {
            iv_check_lianxu1.setSelected(true);
        }
        if (i == 2) {
            iv_check_lianxu2.setSelected(true);
        }
        type = i;
    }

    /**
     * The option last chosen through set_1_2: 1 or 2.
     */
    private int type;

    @Override
    public void handleEvent() {
        super.handleEvent();
        tv_title2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });

        llck1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                set_1_2(1);
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });
        llck2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                set_1_2(2);
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });
        //上传
        lladd132.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                updata1();
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });
        //提交
        tv_sub113.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                set_sub();
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });
        //删除图片
        clear_1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Removing index 0 shifts any second photo into the first slot, which showImg then
                // redraws.
                files.remove(0);
                showImg(files);
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });
        //删除图片
        clear_2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Assumes a second photo exists; index 1 is removed.
                files.remove(1);
                showImg(files);
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });

    }

    private void set_sub() {
        if (files.isEmpty()) {
            ToastUtils.showLong("请选择建议类型");

        }

    }

    /**
     * Turns the submit button on or off and swaps its text color and background to match.
     */
    private void set_sub1(boolean b) {
        tv_sub113.setEnabled(b);
        if (b) {
            tv_sub113.setTextColor(ContextCompat.getColor(this, R.color.white));
            tv_sub113.setBackgroundResource(R.drawable.bg_tiku88);
        } else {
            tv_sub113.setTextColor(ContextCompat.getColor(this, R.color.skin_color_FFC4CBDE));
            tv_sub113.setBackgroundResource(R.drawable.bg_tiku87);
        }
    }


    private void updata1() {
        // The popup view is built on every tap, even though the guard further down may return
        // without showing it.
        final BottomListPopupViewN1 customListPopupView = new BottomListPopupViewN1(this, 0, 0);
        customListPopupView.setStringData("", new String[]{"拍照", "从手机相册选择"}, null);
        customListPopupView.setXpopOnSelectListener(new XpopOnSelectListenerN1() {
            @Override
            public void onSelect(View view, int position, String s) {
                // Rebuilds the picker's preselection from the photos still in `files`, matching
                // them by real path, so photos removed with the clear buttons are not preselected
                // again.
                List<LocalMedia> seleted = new ArrayList<>();
                if (files.size() > 0) {
                    for (File f : files) {
                        for (LocalMedia medi : ImageSeletedUtil.INSTANCE.getSelectedList()) {
                            if (TextUtils.equals(medi.getRealPath(), f.getPath())) {
                                seleted.add(medi);
                            }
                        }
                    }
                }
                ImageSeletedUtil.INSTANCE.setSelectedList(seleted);
                // The list position becomes a 1-based choice: tapping the first row (position 0)
                // passes 1, and tapping the second row (position 1) passes 2.
                ImageSeletedUtil.INSTANCE.photoClick1(position + 1, PzAct2.this, true, 2, new ImageSeletedUtil.OnFileUrlListener() {
                    @Override
                    public void onString(LocalMedia localMedia, List<? extends LocalMedia> list) {
                        // The picker's result replaces `files` completely rather than being added
                        // to it, so the shared selected list and `files` stay the same set.
                        ImageSeletedUtil.INSTANCE.setSelectedList((List<LocalMedia>) list);
                        files.clear();
                        for (int i1 = 0; i1 < list.size(); i1++) {
                            File file = new File(list.get(i1).getRealPath());
                            files.add(file);
                        }
                        showImg(files);
                        // The popup is built with autoDismiss(false), so it has to be closed here
                        // and in the cancel handler.
                        popupView.dismiss();
                    }
                });


            }
        });
        customListPopupView.setXpopOnCancelListener(new XpopOnCancelListenerN1() {
            @Override
            public void onCancel(View view) {
                popupView.dismiss();

            }
        });
        // Stops a second popup from stacking on one that is already showing when the add button is
        // tapped again.
        if (this.popupView != null && this.popupView.isShow()) {
            return;
        }
        this.popupView = new XPopup.Builder(PzAct2.this)
                .autoDismiss(false)
                .asCustom(customListPopupView).show();
    }


    private void showImg(List<File> files1) {

        // Both slots are reset first, so a slot whose photo was removed does not keep its old
        // image showing. The add layout is always left visible.
        fl_img_1.setVisibility(View.GONE);
        fl_img_2.setVisibility(View.GONE);
        fl_img_1.setVisibility(View.GONE);
        lladd132.setVisibility(View.VISIBLE);

        // Example: with one file, only the first frame is shown; with two, both are shown; any
        // files after the second are not displayed.
        if (files1.size() > 0) {
            fl_img_1.setVisibility(View.VISIBLE);
            Glide.with(this).load(files1.get(0)).into(iv_img_1);
        }
        if (files1.size() > 1) {
            fl_img_2.setVisibility(View.VISIBLE);
            Glide.with(this).load(files1.get(1)).into(iv_img_2);
        }
    }
}
