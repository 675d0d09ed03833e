/*
 * Runs the same single-question review as QjdcfxAct3F1 on the fragment_bc_f14 layout, which has no
 * subject, symbol or example labels. initData reads the UserReviewWordBean saved in MMKV under
 * "QjdcfxAct3", fills the progress bar and choice list, and plays the question audio. The first
 * choice tap, or llf45, fixes isTrue and swaps llf45 for llf46. After the 800 ms canClick delay,
 * llc455 submits the result through BeiCiPresenter. The RememberWordBean reply is forwarded on
 * EventBus as "QjdcfxAct3Next".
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

public class QjdcfxAct3F2 extends LifeV4Fragment<BasePresenter> implements BeiCiView {

    private String name, tablayoutId;
    private String wordClassifyKey;
    private BeiCiPresenter beiCiPresenter;
    private UserReviewWordBean userReviewWordBean;
    private JcWordBean data;
    private String isTrue = "";//为空表示尚未作答
    /**
     * Turned on by the delayed post in configView; until then llc455 taps do nothing.
     */
    private Boolean canClick = false;


    public static QjdcfxAct3F2 newInstance(GradeBean data) {
        QjdcfxAct3F2 bcf = new QjdcfxAct3F2();
        Bundle bundle = new Bundle();
        bundle.putSerializable("data", data);
        bcf.setArguments(bundle);
        return bcf;
    }

    /**
     * Without a bundle there are no arguments, and wordClassifyKey stays null for submission and
     * the detail intent.
     */
    public static QjdcfxAct3F2 newInstance(Bundle bundle) {
        QjdcfxAct3F2 bcf = new QjdcfxAct3F2();
        if (null != bundle) {
            bcf.setArguments(bundle);
        }
        return bcf;
    }

    private LinearLayout tx_ll1;
    private TextView tx_ptxt1;
    private XRecyclerView recyclerView1;
    private List<BjyyBeanYewu3> mlist1;
    private LottieAnimationView lav_play;
    private ProgressBar tx_proress1;
    private LinearLayout llf45, llf46, llg34, llc455;
    private QjdcbcAdapter1 adapter1;

    /**
     * Submission uses the BeiCiPresenter built in initData, not this presenter.
     */
    @Override
    public BasePresenter getPresenter() {
        return new BasePresenter(this);
    }

    @Override
    public int getLayoutResId() {
        return R.layout.fragment_bc_f14;
    }

    @Override
    public String getIdentifier() {
        return null;
    }

    @Override
    public void configView(View view) {
        super.configView(view);
        // tx_ll1 is the audio replay area in this layout.
        tx_ll1 = view.findViewById(R.id.tx_ll1);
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
        // The adapter starts empty until initData supplies the choices.
        adapter1.setNewData(mlist1);

        // The 800 ms count starts at view setup on the main thread.
        new Handler(Looper.getMainLooper()).postDelayed(() -> canClick = true, 800);


    }

    @Override
    public void handleEvent() {
        super.handleEvent();
        tx_ll1.setOnClickListener(view -> {
            play(data.getQuestionPalyUrl());
        });
        // Unlike QjdcfxAct3F1, answering touches no hint labels, since this layout has none.
        adapter1.setOnItemChildClickListener((adapter, view, position) -> {
            if (TextUtils.isEmpty(isTrue)) {
                // "3" when the tapped row's getName() equals "1", else "2". Only the first tap
                // counts, because isTrue is then non-empty.
                isTrue = "1".equals(adapter1.getItem(position).getName()) ? "3" : "2";
                for (int i = 0; i < adapter1.getData().size(); i++) {
                    // Every row gets the tapped position as a string before the redraw.
                    adapter1.getData().get(i).setImg_normal("" + position);
                }
                adapter1.notifyDataSetChanged();
                llf45.setVisibility(View.GONE);
                llf46.setVisibility(View.VISIBLE);
            }

        });
        llf45.setOnClickListener(view -> {
            // Marks the answer "2" and writes "-1", a position no row has. llf45 is hidden
            // afterwards, so it cannot overwrite an earlier choice.
            isTrue = "2";
            for (int i = 0; i < adapter1.getData().size(); i++) {
                adapter1.getData().get(i).setImg_normal("-1");
            }
            adapter1.notifyDataSetChanged();
            llf45.setVisibility(View.GONE);
            llf46.setVisibility(View.VISIBLE);
        });
        llg34.setOnClickListener(view -> {
            // Implicit action string built from the app package name, carrying the same extras as
            // in QjdcfxAct3F1.
            Intent intent = new Intent(AppUtils.getAppPackageName() + ".hs.act.QjdcbcAct111");
            intent.putExtra("key", data.getClassifyCatalogRelationKey());
            intent.putExtra("wordClassifyKey", wordClassifyKey);
            intent.putExtra("wordName", data.getWord());
            intent.putExtra("type", userReviewWordBean.getFxFlag());
            intent.putExtra("current", "1");
            getContext().startActivity(intent);
        });
        llc455.setOnClickListener(view -> {
            // Each accepted tap shows the dialog and sends one request; onSuccess or onFail closes
            // it.
            if (canClick) {
                showDialog();
                beiCiPresenter.rememberWordResult(wordClassifyKey, data.getClassifyCatalogRelationKey(), isTrue, userReviewWordBean.getFxFlag());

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
        // Same shared MMKV key as QjdcfxAct3F1, so both fragments show the currently stored word.
        String json = MmkvUtils.getInstance().get_common("QjdcfxAct3");
        userReviewWordBean = gson.fromJson(json, UserReviewWordBean.class);
        data = userReviewWordBean != null ? userReviewWordBean.getWord() : null;
        // A null bean leaves the presenter unset and the list empty.
        if (userReviewWordBean != null) {
            beiCiPresenter = new BeiCiPresenter();
            beiCiPresenter.onCreate(this);

            // Both counts must parse as integers. For example, zwNum "7" and ggNum "20" give
            // "7/20" and a bar at 7 of 20.
            tx_ptxt1.setText(userReviewWordBean.getZwNum() + "/" + userReviewWordBean.getGgNum());
            tx_proress1.setMax(Integer.parseInt(userReviewWordBean.getGgNum()));
            tx_proress1.setProgress(Integer.parseInt(userReviewWordBean.getZwNum()));

            // Replaces the configView list; each choice becomes one row with an empty final field.
            mlist1 = new ArrayList<>();
            for (int i = 0; i < data.getWordQuestionChoiceList().size(); i++) {
                mlist1.add(new BjyyBeanYewu3(
                        data.getWordQuestionChoiceList().get(i).getOptionItem(),
                        data.getWordQuestionChoiceList().get(i).getContent(),
                        data.getWordQuestionChoiceList().get(i).isAnswer(),
                        data.getWordQuestionChoiceList().get(i).getOptionPrompt(), ""));
            }
            adapter1.setNewData(mlist1);
            // Resets to the unanswered controls before playback.
            llf45.setVisibility(View.VISIBLE);
            llf46.setVisibility(View.GONE);

            play(data.getQuestionPalyUrl());
        }
    }


    /**
     * A null url plays nothing. The callbacks start the Lottie animation, stop and rewind it, or
     * stop it and show a non-empty message as a long toast.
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
        // Only a RememberWordBean closes the dialog and advances.
        if (data instanceof RememberWordBean) {
            hideDialog();
            RememberWordBean rememberWordBean = (RememberWordBean) data;
            // Subscribers receive fxthisOver, fxFlag and the reply's word key and name.
            EventBus.getDefault().post(new EventMsg7("QjdcfxAct3Next", rememberWordBean.getFxthisOver(), rememberWordBean.getFxFlag(), rememberWordBean.getWord().getClassifyCatalogRelationKey(), rememberWordBean.getWord().getWord()));
        }

    }

    @Override
    public void onFail(String msg) {
        // The answer state is kept, so the submit can be retried.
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
