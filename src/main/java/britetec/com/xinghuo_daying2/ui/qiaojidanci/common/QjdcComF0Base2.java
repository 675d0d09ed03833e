/*
 * A shared base for word-detail screens. configView binds the back button, the title and six
 * toolbar views from one layout. handleEvent then wires each of the seven clickable views to a
 * matching protected onclick hook, which subclasses override, followed by an analytics click
 * report. initData reads the optional fragment arguments and a stored list-source string into
 * id11, and hides three toolbar items when the screen was opened from one of five list sources.
 */
package britetec.com.xinghuo_daying2.ui.qiaojidanci.common;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.airbnb.lottie.LottieAnimationView;
import com.pelvivel.appcommon.base.BasePresenter;
import com.pelvivel.appcommon.base.LifeV4Fragment;
import com.pelvivel.libutils.app.MyLogUtil;
import com.pelvivel.libutils.data.MmkvUtils;
import com.galdarix.cellarette.baselibrary.qcode.ExpandViewRect;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

import britetec.com.xinghuo_daying2.R;

public abstract class QjdcComF0Base2 extends LifeV4Fragment<BasePresenter> {
    @Override
    public BasePresenter getPresenter() {
        return new BasePresenter(this);
    }

    /**
     * Set from the fragment arguments in initData; they stay null when the fragment has no
     * argument Bundle.
     */
    protected String tablayoutId;
    protected String name;
    /**
     * The list-source string read from MmkvUtils in initData; it decides which toolbar items are
     * hidden.
     */
    protected String id11;
    @Override
    public int getLayoutResId() {
        return R.layout.activity_qjdc_com_act2;
    }

    protected ImageView ivback1;
    protected TextView tv_title;
    protected LottieAnimationView tv_right1;
    protected ImageView tv_right2;
    protected ImageView tv_right3;
    protected ImageView tv_right4;
    protected ImageView tv_right5;
    protected ImageView tv_right6;
    @Override
    public void configView(View view) {
        super.configView(view);
        // All eight ids must exist in the layout, because handleEvent calls setOnClickListener on
        // each of these fields without a null check.
        ivback1=view.findViewById(R.id.ivback1);
        tv_title=view.findViewById(R.id.tv_title);
        tv_right1=view.findViewById(R.id.tv_right1);
        tv_right2=view.findViewById(R.id.tv_right2);
        tv_right3=view.findViewById(R.id.tv_right3);
        tv_right4=view.findViewById(R.id.tv_right4);
        tv_right5=view.findViewById(R.id.tv_right5);
        tv_right6=view.findViewById(R.id.tv_right6);
    }
    @Override
    public void handleEvent() {
        super.handleEvent();
        // Runs after configView, so ivback1 is already bound here.
        ExpandViewRect.expandViewTouchDelegate(ivback1, 10, 10, 10, 10);
        ivback1.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                onclick0();
                // The hook runs first and the analytics click report second, so a hook that throws
                // skips the report.
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        tv_right1.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                onclick1();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        tv_right2.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                onclick2();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        tv_right3.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                onclick3();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        tv_right4.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                onclick4();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        tv_right5.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                onclick5();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        tv_right6.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                onclick6();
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
            name = getArguments().getString("name");

        }

        id11= MmkvUtils.getInstance().get_common("我的-搜索列表","我的-搜索列表");
        // For the five list sources named here, the first, fifth and sixth toolbar items are
        // hidden, which leaves back, title and the second to fourth buttons.
        if (id11.equals("笔记本")||id11.equals("收藏夹")||id11.equals("我的词书")||id11.equals("我的消息")
                ||id11.equals("我的-学习数据")) {
            tv_right1.setVisibility(View.GONE);
            tv_right5.setVisibility(View.GONE);
            tv_right6.setVisibility(View.GONE);
        }

        if (id11.equals("听写模式设置")||id11.equals("速刷模式设置")||id11.equals("随身听模式设置")) {
        }



    }
    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    /**
     * Each hook is an empty default, so a button whose hook a subclass does not override does
     * nothing beyond the analytics report.
     */
    protected void onclick0() {

    }
    protected void onclick1() {


    }
    protected void onclick2() {

    }
    protected void onclick3() {

    }
    protected void onclick4() {

    }
    protected void onclick5() {

    }
    protected void onclick6() {

    }


}
