/*
 * Shows one word question in a fragment, records the learner's answer and reports it to the
 * server. initData reads the word and progress from the arguments, fills the header, hint and
 * choice list, and plays the question audio. The learner either taps a choice or taps llf45; both
 * paths set isTrue and swap llf45 for llf46. The submit view llc455 then sends isTrue through
 * BeiCiPresenter. onSuccess turns the RememberWordBean reply into a "QjdcbcAct1F1Next" EventBus
 * message for whatever listens for the next step.
 */
package britetec.com.xinghuo_daying2.ui.qiaojidanci.beici;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.example.libxhnet.EventMsg7;
import com.example.libxhnet.newapi.ibean.BjyyBeanYewu3;
import com.example.libxhnet.newapi.ibean.JcWordBean;
import com.example.libxhnet.newapi.ibean.JcWordListBean;
import com.example.libxhnet.newapi.ibean.RememberWordBean;
import com.example.libxhnet.newapi.ibean.WordQuestionChoiceBean;
import com.example.libxhnet.newapi.ipresenter.BeiCiPresenter;
import com.example.libxhnet.newapi.iview.BeiCiView;
import com.example.libxhnet.oldapi.bean.GradeBean;
import com.pelvivel.appcommon.base.BasePresenter;
import com.pelvivel.appcommon.base.LifeV4Fragment;
import com.pelvivel.appcommon.utils.MediaPlayerUtlis;
import com.pelvivel.libbase.widgets.XRecyclerView;
import com.pelvivel.libutils.app.MyLogUtil;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

import britetec.com.xinghuo_daying2.R;
import britetec.com.xinghuo_daying2.ui.qiaojidanci.adapters.QjdcbcAdapter1;

