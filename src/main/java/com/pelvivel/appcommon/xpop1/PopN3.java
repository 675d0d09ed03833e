/*
 * Shows a centred form where the user picks a purchase platform and enters an order number, paid
 * amount and bank details for the record named by `key`, then submits them. `onCreate` binds the
 * views and creates three presenters. `FKyn5Presenter` loads any saved submission for `key` into
 * the form; its state 1 locks the inputs and stops resubmission. Tapping the platform row makes
 * `FKyn3Presenter` fetch platform names, which open the `PopN31` wheel through `set_show1`. The
 * chosen name lands in `platformText`, and submit validates every field before `FKyn4Presenter`
 * sends them. `onDestroy` releases all three presenters.
 */
package com.pelvivel.appcommon.xpop1;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.blankj.utilcode.util.ToastUtils;
import com.example.libxhnet.XHConfigKt;
import com.example.libxhnet.newapi.ibean.BjyyBeanYewu3;
import com.example.libxhnet.newapi.ibean.Ffxbean2;
import com.example.libxhnet.newapi.ibean.FtkBeanCom2;
import com.example.libxhnet.newapi.ipresenter.FKyn3Presenter;
import com.example.libxhnet.newapi.ipresenter.FKyn4Presenter;
import com.example.libxhnet.newapi.ipresenter.FKyn5Presenter;
import com.example.libxhnet.newapi.iview.FKyn3View;
import com.example.libxhnet.newapi.iview.FKyn4View;
import com.example.libxhnet.newapi.iview.FKyn5View;
import com.example.libxhutils.utils.DeviceUtil;
import com.pelvivel.appcommon.R;
import com.pelvivel.appcommon.widgets.MaxHeightRelativeLayout;
import com.pelvivel.libglide47.base.util.DisplayUtil;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.core.CenterPopupView;
import com.lxj.xpopup.enums.PopupAnimation;
import com.lxj.xpopup.interfaces.SimpleCallback;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

import java.util.ArrayList;
import java.util.List;

@SuppressLint("NonConstantResourceId")
public class PopN3 extends CenterPopupView {
    private Context context;
    /**
     * Keeps the popup built by `set_show(Context, String)` so that a second call while it is
     * showing returns early instead of stacking another copy.
     */
    private BasePopupView popupView1;
    /**
     * Shared by `set_show(Context, List, RelativeLayout)` and `set_show1`, so while either the
     * anchored list or the wheel is showing, both methods return early.
     */
    private BasePopupView popupView11;
    public Onclick onclick;

    private ImageView iv_close2;
    private View view1123;
    private LinearLayout backgroundLayout;
    private ScrollView scrollView;
    private MaxHeightRelativeLayout maxHeightContainer;
    private ImageView iv_close;
    private TextView platformText;
    private EditText orderNoInput;
    private EditText amountInput;
    private EditText cardNoInput;
    private EditText accountNameInput;
    private EditText bankNameInput;
    private TextView tv_submit1;
    private RelativeLayout purchasePlatformRow;
    private LinearLayout contentLayout;

    /**
     * Wheel index handed to `PopN31` as its default and updated when the user confirms, so
     * reopening the wheel starts at the last choice; it starts at 0, the first item.
     */
    private int currentPos1 = 0;
    /**
     * Index chosen in the anchored list or in `OptionPicker2`; -1 means nothing has been chosen
     * yet.
     */
    private int currentPos2 = -1;


    private FKyn3Presenter presenter1;
    private FKyn4Presenter presenter11;
    private FKyn5Presenter presenter22;

    private String key;
    /**
     * Stays null until `FKyn5Presenter` answers; once its state is 1, submit returns without
     * sending a request.
     */
    private Ffxbean2 ffxbean2;


