/*
 * Two dropdown filters. Each header row (fx_llll1, fx_llll2) opens an XPopup anchored under it,
 * and the popup lists the BjyyBeanYewu3 items that were cached as JSON in MMKV under
 * "QjdcfxF6data". Picking an item does four things: it records the item's position, writes the
 * item's name into that header's text, marks that filter as chosen and posts an EventMsg4 on
 * EventBus. Only the action string differs between the two filters. set_iv_xia switches a header
 * between its active and idle icon and text colour. After the first pick, that header stays active
 * even when its popup closes. Both popup views are kept in fields, so a second tap closes an open
 * popup and onDestroy can release both.
 */
package britetec.com.xinghuo_daying.qiaojidanci.fuxi;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.example.libxhnet.newapi.ibean.BjyyBeanYewu3;
import com.example.libxhnet.newapi.ibean.Ffxbean1;
import com.pelvivel.libutils.app.MyLogUtil;
import com.pelvivel.libutils.data.MmkvUtils;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.interfaces.SimpleCallback;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

import britetec.com.xinghuo_daying.R;
import britetec.com.xinghuo_daying.base.BasePresenter;
import britetec.com.xinghuo_daying.base.EventMsg4;
import britetec.com.xinghuo_daying.base.LifeV4Fragment;
import britetec.com.xinghuo_daying.qiaojidanci.widgets.Fx1PopupView;

public class QjdcFxComF1 extends LifeV4Fragment<BasePresenter> {
    private LinearLayout fx_llll1, fx_llll2;
    private TextView fx_tvvv1, fx_tvvv2;
    private ImageView fx_ivvv1, fx_ivvv2;
    private String key = "";
    private String name = "";
    private List<BjyyBeanYewu3> data1;
    private List<BjyyBeanYewu3> data2;

    private String tablayoutId;

    private BasePopupView popupView1, popupView2;
    /**
     * Each flag is set to true on that popup's first selection and is never cleared here. From
     * then on, closing the popup no longer resets the header's look.
     */
    private boolean ischoose1, ischoose2;
    /**
     * Position of the last item picked in each popup. It travels as the third argument of the
     * EventMsg4 that is posted on selection.
     */
    private int currentPos1 = 0, currentPos2 = 0;//记录上次选的

    /**
     * With a null bundle no arguments are set, so initData skips reading tablayoutId and name.
     */
    public static QjdcFxComF1 newInstance(Bundle bundle) {
        QjdcFxComF1 flm = new QjdcFxComF1();
        if (bundle != null) {
            flm.setArguments(bundle);
        }
        return flm;
    }


    @Override
    public BasePresenter getPresenter() {
        return new BasePresenter(this);
    }

    @Override
    public int getLayoutResId() {
        return R.layout.fragment_qjdc_f202;
    }