public class QjdcbcAct1F3 extends LifeV4Fragment<BasePresenter> implements BeiCiView {
    private JcWordListBean jcWordListBean;
    private JcWordBean data;
    private String wordClassifyKey;
    private String name;
    private String tablayoutId;
    /**
     * Answer state: empty until the learner answers, then "1" or "2". The choice listener and both
     * hint toggles act only while it is empty, so the first answer is final. The submit listener
     * does not check it and sends it as it stands.
     */
    private String isTrue = "";
    private LottieAnimationView lav_play;
    private TextView tx_ptxt1, tv_djckts1, tv_djckts2, bc_tv1, bc_tv2, tx_ss_tv2;
    private ProgressBar tx_proress1;
    private LinearLayout tx_ss_ll1, llf46, llc455, llf45, llg34;
    private XRecyclerView recyclerView1;
    private QjdcbcAdapter1 adapter1;
    /**
     * Row models for adapter1. initData replaces this list with a new one built from the word's
     * choices.
     */
    private List<BjyyBeanYewu3> mlist1;
    private BeiCiPresenter beiCiPresenter;
    /**
     * Becomes true 800 ms after configView and stays true. Only the llc455 submit listener checks
     * it.
     */
    private Boolean canClick = false;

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
        // Releases the shared player before the fragment goes away, so audio started by play()
        // does not outlive this page.
        MediaPlayerUtlis.INSTANCE.release();
        super.onDestroy();
    }

    /**
     * Stores the GradeBean under "data". initData uses "data" only when it is a JcWordListBean.
     */
    public static QjdcbcAct1F3 newInstance(GradeBean bean) {
        QjdcbcAct1F3 fragment = new QjdcbcAct1F3();
        Bundle bundle = new Bundle();
        bundle.putSerializable("data", bean);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * A null bundle leaves the fragment with no arguments, so initData skips reading them.
     */
    public static QjdcbcAct1F3 newInstance(Bundle bundle) {
        QjdcbcAct1F3 fragment = new QjdcbcAct1F3();
        if (bundle != null) {
            fragment.setArguments(bundle);
        }
        return fragment;
    }

    @Override
    public BasePresenter getPresenter() {
        // Only a BasePresenter is created here. The word-result request goes through
        // beiCiPresenter, which initData builds.
        return new BasePresenter(this);
    }

    @Override
    public int getLayoutResId() {
        return R.layout.fragment_bc_f12;
    }

    @Override
    public void configView(View rootView) {
        super.configView(rootView);
        bc_tv1 = rootView.findViewById(R.id.bc_tv1);
        bc_tv2 = rootView.findViewById(R.id.bc_tv2);
        tx_ss_ll1 = rootView.findViewById(R.id.tx_ss_ll1);
        tx_ss_tv2 = rootView.findViewById(R.id.tx_ss_tv2);
        tv_djckts1 = rootView.findViewById(R.id.tv_djckts1);
        tv_djckts2 = rootView.findViewById(R.id.tv_djckts2);
        recyclerView1 = rootView.findViewById(R.id.tfl45);
        llf45 = rootView.findViewById(R.id.llf45);
        llf46 = rootView.findViewById(R.id.llf46);
        llg34 = rootView.findViewById(R.id.llg34);
        llc455 = rootView.findViewById(R.id.llc455);
        tx_proress1 = rootView.findViewById(R.id.tx_proress1);
        tx_ptxt1 = rootView.findViewById(R.id.tx_ptxt1);
        lav_play = rootView.findViewById(R.id.lav_play);
        // Starts the adapter on an empty list so the RecyclerView has data before initData fills
        // in the real choices.
        mlist1 = new ArrayList<>();
        recyclerView1.setLayoutManager(new LinearLayoutManager(requireActivity(), RecyclerView.VERTICAL, false));
        adapter1 = new QjdcbcAdapter1();
        recyclerView1.setAdapter(adapter1);
        adapter1.setNewData(mlist1);
        // Ignore submit clicks until the page has settled
        new Handler(Looper.getMainLooper()).postDelayed(() -> canClick = true, 800);

    }

    @Override
    public void handleEvent() {
        super.handleEvent();
        tx_ss_ll1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Replays the same question audio that initData starts automatically.
                play(data.getQuestionPalyUrl());
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        adapter1.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                if (TextUtils.isEmpty(isTrue)) {
                    BjyyBeanYewu3 item = adapter1.getItem(position);
                    // A chosen row whose getName() is "1" stores "2", and any other row stores
                    // "1". For example, tapping a row named "B" sets isTrue to "1".
                    isTrue = "1".equals(item.getName()) ? "2" : "1";
                    for (int i = 0; i < adapter1.getData().size(); i++) {
                        // Writes the tapped index into every row, so each row can compare it with
                        // its own position when it redraws. For example, tapping position 2 stores
                        // "2" in all rows.
                        adapter1.getData().get(i).setImg_normal(position + "");
                    }
                    adapter1.notifyDataSetChanged();
                    llf45.setVisibility(View.GONE);
                    llf46.setVisibility(View.VISIBLE);
                    tv_djckts1.setVisibility(View.GONE);
                    // The second hint view is shown after answering only if initData gave it text,
                    // meaning tsExample was not empty.
                    if (!TextUtils.isEmpty(tv_djckts2.getText())) {
                        tv_djckts2.setVisibility(View.VISIBLE);
                    }
                }
            }
        });
        llf45.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Treats the learner as not knowing the word: stores "1" with no selected row.
                isTrue = "1";
                for (int i = 0; i < adapter1.getData().size(); i++) {
                    // "-1" matches no position, so after the redraw no row shows as chosen.
                    adapter1.getData().get(i).setImg_normal("-1");
                }
                adapter1.notifyDataSetChanged();
                llf45.setVisibility(View.GONE);
                llf46.setVisibility(View.VISIBLE);
                tv_djckts1.setVisibility(View.GONE);
                if (!TextUtils.isEmpty(tv_djckts2.getText())) {
                    tv_djckts2.setVisibility(View.VISIBLE);
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

        llg34.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Starts an activity through an implicit action built from the app's package name,
                // so it resolves only to an activity that declares this action. It needs data from
                // initData, because data.getWord() is read here.
                Intent intent = new Intent(AppUtils.getAppPackageName()+".hs.act.QjdcbcAct111");
                intent.putExtra("key", data.getClassifyCatalogRelationKey());
                intent.putExtra("wordClassifyKey", wordClassifyKey);
                intent.putExtra("wordName", data.getWord());
                intent.putExtra("type", "2");
                intent.putExtra("current", "1");
                getContext().startActivity(intent);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        llc455.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clicks before the 800 ms delay do nothing except the tracking call. showDialog
                // is paired with hideDialog in both onSuccess and onFail.
                if (canClick) {
                    showDialog();
                    beiCiPresenter.rememberWordResult(wordClassifyKey, data.getClassifyCatalogRelationKey(), isTrue, "2");
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        tv_djckts1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Before an answer, each tap swaps which of the two hint views is visible. After
                // an answer, taps are ignored.
                if (TextUtils.isEmpty(isTrue)) {
                    if (tv_djckts1.getVisibility() == View.VISIBLE) {
                        tv_djckts1.setVisibility(View.GONE);
                        tv_djckts2.setVisibility(View.VISIBLE);
                    } else {
                        tv_djckts1.setVisibility(View.VISIBLE);
                        tv_djckts2.setVisibility(View.GONE);
                    }
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        tv_djckts2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same toggle as on tv_djckts1, so tapping either hint view flips between the two.
                if (TextUtils.isEmpty(isTrue)) {
                    if (tv_djckts1.getVisibility() == View.VISIBLE) {
                        tv_djckts1.setVisibility(View.GONE);
                        tv_djckts2.setVisibility(View.VISIBLE);
                    } else {
                        tv_djckts1.setVisibility(View.VISIBLE);
                        tv_djckts2.setVisibility(View.GONE);
                    }
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }

    @Override
    public void initData() {
        super.initData();
        if (getArguments() != null) {
            // Argument keys read here: "tablayoutId", "name", "wordClassifyKey" and "data". name
            // and wordClassifyKey default to "" when missing.
            tablayoutId = getArguments().getString("tablayoutId");
            MyLogUtil.e("tablayoutId->", "onCreate->" + tablayoutId);
            name = getArguments().getString("name", "");
            wordClassifyKey = getArguments().getString("wordClassifyKey", "");
            Object bean = getArguments().getSerializable("data");
            if (bean instanceof JcWordListBean) {
                jcWordListBean = (JcWordListBean) bean;
                data = jcWordListBean.getJcword();
            }
        }
        beiCiPresenter = new BeiCiPresenter();
        // Hands this fragment, as the BeiCiView, to the presenter before any request. This is done
        // even when the page is left empty below.
        beiCiPresenter.onCreate(this);
        if (jcWordListBean == null || data == null) {
            return;
        }

        // From here on, jcWordListBean and data are read without further checks. Without a
        // JcWordListBean under "data", the page is left empty.
        bc_tv1.setText("还剩 " + jcWordListBean.getSyDate() + "天完成计划，继续加油！");
        bc_tv2.setText(data.getQuestionSubject());
        // With no example text, both hint views stay hidden. Otherwise the first view is shown as
        // a tap target, and the text waits hidden in the second.
        if (TextUtils.isEmpty(data.getTsExample())) {
            tv_djckts1.setVisibility(View.GONE);
            tv_djckts2.setVisibility(View.GONE);
        } else {
            tv_djckts1.setVisibility(View.VISIBLE);
            tv_djckts2.setVisibility(View.GONE);
            tv_djckts2.setText(data.getTsExample());
        }
        tx_ss_tv2.setText(data.getSymbol());
        // Progress is shown both as text and as a bar. For example, studyNum "3" and totalNum "20"
        // give "3/20", a maximum of 20 and a progress of 3. Both values must be decimal integer
        // strings, or Integer.parseInt throws NumberFormatException.
        tx_ptxt1.setText(jcWordListBean.getStudyNum() + "/" + jcWordListBean.getTotalNum());
        tx_proress1.setMax(Integer.parseInt(jcWordListBean.getTotalNum()));
        tx_proress1.setProgress(Integer.parseInt(jcWordListBean.getStudyNum()));
        mlist1 = new ArrayList<>();
        for (int i = 0; i < data.getWordQuestionChoiceList().size(); i++) {
            // Copies each choice's option item, content, answer flag and prompt into a row model.
            // The last field starts as "", so no row is marked chosen until a click.
            mlist1.add(new BjyyBeanYewu3(data.getWordQuestionChoiceList().get(i).getOptionItem(),
                    data.getWordQuestionChoiceList().get(i).getContent(),
                    data.getWordQuestionChoiceList().get(i).isAnswer(),
                    data.getWordQuestionChoiceList().get(i).getOptionPrompt(), ""));
        }
        adapter1.setNewData(mlist1);
        // Resets to the unanswered layout: the llf45 option is shown and llf46 is hidden until an
        // answer is given.
        llf45.setVisibility(View.VISIBLE);
        llf46.setVisibility(View.GONE);
        play(data.getQuestionPalyUrl());
    }

    @Override
    public void onSuccess(Object o) {
        // Replies of other types are ignored, and in that case the loading dialog is not hidden
        // here.
        if (o instanceof RememberWordBean) {
            hideDialog();
            RememberWordBean rememberWordBean = (RememberWordBean) o;
            // Two flags pick the second field of the event: userJcNoTip "1" with jrjh "1" gives
            // "1"; userJcNoTip "1" with any other jrjh gives "2"; any other userJcNoTip with jrjh
            // "1" gives "3"; otherwise "4". Every branch also sends showType and the next word's
            // key and text from getWord().
            if ("1".equals(rememberWordBean.getUserJcNoTip())) {
                if ("1".equals(rememberWordBean.getJrjh())) {
                    EventBus.getDefault().post(new EventMsg7("QjdcbcAct1F1Next", "1", rememberWordBean.getShowType(),
                            rememberWordBean.getWord().getClassifyCatalogRelationKey(), rememberWordBean.getWord().getWord()));
                } else {
                    EventBus.getDefault().post(new EventMsg7("QjdcbcAct1F1Next", "2", rememberWordBean.getShowType(),
                            rememberWordBean.getWord().getClassifyCatalogRelationKey(), rememberWordBean.getWord().getWord()));
                }
            } else {
                if ("1".equals(rememberWordBean.getJrjh())) {
                    EventBus.getDefault().post(new EventMsg7("QjdcbcAct1F1Next", "3", rememberWordBean.getShowType(),
                            rememberWordBean.getWord().getClassifyCatalogRelationKey(), rememberWordBean.getWord().getWord()));
                } else {
                    EventBus.getDefault().post(new EventMsg7("QjdcbcAct1F1Next", "4", rememberWordBean.getShowType(),
                            rememberWordBean.getWord().getClassifyCatalogRelationKey(), rememberWordBean.getWord().getWord()));
                }
            }
        }
    }

    @Override
    public void onFail(String msg) {
        // Only hides the dialog. The message is not shown, and canClick stays true, so llc455 can
        // be tapped again to resend.
        hideDialog();
    }

    private void play(String url) {
        // A null URL plays nothing and leaves the animation untouched.
        if (url != null) {
            MediaPlayerUtlis.INSTANCE.directStart(requireContext(), url, "1",
                    () -> {
                        if (this.lav_play != null)
                            this.lav_play.playAnimation();
                        return null;
                    },
                    () -> {
                        if (this.lav_play != null) {
                            this.lav_play.cancelAnimation();
                            this.lav_play.setProgress(0);
                        }
                        return null;
                    },
                    (String e) -> {
                        if (this.lav_play != null) {
                            this.lav_play.cancelAnimation();
                            this.lav_play.setProgress(0);
                        }
                        if (!e.isEmpty())
                            ToastUtils.showLong(e);
                        return null;
                    }
            );
        }
    }

    @Override
    public String getIdentifier() {
        return null;
    }
}