    /**
     * Builds a fresh `PopN3` with `keyw` as its key and a callback that does nothing, then shows
     * it centred with no animation, dismissable by back press or an outside touch.
     */
    public void set_show(Context context1, String keyw) {
        if (popupView1 != null && popupView1.isShow()) {
            return;
        }

        popupView1 = new XPopup.Builder(context1)
                .isViewMode(true)
                .dismissOnBackPressed(true)
                .isRequestFocus(false)
                .isClickThrough(false)
                .dismissOnTouchOutside(true)
                .popupAnimation(PopupAnimation.NoAnimation)
                .hasShadowBg(true)
                .hasStatusBar(false)
                .hasNavigationBar(false)
                .shadowBgColor(ContextCompat.getColor(context1, R.color.color_80000000))
                .asCustom(
                        new PopN3(context1, keyw, new Onclick() {
                            @Override
                            public void onbackdata() {

                            }
                        }))
                .show();
    }


    /**
     * Opens `Pz1Pop1` as a list anchored at `layout1`. Its callbacks write to `platformText`,
     * `iv_close2` and `backgroundLayout`, so this instance's `onCreate` must already have run.
     */
    public void set_show(Context context1, List<BjyyBeanYewu3> mNavigationList, RelativeLayout layout1) {
        if (popupView11 != null && popupView11.isShow()) {
            return;
        }
        // Re-enables the item chosen last time before the list is rebuilt; `currentPos2` must
        // still be a valid index into `mNavigationList`, or `get` throws
        // `IndexOutOfBoundsException`.
        if (currentPos2 != -1) {
            mNavigationList.get(currentPos2).setEnable(true);
        }

        Pz1Pop1 popxqblock = new Pz1Pop1(context1, mNavigationList);
        popxqblock.setOnXiaoquCallBack(new Pz1Pop1.OnXiaoquCallBack() {
            @Override
            public void selectItem(int pos, BjyyBeanYewu3 xiaoquBeanBase1) {
                // Records the picked index so that the next open re-enables that item.
                currentPos2 = pos;
                platformText.setText(xiaoquBeanBase1.getName());
            }

            @Override
            public void closeClick() {
                // Puts back the `bg_ch122` background once the list closes; `onShow` below had
                // swapped in `bg_ch114` while the list was open.
                iv_close2.setImageResource(R.mipmap.icon_zp6);
                backgroundLayout.setBackgroundResource(R.drawable.bg_ch122);

            }
        });

        popupView11 = new XPopup.Builder(context1)
                .isViewMode(true)
                .dismissOnBackPressed(true)
                .isRequestFocus(false)
                .isClickThrough(false)
                .dismissOnTouchOutside(true)
                .hasShadowBg(false)
                .autoOpenSoftInput(false)
                .setPopupCallback(new SimpleCallback() {
                    @Override
                    public void onShow(BasePopupView popupView) {
                        super.onShow(popupView);
                        iv_close2.setImageResource(R.mipmap.icon_zp6);
                        backgroundLayout.setBackgroundResource(R.drawable.bg_ch114);
                    }
                })
                .atView(layout1)
                .asCustom(popxqblock)
                .show();
    }

    /**
     * Opens the `PopN31` bottom wheel preselected at `pos1`. Confirming stores the index in
     * `currentPos1` and shows the item's name, and cancelling restores the row icon and
     * background.
     */
    public void set_show1(Context context1, int pos1, List<BjyyBeanYewu3> mNavigationList) {
        if (popupView11 != null && popupView11.isShow()) {
            return;
        }

        popupView11 = new XPopup.Builder(context1)
                .isViewMode(true)
                .dismissOnBackPressed(true)
                .isRequestFocus(false)
                .isClickThrough(false)
                .dismissOnTouchOutside(true)
                .hasShadowBg(true)
                .hasStatusBar(false)
                .hasNavigationBar(false)
                .shadowBgColor(ContextCompat.getColor(context1, R.color.color_66000000))
                .asCustom(
                        new PopN31(context1, pos1, mNavigationList, new PopN31.Onclick() {
                            @Override
                            public void onbackdata(int cpos1, BjyyBeanYewu3 beanYewu1) {
                                currentPos1 = cpos1;
                                platformText.setText(beanYewu1.getName());
                            }

                            @Override
                            public void close() {
                                iv_close2.setImageResource(R.mipmap.icon_zp6);
                                backgroundLayout.setBackgroundResource(R.drawable.bg_ch122);

                            }
                        }))
                .show();
    }

