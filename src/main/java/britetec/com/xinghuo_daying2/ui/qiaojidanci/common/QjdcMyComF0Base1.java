/*
 * Drives three filter bars at the top of a word-list screen, each opening a dropdown popup
 * anchored below it. Subclasses fill data1 to data3 from set_data, which runs at the end of
 * initData after the arguments are read. configView caches the views, and handleEvent then wires
 * each bar to its set_pop method. A selection rewrites one field of a JSON object stored in MMKV
 * under a fixed key, then posts a "QjdcMyComF3Refresh" EventMsg4 on the default EventBus. The
 * popup show and dismiss callbacks switch the bar's arrow and text colour through the set_iv_xia
 * variants.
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

public abstract class QjdcMyComF0Base1 extends LifeV4Fragment<BasePresenter> {


    /**
     * Filled from the "tablayoutId" argument in initData and logged; stays null when the fragment
     * has no arguments.
     */
    protected String tablayoutId;
    protected String key ="";
    /**
     * Read with an empty-string default, so a missing "name" argument leaves it as "" rather than
     * null.
     */
    protected String name ="";

    /**
     * Indicator images whose visibility the set_iv_xia variants switch: ivfx1 shows while bar one
     * is open, ivfx3 while bar two or three is open, and ivfx2 is always GONE.
     */
    protected ImageView ivfx1, ivfx2, ivfx3;
    /**
     * Index i in each of these groups belongs to bar i, alongside data i, currentPos i and
     * popupView i.
     */
    protected LinearLayout fx_llll1, fx_llll2, fx_llll3;
    protected TextView fx_tvvv1, fx_tvvv2, fx_tvvv3;
    protected ImageView fx_ivvv1, fx_ivvv2, fx_ivvv3;
    /**
     * Subclasses must fill these before a bar is tapped: set_pop2 and set_pop3 call
     * get(currentPos) on them, so a null or too-short list throws.
     */
    protected List<BjyyBeanYewu3> data1;
    protected List<BjyyBeanYewu3> data2;
    protected List<BjyyBeanYewu3> data3;
    /**
     * Index of the last item picked in each bar, starting at the first entry; set_pop1 passes it
     * to My1PopupView, and set_pop2 and set_pop3 use it to mark an entry before showing.
     */
    protected int currentPos1=0, currentPos2=0, currentPos3=0;
    /**
     * Kept so a second tap on the same bar dismisses the open popup and onDestroy can release it.
     */
    protected BasePopupView popupView1, popupView2, popupView3;
    /**
     * Set to true on the first selection in each bar and never cleared in this class.
     */
    protected boolean ischoose1, ischoose2, ischoose3;


    @Override
    public BasePresenter getPresenter() {
        return new BasePresenter(this);
    }

    @Override
    public int getLayoutResId() {
        // Layout that holds every view id looked up in configView.
        return R.layout.fragment_qjdc_f204;
    }

    /**
     * Releases only the popups that were actually built, then lets the base fragment finish its
     * own teardown.
     */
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

    @Override
    public void configView(View view) {
        // Must run before handleEvent, because the click listeners set there dereference fx_llll1
        // to fx_llll3.
        super.configView(view);
        ivfx1 = (ImageView) view.findViewById(R.id.ivfx1);
        ivfx2 = (ImageView) view.findViewById(R.id.ivfx2);
        ivfx3 = (ImageView) view.findViewById(R.id.ivfx3);
        fx_llll1 = (LinearLayout) view.findViewById(R.id.fx_llll1);
        fx_llll2 = (LinearLayout) view.findViewById(R.id.fx_llll2);
        fx_llll3 = (LinearLayout) view.findViewById(R.id.fx_llll3);
        fx_tvvv1 = (TextView) view.findViewById(R.id.fx_tvvv1);
        fx_tvvv2 = (TextView) view.findViewById(R.id.fx_tvvv2);
        fx_tvvv3 = (TextView) view.findViewById(R.id.fx_tvvv3);
        fx_ivvv1 = (ImageView) view.findViewById(R.id.fx_ivvv1);
        fx_ivvv2 = (ImageView) view.findViewById(R.id.fx_ivvv2);
        fx_ivvv3 = (ImageView) view.findViewById(R.id.fx_ivvv3);
    }

    @Override
    public void handleEvent() {
        super.handleEvent();
        // Each bar toggles its own popup with its own list and views; the click is then reported
        // to the analytics helper.
        fx_llll1.setOnClickListener(v -> {
            set_pop1(data1, fx_tvvv1, fx_ivvv1,fx_llll1);
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
        fx_llll2.setOnClickListener(v -> {
            set_pop2(data2, fx_tvvv2, fx_ivvv2,fx_llll2);
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
        fx_llll3.setOnClickListener(v -> {
            set_pop3(data3, fx_tvvv3, fx_ivvv3,fx_llll3);
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
    }

    @Override
    public void initData() {
        super.initData();
        // Arguments are read before set_data so that subclass overrides can already use
        // tablayoutId and name.
        if (getArguments() != null) {
            tablayoutId = getArguments().getString("tablayoutId");
            MyLogUtil.e("tablayoutId->", "onCreate->" + tablayoutId);

            name= getArguments().getString("name","");
        }

        set_data();

    }

    /**
     * Empty hook; subclasses override it to load data1 to data3.
     */
    protected void set_data(){

    }

    /**
     * For bar one: when b is true (popup shown), shows the highlighted arrow on both ivv and the
     * label's right-hand compound drawable, colours the label with the skin colour, and shows
     * ivfx1. When false, it restores the plain arrow and dark text and hides ivfx1.
     */
    protected void set_iv_xia(TextView textView1, ImageView ivv, boolean b ,LinearLayout ll) {
        if (b) {
            ivv.setImageResource(R.mipmap.icon_qjdc35);
            textView1.setTextColor(ContextCompat.getColor(requireActivity(), R.color.skin_color_FF5467FF));
            textView1.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.icon_qjdc35, 0);
            ivfx1.setVisibility(View.VISIBLE);
            ivfx2.setVisibility(View.GONE);
            ivfx3.setVisibility(View.INVISIBLE);

        } else {
            ivv.setImageResource(R.mipmap.icon_qjdc34);
            textView1.setTextColor(ContextCompat.getColor(requireActivity(), R.color.color_FF222222));
            textView1.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.icon_qjdc34, 0);
            ivfx1.setVisibility(View.INVISIBLE);
            ivfx2.setVisibility(View.GONE);
            ivfx3.setVisibility(View.INVISIBLE);

        }
    }
    /**
     * Same colour and arrow switching as set_iv_xia, but when b is true it shows ivfx3 instead of
     * ivfx1; used by bar two.
     */
    protected void set_iv_xia1(TextView textView1, ImageView ivv, boolean b ,LinearLayout ll) {
        if (b) {
            ivv.setImageResource(R.mipmap.icon_qjdc35);
            textView1.setTextColor(ContextCompat.getColor(requireActivity(), R.color.skin_color_FF5467FF));
            textView1.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.icon_qjdc35, 0);
            ivfx3.setVisibility(View.VISIBLE);
            ivfx1.setVisibility(View.INVISIBLE);
            ivfx2.setVisibility(View.GONE);

        } else {
            ivv.setImageResource(R.mipmap.icon_qjdc34);
            textView1.setTextColor(ContextCompat.getColor(requireActivity(), R.color.color_FF222222));
            textView1.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.icon_qjdc34, 0);
            ivfx3.setVisibility(View.INVISIBLE);
            ivfx1.setVisibility(View.INVISIBLE);
            ivfx2.setVisibility(View.GONE);

        }
    }
    /**
     * Identical in effect to set_iv_xia1; used by bar three.
     */
    protected void set_iv_xia2(TextView textView1, ImageView ivv, boolean b ,LinearLayout ll) {
        if (b) {
            ivv.setImageResource(R.mipmap.icon_qjdc35);
            textView1.setTextColor(ContextCompat.getColor(requireActivity(), R.color.skin_color_FF5467FF));
            textView1.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.icon_qjdc35, 0);
            ivfx3.setVisibility(View.VISIBLE);
            ivfx1.setVisibility(View.INVISIBLE);
            ivfx2.setVisibility(View.GONE);

        } else {
            ivv.setImageResource(R.mipmap.icon_qjdc34);
            textView1.setTextColor(ContextCompat.getColor(requireActivity(), R.color.color_FF222222));
            textView1.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.icon_qjdc34, 0);
            ivfx3.setVisibility(View.INVISIBLE);
            ivfx1.setVisibility(View.INVISIBLE);
            ivfx2.setVisibility(View.GONE);

        }
    }

    /**
     * Acts as a toggle: a tap while popupView1 is showing only dismisses it, otherwise a new popup
     * is built and shown on each tap.
     */
    protected void set_pop1(List<BjyyBeanYewu3> dataa,TextView textView1, ImageView ivv,LinearLayout ll) {
        if (popupView1 != null && popupView1.isShow()) {
            popupView1.dismiss();

        } else {

            // The current position goes into the constructor so the list can show the previous
            // choice.
            My1PopupView popupViewView =new My1PopupView(currentPos1, requireActivity(),dataa);
            popupViewView.setOnXiaoquCallBack(new My1PopupView.OnXiaoquCallBack() {
                @Override
                public void selectItem(int pos, BjyyBeanYewu3 bean) {
                    currentPos1 = pos;
                    fx_tvvv1.setText(bean.getName());
                    ischoose1 = true;
                    // All three bars share this stored object but each writes a different field
                    // (wordClassifyKey here, sortFLag and wordState in the others). Reading it
                    // back first keeps the other bars' choices.
                    FqjdcMyBean2 get_bean = MmkvUtils.getInstance().get_common_json("共同部分-我的-列表页面",FqjdcMyBean2.class);
                    get_bean.setWordClassifyKey(bean.getId());
                    MmkvUtils.getInstance().set_common_json2("共同部分-我的-列表页面",get_bean);
                    // Carries the chosen id and position. All three bars post the same tag, so a
                    // listener tells them apart only by the payload.
                    EventBus.getDefault().post(new EventMsg4("QjdcMyComF3Refresh", bean.getId(), currentPos1));
                }

                @Override
                public void closeClick() {
                    // Resets bar one's arrow and colour; onDismiss below performs the same reset
                    // when the popup closes.
                    set_iv_xia(textView1, ivv, false,ll);


                }


            });
            // A view-mode popup anchored under the tapped bar with a dimmed shadow behind it. A
            // touch outside or the back key dismisses it, which fires onDismiss.
            popupView1 = new XPopup.Builder(getContext()).isViewMode(true)
                    .dismissOnBackPressed(true)
                    .isRequestFocus(false)
                    .isClickThrough(false)
                    .dismissOnTouchOutside(true)
                    .setPopupCallback(new SimpleCallback() {
                        @Override
                        public void onShow(BasePopupView popupView) {
                            super.onShow(popupView);

                            // Highlights the bar only once the popup is actually showing.
                            set_iv_xia(textView1, ivv, true,ll);

                        }

                        @Override
                        public void onDismiss(BasePopupView popupView) {
                            super.onDismiss(popupView);
                            set_iv_xia(textView1, ivv, false,ll);
                        }

                        @Override
                        public boolean onBackPressed(BasePopupView popupView) {
                            // Back presses are left to the popup's own dismiss handling.
                            return false;
                        }
                    })
                    .hasShadowBg(true)
                    .shadowBgColor(ContextCompat.getColor(requireActivity(), R.color.color_66000000))
                    .autoOpenSoftInput(false).atView(ll).asCustom(popupViewView).show();
        }
    }

    protected void set_pop2(List<BjyyBeanYewu3> dataa,TextView textView1, ImageView ivv,LinearLayout ll) {
        // Same toggle as set_pop1, for the second bar.
        if (popupView2 != null && popupView2.isShow()) {
            popupView2.dismiss();

        } else {


            // mark the currently selected entry before showing the list
            dataa.get(currentPos2).setEnable(true);
            // My2PopupView takes no position, so the current choice is passed through the list
            // item's enable flag. For example, after item 1 was picked, the next open marks
            // dataa.get(1) as enabled.
            My2PopupView popupViewView = new My2PopupView(requireActivity(),dataa);
            popupViewView.setOnXiaoquCallBack(new My2PopupView.OnXiaoquCallBack() {
                @Override
                public void selectItem(int pos, BjyyBeanYewu3 bean) {
                    // Stored so the next open marks this entry.
                    currentPos2 = pos;

                    fx_tvvv2.setText(bean.getName());
                    ischoose2 = true;
                    FqjdcMyBean2 get_bean = MmkvUtils.getInstance().get_common_json("共同部分-我的-列表页面",FqjdcMyBean2.class);
                    // Bar two stores its choice in the sort flag of the shared object.
                    get_bean.setSortFLag(bean.getId());
                    MmkvUtils.getInstance().set_common_json2("共同部分-我的-列表页面",get_bean);
                    EventBus.getDefault().post(new EventMsg4("QjdcMyComF3Refresh", bean.getId(), currentPos2));

                }

                @Override
                public void closeClick() {
                   // Uses the bar-two variant so that ivfx3, not ivfx1, is hidden.
                   set_iv_xia1(textView1, ivv, false,ll);
                }


            });
            // Built with the same options as bar one's popup, anchored under ll.
            popupView2 = new XPopup.Builder(getContext()).isViewMode(true)
                    .dismissOnBackPressed(true)
                    .isRequestFocus(false)
                    .isClickThrough(false)
                    .dismissOnTouchOutside(true)
                    .setPopupCallback(new SimpleCallback() {
                        @Override
                        public void onShow(BasePopupView popupView) {
                            super.onShow(popupView);

                            // Highlights bar two and shows ivfx3 while the list is open.
                            set_iv_xia1(textView1, ivv, true,ll);

                        }

                        @Override
                        public void onDismiss(BasePopupView popupView) {
                            super.onDismiss(popupView);
                            // Returns the label, arrow and ivfx3 to the closed state.
                            set_iv_xia1(textView1, ivv, false,ll);
                        }

                        @Override
                        public boolean onBackPressed(BasePopupView popupView) {
                            return false;
                        }
                    })
                    .hasShadowBg(true)
                    .shadowBgColor(ContextCompat.getColor(requireActivity(), R.color.color_66000000))
                    .autoOpenSoftInput(false).atView(ll).asCustom(popupViewView).show();
        }
    }

    protected void set_pop3(List<BjyyBeanYewu3> dataa,TextView textView1, ImageView ivv,LinearLayout ll) {
        // Same toggle as set_pop1, for the third bar.
        if (popupView3 != null && popupView3.isShow()) {
            popupView3.dismiss();

        } else {


            // mark the currently selected entry before showing the list
            dataa.get(currentPos3).setEnable(true);
            // Also uses My2PopupView, with the selection passed through the enable flag set just
            // above.
            My2PopupView popupViewView = new My2PopupView(requireActivity(),dataa);
            popupViewView.setOnXiaoquCallBack(new My2PopupView.OnXiaoquCallBack() {
                @Override
                public void selectItem(int pos, BjyyBeanYewu3 bean) {
                    currentPos3 = pos;
                    fx_tvvv3.setText(bean.getName());
                    ischoose3 = true;
                    FqjdcMyBean2 get_bean = MmkvUtils.getInstance().get_common_json("共同部分-我的-列表页面",FqjdcMyBean2.class);
                    // Bar three stores its choice in the word-state field of the shared object.
                    get_bean.setWordState(bean.getId());
                    MmkvUtils.getInstance().set_common_json2("共同部分-我的-列表页面",get_bean);
                    EventBus.getDefault().post(new EventMsg4("QjdcMyComF3Refresh", bean.getId(), currentPos3));

                }

                @Override
                public void closeClick() {
                    // Returns bar three's arrow and label colour to the closed state.
                    set_iv_xia2(textView1, ivv, false,ll);

                }


            });
            // Same popup options as bars one and two, anchored under the third bar.
            popupView3 = new XPopup.Builder(getContext()).isViewMode(true)
                    .dismissOnBackPressed(true)
                    .isRequestFocus(false)
                    .isClickThrough(false)
                    .dismissOnTouchOutside(true)
                    .setPopupCallback(new SimpleCallback() {
                        @Override
                        public void onShow(BasePopupView popupView) {
                            super.onShow(popupView);


                            // Highlights bar three and shows ivfx3 while the list is open.
                            set_iv_xia2(textView1, ivv, true,ll);

                        }

                        @Override
                        public void onDismiss(BasePopupView popupView) {
                            super.onDismiss(popupView);
                            // Returns the label, arrow and ivfx3 to the closed state when the
                            // popup closes.
                            set_iv_xia2(textView1, ivv, false,ll);
                        }

                        @Override
                        public boolean onBackPressed(BasePopupView popupView) {
                            return false;
                        }
                    })
                    .hasShadowBg(true)
                    .shadowBgColor(ContextCompat.getColor(requireActivity(), R.color.color_66000000))
                    .autoOpenSoftInput(false).atView(ll).asCustom(popupViewView).show();
        }
    }

}
