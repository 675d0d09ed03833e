/*
 * Abstract fragment with a title and six right-hand icon buttons, inflated from
 * activity_qjdc_com_act2. configView finds the views, handleEvent sends each icon's tap to its own
 * overridable hook (onclick1 to onclick6, empty by default), and initData reads the tab id and
 * name from the arguments. initData also reads a page name from MMKV and, for a fixed set of
 * pages, hides icons 1, 5 and 6. Subclasses supply behaviour only by overriding the hooks.
 */
package britetec.com.xinghuo_daying.qiaojidanci.common;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.pelvivel.libutils.app.MyLogUtil;
import com.pelvivel.libutils.data.MmkvUtils;

import britetec.com.xinghuo_daying.R;
import britetec.com.xinghuo_daying.base.BasePresenter;
import britetec.com.xinghuo_daying.base.LifeV4Fragment;

//敲即单词基类使用
public abstract class QjdcComF0Base2 extends LifeV4Fragment<BasePresenter> {
    /**
     * 其他
     */
    protected String id11;

    /**
     * 标题
     */
    protected TextView tv_title;
    /**
     * Icons 2, 3 and 4 are never hidden here; icons 1, 5 and 6 can be hidden in initData.
     */
    protected ImageView tv_right1, tv_right2, tv_right3, tv_right4, tv_right5, tv_right6;

    protected String tablayoutId, name;//当前标签

    @Override
    public BasePresenter getPresenter() {
        return new BasePresenter(this);
    }

    @Override
    public int getLayoutResId() {
        return R.layout.activity_qjdc_com_act2;
    }

    @Override
    public void configView(View view) {
        super.configView(view);
        initView_scrollview1(view);
    }


    private void initView_scrollview1(View view) {
        tv_title = view.findViewById(R.id.tv_title);
        tv_right1 = view.findViewById(R.id.tv_right1);
        tv_right2 = view.findViewById(R.id.tv_right2);
        tv_right3 = view.findViewById(R.id.tv_right3);
        tv_right4 = view.findViewById(R.id.tv_right4);
        tv_right5 = view.findViewById(R.id.tv_right5);
        tv_right6 = view.findViewById(R.id.tv_right6);


    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }


    @Override
    public void handleEvent() {
        super.handleEvent();

        // Each lambda calls its hook at tap time, so a subclass override takes effect without
        // setting listeners again.
        tv_right1.setOnClickListener(v -> {
            onclick1();
        });
        tv_right2.setOnClickListener(v -> {
            onclick2();
        });
        tv_right3.setOnClickListener(v -> {
            onclick3();
        });
        tv_right4.setOnClickListener(v -> {
            onclick4();
        });
        tv_right5.setOnClickListener(v -> {
            onclick5();
        });
        tv_right6.setOnClickListener(v -> {
            onclick6();
        });

    }

    //右侧六个按钮的点击事件，子类实现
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


    @Override
    public void initData() {
        super.initData();

        // Unlike QjdcComF0Base1, arguments are read in initData, and name has no default, so it is
        // null when the key is missing.
        if (getArguments() != null) {
            tablayoutId = getArguments().getString("tablayoutId");
            MyLogUtil.e("tablayoutId->", "onCreate->" + tablayoutId);
            name = getArguments().getString("name");
        }
        // The default passed is the key string itself, which matches none of the names checked
        // below, so with nothing stored all six icons stay visible.
        id11 = MmkvUtils.getInstance().get_common("我的-搜索列表", "我的-搜索列表");//背单词   听写模式设置，速刷模式设置
        // Icons are only hidden here, never shown again, so a view that starts visible in the
        // layout stays visible for other page names.
        if (id11.equals("笔记本") || id11.equals("收藏夹") ||
                id11.equals("我的词书") || id11.equals("我的消息") ||
                id11.equals("我的-学习数据")) {//不需要这些功能
            tv_right1.setVisibility(View.GONE);
            tv_right5.setVisibility(View.GONE);
            tv_right6.setVisibility(View.GONE);
        }

        if (id11.equals("听写模式设置") || id11.equals("速刷模式设置")
                || id11.equals("随身听模式设置")) {
        }
    }

}
