/*
 * Abstract fragment that shows a word-detail page built from fixed sample content in
 * fragment_qjdc_com_f0, leaving subclasses two hooks: set_view, run at the end of initData, and
 * set_jump1, run when the example toggle is tapped outside the mode-setting contexts. configView
 * looks up every view into protected fields, and handleEvent and initData use those fields, so
 * both must run after configView. onCreate reads the tab id and name from the arguments and a mode
 * name from MMKV, and the example toggle uses that mode name. Audio plays through the shared
 * GetAssetsFileMP3TXTJSONAPKUtil instance, which onDestroy shuts down.
 */
package britetec.com.xinghuo_daying.qiaojidanci.common;

import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.blankj.utilcode.util.AppUtils;
import com.example.libxhnet.newapi.ibean.BjyyBeanYewu3;
import com.example.libxhnet.oldapi.bean.VideoParam;
import com.pelvivel.libutils.app.MyLogUtil;
import com.pelvivel.libutils.data.MmkvUtils;
import com.galdarix.cellarette.baselibrary.assetsfitandroid.fileassets.GetAssetsFileMP3TXTJSONAPKUtil;
import com.galdarix.cellarette.baselibrary.flowlayout.FlowLayout;

import java.util.ArrayList;
import java.util.List;

import britetec.com.xinghuo_daying.R;
import britetec.com.xinghuo_daying.base.BasePresenter;
import britetec.com.xinghuo_daying.base.LifeV4Fragment;
import britetec.com.xinghuo_daying2.ui.qiaojidanci.widgets.TagAdapter;
import britetec.com.xinghuo_daying2.ui.qiaojidanci.widgets.TagFlowLayout;

//敲即单词基类使用
public abstract class QjdcComF0Base1 extends LifeV4Fragment<BasePresenter> {
    /**
     * 多种布局控件在一个页面切换
     */
    protected LinearLayout tx_ss_ll4, tx_ss_ll3, ll1, ll2;
    /**
     * 其他
     */
    protected String name;
    /**
     * Mode name read in onCreate; it is set only when arguments exist, otherwise it stays null,
     * which the constant-first equals checks in the tx_ss_t1 handler treat as "not a mode
     * setting".
     */
    protected String id11;

    protected ImageView tx_ss_iv5;

    /**
     * 音频
     */
    protected String url = "https://media.example/video/english/2023/6/1834210185199302720.mp3";

    protected List<BjyyBeanYewu3> mlist1;

    protected TextView tv_bj_txt1, tv_del_bj1;

    /**
     * Null when the arguments carry no "tablayoutId" entry.
     */
    protected String tablayoutId;//当前标签

    protected TextView tx_tv_ss1, tx_tv_ss2;
    protected TextView tx_ss_t1, tx_ss_tv2, tx_ss_tv3;
    protected TagFlowLayout tx_ss_tfl1, tx_ss_tfl2, tx_ss_tfl3, tx_ss_tfl4,
            tx_ss_tfl5;
    protected LinearLayout tx_ss_ll1;

    @Override
    public BasePresenter getPresenter() {
        return new BasePresenter(this);
    }

    @Override
    public int getLayoutResId() {
        return R.layout.fragment_qjdc_com_f0;
    }

    @Override
    public void configView(View view) {
        super.configView(view);
        initView_scrollview1(view);

    }

    private void initView_scrollview1(View view) {
        ll1 = view.findViewById(R.id.ll1);
        ll2 = view.findViewById(R.id.ll2);
        tx_tv_ss1 = view.findViewById(R.id.tx_tv_ss1);
        tx_tv_ss2 = view.findViewById(R.id.tx_tv_ss2);
        tv_bj_txt1 = view.findViewById(R.id.tv_bj_txt1);
        tv_del_bj1 = view.findViewById(R.id.tv_del_bj1);
        tx_ss_ll1 = view.findViewById(R.id.tx_ss_ll1);
        tx_ss_ll4 = view.findViewById(R.id.tx_ss_ll4);
        tx_ss_tv2 = view.findViewById(R.id.tx_ss_tv2);
        tx_ss_tfl1 = view.findViewById(R.id.tx_ss_tfl1);
        tx_ss_t1 = view.findViewById(R.id.tx_ss_t1);
        tx_ss_ll3 = view.findViewById(R.id.tx_ss_ll3);
        tx_ss_tv3 = view.findViewById(R.id.tx_ss_tv3);
        tx_ss_tfl4 = view.findViewById(R.id.tx_ss_tfl4);
        tx_ss_tfl5 = view.findViewById(R.id.tx_ss_tfl5);
        tx_ss_tfl2 = view.findViewById(R.id.tx_ss_tfl2);
        tx_ss_tfl3 = view.findViewById(R.id.tx_ss_tfl3);
        tx_ss_iv5 = view.findViewById(R.id.tx_ss_iv5);


    }


