/*
 * Gives fragments a bar of three dropdown filters, each of which opens an anchored XPopup list on
 * the first tap and closes it on the next tap. configView binds the nine bar views, and
 * handleEvent routes each bar's click to set_pop1, set_pop2 or set_pop3. initData reads the
 * tablayoutId and name arguments, then calls the set_data hook, where subclasses fill data1 to
 * data3. Picking an item records its index, posts an EventMsg4 carrying the item id, relabels the
 * bar and writes the id into one field of a JSON bean kept through MmkvUtils. Each popup is kept
 * in a field so that a second tap can dismiss it and onDestroy can release it.
 */
package britetec.com.xinghuo_daying.qiaojidanci.common;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.example.libxhnet.newapi.ibean.BjyyBeanYewu3;
import com.example.libxhnet.newapi.ibean.FqjdcMyBean2;
import com.pelvivel.libutils.app.MyLogUtil;
import com.pelvivel.libutils.data.MmkvUtils;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.interfaces.SimpleCallback;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

import britetec.com.xinghuo_daying.R;
import britetec.com.xinghuo_daying.base.BasePresenter;
import britetec.com.xinghuo_daying.base.EventMsg4;
import britetec.com.xinghuo_daying.base.LifeV4Fragment;
import britetec.com.xinghuo_daying2.ui.qiaojidanci.widgets.My1PopupView;
import britetec.com.xinghuo_daying2.ui.qiaojidanci.widgets.My2PopupView;

public abstract class QjdcMyComF0Base1 extends LifeV4Fragment<BasePresenter> {

    protected LinearLayout fx_llll1, fx_llll2, fx_llll3;
    protected TextView fx_tvvv1, fx_tvvv2, fx_tvvv3;
    protected ImageView fx_ivvv1, fx_ivvv2, fx_ivvv3;
    /**
     * Each field holds the popup last built for its bar. It stays null until that bar is first
     * tapped and is replaced on every tap that opens a list.
     */
    protected BasePopupView popupView1, popupView2, popupView3;
    protected String key = "";
    protected String tablayoutId;
    /**
     * Each flag turns true after the first pick in its bar and is never cleared here. From then
     * on, closing that bar's popup leaves the bar highlighted.
     */
    protected boolean ischoose1;
    protected boolean ischoose2;
    protected boolean ischoose3;
    protected String name = "";
    /**
     * Holds the index of the last pick in data1, starting at 0. set_pop1 passes it to My1PopupView
     * so the list reopens at the previous choice.
     */
    protected int currentPos1 = 0;
    /**
     * Subclasses fill these lists, usually in set_data. They must be non-null before the user taps
     * the matching bar, because each set_pop method uses its list directly.
     */
    protected List<BjyyBeanYewu3> data1;
    protected int currentPos2 = 0;
    protected List<BjyyBeanYewu3> data2;
    protected int currentPos3 = 0;
    protected List<BjyyBeanYewu3> data3;

    @Override
    public BasePresenter getPresenter() {
        return new BasePresenter(this);
    }

    @Override
    public void onDestroy() {
        // Releases each popup that was ever built before the fragment's own teardown runs; a bar
        // that was never tapped has nothing to release.
        if (popupView1 != null) {
            popupView1.onDestroy();
        }
        if (popupView2 != null) {
            popupView2.onDestroy();
        }
        if (popupView3 != null) {
            popupView3.onDestroy();
        }
        super.onDestroy();
    }

    @Override
    public int getLayoutResId() {
        return R.layout.fragment_qjdc_f204;
    }

    @Override
    public void configView(View view) {
        super.configView(view);
        fx_llll1 = view.findViewById(R.id.fx_llll1);
        fx_llll2 = view.findViewById(R.id.fx_llll2);
        fx_llll3 = view.findViewById(R.id.fx_llll3);
        fx_tvvv1 = view.findViewById(R.id.fx_tvvv1);
        fx_tvvv2 = view.findViewById(R.id.fx_tvvv2);
        fx_tvvv3 = view.findViewById(R.id.fx_tvvv3);
        fx_ivvv1 = view.findViewById(R.id.fx_ivvv1);
        fx_ivvv2 = view.findViewById(R.id.fx_ivvv2);
        fx_ivvv3 = view.findViewById(R.id.fx_ivvv3);
    }


    @Override
    public void handleEvent() {
        super.handleEvent();

        // Each bar passes its own list and views to its popup method. The analytics click tracking
        // runs after the popup call.
        fx_llll1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                QjdcMyComF0Base1.this.set_pop1(data1, fx_tvvv1, fx_ivvv1, fx_llll1);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

        fx_llll2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                QjdcMyComF0Base1.this.set_pop2(data2, fx_tvvv2, fx_ivvv2, fx_llll2);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

        fx_llll3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                QjdcMyComF0Base1.this.set_pop3(data3, fx_tvvv3, fx_ivvv3, fx_llll3);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }


