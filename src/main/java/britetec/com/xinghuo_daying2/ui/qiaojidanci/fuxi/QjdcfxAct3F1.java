/*
 * Shows one word-review question. initData parses the review state stored in MMKV under
 * "QjdcfxAct3" into a UserReviewWordBean. It then fills the subject, symbol text, optional example
 * text, progress bar and answer-choice list, and auto-plays the question audio. configView must
 * run first, because handleEvent and initData write to the views and adapter it builds. Tapping a
 * choice or llf45 records the outcome once in isTrue and swaps llf45 for llf46. llc455 then
 * submits isTrue through BeiCiPresenter, and a RememberWordBean reply is rebroadcast on EventBus
 * as a "QjdcfxAct3Next" EventMsg7.
 */
package britetec.com.xinghuo_daying2.ui.qiaojidanci.fuxi;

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
import com.example.libxhnet.EventMsg7;
import com.example.libxhnet.newapi.ibean.BjyyBeanYewu3;
import com.example.libxhnet.newapi.ibean.JcWordBean;
import com.example.libxhnet.newapi.ibean.RememberWordBean;
import com.example.libxhnet.newapi.ibean.UserReviewWordBean;
import com.example.libxhnet.newapi.ipresenter.BeiCiPresenter;
import com.example.libxhnet.newapi.iview.BeiCiView;
import com.example.libxhnet.oldapi.bean.GradeBean;
import com.pelvivel.appcommon.base.BasePresenter;
import com.pelvivel.appcommon.base.LifeV4Fragment;
import com.pelvivel.appcommon.utils.MediaPlayerUtlis;
import com.pelvivel.libbase.widgets.XRecyclerView;
import com.pelvivel.libutils.app.MyLogUtil;
import com.pelvivel.libutils.data.MmkvUtils;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

import britetec.com.xinghuo_daying2.R;
import britetec.com.xinghuo_daying2.ui.qiaojidanci.adapters.QjdcbcAdapter1;

public class QjdcfxAct3F1 extends LifeV4Fragment<BasePresenter> implements BeiCiView {

    private String name, tablayoutId;
    private String wordClassifyKey;
    private BeiCiPresenter beiCiPresenter;
    private UserReviewWordBean userReviewWordBean;
    private JcWordBean data;
    /**
     * After an answer this holds "3" or "2", and llc455 sends that exact string as the result.
     */
    private String isTrue = "";//为空表示尚未作答
    /**
     * Stays false for 800 ms after configView, so llc455 taps in that window submit nothing.
     */
    private Boolean canClick = false;

    public static QjdcfxAct3F1 newInstance(GradeBean data) {
        QjdcfxAct3F1 bcf = new QjdcfxAct3F1();
        Bundle bundle = new Bundle();
        bundle.putSerializable("data", data);
        bcf.setArguments(bundle);
        return bcf;
    }

    /**
     * A null bundle leaves no arguments, so initData skips its argument reads and wordClassifyKey
     * stays null.
     */
    public static QjdcfxAct3F1 newInstance(Bundle bundle) {
        QjdcfxAct3F1 bcf = new QjdcfxAct3F1();
        if (null != bundle) {
            bcf.setArguments(bundle);
        }
        return bcf;
    }

    private LinearLayout tx_ss_ll1;
    private TextView bc_tv1, bc_tv2, tx_ss_tv2, tv_djckts1, tv_djckts2, tx_ptxt1;
    private XRecyclerView recyclerView1;
    private List<BjyyBeanYewu3> mlist1;
    private LottieAnimationView lav_play;
    private ProgressBar tx_proress1;
    private LinearLayout llf45, llf46, llg34, llc455;
    private QjdcbcAdapter1 adapter1;

    /**
     * This base presenter is only the framework's; word results go through the separate
     * BeiCiPresenter created in initData.
     */
    @Override
    public BasePresenter getPresenter() {
        return new BasePresenter(this);
    }

    @Override
    public int getLayoutResId() {
        return R.layout.fragment_bc_f12;
    }

    @Override
    public String getIdentifier() {
        return null;
    }

