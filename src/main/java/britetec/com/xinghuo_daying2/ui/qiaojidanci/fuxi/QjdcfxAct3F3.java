/*
 * Shows one word-review question from a UserReviewWordBean that an earlier screen stored as JSON
 * in MMKV, lets the learner type an answer or give up, and reports the result. initData loads the
 * bean and fills the prompt, progress bar and audio button. The listeners from handleEvent read
 * the loaded word only when tapped, so they rely on initData having run. The isDo field carries
 * the answer state from the input popup or give-up button to the submit button, which sends it
 * through BeiCiPresenter; onSuccess then posts an EventMsg7 so the host can move on.
 */
package britetec.com.xinghuo_daying2.ui.qiaojidanci.fuxi;

import android.content.Intent;
import android.os.Bundle;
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
import com.example.libxhnet.newapi.ibean.RememberWordBean;
import com.example.libxhnet.newapi.ibean.UserReviewWordBean;
import com.example.libxhnet.newapi.ipresenter.BeiCiPresenter;
import com.example.libxhnet.newapi.iview.BeiCiView;
import com.example.libxhutils.utils.XHUtils;
import com.pelvivel.appcommon.base.BasePresenter;
import com.pelvivel.appcommon.base.LifeV4Fragment;
import com.pelvivel.appcommon.utils.MediaPlayerUtlis;
import com.pelvivel.libkeyboards.k1.KeyboardTouchListener;
import com.pelvivel.libkeyboards.k1.KeyboardUtil;
import com.pelvivel.libutils.app.MyLogUtil;
import com.pelvivel.libutils.data.MmkvUtils;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.lxj.xpopup.XPopup;

import org.greenrobot.eventbus.EventBus;

import britetec.com.xinghuo_daying2.R;
import britetec.com.xinghuo_daying2.ui.qiaojidanci.widgets.CommentEditTextBottomPopup3;

public class QjdcfxAct3F3 extends LifeV4Fragment<BasePresenter> implements BeiCiView {
    private String tablayoutId;
    private TextView bc_tv1;
    private TextView bc_tv2, tx_edt1, tx_tv_qzan1;
    private LinearLayout llf45, llg34, llc455, llf46;
    private ProgressBar tx_proress1;
    private TextView tx_ptxt1;
    private LottieAnimationView lav_play;
    private LinearLayout ll_play;
    private String name;
    private BeiCiPresenter beiCiPresenter;
    private JcWordBean data;
    private UserReviewWordBean userReviewWordBean;
    /**
     * Read from the arguments with an empty-string default and passed unchanged to both the detail
     * screen and the result request.
     */
    private String wordClassifyKey;

    public QjdcfxAct3F3() {

    }

    public static QjdcfxAct3F3 newInstance(Bundle args) {
        QjdcfxAct3F3 fragment = new QjdcfxAct3F3();
        if (args != null)
            fragment.setArguments(args);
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
        lav_play = view.findViewById(R.id.lav_play);
        tx_edt1 = view.findViewById(R.id.tx_edt1);
        tx_tv_qzan1 = view.findViewById(R.id.tx_tv_qzan1);
        llf45 = view.findViewById(R.id.llf45);
        llf46 = view.findViewById(R.id.llf46);
        llg34 = view.findViewById(R.id.llg34);
        llc455 = view.findViewById(R.id.llc455);
        ll_play = view.findViewById(R.id.ll_play);
        tx_proress1 = view.findViewById(R.id.tx_proress1);
        tx_ptxt1 = view.findViewById(R.id.tx_ptxt1);
    }

    // "" = not answered yet, "0" = wrong or skipped, "1" = correct
    private String isDo = "";

    @Override
    public void handleEvent() {
        super.handleEvent();
        // Give-up button: marks the answer wrong, blanks the input, reveals the correct answer and
        // swaps the answer panel llf45 for the result panel llf46.
        llf45.setOnClickListener(v -> {
            isDo = "0";
            tx_edt1.setText(Html.fromHtml("<font color='#FF2E00'></font>"));
            tx_tv_qzan1.setText(Html.fromHtml("正确答案：<font color='#62CA00'>" + data.getWordQuestion().getOptionPrompt() + "</font>"));
            llf45.setVisibility(View.GONE);
            llf46.setVisibility(View.VISIBLE);
        });

        llg34.setOnClickListener(v -> {
            // Opens a detail screen through an implicit intent whose action is the app package
            // name plus a fixed suffix, passing the word's keys and review flag; current is always
            // "1" here.
            Intent intent;
            intent = new Intent(AppUtils.getAppPackageName() + ".hs.act.QjdcbcAct111");
            intent.putExtra("key", data.getClassifyCatalogRelationKey());
            intent.putExtra("wordClassifyKey", wordClassifyKey);
            intent.putExtra("wordName", data.getWord());
            intent.putExtra("type", userReviewWordBean.getFxFlag());
            intent.putExtra("current", "1");
            getContext().startActivity(intent);

        });
        llc455.setOnClickListener(v -> {
            // The request goes out only when XHUtils.isFastClick returns true; the dialog shown
            // first stays up until onSuccess or onFail hides it.
            if (XHUtils.isFastClick()) {
                showDialog();
                // Result code "3" is sent only for a correct answer; "0" (wrong or skipped) and ""
                // (never answered) both send "2".
                beiCiPresenter.rememberWordResult(wordClassifyKey, data.getClassifyCatalogRelationKey(), "1".equals(isDo) ? "3" : "2",userReviewWordBean.getFxFlag());
            }
        });
        tx_edt1.setOnClickListener(view -> {
            // The popup opens only while isDo is empty, so once it is "0" or "1" the answer cannot
            // be changed; an empty entry in the popup changes nothing.
            if (TextUtils.isEmpty(isDo)) {
                new XPopup.Builder(requireActivity())
                        .autoOpenSoftInput(false)
                        .isRequestFocus(false)
                        .autoFocusEditText(false).asCustom(new CommentEditTextBottomPopup3(requireActivity(), text -> {
                    if (!TextUtils.isEmpty(text.getText())) {
                        // Correct text turns green and wrong text red, and the correct answer is
                        // revealed in both cases.
                        if (this.isTrue(text.getText().toString(), data.getWordQuestion().getOptionPrompt())) {
                            isDo = "1";
                            tx_edt1.setText(Html.fromHtml("<font color='#62CA00'>" + text.getText() + "</font>"));
                        } else {
                            isDo = "0";
                            tx_edt1.setText(Html.fromHtml("<font color='#FF2E00'>" + text.getText() + "</font>"));
                        }
                        tx_tv_qzan1.setText(Html.fromHtml("正确答案：<font color='#62CA00'>" + data.getWordQuestion().getOptionPrompt() + "</font>"));
                        llf45.setVisibility(View.GONE);
                        llf46.setVisibility(View.VISIBLE);

                    }
                }, "1")).show();
            }
        });
    }