    /**
     * 子类实现该方法，在initData方法末尾调用，初始化一些页面，数据等
     */
    public void set_view() {

    }

    @Override
    public void onDestroy() {
        // Stops the shared player before the fragment goes, so audio started from tx_ss_ll1 or a
        // sentence row does not keep playing.
        GetAssetsFileMP3TXTJSONAPKUtil.getInstance(requireActivity()).MusicDestory();
        super.onDestroy();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Without arguments, tablayoutId, name and id11 all stay null; the "" default for name
        // applies only when a bundle exists but lacks the key.
        if (getArguments() != null) {
            tablayoutId = getArguments().getString("tablayoutId");
            MyLogUtil.e("tablayoutId->", "onCreate->" + tablayoutId);
            name = getArguments().getString("name", "");
            // Read from MMKV with an empty-string default; only the tx_ss_t1 handler compares it.
            id11 = MmkvUtils.getInstance().get_common("我的-搜索列表", "");//背单词   听写模式设置，速刷模式设置
        }
    }

    @Override
    public void handleEvent() {
        super.handleEvent();

        tx_ss_ll1.setOnClickListener(v -> {
            // Plays whatever url holds at tap time, so a subclass can change url before the user
            // taps.
            GetAssetsFileMP3TXTJSONAPKUtil.getInstance(requireActivity()).playMusic(requireActivity(), true, url);
        });
        tx_ss_t1.setOnClickListener(v -> {
            // Example: id11 is "速刷模式设置" and initData left tx_ss_ll3 GONE, so the first tap shows
            // it and hides tx_ss_t1. Because the trigger is then hidden, the section can be opened
            // once but not closed from here.
            if ("听写模式设置".equals(id11) || "速刷模式设置".equals(id11) || "随身听模式设置".equals(id11)) {
                if (tx_ss_ll3.getVisibility() == View.GONE) {
                    tx_ss_ll3.setVisibility(View.VISIBLE);//例句
                } else {
                    tx_ss_ll3.setVisibility(View.GONE);
                }
                tx_ss_t1.setVisibility(View.GONE);//收缩，只留一个展开，避免影响顺序
            } else {
                set_jump1();
            }
        });
        tx_ss_iv5.setOnClickListener(v -> {//跳视频播放页面
            // The Intent is implicit, with an action formed from the package name plus a fixed
            // suffix, so some activity must declare that action or startActivity throws
            // ActivityNotFoundException.
            String act = AppUtils.getAppPackageName() + ".hs.act.VideoActivity";
            Intent intent = new Intent(act);
            VideoParam videoParam = new VideoParam();
            intent.putExtra("VideoParam", videoParam);
            requireActivity().startActivity(intent);
        });
    }

    //开始跳页面
    public void set_jump1() {
    }