    @Override
    public void onDestroy() {
        // The popups are kept after they are dismissed, so they are destroyed here. The null
        // checks cover popups that were never opened.
        if (popupView1 != null) {
            popupView1.onDestroy();
        }
        if (popupView2 != null) {
            popupView2.onDestroy();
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
        // The click passes the fields as they are at click time, so the popup shows whatever list
        // initData last assigned.
        fx_llll1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                set_pop1(data1, fx_tvvv1, fx_ivvv1, fx_llll1);
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });
        fx_llll2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                set_pop2(data2, fx_tvvv2, fx_ivvv2, fx_llll2);
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });
    }


    @Override
    public void initData() {
        super.initData();

        if (getArguments() != null) {
            tablayoutId = getArguments().getString("tablayoutId");
            MyLogUtil.e("tablayoutId->", "onCreate->" + tablayoutId);
            name = getArguments().getString("name", "");
            data1 = new ArrayList<>();
            data2 = new ArrayList<>();

        }

        // The cached Ffxbean1 replaces both lists, including the empty ones created above. Its
        // result is used without a null check, so a value is expected under this key.
        Ffxbean1 datas = MmkvUtils.getInstance().get_common_json("QjdcfxF6data", Ffxbean1.class);
        data1 = datas.getList1();
        data2 = datas.getList2();

    }

    /**
     * When xia is true it shows icon_qjdc35 with colour color_FF008AFF, and when false it shows
     * icon_qjdc34 with color_FF222222. Because it uses requireActivity, it only works while the
     * fragment is attached.
     */
    private void set_iv_xia(TextView t, ImageView i, boolean xia) {
        if (xia) {
            i.setImageResource(R.mipmap.icon_qjdc35);
            t.setTextColor(ContextCompat.getColor(requireActivity(), R.color.color_FF008AFF));
        } else {
            i.setImageResource(R.mipmap.icon_qjdc34);
            t.setTextColor(ContextCompat.getColor(requireActivity(), R.color.color_FF222222));
        }
    }

    //弹窗1
    private void set_pop1(List<BjyyBeanYewu3> data, TextView t, ImageView i, LinearLayout ll) {
        // The header is highlighted before the toggle check, so a tap that only closes the popup
        // also leaves the header active.
        set_iv_xia(t, i, true);
        // A second tap on an open popup just dismisses it and returns, so no second popup is
        // stacked.
        if (popupView1 != null && popupView1.isShow()) {
            popupView1.dismiss();
            return;
        }
        // A new Fx1PopupView is built on each open from the list passed in.
        Fx1PopupView commentView = new Fx1PopupView(requireActivity(), data);
        commentView.setOnXiaoquCallBack(new Fx1PopupView.OnXiaoquCallBack() {
            @Override
            public void selectItem(int pos, BjyyBeanYewu3 bean) {
                // For example, tapping the third row gives pos 2, which posts
                // EventMsg4("QjdcfxF6onRefresh", name, 2). The header text then shows that name.
                currentPos1 = pos;
                //刷新
                EventBus.getDefault().post(new EventMsg4("QjdcfxF6onRefresh", bean.getName(), currentPos1));
                fx_tvvv1.setText(bean.getName());
                ischoose1 = true;

            }

            @Override
            public void closeClick() {
                // The arrow and colour go back to idle only if nothing has been picked yet in this
                // popup.
                if (!ischoose1) {
                    set_iv_xia(t, i, false);
                }

            }

        });
        // atView(ll) places the popup under the tapped header. Because it is click-through and
        // dismisses on outside touch, a tap elsewhere closes it over a 0x66-alpha shadow.
        popupView1 = new XPopup.Builder(getContext()).isViewMode(true)
                .dismissOnBackPressed(true)
                .isRequestFocus(false).isClickThrough(true)
                .dismissOnTouchOutside(true)
                .setPopupCallback(new SimpleCallback() {
                    @Override
                    public void onDismiss(BasePopupView popupView) {
                        super.onDismiss(popupView);
                    }

                    // Back presses are left to the popup's own dismiss handling.
                    @Override
                    public boolean onBackPressed(BasePopupView popupView) {
                        return false;
                    }
                })
                .hasShadowBg(true).shadowBgColor(ContextCompat.getColor(requireActivity(), R.color.color_66000000))
                .autoOpenSoftInput(false).atView(ll)
                .asCustom(commentView)
                .show();


    }


    //弹窗2
    private void set_pop2(List<BjyyBeanYewu3> data, TextView t, ImageView i, LinearLayout ll) {
        // Mirrors set_pop1 with popupView2, ischoose2 and currentPos2. It posts the action
        // "QjdcF6onRefresh" instead.
        set_iv_xia(t, i, true);
        if (popupView2 != null && popupView2.isShow()) {
            popupView2.dismiss();
            return;
        }
        Fx1PopupView commentView = new Fx1PopupView(requireActivity(), data);

        commentView.setOnXiaoquCallBack(new Fx1PopupView.OnXiaoquCallBack() {
            @Override
            public void selectItem(int pos, BjyyBeanYewu3 bean) {
                currentPos2 = pos;

                //刷新
                EventBus.getDefault().post(new EventMsg4("QjdcF6onRefresh", bean.getName(), currentPos2));
                fx_tvvv2.setText(bean.getName());
                ischoose2 = true;

            }

            @Override
            public void closeClick() {
                if (!ischoose2) {
                    set_iv_xia(t, i, false);
                }

            }

        });
        popupView2 = new XPopup.Builder(getContext()).isViewMode(true)
                .dismissOnBackPressed(true)
                .isRequestFocus(false).isClickThrough(true)
                .dismissOnTouchOutside(true)
                .setPopupCallback(new SimpleCallback() {
                    @Override
                    public void onDismiss(BasePopupView popupView) {
                        super.onDismiss(popupView);
                    }

                    // Returns false as popup 1 does, so back presses go to the popup's own dismiss
                    // handling.
                    @Override
                    public boolean onBackPressed(BasePopupView popupView) {
                        return false;
                    }
                })
                .hasShadowBg(true).shadowBgColor(ContextCompat.getColor(requireActivity(), R.color.color_66000000))
                .autoOpenSoftInput(false).atView(ll)
                .asCustom(commentView)
                .show();

    }
}
