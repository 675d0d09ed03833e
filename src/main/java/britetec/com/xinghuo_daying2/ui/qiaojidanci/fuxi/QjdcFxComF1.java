/*
 * Fragment with two drop-down filters for the review screen: the first lists word classifications
 * loaded through FuXiPresenter.userSpecialOtherCs, and the second lists time ranges built in
 * initData. Tapping a header row opens an Fx1PopupView that XPopup anchors under that row. Picking
 * an item updates the header text and stores the chosen id and position. It then posts an
 * EventMsg4 on the default EventBus with action "QjdcfxonRefresh1" or "QjdcfxonRefresh2", so
 * subscribers such as QjdcFxComF2 reload with the new filter. set_iv_xia switches a header between
 * its open and closed look, and onDestroy releases both popups and the presenter.
 */
package britetec.com.xinghuo_daying2.ui.qiaojidanci.fuxi;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.example.libxhnet.EventMsg4;
import com.example.libxhnet.newapi.ibean.BjyyBeanYewu3;
import com.example.libxhnet.newapi.ibean.UserSpecialOtherCsBean;
import com.example.libxhnet.newapi.ipresenter.FuXiPresenter;
import com.example.libxhnet.newapi.iview.FuXiView;
import com.pelvivel.appcommon.base.BasePresenter;
import com.pelvivel.appcommon.base.LifeV4Fragment;
import com.pelvivel.libutils.app.MyLogUtil;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.interfaces.SimpleCallback;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

import britetec.com.xinghuo_daying2.R;
import britetec.com.xinghuo_daying2.ui.qiaojidanci.widgets.Fx1PopupView;

/**
 * 巧记单词-复习
 */
public class QjdcFxComF1 extends LifeV4Fragment<BasePresenter> implements FuXiView {
    /**
     * Id of the entry last picked in the time popup; it is passed to Fx1PopupView each time the
     * second popup opens.
     */
    private String checkId = "";

    private String tablayoutId;
    /**
     * Starts from the "wordClassifyKey" argument and is replaced by the id picked in the first
     * popup. onSuccess compares each loaded classification with it to choose the first header's
     * label.
     */
    private String wordClassifyKey;
    private String key = "";
    /**
     * Positions last picked in each popup, sent as the third value of the posted EventMsg4.
     */
    private int currentPos1 = 0;
    private int currentPos2 = 0;

    private String name = "";

    /**
     * Kept so a second tap on the same header dismisses the popup already showing instead of
     * opening another, and so onDestroy can release them.
     */
    private BasePopupView popupView1;
    private BasePopupView popupView2;
    private FuXiPresenter fuXiPresenter;
    private boolean ischoose1;
    private boolean ischoose2;

    private LinearLayout fx_llll1;//选择第一个
    private LinearLayout fx_llll2;//选择第二个
    private TextView fx_tvvv1;//选择第一个->文字
    private TextView fx_tvvv2;//选择第二个->文字
    private ImageView fx_ivvv1;//选择第一个->图片
    private ImageView fx_ivvv2;//选择第二个图片

    /**
     * data1 receives the classifications in onSuccess; data2 holds the fixed time entries; both
     * are created in initData inside its arguments check.
     */
    private List<BjyyBeanYewu3> data1;
    private List<BjyyBeanYewu3> data2;

    /**
     * With null args no arguments are set, so initData reads no tablayoutId, name or
     * wordClassifyKey.
     */
    public static QjdcFxComF1 newInstance(Bundle args) {

        QjdcFxComF1 fragment = new QjdcFxComF1();
        if (args != null) {

            fragment.setArguments(args);
        }
        return fragment;
    }

    @Override
    public BasePresenter getPresenter() {
        // Only a plain BasePresenter; the review requests go through fuXiPresenter, created in
        // initData.
        return new BasePresenter(this);
    }

    @Override
    public int getLayoutResId() {
        return R.layout.fragment_qjdc_f202;
    }

    @Override
    public void onDestroy() {
        if (popupView1 != null) {
            popupView1.onDestroy();
        }
        if (popupView2 != null) {
            popupView2.onDestroy();
        }
        if (fuXiPresenter != null) {
            fuXiPresenter.onDestory();
        }
        super.onDestroy();

    }