    /**
     * Shows `OptionPicker2` with a body height of 248 and the full screen width; `context1` must
     * be an `Activity`, or both casts throw `ClassCastException`.
     */
    public void set_show2(Context context1, List<BjyyBeanYewu3> mNavigationList, String mDefaultPosition) {
        OptionPicker2 picker = new OptionPicker2((Activity) context1);
        picker.setBodyHeight(248);
        picker.setBodyWidth(DisplayUtil.getScreenWidth((Activity) context1));

        TextView titleView = picker.getTitleView();
        titleView.setText("选择购买平台");
        picker.setOnOptionPickedListener(new OnOptionPickedListener2() {
            @Override
            public void onOptionPicked(int position, Object item) {
                // The picked index goes to `currentPos2`, the same index that the anchored-list
                // `set_show` re-enables on its next call.
                currentPos2 = position;
                BjyyBeanYewu3 bjyyBeanYewu3 = (BjyyBeanYewu3) item;
                platformText.setText(bjyyBeanYewu3.getName());
            }

            @Override
            public void oncancel(int position, Object item) {

            }
        });
        picker.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
            }
        });
        picker.setData(mNavigationList);

        // Every item whose name contains `mDefaultPosition` becomes the default, so the last match
        // wins: for names ["A店","B店"] and text "店" the default ends up at 1. With no match, no
        // default is set here.
        if (!TextUtils.isEmpty(mDefaultPosition)) {
            // 选中名称包含给定文字的项
            for (int i = 0; i < mNavigationList.size(); i++) {
                BjyyBeanYewu3 bjyyBeanYewu3 = mNavigationList.get(i);
                String name = bjyyBeanYewu3.getName();
                if (name.contains(mDefaultPosition)) {
                    picker.setDefaultPosition(i);
                }
            }
        } else {
            picker.setDefaultPosition(0);
        }
        picker.show();
    }

    public interface Onclick {
        void onbackdata();
    }

    public PopN3(Context context1, String key2, Onclick onclick) {
        super(context1);
        this.context = context1;
        this.onclick = onclick;
        this.key = key2;
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.pop_n3;
    }

    /**
     * Releases each presenter made in `onCreate`; the null checks cover a popup torn down before
     * `onCreate` ran.
     */
    @Override
    public void onDestroy() {
        if (presenter1 != null) {
            presenter1.onDestory();
        }
        if (presenter11 != null) {
            presenter11.onDestory();
        }
        if (presenter22 != null) {
            presenter22.onDestory();
        }
        super.onDestroy();
    }

    @Override
    protected void onShow() {
        super.onShow();
    }

    @Override
    protected int getMaxWidth() {
        // Caps the popup at the full width of the host window, so `context` must be an `Activity`.
        return com.galdarix.cellarette.baselibrary.marqueelibrary.util.Util.getWindowWidth((Activity) context) * 1;
    }

    @Override
    protected void onCreate() {
        super.onCreate();

        backgroundLayout = (LinearLayout) this.findViewById(R.id.ll37654);
        purchasePlatformRow = (RelativeLayout) this.findViewById(R.id.rl2156);
        iv_close2 = (ImageView) this.findViewById(R.id.iv_close2);
        // Each tap asks for the platform list again; the reply arrives in `OnFKyn3ViewSuccess`,
        // which opens the wheel. `presenter1` is assigned later in this method, before any tap can
        // happen.
        purchasePlatformRow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // 构造请求URL
                String url = XHConfigKt.getGATE_WAY_BASE_URL() + "spark-market/collegeQuick/v1/bettingOrder/purchasePlatforms";
                presenter1.getPresenter2(url, "");
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });
        contentLayout = (LinearLayout) this.findViewById(R.id.ll1871);
        // 初始化组件
        maxHeightContainer = (MaxHeightRelativeLayout) this.findViewById(R.id.ll187);
        view1123 = this.findViewById(R.id.view1123);
        scrollView = (ScrollView) this.findViewById(R.id.scv1);//scrollView设置滚动监听：
        // Shows `view1123` while there is more content below the visible area and hides it at the
        // bottom. `INVISIBLE` keeps the view's space, so the layout does not shift.
        scrollView.setOnScrollChangeListener(new View.OnScrollChangeListener() {
            @Override
            public void onScrollChange(View v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                if (v.canScrollVertically(1)) {
                    view1123.setVisibility(VISIBLE);
                } else {
                    view1123.setVisibility(INVISIBLE);
                }
            }
        });
        iv_close = (ImageView) this.findViewById(R.id.iv_close);
        platformText = (TextView) this.findViewById(R.id.tvzc1);
        orderNoInput = (EditText) this.findViewById(R.id.edt_zc1);
        amountInput = (EditText) this.findViewById(R.id.edt_zc2);
        cardNoInput = (EditText) this.findViewById(R.id.edt_zc3);
        accountNameInput = (EditText) this.findViewById(R.id.edt_zc4);
        bankNameInput = (EditText) this.findViewById(R.id.edt_zc5);
        tv_submit1 = (TextView) this.findViewById(R.id.tv_submit1);

        // 设置提交按钮点击事件
        tv_submit1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // `""+key` turns a null key into the text "null", which is why the check below
                // tests `key` itself and not `key1`.
                String key1 = "" + key;
                String purchasePlatform = "" + platformText.getText().toString().trim();
                String platformOrderNo = "" + orderNoInput.getText().toString().trim();
                String actualAmount = "" + amountInput.getText().toString().trim();
                String bankCardNo = "" + cardNoInput.getText().toString().trim();
                String bankAccountName = "" + accountNameInput.getText().toString().trim();
                String bankName = "" + bankNameInput.getText().toString().trim();

                // 验证输入
                if (TextUtils.isEmpty(key)) {
                    ToastUtils.showLong("无效网课");
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    return;
                }

                if (TextUtils.isEmpty(purchasePlatform)) {
                    ToastUtils.showLong("请选择购买平台");
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    return;
                }

                if (TextUtils.isEmpty(platformOrderNo)) {
                    ToastUtils.showLong("请输入购买平台订单号");
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    return;
                }

                if (TextUtils.isEmpty(actualAmount)) {
                    ToastUtils.showLong("请输入实付金额");
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    return;
                }

                if (TextUtils.isEmpty(bankCardNo)) {
                    ToastUtils.showLong("请输入银行卡号");
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    return;
                }

                if (TextUtils.isEmpty(bankAccountName)) {
                    ToastUtils.showLong("请输入开户人姓名");
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    return;
                }

                if (TextUtils.isEmpty(bankName)) {
                    ToastUtils.showLong("请输入开户行");
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    return;
                }

                // A record that is already submitted (state 1) returns silently with no request
                // and no toast.
                if (ffxbean2 != null && ffxbean2.getState() == 1) {
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    return;
                }

                // Sends the seven trimmed strings; the outcome comes back through the `FKyn4View`
                // registered below.
                presenter11.get1(key1, purchasePlatform, platformOrderNo, actualAmount, bankCardNo, bankAccountName, bankName);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        // 设置关闭按钮点击事件
        iv_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        // 清除焦点
        orderNoInput.clearFocus();
        float density = getResources().getDisplayMetrics().density;
        presenter1 = new FKyn3Presenter();
        presenter11 = new FKyn4Presenter();
        presenter22 = new FKyn5Presenter();
        presenter1.onCreate(new FKyn3View() {
            @Override
            public void OnFKyn3ViewSuccess(Object o) {
                // The success payload is an `FtkBeanCom2` whose list holds plain strings. Each
                // string becomes both text fields of an unselected `BjyyBeanYewu3`, and the wheel
                // then opens at `currentPos1`.
                FtkBeanCom2 bean = (FtkBeanCom2) o;
                List<BjyyBeanYewu3> mNavigationList=new ArrayList<>();
                List<String> platformOptions = (List<String>) bean.getList();
                for (String s : platformOptions) {
                    BjyyBeanYewu3 bjyyBeanYewu3 = new BjyyBeanYewu3(s, s, false);
                    mNavigationList.add(bjyyBeanYewu3);
                }
                set_show1(context,currentPos1,mNavigationList);

            }

            @Override
            public void OnFKyn3ViewNodata(String s) {

            }

            @Override
            public void OnFKyn3ViewFail(String s) {

            }

            @Override
            public String getIdentifier() {
                return "";
            }


        });
        presenter11.onCreate(new FKyn4View() {
            @Override
            public void OnFKyn4ViewSuccess(Object o) {
                // Success shows a toast and closes the popup; other outcomes keep it open.
                ToastUtils.showLong("提交成功");
                dismiss();
            }

            @Override
            public void OnFKyn4ViewNodata(String s) {
                // Shows the server's message when there is one, and otherwise the generic failure
                // text; the popup stays open so the user can retry.
                ToastUtils.showLong(TextUtils.isEmpty(s) ? "提交失败" : s);
            }

            @Override
            public void OnFKyn4ViewFail(String s) {
                ToastUtils.showLong(TextUtils.isEmpty(s) ? "提交失败" : s);
            }

            @Override
            public String getIdentifier() {
                return "";
            }


        });

        // Requests the saved submission for `key`; its answer decides whether the form is
        // editable.
        presenter22.get1(key);
        presenter22.onCreate(new FKyn5View() {
            @Override
            public void OnFKyn5ViewSuccess(Object o) {
                ffxbean2 = (Ffxbean2) o;
                // State 0 styles the submit button as active, and state 1 greys it out and
                // disables the platform row and all five inputs. Any other state leaves the button
                // as the layout defines it, but in every case the fields are filled from the saved
                // record.
                if (ffxbean2.getState() == 0) {
                    tv_submit1.setTextColor(Color.parseColor("#FFFFFFFF"));
                    tv_submit1.setBackgroundResource(R.drawable.bg_ch133);
                    tv_submit1.setText("本人确认以上信息无误，确认提交");
                } else if (ffxbean2.getState() == 1) {
                    tv_submit1.setTextColor(Color.parseColor("#7A91A1BA"));
                    tv_submit1.setBackgroundResource(R.drawable.bg_ch1331);
                    tv_submit1.setText("以上信息已提交");
                    purchasePlatformRow.setEnabled(false);
                    purchasePlatformRow.setClickable(false);
                    orderNoInput.setEnabled(false);
                    amountInput.setEnabled(false);
                    cardNoInput.setEnabled(false);
                    accountNameInput.setEnabled(false);
                    bankNameInput.setEnabled(false);
                }
                platformText.setText(ffxbean2.getPurchasePlatform());
                orderNoInput.setText(ffxbean2.getPlatformOrderNo());
                amountInput.setText(ffxbean2.getActualAmount());
                cardNoInput.setText(ffxbean2.getBankCardNo());
                accountNameInput.setText(ffxbean2.getBankAccountName());
                bankNameInput.setText(ffxbean2.getBankName());
            }

            @Override
            public void OnFKyn5ViewNodata(String s) {

            }

            @Override
            public void OnFKyn5ViewFail(String s) {

            }

            @Override
            public String getIdentifier() {
                return "";
            }


        });
    }

    /**
     *
     * 滚动检查
     *
     */
    private void checkV53() {
        // Defers the work with `post` so that it runs after layout, when `getMeasuredHeight` holds
        // a real value.
        if (scrollView != null) {
            scrollView.post(new Runnable() {
                @Override
                public void run() {
                    scrollView.canScrollVertically(1);
                    updatePopupPosition();
                }
            });
        }
    }

    /**
     * The top margin reduces to -0.06 times the device height, because the half-height terms
     * cancel: on a 2000-pixel-high device, (880 - h/2) - (1000 - h/2) = -120, which lifts the
     * popup 120 pixels whatever its own height.
     */
    private void updatePopupPosition() {
        View popupView = getPopupContentView();
        FrameLayout.LayoutParams frameParams = (FrameLayout.LayoutParams) popupView.getLayoutParams();

        // 获取当前高度
        int currentHeight = popupView.getMeasuredHeight();

        double tv1 = DeviceUtil.getDeviceHeight(context) * 0.44;
        double halfHeight = currentHeight / 2.0;

        // 计算顶部边距
        float topMargin = (float) (tv1 - halfHeight) - (float) (DeviceUtil.getDeviceHeight(context) * 0.5 - halfHeight);

        // 设置新的边距
        frameParams.topMargin = (int) topMargin;

        // 应用新的布局参数
        popupView.setLayoutParams(frameParams);
    }


}
