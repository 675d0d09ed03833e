/*
 * Abstract fragment base for a word-detail screen. It inflates fragment_qjdc_com_f0, caches its
 * views and wires clicks for header audio, a jump hook and a video screen. It also fills
 * TagFlowLayouts from plain strings or BjyyBeanYewu3 lists. configView must run before handleEvent
 * and initData, since both call methods on the views it looks up; initData ends by calling
 * set_view, which subclasses override to fill data. Header and per-tag audio both go through play,
 * which uses the one MediaPlayerUtlis singleton; onDestroy releases the asset player and the
 * singleton's animation reference.
 */
package britetec.com.xinghuo_daying2.ui.qiaojidanci.common;

import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.airbnb.lottie.LottieAnimationView;
import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.example.libxhnet.newapi.ibean.BjyyBeanYewu3;
import com.example.libxhnet.oldapi.bean.VideoParam;
import com.pelvivel.appcommon.base.BasePresenter;
import com.pelvivel.appcommon.base.LifeV4Fragment;
import com.pelvivel.appcommon.utils.MediaPlayerUtlis;
import com.pelvivel.libutils.app.MyLogUtil;
import com.pelvivel.libutils.data.MmkvUtils;
import com.galdarix.cellarette.baselibrary.assetsfitandroid.fileassets.GetAssetsFileMP3TXTJSONAPKUtil;
import com.galdarix.cellarette.baselibrary.flowlayout.FlowLayout;

import java.util.List;

import britetec.com.xinghuo_daying2.R;
import britetec.com.xinghuo_daying2.ui.qiaojidanci.widgets.TagAdapter;
import britetec.com.xinghuo_daying2.ui.qiaojidanci.widgets.TagFlowLayout;

public abstract class QjdcComF0Base1 extends LifeV4Fragment<BasePresenter> {

    /**
     * Audio URL for the header play area tx_ss_ll1; it stays empty until a subclass sets it, and
     * play shows a toast while it is empty.
     */
    protected String url = "";

    /**
     * Taken from the "tablayoutId" argument in onCreate; it is null when the fragment has no
     * arguments.
     */
    protected String tablayoutId;

    protected TextView tx_tv_ss1;
    protected TextView tx_tv_ss2;

    protected LinearLayout ll1;
    protected LinearLayout ll2;

    protected TextView tv_bj_txt1;
    protected TextView tv_del_bj1;

    protected LinearLayout tx_ss_ll1;

    protected LinearLayout tx_ss_ll4;

    protected TextView tx_ss_tv2;

    protected TagFlowLayout tx_ss_tfl1;

    protected TextView tx_ss_t1;

    protected TagFlowLayout tx_ss_tfl2;

    protected LinearLayout tx_ss_ll3;

    protected TextView tx_ss_tv3;

    protected TagFlowLayout tx_ss_tfl4;

    protected TagFlowLayout tx_ss_tfl5;

    protected TagFlowLayout tx_ss_tfl3;

    protected ImageView tx_ss_iv5;

    protected LottieAnimationView lav_play;

    protected LinearLayout ll_function_1;
    protected LinearLayout ll_function_2;
    protected LinearLayout ll_function_3;
    protected LinearLayout ll_function_4;
    protected LinearLayout ll_function_5;

    /**
     * Loaded from MMKV key "我的-搜索列表" with an empty default, but only when arguments exist.
     */
    protected String id11;
    protected List<BjyyBeanYewu3> mlist1;

    protected RelativeLayout rl_video;

    protected String name;

    /**
     * Sent inside a VideoParam when rl_video is tapped; it starts empty, so subclasses set it
     * before the tap.
     */
    protected String videoKey = "";

    @Override
    public BasePresenter getPresenter() {
        return new BasePresenter(this);
    }

    @Override
    public int getLayoutResId() {
        return R.layout.fragment_qjdc_com_f0;
    }

    @Override
    public void onDestroy() {
        // Releases the shared asset audio player and clears the singleton's animation view before
        // super.onDestroy, so the singleton no longer points at a view from this fragment.
        GetAssetsFileMP3TXTJSONAPKUtil.getInstance(requireActivity()).MusicDestory();
        if (MediaPlayerUtlis.INSTANCE.getLottieAnimationView() != null) {
            MediaPlayerUtlis.INSTANCE.setLottieAnimationView(null);
        }
        super.onDestroy();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Without arguments, tablayoutId, name and id11 all stay null.
        if (getArguments() != null) {
            tablayoutId = getArguments().getString("tablayoutId");
            MyLogUtil.e("tablayoutId->", "onCreate->" + tablayoutId);
            name = getArguments().getString("name", "");
            id11 = MmkvUtils.getInstance().get_common("我的-搜索列表", "");
        }
    }