    @Override
    public void configView(View view) {
        super.configView(view);
        bc_tv1 = view.findViewById(R.id.bc_tv1);
        bc_tv2 = view.findViewById(R.id.bc_tv2);
        tx_ss_ll1 = view.findViewById(R.id.tx_ss_ll1);
        tx_ss_tv2 = view.findViewById(R.id.tx_ss_tv2);
        tv_djckts1 = view.findViewById(R.id.tv_djckts1);
        tv_djckts2 = view.findViewById(R.id.tv_djckts2);
        recyclerView1 = view.findViewById(R.id.tfl45);
        llf45 = view.findViewById(R.id.llf45);
        llf46 = view.findViewById(R.id.llf46);
        llg34 = view.findViewById(R.id.llg34);
        llc455 = view.findViewById(R.id.llc455);
        tx_proress1 = view.findViewById(R.id.tx_proress1);
        tx_ptxt1 = view.findViewById(R.id.tx_ptxt1);
        lav_play = view.findViewById(R.id.lav_play);
        mlist1 = new ArrayList<>();
        recyclerView1.setLayoutManager(new LinearLayoutManager(requireActivity(), RecyclerView.VERTICAL, false));
        adapter1 = new QjdcbcAdapter1();
        recyclerView1.setAdapter(adapter1);
        // The adapter starts on an empty list, which initData later replaces with the real
        // choices.
        adapter1.setNewData(mlist1);
        // The 800 ms delay counts from view setup, not from when the data loads.
        new Handler(Looper.getMainLooper()).postDelayed(() -> canClick = true, 800);
    }

