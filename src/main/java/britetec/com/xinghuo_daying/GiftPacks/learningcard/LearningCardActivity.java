/*
 * Screen where the user types a card code. A tap on the button checks that the field is not empty,
 * asks the presenter for that card's details, and keeps a prepared intent to the confirm screen
 * with the code attached. When the details arrive non-null that intent is started; otherwise an
 * error toast is shown. The screen also listens for EventBus strings from onStart to onDestroy and
 * closes itself on "giftShow", which the confirm screen posts after a successful activation.
 */
package britetec.com.xinghuo_daying.GiftPacks.learningcard;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.britetec.baselibrary.utils.UiUtil;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import britetec.com.xinghuo_daying.GiftPacks.base.GiftBaseActivity;
import britetec.com.xinghuo_daying.GiftPacks.bean.LearnCardInfroBean;
import britetec.com.xinghuo_daying.R;

public class LearningCardActivity extends GiftBaseActivity<LearningCardPresenter> implements LearnCardContract.View {
    /**
     * Shared between onClick, which builds it, and onShowDescription, which starts it.
     */
    Intent intent;
    private EditText et_learncard;
    private TextView bt_learncard;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_learning_card;
    }

    @Override
    protected void initPresenter() {
        mPresenter = new LearningCardPresenter();
        mPresenter.setContext(this);
        mPresenter.setView(this);
    }

    @Override
    protected void initView() {
        et_learncard = (EditText) findViewById(R.id.et_learningcard);
        bt_learncard = (TextView) findViewById(R.id.bt_learncard);
        bt_learncard.setOnClickListener(this);
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void onStart() {
        super.onStart();
        title.setText("大礼包激活");
        // onStart can run many times, so registration is guarded to avoid registering twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    @Instrumented
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        super.onClick(v);
        switch (v.getId()) {
            case R.id.bt_learncard:
                // A new intent is built on every tap, even when the field is empty, but only a
                // non-empty code gets the cardcode extra.
                intent = new Intent(this, LearningCardComActivity.class);
                if (TextUtils.isEmpty(et_learncard.getText().toString())) {
                    UiUtil.showShortToast(this, "请输入学习卡激活码");
                } else {
                    mPresenter.ShowDescription(et_learncard.getText().toString());
                    intent.putExtra("cardcode", et_learncard.getText().toString());
                }
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Runs on the main thread, and any message other than "giftShow" is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refresh(String msg) {
        if (msg.equals("giftShow")) {
            finish();
        }
    }

    /**
     * Relies on onClick having set intent before the details arrive.
     */
    @Override
    public void onShowDescription(LearnCardInfroBean learnCardInfroBean) {
        if (learnCardInfroBean != null) {
            startActivity(intent);
        } else {
            UiUtil.showShortToast(this, "激活码错误，请重新输入");
        }
    }
}