    @Override
    public void configView(View contentView) {
        super.configView(contentView);

        ll1 = contentView.findViewById(R.id.ll1);
        ll2 = contentView.findViewById(R.id.ll2);

        tx_tv_ss1 = contentView.findViewById(R.id.tx_tv_ss1);
        tx_tv_ss2 = contentView.findViewById(R.id.tx_tv_ss2);

        tv_bj_txt1 = contentView.findViewById(R.id.tv_bj_txt1);
        tv_del_bj1 = contentView.findViewById(R.id.tv_del_bj1);

        tx_ss_ll1 = contentView.findViewById(R.id.tx_ss_ll1);

        tx_ss_ll4 = contentView.findViewById(R.id.tx_ss_ll4);
        tx_ss_tv2 = contentView.findViewById(R.id.tx_ss_tv2);
        tx_ss_tfl1 = contentView.findViewById(R.id.tx_ss_tfl1);
        tx_ss_t1 = contentView.findViewById(R.id.tx_ss_t1);
        tx_ss_ll3 = contentView.findViewById(R.id.tx_ss_ll3);
        tx_ss_tv3 = contentView.findViewById(R.id.tx_ss_tv3);
        tx_ss_tfl4 = contentView.findViewById(R.id.tx_ss_tfl4);
        tx_ss_tfl5 = contentView.findViewById(R.id.tx_ss_tfl5);

        tx_ss_tfl2 = contentView.findViewById(R.id.tx_ss_tfl2);
        tx_ss_tfl3 = contentView.findViewById(R.id.tx_ss_tfl3);
        tx_ss_iv5 = contentView.findViewById(R.id.tx_ss_iv5);

        lav_play = contentView.findViewById(R.id.lav_play);

        ll_function_1 = contentView.findViewById(R.id.ll_function_1);
        ll_function_2 = contentView.findViewById(R.id.ll_function_2);
        ll_function_3 = contentView.findViewById(R.id.ll_function_3);
        ll_function_4 = contentView.findViewById(R.id.ll_function_4);
        ll_function_5 = contentView.findViewById(R.id.ll_function_5);

        rl_video = contentView.findViewById(R.id.rl_video);
    }

