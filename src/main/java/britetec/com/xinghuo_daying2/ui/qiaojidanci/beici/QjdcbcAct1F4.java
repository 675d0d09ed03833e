/*
 * Runs one answer card in a word-memorising flow. initData pulls a JcWordListBean from the
 * arguments, fills the prompt, remaining-days text and progress bar, and hides the answer panel
 * llf46. The learner either types an answer in a bottom popup opened from tx_edt1, which isTrue
 * checks, or taps llf45 to reveal the answer. Both paths set isDo and swap llf45 for llf46.
 * Tapping llc455 then reports the result through BeiCiPresenter, and onSuccess turns the
 * RememberWordBean reply into an EventMsg7 posted on EventBus.
 */
package britetec.com.xinghuo_daying2.ui.qiaojidanci.beici;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.airbnb.lottie.LottieAnimationView;
import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.example.libxhnet.EventMsg7;
import com.example.libxhnet.newapi.ibean.JcWordBean;
import com.example.libxhnet.newapi.ibean.JcWordListBean;
import com.example.libxhnet.newapi.ibean.RememberWordBean;
import com.example.libxhnet.newapi.ipresenter.BeiCiPresenter;
import com.example.libxhnet.newapi.iview.BeiCiView;
import com.pelvivel.appcommon.base.BasePresenter;
import com.pelvivel.appcommon.base.LifeV4Fragment;
import com.pelvivel.appcommon.utils.MediaPlayerUtlis;
import com.pelvivel.libkeyboards.k1.KeyboardTouchListener;
import com.pelvivel.libkeyboards.k1.KeyboardUtil;
import com.pelvivel.libutils.app.MyLogUtil;
import com.lxj.xpopup.XPopup;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

import org.greenrobot.eventbus.EventBus;

import britetec.com.xinghuo_daying2.R;
import britetec.com.xinghuo_daying2.ui.qiaojidanci.widgets.CommentEditTextBottomPopup3;

