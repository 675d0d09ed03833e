/*
 * First step of activating a learning card. It reads the typed code and asks LearningCardPresenter
 * for the card's description. When that succeeds, it routes to the confirmation page with the
 * section, description and code. The presenter answers through onShowDescription or onError, and
 * nothing is activated on this page.
 */
package britetec.com.xinghuo_daying.ui.giftpack.homework.learningcard;

import android.text.TextUtils;

import britetec.com.xinghuo_daying.R;
import britetec.com.xinghuo_daying.TRouter;
import britetec.com.xinghuo_daying.base.BaseActivity;
import britetec.com.xinghuo_daying.databinding.ActivityLearningCardBinding;
import britetec.com.xinghuo_daying.model.giftpacks.LearnCardInfroBean;
import britetec.com.xinghuo_daying.utils.Ext;
import britetec.com.xinghuo_daying.utils.SensorsUtils;
import britetec.com.xinghuo_daying.utils.ToastUtil;

/***
 * @类 名: LearningCardActivity
 * @说 明: 学习卡激活页面
 */
public class LearningCardActivity extends BaseActivity<LearningCardPresenter, ActivityLearningCardBinding>
        implements LearnCardContract.View {
    /**
     * Holds the code exactly as sent with the latest description request; it is written on each
     * valid tap and read when the reply arrives.
     */
    private String mRequestedCode;

    @Override
    public void initView() {
        mViewBinding.tlLearncard.setTitle("大礼包激活");
        mViewBinding.tlLearncard.setExit(v -> finish());
        initEvent();

    }

    public void initEvent() {
        mViewBinding.setActive(v -> {
            // An empty field stops here with a toast, so no request is sent and mRequestedCode
            // keeps its earlier value.
            if (TextUtils.isEmpty(mViewBinding.etLearningcard.getText().toString())) {
                ToastUtil.show("请输入学习卡激活码");
            } else {
                SensorsUtils.sensorsFunction("激活按钮", "学习卡激活");
                mRequestedCode = mViewBinding.etLearningcard.getText().toString();
                mPresenter.ShowDescription(mRequestedCode);

            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_learning_card;
    }

    @Override
    public void initData() {

    }

    @Override
    public void onShowDescription(LearnCardInfroBean learnCardInfroBean) {
        // The code sent with the request is passed on, so an edit made while the request was
        // running does not reach the next page.
        TRouter.go("learn_card_com", Ext.EXT.create().append("section", learnCardInfroBean.getSectionCode())
                .append("description", learnCardInfroBean.getDescription()).put("cardcode", mRequestedCode));
    }

    /**
     * Failures from the presenter arrive with code -1 and the throwable's message, which is shown
     * unchanged.
     */
    @Override
    public void onError(int code, String msg) {
        ToastUtil.show(msg);
    }
}