    @Override
    public void configView(View view) {
        super.configView(view);

        fx_llll1 = view.findViewById(R.id.fx_llll1);
        fx_llll2 = view.findViewById(R.id.fx_llll2);
        fx_tvvv1 = view.findViewById(R.id.fx_tvvv1);
        fx_tvvv2 = view.findViewById(R.id.fx_tvvv2);
        fx_ivvv1 = view.findViewById(R.id.fx_ivvv1);
        fx_ivvv2 = view.findViewById(R.id.fx_ivvv2);

    }


    @Override
    public void handleEvent() {
        super.handleEvent();

        fx_llll1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The first header opens only once data1 holds classifications, so no empty popup
                // is shown before the request result arrives.
                if (data1.size() != 0) {
                    set_pop1(data1, fx_tvvv1, fx_ivvv1, fx_llll1, wordClassifyKey);
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        fx_llll2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // data2 is filled synchronously in initData, so this popup always has entries;
                // checkId passes the current choice.
                set_pop2(data2, fx_tvvv2, fx_ivvv2, fx_llll2, checkId);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);

            }
        });


    }

    /**
     * 复习
     */
    @Override
    public void initData() {
        super.initData();

        if (getArguments() != null) {
            tablayoutId = getArguments().getString("tablayoutId");
            MyLogUtil.e("tablayoutId->", "onCreate->" + tablayoutId);
            name = getArguments().getString("name", "");

            wordClassifyKey = getArguments().getString("wordClassifyKey");

            data1 = new ArrayList<>();
            data2 = new ArrayList<>();
        }
        // onCreate(this) makes this fragment the FuXiView, so the classification list requested
        // next is delivered to onSuccess or onFail below.
        fuXiPresenter = new FuXiPresenter();
        fuXiPresenter.onCreate(this);
        fuXiPresenter.userSpecialOtherCs("5");


        // Time entries with ids "", "0", "1" and "2"; after a pick the id travels in the event and
        // becomes QjdcFxComF2's timeFlag, the empty id being the all-time entry.
        data2.add(new BjyyBeanYewu3("", "全部背词时间", false));
        data2.add(new BjyyBeanYewu3("0", "今天", false));
        data2.add(new BjyyBeanYewu3("1", "本周", false));
        data2.add(new BjyyBeanYewu3("2", "本月", false));


    }

    /**
     * true shows the open state, with the down icon and the highlight colour. false restores the
     * normal look and is called from the popup's closeClick and when the popup is dismissed.
     */
    private void set_iv_xia(TextView tv, ImageView iv, boolean b) {

        if (b) {
            iv.setImageResource(R.mipmap.ic_qjdc_down);
            tv.setTextColor(ContextCompat.getColor(requireActivity(), R.color.skin_color_FF5467FF));
        } else {
            iv.setImageResource(R.mipmap.icon_qjdc34);
            tv.setTextColor(ContextCompat.getColor(requireActivity(), R.color.color_FF222222));
        }

    }

    /**
     * Highlights the header first, then toggles. If the popup is showing it is dismissed, and its
     * onDismiss restores the normal look. Otherwise a new Fx1PopupView is built from the current
     * list and key.
     */
    private void set_pop1(List<BjyyBeanYewu3> data, TextView tv, ImageView iv, LinearLayout llTab1, String wordClassifyKey) {
        set_iv_xia(tv, iv, true);

        if (popupView1 != null && popupView1.isShow()) {
            popupView1.dismiss();
        } else {
            Fx1PopupView fx3PopupView = new Fx1PopupView(requireActivity(), data, wordClassifyKey);
            fx3PopupView.setOnXiaoquCallBack(new Fx1PopupView.OnXiaoquCallBack() {

                @Override
                public void selectItem(int pos, BjyyBeanYewu3 schoolBean) {
                    currentPos1 = pos;
                    // Qualified with QjdcFxComF1.this because the parameter of the same name hides
                    // the field; a bare assignment would leave the field on the old key for
                    // onSuccess and the next opening.
                    QjdcFxComF1.this.wordClassifyKey = schoolBean.getId();
                    // QjdcFxComF2 takes getContent1, the chosen id, as its new classification key
                    // and reloads its list.
                    EventBus.getDefault().post(new EventMsg4("QjdcfxonRefresh1", schoolBean.getId(), currentPos1));
                    fx_tvvv1.setText(schoolBean.getName());
                    ischoose1 = true;
                }

                @Override
                public void closeClick() {
                    set_iv_xia(tv, iv, false);

                }

            });
            // Anchored with atView so the popup drops under the tapped row, with a dimmed
            // background; both back and a touch outside dismiss it.
            popupView1 = new XPopup.Builder(getContext())
                    .isViewMode(true)
                    .dismissOnBackPressed(true)
                    .isRequestFocus(false)
                    .isClickThrough(false)
                    .dismissOnTouchOutside(true)
                    .setPopupCallback(new SimpleCallback() {
                        @Override
                        public void onDismiss(BasePopupView basePopupView) {
                            super.onDismiss(basePopupView);
                            // Runs however the popup closes, so the header never stays highlighted
                            // after dismissal.
                            set_iv_xia(tv, iv, false);
                        }

                        @Override
                        public boolean onBackPressed(BasePopupView basePopupView) {

                            return false;
                        }
                    })
                    .hasShadowBg(true)
                    .shadowBgColor(ContextCompat.getColor(requireActivity(), R.color.color_66000000))
                    .autoOpenSoftInput(false)
                    .atView(llTab1)
                    .asCustom(fx3PopupView)
                    .show();


        }

    }

    /**
     * Same flow as set_pop1 for the time list; its last parameter receives checkId.
     */
    private void set_pop2(List<BjyyBeanYewu3> data, TextView tv, ImageView iv, LinearLayout llTab1, String wordClassifyKey) {
        set_iv_xia(tv, iv, true);

        if (popupView2 != null && popupView2.isShow()) {
            popupView2.dismiss();
        } else {
            Fx1PopupView fx3PopupView = new Fx1PopupView(requireActivity(), data, wordClassifyKey);
            fx3PopupView.setOnXiaoquCallBack(new Fx1PopupView.OnXiaoquCallBack() {

                @Override
                public void selectItem(int pos, BjyyBeanYewu3 schoolBean) {
                    currentPos2 = pos;
                    checkId = schoolBean.getId();
                    // Example: picking the entry with id "1" at position 2 posts
                    // ("QjdcfxonRefresh2", "1", 2), and QjdcFxComF2 sets timeFlag to "1".
                    EventBus.getDefault().post(new EventMsg4("QjdcfxonRefresh2", schoolBean.getId(), currentPos2));
                    fx_tvvv2.setText(schoolBean.getName());
                    ischoose2 = true;
                }

                @Override
                public void closeClick() {
                    set_iv_xia(tv, iv, false);

                }

            });
            popupView2 = new XPopup.Builder(getContext())
                    .isViewMode(true)
                    .dismissOnBackPressed(true)
                    .isRequestFocus(false)
                    .isClickThrough(false)
                    .dismissOnTouchOutside(true)
                    .setPopupCallback(new SimpleCallback() {
                        @Override
                        public void onDismiss(BasePopupView basePopupView) {
                            super.onDismiss(basePopupView);
                            set_iv_xia(tv, iv, false);
                        }

                        @Override
                        public boolean onBackPressed(BasePopupView basePopupView) {

                            return false;
                        }
                    })
                    .hasShadowBg(true)
                    .shadowBgColor(ContextCompat.getColor(requireActivity(), R.color.color_66000000))
                    .autoOpenSoftInput(false)
                    .atView(llTab1)
                    .asCustom(fx3PopupView)
                    .show();


        }

    }

    @Override
    public void onSuccess(Object o) {
        if (o instanceof UserSpecialOtherCsBean) {

            UserSpecialOtherCsBean t = (UserSpecialOtherCsBean) o;
            // Each classification is appended unselected to data1. Example: with argument key "k7"
            // and an entry whose key is "k7", the first header shows that entry's name before any
            // pick.
            for (int i = 0; i < t.getCsList().size(); i++) {
                data1.add(new BjyyBeanYewu3(t.getCsList().get(i).getWordClassifyKey(), t.getCsList().get(i).getWordClassifyName(), false));

                if (t.getCsList().get(i).getWordClassifyKey().equals(wordClassifyKey)) {
                    fx_tvvv1.setText(t.getCsList().get(i).getWordClassifyName());
                }

            }
        }

    }

    @Override
    public String getIdentifier() {
        return null;
    }

    @Override
    public void onFail(String string) {

    }

}