public class QjdcbcAct1F4 extends LifeV4Fragment<BasePresenter> implements BeiCiView {
    private ProgressBar tx_proress1;
    private TextView bc_tv2, tx_ptxt1;
    /**
     * isDo holds the answer state: empty until the learner acts, "1" after a matching typed
     * answer, and "0" after a wrong answer or a reveal through llf45. tx_edt1 opens its popup only
     * while isDo is empty.
     */
    private String tablayoutId, isDo = "";
    /**
     * canClick starts false and is set true on the main looper 800 ms after configView, so llc455
     * taps in that window are dropped rather than queued.
     */
    private Boolean canClick = false;
    private LottieAnimationView lav_play;
    private LinearLayout llg34, llc455, llf46;
    private LinearLayout ll_play;
    private LinearLayout llf45;
    private TextView bc_tv1, tx_tv_qzan1;
    private TextView tx_edt1;
    private BeiCiPresenter beiCiPresenter;
    private String wordClassifyKey;
    private JcWordListBean jcWordListBean;
    /**
     * data is the JcWordBean taken from jcWordListBean in initData; the click handlers and play
     * all read it, so they depend on initData having run first.
     */
    private JcWordBean data;
    private String name;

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
     * A null bundle leaves the fragment without arguments.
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
        return new BasePresenter(this);
    }

    @Override
    public int getLayoutResId() {
        return R.layout.fragment_bc_f13;
    }

    @Override
    public void configView(View view) {
        super.configView(view);
        bc_tv1 = view.findViewById(R.id.bc_tv1);
        bc_tv2 = view.findViewById(R.id.bc_tv2);
        ll_play = view.findViewById(R.id.ll_play);

        tx_edt1 = view.findViewById(R.id.tx_edt1);
        tx_tv_qzan1 = view.findViewById(R.id.tx_tv_qzan1);
        llf45 = view.findViewById(R.id.llf45);
        llf46 = view.findViewById(R.id.llf46);
        llg34 = view.findViewById(R.id.llg34);
        llc455 = view.findViewById(R.id.llc455);
        lav_play = view.findViewById(R.id.lav_play);
        tx_proress1 = view.findViewById(R.id.tx_proress1);
        tx_ptxt1 = view.findViewById(R.id.tx_ptxt1);
        // Ignore clicks on the result button until the page has settled
        new Handler(Looper.getMainLooper()).postDelayed(() -> canClick = true, 800);

    }

    @Override
    public void handleEvent() {
        super.handleEvent();
        // Reveal path: counts as not known (isDo "0"), blanks the typed-answer field, shows the
        // expected optionPrompt and switches from llf45 to llf46, the same end state as a typed
        // answer.
        llf45.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isDo = "0";
                tx_edt1.setText(Html.fromHtml("<font color='#FF2E00'></font>"));
                tx_tv_qzan1.setText(Html.fromHtml("正确答案：<font color='#62CA00'>" + data.getWordQuestion()
                        .getOptionPrompt() + "</font>"));
                llf45.setVisibility(View.GONE);
                llf46.setVisibility(View.VISIBLE);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        llg34.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens a screen by an implicit action name built from the app package, passing
                // the word's relation key, wordClassifyKey and word, with fixed type "2" and
                // current "1".
                Intent intent = new Intent(AppUtils.getAppPackageName() + ".hs.act.QjdcbcAct111");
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
                // The third argument maps isDo "1" to "2" and anything else, including an empty
                // isDo, to "1". The dialog shown here is hidden again in onSuccess or onFail.
                if (canClick) {
                    showDialog();
                    beiCiPresenter.rememberWordResult(wordClassifyKey, data.getClassifyCatalogRelationKey(), "1"
                            .equals(isDo) ? "2" : "1", "2");
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        tx_edt1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The input popup opens only while the card is unanswered; once isDo is set,
                // further taps only reach the tracking call.
                if (TextUtils.isEmpty(isDo)) {
                    new XPopup.Builder(requireActivity()).autoOpenSoftInput(false)
                            .isRequestFocus(false)
                            .autoFocusEditText(false)
                            .asCustom(new CommentEditTextBottomPopup3(requireActivity(),
                                    text -> {
                                        // An empty submission leaves isDo and the panels
                                        // unchanged, so the learner can open the popup again.
                                        if (!TextUtils.isEmpty(text.getText())) {
                                            // Example: with optionPrompt "run,ran", typing "ran"
                                            // sets isDo to "1" and shows the text in the first
                                            // colour. Typing "Run" sets "0" and the second colour,
                                            // because matching is case-sensitive.
                                            if (isTrue(text.getText()
                                                    .toString(), data.getWordQuestion()
                                                    .getOptionPrompt())) {
                                                isDo = "1";
                                                tx_edt1.setText(Html.fromHtml("<font color='#62CA00'>" + text.getText() + "</font>"));
                                            } else {
                                                isDo = "0";
                                                tx_edt1.setText(Html.fromHtml("<font color='#FF2E00'>" + text.getText() + "</font>"));

                                            }
                                            tx_tv_qzan1.setText(Html.fromHtml("正确答案：<font color='#62CA00'>" + data.getWordQuestion()
                                                    .getOptionPrompt() + "</font>"));
                                            llf45.setVisibility(View.GONE);
                                            llf46.setVisibility(View.VISIBLE);
                                        }
                                    }, "1"))
                            .show();
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }

    /**
     * Returns true when szData exactly equals one of the comma-separated entries of OKData, with
     * no trimming or case folding, so "a, b" accepts "a" and " b" but not "b". When OKData is
     * empty or null, it falls back to plain equality.
     */
    private boolean isTrue(String szData, String OKData) {
        if (TextUtils.isEmpty(OKData) == false) {
            String[] answers = OKData.split(",");
            for (int i = 0; i < answers.length; i++) {
                if (szData.equals(answers[i])) {
                    return true;
                }
            }
        } else if (szData.equals(OKData)) {
            return true;
        }
        return false;
    }

    @Override
    public void initData() {
        super.initData();
        // jcWordListBean and data are dereferenced below without checks, so the arguments must
        // carry a serializable "data" entry whose getJcword is set.
        if (getArguments() != null) {
            tablayoutId = getArguments().getString("tablayoutId");
            MyLogUtil.e("tablayoutId->", "onCreate->" + tablayoutId);
            name = getArguments().getString("name", "");
            wordClassifyKey = getArguments().getString("wordClassifyKey", "");
            jcWordListBean = (JcWordListBean) getArguments().getSerializable("data");
            data = jcWordListBean.getJcword();
        }
        // The view registers itself with the presenter, so rememberWordResult replies come back
        // through onSuccess and onFail.
        beiCiPresenter = new BeiCiPresenter();
        beiCiPresenter.onCreate(this);
        bc_tv1.setText("还剩 " + jcWordListBean.getSyDate() + "天完成计划，继续加油！");
        bc_tv2.setText(data.getWordQuestion()
                .getContent());
        // studyNum and totalNum are numeric strings. With "3" and "20", the label reads 3/20 and
        // the bar gets max 20 and progress 3; a non-numeric value makes Integer.parseInt throw.
        tx_ptxt1.setText(jcWordListBean.getStudyNum() + "/" + jcWordListBean.getTotalNum());
        tx_proress1.setMax(Integer.parseInt(jcWordListBean.getTotalNum()));
        tx_proress1.setProgress(Integer.parseInt(jcWordListBean.getStudyNum()));
        ll_play.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                play(data.getWordQuestion()
                        .getPalyUrl());
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        // Each card starts with the answer panel llf46 hidden and the input/reveal panel llf45
        // shown.
        llf45.setVisibility(View.VISIBLE);
        llf46.setVisibility(View.GONE);
    }

    private KeyboardUtil keyboardUtil;

    /**
     * Attaches KeyboardUtil's own keyboard to tx_edt1 through a touch listener; both of its
     * callbacks are left empty.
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
            public void inputHasOver(int onclickType, EditText edittext) {

            }
        });
        tx_edt1.setOnTouchListener(new KeyboardTouchListener(keyboardUtil, 6));
    }

    @Override
    public void onSuccess(Object model) {
        // Maps the two flags to the EventMsg7 code: userJcNoTip and jrjh both "1" gives "1", only
        // userJcNoTip gives "2", only jrjh gives "3", and neither gives "4". Each event also
        // carries showType plus the returned word's relation key and word, under the tag
        // QjdcbcAct1F1Next.
        if (model instanceof RememberWordBean) {
            hideDialog();
            RememberWordBean bean = (RememberWordBean) model;
            if ("1".equals(bean.getUserJcNoTip())) {
                if ("1".equals(bean.getJrjh())) {
                    EventBus.getDefault()
                            .post(new EventMsg7("QjdcbcAct1F1Next", "1", bean.getShowType(), bean.getWord()
                                    .getClassifyCatalogRelationKey(),
                                    bean.getWord()
                                            .getWord()));
                } else {
                    EventBus.getDefault()
                            .post(new EventMsg7("QjdcbcAct1F1Next", "2", bean.getShowType(), bean.getWord()
                                    .getClassifyCatalogRelationKey(),
                                    bean.getWord()
                                            .getWord()));
                }
            } else {
                if ("1".equals(bean.getJrjh())) {
                    EventBus.getDefault()
                            .post(new EventMsg7("QjdcbcAct1F1Next", "3", bean.getShowType(), bean.getWord()
                                    .getClassifyCatalogRelationKey(), bean.getWord()
                                    .getWord()));
                } else {
                    EventBus.getDefault()
                            .post(new EventMsg7("QjdcbcAct1F1Next", "4", bean.getShowType(), bean.getWord()
                                    .getClassifyCatalogRelationKey(),
                                    bean.getWord()
                                            .getWord()));
                }
            }
        }
    }

    @Override
    public void onFail(String error) {
        // Hides the dialog from the llc455 tap so a failed request does not leave it on screen.
        // isDo and the panels stay as they were, so the learner can tap again.
        hideDialog();
    }

    @Override
    public String getIdentifier() {
        return null;
    }

    /**
     * A null url does nothing. The first callback starts the Lottie animation, and the second
     * stops it and rewinds it to progress 0. The third does the same and shows a non-empty error
     * text as a long toast. Each lambda returns null because the callbacks must return a value.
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
            }, error -> {
                if (lav_play != null) {
                    lav_play.cancelAnimation();
                    lav_play.setProgress(0);
                }
                if (!error.isEmpty()) {
                    ToastUtils.showLong(error);
                }
                return null;
            });
        }
    }
}