    // true if startStr matches one of the comma-separated answers in ecdStr
    private boolean isTrue(String startStr, String ecdStr) {
        // Splitting on commas lets one prompt hold several accepted answers: with ecdStr
        // "colour,color", "color" matches the second entry. Matching is exact, so "Color" fails,
        // and so does "color" against an entry written " color" after a space.
        if (!TextUtils.isEmpty(ecdStr)) {
            String[] list = ecdStr.split(",");
            for (int i = 0; i < list.length; i++) {
                if (startStr.equals(list[i])) {
                    return true;
                }
            }
        } else {
            if (startStr.equals(ecdStr)) {
                return true;
            }
        }
        return false;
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

        // The JSON under this key must exist and contain a word, since both the bean and its word
        // are used at once, and the click handlers depend on both fields.
        Gson gson = new GsonBuilder().disableHtmlEscaping().create();
        userReviewWordBean = gson.fromJson(MmkvUtils.getInstance().get_common("QjdcfxAct3"), UserReviewWordBean.class);
        data = userReviewWordBean.getWord();

        // Built here rather than through getPresenter; it gets this fragment as its BeiCiView, so
        // replies arrive in onSuccess and onFail below.
        beiCiPresenter = new BeiCiPresenter();
        beiCiPresenter.onCreate(this);
        bc_tv1.setVisibility(View.GONE);
        bc_tv2.setText(data.getWordQuestion().getContent());

        // For counts "3" and "20" the label reads 3/20, the max is 20 and the progress 3; parseInt
        // throws if either count is not a plain integer.
        tx_ptxt1.setText(userReviewWordBean.getZwNum() + "/" + userReviewWordBean.getGgNum());
        tx_proress1.setMax(Integer.parseInt(userReviewWordBean.getGgNum()));
        tx_proress1.setProgress(Integer.parseInt(userReviewWordBean.getZwNum()));
        ll_play.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                play(data.getWordQuestion().getPalyUrl());
            }
        });
        llf45.setVisibility(View.VISIBLE);
        llf46.setVisibility(View.GONE);
    }

    private KeyboardUtil keyboardUtil;

    /**
     * Hooks a custom keyboard to the input through a touch listener; both listeners are empty, so
     * state changes and finished input are ignored.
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

    private void play(String path) {
        // A null path plays nothing. The first callback starts the speaker animation; the second
        // resets it to its first frame, and the third does the same and toasts its message when
        // non-empty. The null checks cover callbacks arriving after the view is gone.
        if (path != null) {
            MediaPlayerUtlis.INSTANCE.directStart(requireContext(), path, "1", () -> {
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
            }, s -> {
                if (lav_play != null) {
                    lav_play.cancelAnimation();
                    lav_play.setProgress(0);
                }
                if (!s.isEmpty()) {
                    ToastUtils.showLong(s);
                }
                return null;
            });
        }
    }

    @Override
    public void onSuccess(Object data) {

        // Only a RememberWordBean reply is handled; the event carries the QjdcfxAct3Next tag, the
        // fxthisOver and fxFlag values and the word's key and text.
        if (data instanceof RememberWordBean) {
            hideDialog();
            RememberWordBean rememberWordBean = (RememberWordBean) data;
            EventBus.getDefault().post(new EventMsg7("QjdcfxAct3Next", rememberWordBean.getFxthisOver(), rememberWordBean.getFxFlag(), rememberWordBean.getWord().getClassifyCatalogRelationKey(), rememberWordBean.getWord().getWord()));
        }
    }

    @Override
    public void onFail(String msg) {
        // Only the dialog is closed and no event is posted, so the question stays on screen and
        // can be submitted again.
        hideDialog();
    }

    @Override
    public String getIdentifier() {
        return null;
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
