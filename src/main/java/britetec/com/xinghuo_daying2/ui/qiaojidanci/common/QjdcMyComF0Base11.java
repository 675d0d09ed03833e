/*
 * Base fragment for a screen with three filter rows. Each row holds a label and an arrow icon, and
 * tapping it opens a popup list anchored under it. configView binds the views, handleEvent wires
 * each row to its own set_pop method, and initData reads the fragment arguments and then calls the
 * empty set_data hook; data1 to data3 must be filled before a row is tapped. Picking an item does
 * four things: it records the index for that filter, updates the row label, writes the item's id
 * into one field of a bean stored in MMKV, and posts a QjdcMyComF3Refresh event on EventBus with
 * that id and index. Each popup's show and dismiss callbacks switch its row between the open and
 * closed look.
 */
package britetec.com.xinghuo_daying2.ui.qiaojidanci.common;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.example.libxhnet.EventMsg4;
import com.example.libxhnet.newapi.ibean.BjyyBeanYewu3;
import com.example.libxhnet.newapi.ibean.FqjdcMyBean2;
import com.pelvivel.appcommon.base.BasePresenter;
import com.pelvivel.appcommon.base.LifeV4Fragment;
import com.pelvivel.libutils.app.MyLogUtil;
import com.pelvivel.libutils.data.MmkvUtils;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.interfaces.SimpleCallback;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

import britetec.com.xinghuo_daying2.R;
import britetec.com.xinghuo_daying2.ui.qiaojidanci.widgets.My1PopupView;
import britetec.com.xinghuo_daying2.ui.qiaojidanci.widgets.My2PopupView;

public abstract class QjdcMyComF0Base11 extends LifeV4Fragment<BasePresenter> {
    protected String key = "";
    protected String name = "";
    protected LinearLayout fx_llll1, fx_llll2, fx_llll3;
    protected TextView fx_tvvv1, fx_tvvv2, fx_tvvv3;
    protected ImageView fx_ivvv1, fx_ivvv2, fx_ivvv3;
    /**
     * Item lists for the three popups, one per filter; set_pop2 and set_pop3 change an item's
     * enable flag in place in these lists.
     */
    protected List<BjyyBeanYewu3> data1;
    protected List<BjyyBeanYewu3> data2;
    protected List<BjyyBeanYewu3> data3;
    /**
     * Set true once the user picks an item in the matching filter; nothing shown here sets them
     * back to false.
     */
    protected boolean ischoose1, ischoose2, ischoose3;
    /**
     * Last popup built for each filter, null until its row is first tapped; kept so a second tap
     * dismisses it instead of stacking another, and so onDestroy can release it.
     */
    protected BasePopupView popupView1, popupView2, popupView3;
    /**
     * Index of the last picked item per filter, starting at 0; set_pop1 hands currentPos1 to its
     * popup, while set_pop2 and set_pop3 flag the item at this index as enabled before opening.
     */
    protected int currentPos1 = 0;
    protected int currentPos2 = 0;
    protected int currentPos3 = 0;
    @Override
    public int getLayoutResId() {
        return R.layout.fragment_qjdc_f2041;
    }

    @Override
    public BasePresenter getPresenter() {
        return new BasePresenter(this);
    }