    @Override
    public void initData() {
        super.initData();
        // If the fragment has no arguments, tablayoutId stays null and name keeps its empty-string
        // default.
        if (getArguments() != null) {
            tablayoutId = getArguments().getString("tablayoutId");
            MyLogUtil.e("tablayoutId->", "onCreate->" + tablayoutId);
            name = getArguments().getString("name", "");
        }


        // set_data runs only after the arguments are read, so overrides can use tablayoutId and
        // name.
        set_data();
    }

    /**
     * Empty hook that subclasses override to load the three lists.
     */
    protected void set_data() {

    }


    /**
     * Switches a bar between its open look and its idle look. true gives icon_qjdc35 with
     * color_FF008AFF text, and false gives icon_qjdc34 with color_FF222222 text.
     */
    protected void set_iv_xia(TextView tv, ImageView iv, boolean is) {
        if (is) {
            iv.setImageResource(R.mipmap.icon_qjdc35);
            tv.setTextColor(ContextCompat.getColor(QjdcMyComF0Base1.this.requireActivity(), R.color.color_FF008AFF));
        } else {
            iv.setImageResource(R.mipmap.icon_qjdc34);
            tv.setTextColor(ContextCompat.getColor(QjdcMyComF0Base1.this.requireActivity(), R.color.color_FF222222));
        }
    }



    protected void set_pop1(final List<BjyyBeanYewu3> data, final TextView fx_tvvv1, final ImageView fx_ivvv1, LinearLayout fx_llll1) {
        // The bar is highlighted before the toggle check, so a tap that only closes the list still
        // highlights it. The bar reverts only through closeClick, and only while ischoose1 is
        // false.
        set_iv_xia(fx_tvvv1, fx_ivvv1, true);
        // A tap on a bar whose popup is showing just dismisses it, so the same bar works as an
        // open/close toggle.
        if (popupView1 != null && popupView1.isShow()) {
            popupView1.dismiss();
            return;
        }
        // Every opening tap builds a new popup from the current data and currentPos1. Changes to
        // data1 therefore appear the next time the bar is opened.
        My1PopupView xiaoquPopup = new My1PopupView(currentPos1, QjdcMyComF0Base1.this.requireActivity(), data);
        xiaoquPopup.setOnXiaoquCallBack(new My1PopupView.OnXiaoquCallBack() {
            @Override
            public void selectItem(int position, BjyyBeanYewu3 name) {
                currentPos1 = position;
                // The event carries the picked item's id and its index. The index is stored first
                // so the event already carries the new position.
                EventBus.getDefault().post(new EventMsg4("QjdcComF6Refresh", name.getId(), currentPos1));
                QjdcMyComF0Base1.this.fx_tvvv1.setText(name.getName());
                ischoose1 = true;
                // Reads the shared bean, changes only its word classify key, and writes it back.
                // The entry must already exist, because the returned bean is used directly.
                FqjdcMyBean2 answerBean = MmkvUtils.getInstance().get_common_json("共同部分-我的-列表页面", FqjdcMyBean2.class);
                answerBean.setWordClassifyKey(name.getId());
                MmkvUtils.getInstance().set_common_json2("共同部分-我的-列表页面", answerBean);
            }

            @Override
            public void closeClick() {
                // Closing without any pick in this bar restores the idle look. After the first
                // pick, the bar stays highlighted.
                if (!ischoose1) {
                    set_iv_xia(fx_tvvv1, fx_ivvv1, false);
                }
            }
        });

        // View-mode popup anchored to the bar. It lets touches pass through, closes on an outside
        // touch or on back, shows a translucent shadow and neither takes focus nor opens the
        // keyboard.
        popupView1 = new XPopup.Builder(getContext())
                .isViewMode(true)
                .dismissOnBackPressed(true)
                .isRequestFocus(false)
                .isClickThrough(true)
                .dismissOnTouchOutside(true)
                .setPopupCallback(new SimpleCallback() {
                    @Override
                    public void onDismiss(BasePopupView popupView) {
                        super.onDismiss(popupView);
                    }

                    @Override
                    public boolean onBackPressed(BasePopupView popupView) {
                        return false;
                    }
                })
                .hasShadowBg(true)
                .shadowBgColor(ContextCompat.getColor(QjdcMyComF0Base1.this.requireActivity(), R.color.color_66000000))
                .autoOpenSoftInput(false)
                .atView(fx_llll1)
                .asCustom(xiaoquPopup).show();
    }

