/*
 * Shows one fixed spelling exercise: a countdown line, a definition, a play icon, an answer field
 * driven by a custom keyboard, and a colored correct answer. configView binds the views,
 * handleEvent wires the same three action rows as QjdcfxAct3F2, and initData fills the texts and
 * attaches the keyboard. Both later methods use the views found in configView, so it must run
 * first. The llc455 row posts "复习-检测1" where QjdcfxAct3F2 posts "复习-检测3".
 */
package britetec.com.xinghuo_daying.qiaojidanci.fuxi;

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

public class QjdcfxAct3F3 extends LifeV4Fragment<BasePresenter> {
    private TextView bc_tv1;
    private TextView bc_tv2;
    private ImageView ivf54;
    private EditText tx_edt1;
    private TextView tx_tv_qzan1;

    private LinearLayout llf45;
    private LinearLayout llc455;
    private LinearLayout llg34;
    private LinearLayout llf46;

    private String tablayoutId;
    private String name;
    /**
     * Created by initMoveKeyBoard during initData, and null until then.
     */
    private KeyboardUtil keyboardUtil;//键盘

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
     * A null bundle leaves the arguments unset, so initData skips its reads and tablayoutId and
     * name stay null.
     */
    public static QjdcfxAct3F3 newInstance(Bundle bundle) {
        QjdcfxAct3F3 f = new QjdcfxAct3F3();
        if (null != bundle)
            f.setArguments(bundle);
        return f;
    }

    @Override
    public BasePresenter getPresenter() {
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

        //点击显示，隐藏
        llf45.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // One-way swap: nothing here shows llf45 again or hides llf46.
                llf45.setVisibility(View.GONE);
                llf46.setVisibility(View.VISIBLE);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        llg34.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //跳转 背词
                Intent intent = new Intent(AppUtils.getAppPackageName() + ".hs.act.QjdcfxAct2");//永远不要忘记设置Action
                // Same implicit intent as in QjdcfxAct3F2: only the action string from the app
                // package name selects the target activity.
                intent.putExtra("name", "背词");
                intent.putExtra("rvitem", 1);
                intent.putExtra("from", 0);//详细列表标记
                MmkvUtils.getInstance().set_common("我的-搜索列表", "背词");//搜索列表
                startActivity(intent);
                ToastUtils.showLong("背词");
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

        llc455.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The second string is the only field that differs from the event QjdcfxAct3F2
                // posts.
                EventBus.getDefault().post(new EventMsg2("QjdcfxAct3", "复习-检测1"));
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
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
        }

        // Both texts are fixed here; the arguments read above do not change them.
        bc_tv1.setText("还剩 49 天完成计划，继续加油！");
        bc_tv2.setText("n.按时间顺序排列的人（或物、事件）");
        // The play icon only shows a toast; no audio is played in this code.
        ivf54.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ToastUtils.showLong("播放");
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        // Runs after configView, so tx_edt1 is already bound when the touch listener is set.
        initMoveKeyBoard();

        // Html.fromHtml parses the font tag so only the answer word takes the given color; the
        // rest keeps the TextView's own color.
        tx_tv_qzan1.setText(Html.fromHtml("正确答案：<font color='#62CA00'>online</font>"));
    }

    /**
     * Creates the keyboard helper on the host activity, so requireActivity throws if the fragment
     * is not attached. Both listeners are empty, so keyboard state changes and input completion
     * trigger nothing here; tx_edt1 reaches the keyboard only through the KeyboardTouchListener,
     * which gets the helper and the value 6 as given.
     */
    private void initMoveKeyBoard() {
        keyboardUtil = new KeyboardUtil(requireActivity());
        keyboardUtil.setKeyBoardStateChangeListener(new KeyboardUtil.KeyBoardStateChangeListener() {
            @Override
            public void KeyBoardStateChange(int state, EditText editText) {
            }
        });

        keyboardUtil.setInputOverListener(new KeyboardUtil.InputFinishListener() {
            @Override
            public void inputHasOver(int onclickType, EditText editText) {
            }
        });
        tx_edt1.setOnTouchListener(new KeyboardTouchListener(keyboardUtil, 6));
    }

    @Override
    public int getLayoutResId() {
        // This layout must hold every id looked up in configView, or handleEvent and initData fail
        // on a null view.
        return R.layout.fragment_bc_f13;
    }
}