    @Override
    public void handleEvent() {
        super.handleEvent();
        tx_ss_ll1.setOnClickListener(view -> {
            play(data.getQuestionPalyUrl());
        });
        adapter1.setOnItemChildClickListener((adapter, view, position) -> {
            // Only the first answer counts; later taps leave isTrue and the rows unchanged.
            if (TextUtils.isEmpty(isTrue)) {
                // Gives "3" when the tapped row's getName() is "1", otherwise "2"; for example,
                // tapping row 2 whose name is "0" gives "2".
                isTrue = "1".equals(adapter1.getItem(position).getName()) ? "3" : "2";
                for (int i = 0; i < adapter1.getData().size(); i++) {
                    // Writes the tapped position as a string, such as "2", into every row before
                    // the full redraw below.
                    adapter1.getData().get(i).setImg_normal("" + position);
                }
                adapter1.notifyDataSetChanged();
                // Swaps the answering controls (llf45) for the post-answer controls (llf46) and
                // hides the prompt label.
                llf45.setVisibility(View.GONE);
                llf46.setVisibility(View.VISIBLE);
                tv_djckts1.setVisibility(View.GONE);
                // tv_djckts2 has text only when initData found example text, so an empty label
                // stays hidden.
                if (!TextUtils.isEmpty(tv_djckts2.getText())) {
                    tv_djckts2.setVisibility(View.VISIBLE);
                }
            }
        });
        llf45.setOnClickListener(view -> {
            // Records "2" with no row chosen, and "-1" matches no row position. There is no isTrue
            // check here, but llf45 is hidden once any answer is recorded.
            isTrue = "2";
            for (int i = 0; i < adapter1.getData().size(); i++) {
                adapter1.getData().get(i).setImg_normal("-1");
            }
            adapter1.notifyDataSetChanged();
            llf45.setVisibility(View.GONE);
            llf46.setVisibility(View.VISIBLE);
            tv_djckts1.setVisibility(View.GONE);
            if (!TextUtils.isEmpty(tv_djckts2.getText())) {
                tv_djckts2.setVisibility(View.VISIBLE);
            }
        });
        llg34.setOnClickListener(view -> {
            // Starts an activity through an implicit action built from the app package name plus
            // ".hs.act.QjdcbcAct111", passing the word key, classify key, word, review flag and
            // "1".
            Intent intent = new Intent(AppUtils.getAppPackageName() + ".hs.act.QjdcbcAct111");
            intent.putExtra("key", data.getClassifyCatalogRelationKey());
            intent.putExtra("wordClassifyKey", wordClassifyKey);
            intent.putExtra("wordName", data.getWord());
            intent.putExtra("type", userReviewWordBean.getFxFlag());
            intent.putExtra("current", "1");
            getContext().startActivity(intent);
        });
        llc455.setOnClickListener(view -> {
            // showDialog is closed by hideDialog in onSuccess or onFail.
            if (canClick) {
                showDialog();
                // Sends isTrue as the answer result; the reply arrives in onSuccess or onFail.
                beiCiPresenter.rememberWordResult(wordClassifyKey, data.getClassifyCatalogRelationKey(), isTrue, userReviewWordBean.getFxFlag());
            }
        });

        tv_djckts1.setOnClickListener(view -> {
            // The prompt and the example swap places only before answering; afterwards they stay
            // as the answer handlers left them.
            if (TextUtils.isEmpty(isTrue)) {
                if (tv_djckts1.getVisibility() == View.VISIBLE) {
                    tv_djckts1.setVisibility(View.GONE);
                    tv_djckts2.setVisibility(View.VISIBLE);
                } else {
                    tv_djckts1.setVisibility(View.VISIBLE);
                    tv_djckts2.setVisibility(View.GONE);
                }
            }

        });
        // Mirrors the tv_djckts1 toggle, so tapping either label shows the other.
        tv_djckts2.setOnClickListener(view -> {
            if (TextUtils.isEmpty(isTrue)) {
                if (tv_djckts1.getVisibility() == View.VISIBLE) {
                    tv_djckts1.setVisibility(View.GONE);
                    tv_djckts2.setVisibility(View.VISIBLE);
                } else {
                    tv_djckts1.setVisibility(View.VISIBLE);
                    tv_djckts2.setVisibility(View.GONE);
                }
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
            wordClassifyKey = getArguments().getString("wordClassifyKey", "");
        }
        Gson gson = new GsonBuilder().disableHtmlEscaping().create();
        // The review state comes from shared MMKV storage, not from the arguments. If Gson yields
        // null, none of the views below are filled.
        String json = MmkvUtils.getInstance().get_common("QjdcfxAct3");
        userReviewWordBean = gson.fromJson(json, UserReviewWordBean.class);
        data = userReviewWordBean != null ? userReviewWordBean.getWord() : null;

        if (userReviewWordBean != null) {
            // Binding this fragment as the view makes rememberWordResult report back through
            // onSuccess and onFail.
            beiCiPresenter = new BeiCiPresenter();
            beiCiPresenter.onCreate(this);
            bc_tv1.setVisibility(View.GONE);
            bc_tv2.setText(data.getQuestionSubject());
            // With no example text, both labels stay hidden. Otherwise tv_djckts1 shows first and
            // tv_djckts2 holds the text to reveal.
            if (TextUtils.isEmpty(data.getTsExample())) {
                tv_djckts1.setVisibility(View.GONE);
                tv_djckts2.setVisibility(View.GONE);
            } else {
                tv_djckts1.setVisibility(View.VISIBLE);
                tv_djckts2.setVisibility(View.GONE);

                tv_djckts2.setText(data.getTsExample());
            }

            tx_ss_tv2.setText(data.getSymbol());

            // getZwNum and getGgNum must be decimal integer strings or parseInt throws
            // NumberFormatException. For example, "3" and "10" show "3/10" with the bar at 3 of
            // 10.
            tx_ptxt1.setText(userReviewWordBean.getZwNum() + "/" + userReviewWordBean.getGgNum());
            tx_proress1.setMax(Integer.parseInt(userReviewWordBean.getGgNum()));
            tx_proress1.setProgress(Integer.parseInt(userReviewWordBean.getZwNum()));

            // A fresh list replaces the empty one from configView, with one row per choice and an
            // empty last field.
            mlist1 = new ArrayList<>();
            for (int i = 0; i < data.getWordQuestionChoiceList().size(); i++) {
                mlist1.add(new BjyyBeanYewu3(
                        data.getWordQuestionChoiceList().get(i).getOptionItem(),
                        data.getWordQuestionChoiceList().get(i).getContent(),
                        data.getWordQuestionChoiceList().get(i).isAnswer(),
                        data.getWordQuestionChoiceList().get(i).getOptionPrompt(), ""));
            }
            adapter1.setNewData(mlist1);
            // Starts in the unanswered layout.
            llf45.setVisibility(View.VISIBLE);
            llf46.setVisibility(View.GONE);

            play(data.getQuestionPalyUrl());
        }

    }


    /**
     * Does nothing for a null url. The first callback runs the Lottie animation. The second stops
     * it and rewinds to progress 0. The third does the same and shows its string as a long toast
     * unless it is empty.
     */
    private void play(String url) {
        if (url != null) {
            MediaPlayerUtlis.INSTANCE.directStart(requireContext(), url, "1", () -> {
                if (lav_play != null) {
                    lav_play.playAnimation();
                }
                return null;
            }, () -> {
                if (lav_play != null) {
                    lav_play.cancelAnimation();
                    lav_play.setProgress(0);
                }
                return null;
            }, (it) -> {
                if (lav_play != null) {
                    lav_play.cancelAnimation();
                    lav_play.setProgress(0);
                }
                if (!it.isEmpty()) {
                    ToastUtils.showLong(it);
                }
                return null;
            });
        }

    }

    @Override
    public void onSuccess(Object data) {
        // Other reply types are ignored and leave the dialog showing.
        if (data instanceof RememberWordBean) {
            hideDialog();
            RememberWordBean rememberWordBean = (RememberWordBean) data;
            // The word key and name come from the reply, not from the question shown.
            EventBus.getDefault().post(new EventMsg7("QjdcfxAct3Next", rememberWordBean.getFxthisOver(), rememberWordBean.getFxFlag(), rememberWordBean.getWord().getClassifyCatalogRelationKey(), rememberWordBean.getWord().getWord()));
        }

    }

    @Override
    public void onFail(String msg) {
        // Only closes the dialog; isTrue and the layout stay, so llc455 can be tapped again to
        // resend.
        hideDialog();
    }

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

}