    @Override
    public void initData() {
        super.initData();

        // Visibility is reset on every initData so the page always starts with examples and
        // inflections collapsed and the toggle shown.
        tx_ss_t1.setVisibility(View.VISIBLE);//例句
        tx_ss_ll3.setVisibility(View.GONE);//例句
        tx_ss_ll4.setVisibility(View.GONE);//变形
        tx_tv_ss1.setText("sediment");
        tx_tv_ss2.setText("识记  四六研");
        tx_ss_tv2.setText("[ˈsedɪmənt]");//音标

        List list1 = new ArrayList<>();
        list1.add("adj. 在线的；联机的；联网的");
        list1.add("adv. 在网上地；在线地");
        get_flowlayout1(tx_ss_tfl1, list1);

        tx_ss_tv3.setText("sit（坐）ment，坐下来的东西就是沉淀物，坐下来的东西就是沉淀物。");

        List<BjyyBeanYewu3> list2 = new ArrayList<>();
        // Three sample rows with ids "1" to "3", each with a non-empty audio url, so every row
        // shows its play icon.
        for (int i = 0; i < 3; i++) {
            list2.add(new BjyyBeanYewu3((i + 1) + "", "Many organisms that die in the sea are soon buried by sediment.\n许多在海里死亡的生物很快便被沉淀物掩埋。" + i, "https://media.example/video/english/2023/6/1834210185199302720.mp3", false));
        }
        get_flowlayout2(tx_ss_tfl4, list2);
        // The same list goes to both layouts; each call builds its own adapter, so the two layouts
        // render independently.
        get_flowlayout2(tx_ss_tfl5, list2);

        List list3 = new ArrayList<>();
        list3.add("ocean sediment 海洋沉淀物");
        list3.add("ocean sediment 海洋沉淀物");
        get_flowlayout1(tx_ss_tfl2, list3);

        List list4 = new ArrayList<>();
        list4.add("sedimentary   a.沉积的；沉淀性的");
        list4.add("sedimentation   n.沉积；沉淀");
        get_flowlayout1(tx_ss_tfl3, list4);
        get_flowlayout1(tx_ss_tfl3, list4);
        tv_bj_txt1.setText(Html.fromHtml("测试"));

        // Called last so a subclass's changes override the sample content set above.
        set_view();//子类初始化
    }

    //流式标签，展示文本
    public void get_flowlayout1(TagFlowLayout tx_ss_tfl1, List<String> data) {

        // The adapter inflates a fresh row for each tag in getView and does not reuse views.
        TagAdapter mAd = new TagAdapter(data) {
            @Override
            public View getView(FlowLayout parent, int position, Object o) {
                // Here tx_ss_tfl1 is the parameter, which shadows the field of the same name, so
                // rows inflate against whichever layout was passed in. attachToRoot is false, so
                // the flow layout adds the view itself.
                View it = LayoutInflater.from(requireActivity()).inflate(R.layout.activity_search_tv7, tx_ss_tfl1, false);
                TextView tv1 = it.findViewById(R.id.tv1);
                String it1 = (String) o;
                tv1.setText(it1);
                return it;
            }
        };
        tx_ss_tfl1.setAdapter(mAd);
        // Returning true marks the tap as handled without doing anything.
        tx_ss_tfl1.setOnTagClickListener((view, position, parent1) -> {
            return true;
        });
    }

    //流式标签，展示例句，有音频时显示播放按钮
    public void get_flowlayout2(TagFlowLayout tflout, List<BjyyBeanYewu3> data) {
        TagAdapter mAd = new TagAdapter(data) {

            @Override
            public View getView(FlowLayout parent, int position, Object o) {
                View it = LayoutInflater.from(requireActivity()).inflate(R.layout.activity_search_tv8, tflout, false);

                ImageView iv1 = it.findViewById(R.id.iv1);
                TextView tv1 = it.findViewById(R.id.tv1);

                BjyyBeanYewu3 it1 = (BjyyBeanYewu3) o;
                tv1.setText(it1.getName());
                // A null or empty url makes the icon INVISIBLE rather than GONE, so it still takes
                // space and text lines up with rows that have audio.
                if (TextUtils.isEmpty(it1.getUrl())) {
                    iv1.setVisibility(View.INVISIBLE);
                } else {
                    iv1.setVisibility(View.VISIBLE);
                    iv1.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // The listener captures this row's item, so each icon plays its own
                            // sentence audio.
                            GetAssetsFileMP3TXTJSONAPKUtil.getInstance(requireActivity()).playMusic(requireActivity(), true, it1.getUrl());
                        }
                    });
                }


                return it;
            }
        };
        tflout.setAdapter(mAd);
    }

}