    @Override
    public void onDestroy() {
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

    /**
     * One indicator image per filter; the set_iv_xia methods make at most one of them visible, the
     * one for the open filter.
     */
    protected ImageView ivfx1,ivfx2,ivfx3;
    @Override
    public void configView(View view) {
        super.configView(view);
        ivfx1 = view.findViewById(R.id.ivfx1);
        ivfx2 = view.findViewById(R.id.ivfx2);
        ivfx3 = view.findViewById(R.id.ivfx3);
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
        fx_llll1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                set_pop1(data1, fx_tvvv1, fx_ivvv1, fx_llll1);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        fx_llll2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                set_pop2(data2, fx_tvvv2, fx_ivvv2, fx_llll2);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        fx_llll3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                set_pop3(data3, fx_tvvv3, fx_ivvv3, fx_llll3);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }

    protected String tablayoutId;
    @Override
    public void  initData() {
        super.initData();
        if (getArguments() != null) {
            tablayoutId=getArguments().getString("tablayoutId");
            MyLogUtil.e("tablayoutId->", "onCreate->" + tablayoutId);
            name = getArguments().getString("name","");
        }
        set_data();

    }
    /**
     * Empty hook at the end of initData, for subclasses to override.
     */
    protected void set_data() {
    }

    /**
     * Styles a row as open or closed. Open swaps in the open arrow image, the accent text colour
     * and a matching right-hand drawable, and shows only ivfx1. Closed restores the closed arrow
     * and dark text and hides all three indicators.
     */
    protected void set_iv_xia(TextView mCurrentTv, ImageView mCurrentIv, boolean ischoose, LinearLayout inclFilter) {
        if (ischoose) {
            mCurrentIv.setImageResource(R.mipmap.icon_qjdc35);
            mCurrentTv.setTextColor(ContextCompat.getColor(requireActivity(), R.color.skin_color_FF5467FF));
            mCurrentTv.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.icon_qjdc35, 0);
            ivfx1.setVisibility(View.VISIBLE);
            ivfx2.setVisibility(View.INVISIBLE);
            ivfx3.setVisibility(View.INVISIBLE);

        } else {
            mCurrentIv.setImageResource(R.mipmap.icon_qjdc34);
            mCurrentTv.setTextColor(ContextCompat.getColor(requireActivity(), R.color.color_FF222222));
            mCurrentTv.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.icon_qjdc34, 0);
            ivfx1.setVisibility(View.INVISIBLE);
            ivfx2.setVisibility(View.INVISIBLE);
            ivfx3.setVisibility(View.INVISIBLE);

        }
    }
    /**
     * Second-filter variant: when open, only ivfx2 is visible; the closed branch is the same.
     */
    protected void set_iv_xia1(TextView mCurrentTv, ImageView mCurrentIv, boolean ischoose, LinearLayout inclFilter) {
        if (ischoose) {
            mCurrentIv.setImageResource(R.mipmap.icon_qjdc35);
            mCurrentTv.setTextColor(ContextCompat.getColor(requireActivity(), R.color.skin_color_FF5467FF));
            mCurrentTv.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.icon_qjdc35, 0);
            ivfx1.setVisibility(View.INVISIBLE);
            ivfx2.setVisibility(View.VISIBLE);
            ivfx3.setVisibility(View.INVISIBLE);

        } else {
            mCurrentIv.setImageResource(R.mipmap.icon_qjdc34);
            mCurrentTv.setTextColor(ContextCompat.getColor(requireActivity(), R.color.color_FF222222));
            mCurrentTv.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.icon_qjdc34, 0);
            ivfx1.setVisibility(View.INVISIBLE);
            ivfx2.setVisibility(View.INVISIBLE);
            ivfx3.setVisibility(View.INVISIBLE);

        }
    }
    /**
     * Third-filter variant: when open, only ivfx3 is visible.
     */
    protected void set_iv_xia2(TextView mCurrentTv, ImageView mCurrentIv, boolean ischoose, LinearLayout inclFilter) {
        if (ischoose) {
            mCurrentIv.setImageResource(R.mipmap.icon_qjdc35);
            mCurrentTv.setTextColor(ContextCompat.getColor(requireActivity(), R.color.skin_color_FF5467FF));
            mCurrentTv.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.icon_qjdc35, 0);
            ivfx1.setVisibility(View.INVISIBLE);
            ivfx2.setVisibility(View.INVISIBLE);
            ivfx3.setVisibility(View.VISIBLE);

        } else {
            mCurrentIv.setImageResource(R.mipmap.icon_qjdc34);
            mCurrentTv.setTextColor(ContextCompat.getColor(requireActivity(), R.color.color_FF222222));
            mCurrentTv.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.icon_qjdc34, 0);
            ivfx1.setVisibility(View.INVISIBLE);
            ivfx2.setVisibility(View.INVISIBLE);
            ivfx3.setVisibility(View.INVISIBLE);

        }
    }

    /**
     * Toggles the first filter's popup. If it is showing, it is dismissed; otherwise a new
     * My1PopupView is built over xiaoquList with currentPos1 and shown anchored to inclFilter,
     * replacing popupView1. For example, after index 3 is chosen, the next open receives 3.
     */
    protected void set_pop1(List<BjyyBeanYewu3> xiaoquList, TextView mCurrentTv, ImageView mCurrentIv, LinearLayout inclFilter) {
        if (popupView1 != null && popupView1.isShow()) {
            popupView1.dismiss();
        } else {
            My1PopupView popupContent = new My1PopupView(currentPos1,requireActivity(), xiaoquList);
            popupContent.setOnXiaoquCallBack(new My1PopupView.OnXiaoquCallBack() {
                @Override
                public void selectItem(int pos, BjyyBeanYewu3 xiaoquListbean) {
                    // The index and label are set first. The whole stored FqjdcMyBean2 is then
                    // read, only its word-classify key is replaced, and it is written back, so the
                    // values the other two filters put there survive.
                    currentPos1 = pos;
                    fx_tvvv1.setText(xiaoquListbean.getName());
                    ischoose1 = true;
                    FqjdcMyBean2 shengming_common_json = MmkvUtils.getInstance().get_common_json("共同部分-我的-列表页面", FqjdcMyBean2.class);
                    shengming_common_json.setWordClassifyKey(xiaoquListbean.getId());
                    MmkvUtils.getInstance().set_common_json2("共同部分-我的-列表页面",shengming_common_json);
                    EventBus.getDefault().post(new EventMsg4("QjdcMyComF3Refresh", xiaoquListbean.getId(), currentPos1));

                }

                @Override
                public void closeClick() {
                    if (ischoose1){

                    }

                    set_iv_xia(mCurrentTv, mCurrentIv, false, inclFilter);
                }

            });
            // View-mode popup anchored to inclFilter over a dimmed background. It closes on back
            // or on a tap outside, takes no focus, opens no keyboard, and does not pass touches
            // through to the views beneath.
            popupView1 = new XPopup.Builder(getContext())
                    .isViewMode(true)
                    .dismissOnBackPressed(true)
                    .isRequestFocus(false)
                    .isClickThrough(false)
                    .dismissOnTouchOutside(true)
                    .setPopupCallback(new SimpleCallback() {
                        @Override
                        public void onShow(BasePopupView popupView) {
                            super.onShow(popupView);
                            set_iv_xia(mCurrentTv, mCurrentIv, true, inclFilter);
                        }

                        @Override
                        public void onDismiss(BasePopupView popupView) {
                            super.onDismiss(popupView);
                            set_iv_xia(mCurrentTv, mCurrentIv, false, inclFilter);
                        }

                        @Override
                        public boolean onBackPressed(BasePopupView popupView) {
                            return false;
                        }
                    })
                    .hasShadowBg(true)
                    .shadowBgColor(ContextCompat.getColor(requireActivity(), R.color.color_66000000))
                    .autoOpenSoftInput(false)
                    .atView(inclFilter) //ATTACH 的View
                    .asCustom(popupContent)
                    .show();
        }
    }

    /**
     * Same toggle as set_pop1, but My2PopupView takes no index. Instead, the item at currentPos2
     * is flagged enabled in the list before the popup is built. data2 must be non-null and hold
     * more than currentPos2 items, or get throws. Example: after index 2 is picked, reopening sets
     * data2.get(2) enabled.
     */
    protected void set_pop2(List<BjyyBeanYewu3> xiaoquList, TextView mCurrentTv, ImageView mCurrentIv, LinearLayout inclFilter) {
        if (popupView2 != null && popupView2.isShow()) {
            popupView2.dismiss();
        } else {
            xiaoquList.get(currentPos2).setEnable(true);
            My2PopupView popupContent = new My2PopupView(requireActivity(),xiaoquList);
            popupContent.setOnXiaoquCallBack(new My2PopupView.OnXiaoquCallBack() {
                @Override
                public void selectItem(int pos, BjyyBeanYewu3 xiaoquListbean) {
                    // Saves the index and label, writes the id into the stored bean's sort flag
                    // with the same read-modify-write, then posts the refresh event carrying
                    // currentPos2.
                    currentPos2 = pos;
                    fx_tvvv2.setText(xiaoquListbean.getName());
                    ischoose2 = true;
                    FqjdcMyBean2 shengming_common_json = MmkvUtils.getInstance().get_common_json("共同部分-我的-列表页面", FqjdcMyBean2.class);
                    shengming_common_json.setSortFLag(xiaoquListbean.getId());
                    MmkvUtils.getInstance().set_common_json2("共同部分-我的-列表页面",shengming_common_json);

                    EventBus.getDefault().post(new EventMsg4("QjdcMyComF3Refresh", xiaoquListbean.getId(), currentPos2));

                }

                @Override
                public void closeClick() {
                    if (ischoose2){

                    }
                    set_iv_xia1(mCurrentTv, mCurrentIv, false, inclFilter);
                }

            });
            // Built with the same popup settings as the first filter; only the styling method,
            // set_iv_xia1, differs.
            popupView2 = new XPopup.Builder(getContext())
                    .isViewMode(true)
                    .dismissOnBackPressed(true)
                    .isRequestFocus(false)
                    .isClickThrough(false)
                    .dismissOnTouchOutside(true)
                    .setPopupCallback(new SimpleCallback() {
                        @Override
                        public void onShow(BasePopupView popupView) {
                            super.onShow(popupView);
                            set_iv_xia1(mCurrentTv, mCurrentIv, true, inclFilter);

                        }

                        @Override
                        public void onDismiss(BasePopupView popupView) {
                            super.onDismiss(popupView);
                            set_iv_xia1(mCurrentTv, mCurrentIv, false, inclFilter);
                        }

                        @Override
                        public boolean onBackPressed(BasePopupView popupView) {
                            return false;
                        }
                    })
                    .hasShadowBg(true)
                    .shadowBgColor(ContextCompat.getColor(requireActivity(), R.color.color_66000000))
                    .autoOpenSoftInput(false)
                    .atView(inclFilter) //ATTACH 的View
                    .asCustom(popupContent)
                    .show();

        }
    }
    /**
     * Third filter toggle, built like set_pop2 but over data3 and currentPos3; it styles the row
     * with set_iv_xia2.
     */
    protected void set_pop3(List<BjyyBeanYewu3> xiaoquList, TextView mCurrentTv, ImageView mCurrentIv, LinearLayout inclFilter) {
        if (popupView3 != null && popupView3.isShow()) {
            popupView3.dismiss();
        } else {
            // data3 must hold more than currentPos3 items here.
            xiaoquList.get(currentPos3).setEnable(true);
            My2PopupView popupContent = new My2PopupView(requireActivity(),xiaoquList);
            popupContent.setOnXiaoquCallBack(new My2PopupView.OnXiaoquCallBack() {
                @Override
                public void selectItem(int pos, BjyyBeanYewu3 xiaoquListbean) {
                    // Only the word-state field of the stored bean changes; the fields set by the
                    // other filters are kept.
                    currentPos3 = pos;
                    fx_tvvv3.setText(xiaoquListbean.getName());
                    ischoose3 = true;
                    FqjdcMyBean2 shengming_common_json = MmkvUtils.getInstance().get_common_json("共同部分-我的-列表页面", FqjdcMyBean2.class);
                    shengming_common_json.setWordState(xiaoquListbean.getId());
                    MmkvUtils.getInstance().set_common_json2("共同部分-我的-列表页面",shengming_common_json);
                    EventBus.getDefault().post(new EventMsg4("QjdcMyComF3Refresh", xiaoquListbean.getId(), currentPos3));

                }

                @Override
                public void closeClick() {
                    if (ischoose3){

                    }
                    set_iv_xia2(mCurrentTv, mCurrentIv, false, inclFilter);
                }

            });
            popupView3 = new XPopup.Builder(getContext())
                    .isViewMode(true)
                    .dismissOnBackPressed(true)
                    .isRequestFocus(false)
                    .isClickThrough(false)
                    .dismissOnTouchOutside(true)
                    .setPopupCallback(new SimpleCallback() {
                        @Override
                        public void onShow(BasePopupView popupView) {
                            super.onShow(popupView);
                            set_iv_xia2(mCurrentTv, mCurrentIv, true, inclFilter);
                        }

                        @Override
                        public void onDismiss(BasePopupView popupView) {
                            super.onDismiss(popupView);
                            set_iv_xia2(mCurrentTv, mCurrentIv, false, inclFilter);
                        }

                        @Override
                        public boolean onBackPressed(BasePopupView popupView) {
                            return false;
                        }
                    })
                    .hasShadowBg(true)
                    .shadowBgColor(ContextCompat.getColor(requireActivity(), R.color.color_66000000))
                    .autoOpenSoftInput(false)
                    .atView(inclFilter) //ATTACH 的View
                    .asCustom(popupContent)
                    .show();

        }
    }
}