    @Override
    public void handleEvent() {
        super.handleEvent();
        tx_ss_ll1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // url is read at click time, so a subclass may assign it after this listener is
                // attached.
                play(url, lav_play);
            }
        });
        tx_ss_t1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                set_jump1();
            }
        });

        rl_video.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                VideoParam videoParam = new VideoParam();
                videoParam.setKey(videoKey);
                // The video screen is reached through an implicit action made from the app's
                // package name plus ".hs.act.VideoActivity", and VideoParam travels as an extra
                // under "VideoParam".
                Intent intent = new Intent(String.format("%s.hs.act.VideoActivity", AppUtils.getAppPackageName()));
                intent.putExtra("VideoParam", videoParam);
                requireActivity().startActivity(intent);
            }
        });
    }

    @Override
    public void initData() {
        super.initData();
        // Default layout: tx_ss_t1 and tx_ss_ll3 are shown and tx_ss_ll4 is hidden. set_view runs
        // after this, so a subclass can override these defaults.
        tx_ss_t1.setVisibility(View.VISIBLE);
        tx_ss_ll3.setVisibility(View.VISIBLE);
        tx_ss_ll4.setVisibility(View.GONE);
        set_view();
    }

    /**
     * Hook for the tx_ss_t1 tap; the body is empty here, so the tap does nothing unless a subclass
     * overrides it.
     */
    public void set_jump1() {

    }

    /**
     * Hook called last in initData for subclasses to fill the views; the body is empty here.
     */
    public void set_view() {

    }

    /**
     * Each string in mlist becomes one HTML-rendered tag. Null or empty entries still get a blank
     * tag, so tag positions match list indices.
     */
    public void get_flowlayout1(TagFlowLayout flowLayout, List<String> mlist) {

        TagAdapter tagAdapter = new TagAdapter(mlist) {

            @Override
            public View getView(FlowLayout parent, int position, Object o) {//position为指定view展示的位置
                View inflate = LayoutInflater.from(requireActivity()).inflate(R.layout.activity_search_tv7, flowLayout, false);
                TextView textView = inflate.findViewById(R.id.tv1);

                if (TextUtils.isEmpty((String) o)) {
                    //不展示
                    textView.setText("");
                } else {
                    // This Html.fromHtml overload with flags needs API level 24 or above; compact
                    // mode plus the paragraph flag separates paragraphs with a single line break.
                    textView.setText(Html.fromHtml((String) o, Html.FROM_HTML_MODE_COMPACT | Html.FROM_HTML_SEPARATOR_LINE_BREAK_PARAGRAPH));
                }

                return inflate;
            }
        };

        flowLayout.setAdapter(tagAdapter);

        flowLayout.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {// 设置监听器
            @Override
            public boolean onTagClick(View view, int position, FlowLayout parent) {
                // Returning true marks every tag tap as handled while doing nothing else.
                return true;
            }
        });
    }

    /**
     * Each BjyyBeanYewu3 becomes a tag showing getImg and getName on two lines. A "来源：" line
     * appears only when getImg_normal is non-empty. A play button appears only when getUrl is
     * non-empty.
     */
    public void get_flowlayout2(TagFlowLayout flowLayout, List<BjyyBeanYewu3> mlist) {

        TagAdapter tagAdapter = new TagAdapter(mlist) {

            @Override
            public View getView(FlowLayout parent, int position, Object o) {//position为指定view展示的位置
                View inflate = LayoutInflater.from(requireActivity()).inflate(R.layout.activity_search_tv8, flowLayout, false);
                // This local hides the lav_play field, so play animates the row's own icon and not
                // the header's.
                LottieAnimationView lav_play = inflate.findViewById(R.id.lav_play);
                TextView textView1 = inflate.findViewById(R.id.tv1);
                TextView textView2 = inflate.findViewById(R.id.tv2);

                final BjyyBeanYewu3 bean = (BjyyBeanYewu3) o;
                textView1.setText(bean.getImg() + "\n" + bean.getName());

                if (TextUtils.isEmpty(bean.getImg_normal())) {
                    //不展示
                    textView2.setText("");
                } else {
                    textView2.setText("来源：" + bean.getImg_normal());
                }

                if (TextUtils.isEmpty(bean.getUrl())) {
                    //不展示
                    lav_play.setVisibility(View.INVISIBLE);
                } else {
                    lav_play.setVisibility(View.VISIBLE);
                    lav_play.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            if (TextUtils.isEmpty(bean.getUrl())) {
                                return;
                            }
                            play(bean.getUrl(), lav_play);
                        }
                    });
                }
                return inflate;
            }
        };

        flowLayout.setAdapter(tagAdapter);
    }

    /**
     * Works like get_flowlayout2 but inflates activity_search_tv14: getImg is the main text and
     * getName fills the source line. Its click handler calls play without its own URL check, and
     * play still toasts on an empty URL.
     */
    public void get_flowlayout3(TagFlowLayout flowLayout, List<BjyyBeanYewu3> mlist) {

        TagAdapter tagAdapter = new TagAdapter(mlist) {

            @Override
            public View getView(FlowLayout parent, int position, Object o) {//position为指定view展示的位置
                View inflate = LayoutInflater.from(requireActivity()).inflate(R.layout.activity_search_tv14, flowLayout, false);
                LottieAnimationView lav_play = inflate.findViewById(R.id.lav_play);
                TextView textView1 = inflate.findViewById(R.id.tv1);
                TextView textView2 = inflate.findViewById(R.id.tv2);

                final BjyyBeanYewu3 bean = (BjyyBeanYewu3) o;
                textView1.setText(bean.getImg());
                textView2.setText("来源：" + bean.getName());

                if (TextUtils.isEmpty(bean.getUrl())) {
                    //不展示
                    lav_play.setVisibility(View.INVISIBLE);
                } else {
                    lav_play.setVisibility(View.VISIBLE);
                    lav_play.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            play(bean.getUrl(), lav_play);
                        }
                    });
                }
                return inflate;
            }
        };

        flowLayout.setAdapter(tagAdapter);
    }

    /**
     * An empty or null url only shows a toast. Otherwise any animation view the singleton already
     * holds is stopped, rewound to frame 0 and cleared. Then directStart gets three callbacks: the
     * first starts this icon's animation, the second stops and rewinds it, and the third does the
     * same and toasts a non-empty message.
     */
    protected void play(String url, LottieAnimationView lav_play) {
        if (TextUtils.isEmpty(url)) {
            ToastUtils.showLong("音频文件不可用");
        } else if (url != null && lav_play != null) {
            if (MediaPlayerUtlis.INSTANCE.getLottieAnimationView() != null) {
                MediaPlayerUtlis.INSTANCE.getLottieAnimationView().cancelAnimation();
                MediaPlayerUtlis.INSTANCE.getLottieAnimationView().setProgress(0f);
                MediaPlayerUtlis.INSTANCE.setLottieAnimationView(null);
            }
            MediaPlayerUtlis.INSTANCE.directStart(requireContext(), url, "1", lav_play,
                    () -> {
                        if (lav_play != null) {
                            lav_play.playAnimation();
                        }
                        // The callbacks return null to satisfy the Unit-returning function types
                        // that directStart takes.
                        return null;
                    },
                    () -> {
                        if (lav_play != null) {
                            lav_play.cancelAnimation();
                            lav_play.setProgress(0f);
                        }
                        return null;
                    },
                    s -> {
                        if (lav_play != null) {
                            lav_play.cancelAnimation();
                            lav_play.setProgress(0f);
                        }
                        // s is dereferenced directly, so it must be non-null; an empty message
                        // stops the animation without a toast.
                        if (!s.isEmpty()) {
                            ToastUtils.showLong(s);
                        }
                        return null;
                    }
            );
        }
    }

    protected void pause() {
        // Only the shared player is paused; no animation view is touched here, so a running Lottie
        // icon keeps playing.
        MediaPlayerUtlis.INSTANCE.pause();
    }
}