    /**
     * handleEvent passes bar 2's views into the parameters named with 3. Highlighting and
     * anchoring therefore apply to bar 2, and the label is set through the field fx_tvvv2.
     */
    protected void set_pop2(final List<BjyyBeanYewu3> data, final TextView fx_tvvv3, final ImageView fx_ivvv3, LinearLayout fx_llll3) {
        set_iv_xia(fx_tvvv3, fx_ivvv3, true);
        if (popupView2 != null && popupView2.isShow()) {
            popupView2.dismiss();
            return;
        }

        // Sets the entry at currentPos2 enabled before the list is built. data2 must hold at least
        // currentPos2 + 1 items or get throws, and an empty list fails even at the starting index
        // 0.
        data.get(currentPos2).setEnable(true);
        My2PopupView xiaoquPopup = new My2PopupView(QjdcMyComF0Base1.this.requireActivity(), data);
        xiaoquPopup.setOnXiaoquCallBack(new My2PopupView.OnXiaoquCallBack() {
            @Override
            public void selectItem(int position, BjyyBeanYewu3 name) {
                currentPos2 = position;
                EventBus.getDefault().post(new EventMsg4("QjdcComF6Refresh", name.getId(), currentPos2));
                QjdcMyComF0Base1.this.fx_tvvv2.setText(name.getName());
                ischoose2 = true;
                FqjdcMyBean2 answerBean = MmkvUtils.getInstance().get_common_json("共同部分-我的-列表页面", FqjdcMyBean2.class);
                // This bar's pick is saved as the bean's sort flag.
                answerBean.setSortFLag(name.getId());
                MmkvUtils.getInstance().set_common_json2("共同部分-我的-列表页面", answerBean);
            }

            @Override
            public void closeClick() {
                if (!ischoose2) {
                    set_iv_xia(fx_tvvv3, fx_ivvv3, false);
                }

            }
        });

        popupView2 = new XPopup.Builder(getContext())
                .isViewMode(true)
                .dismissOnBackPressed(true)
                .isRequestFocus(false)
                .isClickThrough(true)
                .dismissOnTouchOutside(true)
                .setPopupCallback(new SimpleCallback() {
                    @Override
                    public void onDismiss(BasePopupView popupView) {
                        super.onDismiss(popupView);
                    }

                    @Override
                    public boolean onBackPressed(BasePopupView popupView) {
                        return false;
                    }
                })
                .hasShadowBg(true)
                .shadowBgColor(ContextCompat.getColor(QjdcMyComF0Base1.this.requireActivity(), R.color.color_66000000))
                .autoOpenSoftInput(false)
                .atView(fx_llll3)
                .asCustom(xiaoquPopup).show();
    }


    /**
     * Works like set_pop2 for bar 3: handleEvent passes bar 3's views into the parameters named
     * with 2.
     */
    protected void set_pop3(final List<BjyyBeanYewu3> data, final TextView fx_tvvv2, final ImageView fx_ivvv2, LinearLayout fx_llll2) {
        set_iv_xia(fx_tvvv2, fx_ivvv2, true);
        if (popupView3 != null && popupView3.isShow()) {
            popupView3.dismiss();
            return;
        }

        // data3 must hold at least currentPos3 + 1 items, which means at least one item before the
        // first open.
        data.get(currentPos3).setEnable(true);
        My2PopupView xiaoquPopup = new My2PopupView(QjdcMyComF0Base1.this.requireActivity(), data);
        xiaoquPopup.setOnXiaoquCallBack(new My2PopupView.OnXiaoquCallBack() {
            @Override
            public void selectItem(int position, BjyyBeanYewu3 name) {
                currentPos3 = position;
                EventBus.getDefault().post(new EventMsg4("QjdcComF6Refresh", name.getId(), currentPos3));
                QjdcMyComF0Base1.this.fx_tvvv3.setText(name.getName());
                ischoose3 = true;
                FqjdcMyBean2 answerBean = MmkvUtils.getInstance().get_common_json("共同部分-我的-列表页面", FqjdcMyBean2.class);
                // This bar's pick is saved as the bean's word state.
                answerBean.setWordState(name.getId());
                MmkvUtils.getInstance().set_common_json2("共同部分-我的-列表页面", answerBean);
            }

            @Override
            public void closeClick() {
                if (!ischoose3) {
                    set_iv_xia(fx_tvvv2, fx_ivvv2, false);
                }

            }
        });

        popupView3 = new XPopup.Builder(getContext())
                .isViewMode(true)
                .dismissOnBackPressed(true)
                .isRequestFocus(false)
                .isClickThrough(true)
                .dismissOnTouchOutside(true)
                .setPopupCallback(new SimpleCallback() {
                    @Override
                    public void onDismiss(BasePopupView popupView) {
                        super.onDismiss(popupView);
                    }

                    @Override
                    public boolean onBackPressed(BasePopupView popupView) {
                        return false;
                    }
                })
                .hasShadowBg(true)
                .shadowBgColor(ContextCompat.getColor(QjdcMyComF0Base1.this.requireActivity(), R.color.color_66000000))
                .autoOpenSoftInput(false)
                .atView(fx_llll2)
                .asCustom(xiaoquPopup).show();
    }


}
