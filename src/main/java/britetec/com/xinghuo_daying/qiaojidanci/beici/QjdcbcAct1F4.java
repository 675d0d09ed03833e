/*
 * Shows one word-review card: fixed text for the days left and a definition, an answer line with
 * the correct answer in green, and an input field that uses a custom keyboard instead of the
 * system one. configView binds the views. handleEvent wires the clicks and initData reads the
 * arguments and fills the text. Both of those steps use fields set in configView, so configView
 * must run first. A click either swaps two layouts, opens another screen through an implicit
 * action, or posts an EventBus message for some other component. Each click handler ends by
 * reporting the click to the analytics helper.
 */
package britetec.com.xinghuo_daying.qiaojidanci.beici;

import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.pelvivel.libkeyboards.k1.KeyboardTouchListener;
import com.pelvivel.libkeyboards.k1.KeyboardUtil;
import com.pelvivel.libutils.app.MyLogUtil;
import com.pelvivel.libutils.data.MmkvUtils;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

import org.greenrobot.eventbus.EventBus;

import britetec.com.xinghuo_daying.R;
import britetec.com.xinghuo_daying.base.BasePresenter;
import britetec.com.xinghuo_daying.base.EventMsg2;
import britetec.com.xinghuo_daying.base.LifeV4Fragment;

public class QjdcbcAct1F4 extends LifeV4Fragment<BasePresenter> {
    private TextView bc_tv1, bc_tv2;
    private ImageView ivf54;
    private EditText tx_edt1;
    private TextView tx_tv_qzan1;
    private LinearLayout llf45, llf46, llg34, llc455;
    /**
     * Created in initMoveKeyBoard from the host activity; the touch listener on tx_edt1 and both
     * callbacks share this one instance.
     */
    private KeyboardUtil keyboardUtil;
    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * Set from the arguments in initData. They stay null when the fragment was built without a
     * bundle.
     */
    private String tablayoutId;
    private String name;

    /**
     * A null bundle leaves the arguments unset, so initData skips reading tablayoutId and name.
     */
    public static QjdcbcAct1F4 newInstance(Bundle bundle) {
        QjdcbcAct1F4 fragment = new QjdcbcAct1F4();
        if (bundle != null) {
            fragment.setArguments(bundle);
        }
        return fragment;
    }

    @Override
    public BasePresenter getPresenter() {
        // A plain BasePresenter bound to this fragment; this class makes no requests through it.
        return new BasePresenter(this);
    }

    @Override
    public void configView(View view) {
        super.configView(view);
        bc_tv1 = view.findViewById(R.id.bc_tv1);
        bc_tv2 = view.findViewById(R.id.bc_tv2);
        ivf54 = view.findViewById(R.id.ivf54);
        tx_edt1 = view.findViewById(R.id.tx_edt1);
        tx_tv_qzan1 = view.findViewById(R.id.tx_tv_qzan1);
        llf45 = view.findViewById(R.id.llf45);
        llf46 = view.findViewById(R.id.llf46);
        llg34 = view.findViewById(R.id.llg34);
        llc455 = view.findViewById(R.id.llc455);
    }


    @Override
    public void handleEvent() {
        super.handleEvent();
        // Hides llf45 and reveals llf46. Nothing in this class shows llf45 again, so the swap
        // happens only once.
        llf45.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                llf45.setVisibility(View.GONE);
                llf46.setVisibility(View.VISIBLE);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        llg34.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The action is the package name plus ".hs.act.QjdcfxAct2", so package "a.b" gives
                // "a.b.hs.act.QjdcfxAct2". If no activity declares it, startActivity throws
                // ActivityNotFoundException.
                Intent intent = new android.content.Intent(AppUtils.getAppPackageName() + ".hs.act.QjdcfxAct2");
                intent.putExtra("name", "背词");
                intent.putExtra("rvitem", 1);
                intent.putExtra("from", 0);
                // Stores "背词" under "我的-搜索列表" before launching. QjdcbcComF0.onclick6 and
                // QjdcbcComF1.onCreate read this key back.
                MmkvUtils.getInstance().set_common("我的-搜索列表", "背词");
                startActivity(intent);
                ToastUtils.showLong("背词");
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        /*检测1*/
        llc455.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only subscribers registered on the default bus receive this message. If none is
                // registered, the click only reports the tap.
                EventBus.getDefault().post(new EventMsg2("QjdcbcAct1F1", "背词-检测1"));
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }

    @Override
    public void initData() {
        super.initData();
        // Null when the fragment was created with a null bundle.
        if (getArguments() != null) {
            tablayoutId = getArguments().getString("tablayoutId");
            MyLogUtil.e("tablayoutId->", "onCreate->" + tablayoutId);
            // name falls back to "" when the key is missing, but tablayoutId can remain null.
            name = getArguments().getString("name", "");
        }
        bc_tv1.setText("还剩 49 天完成计划，继续加油！");
        bc_tv2.setText("n.按时间顺序排列的人（或物、事件）");
        ivf54.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ToastUtils.showLong("播放");
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        initMoveKeyBoard();
        // Html.fromHtml turns the font tag into styled text, so only "online" appears in #62CA00.
        tx_tv_qzan1.setText(Html.fromHtml("正确答案：<font color='#62CA00'>online</font>"));
    }

    // 初始化自定义键盘
    private void initMoveKeyBoard() {
        // requireActivity throws IllegalStateException if the fragment is not attached when this
        // runs.
        keyboardUtil = new KeyboardUtil(requireActivity());
        // 设置键盘状态监听回调
        keyboardUtil.setKeyBoardStateChangeListener(new KeyboardUtil.KeyBoardStateChangeListener() {
            // The body is empty, so changes in keyboard state are received but nothing in the UI
            // reacts.
            @Override
            public void KeyBoardStateChange(int keyBoardState, EditText editText) {

            }
        });
        // 最后一个输入框点击完成之后调用的回调
        keyboardUtil.setInputOverListener(new KeyboardUtil.InputFinishListener() {
            // Also empty: finishing input in the last field triggers no action here.
            @Override
            public void inputHasOver(int inputId, EditText editText) {


            }
        });
        // Touching tx_edt1 hands it to the shared keyboardUtil; the second argument is passed
        // through unchanged.
        tx_edt1.setOnTouchListener(new KeyboardTouchListener(keyboardUtil,
                6));
    }

    @Override
    public int getLayoutResId() {
        return R.layout.fragment_bc_f13;
    }
}
