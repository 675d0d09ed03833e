/*
 * Confirm screen for a learning card. It takes the code passed as "cardcode", shows it, and asks
 * the presenter for the card's details so it can label the pack level. Tapping confirm picks a
 * delivery address from shared preferences and asks the presenter to activate the card. The
 * activation reply arrives as a string, and on "true" the screen shows a toast, posts "giftShow"
 * on EventBus so the code-entry screen closes too, and finishes itself.
 */
package britetec.com.xinghuo_daying.GiftPacks.learningcard;

import android.util.Log;
import android.view.View;
import android.widget.TextView;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.britetec.baselibrary.utils.UiUtil;

import org.greenrobot.eventbus.EventBus;

import britetec.com.xinghuo_daying.GiftPacks.base.GiftBaseActivity;
import britetec.com.xinghuo_daying.GiftPacks.bean.LearnCardInfroBean;
import britetec.com.xinghuo_daying.R;
import britetec.com.xinghuo_daying.utils.SharedPrefsUtil;

public class LearningCardComActivity extends GiftBaseActivity<LearningCardComPresenter> implements LearnCardComContract.View {
    private TextView tv_learncard_com_code;
    private TextView tv_learncard_com_level;
    private TextView tv_learncard_confirm;
    private String cardcode;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_learningcard_confirm;
    }

    @Override
    protected void initPresenter() {
        mPresenter = new LearningCardComPresenter();
        mPresenter.setContext(this);
        mPresenter.setView(this);
    }

    @Override
    protected void initView() {
        tv_learncard_com_code = (TextView) findViewById(R.id.tv_learncard_com_code);
        tv_learncard_com_level = (TextView) findViewById(R.id.tv_learncard_com_level);
        tv_learncard_confirm = (TextView) findViewById(R.id.tv_learncard_confirm);
        tv_learncard_confirm.setOnClickListener(this);
    }

    @Override
    protected void initData() {
        // Null if the screen was started without the extra.
        cardcode = getIntent().getStringExtra("cardcode");
        tv_learncard_com_code.setText(cardcode);
        mPresenter.ShowDescription(cardcode);

    }

    @Override
    protected void onStart() {
        super.onStart();
        title.setText("大礼包激活");
    }

    @Override
    public void onShowDescription(LearnCardInfroBean learnCardInfroBean) {
        if (learnCardInfroBean != null) {
            // Only sections "01" and "02" set a label, so any other value or a null bean leaves
            // the level text unchanged.
            switch (learnCardInfroBean.getSection()) {
                case "01":
                    tv_learncard_com_level.setText("四级过级大礼包");
                    break;
                case "02":
                    tv_learncard_com_level.setText("六级过级大礼包");
                    break;
            }

        }
    }

    /**
     * Failures produce no visible response on this screen.
     */
    @Override
    public void onRequestFaild() {

    }

    @Override
    public void isActivate(String isActivate) {
        // Only the exact string "true" counts as success; anything else is logged and the screen
        // stays open.
        if (isActivate.equals("true")) {
            UiUtil.showShortToast(this, "激活成功");
            EventBus.getDefault().post("giftShow");
            finish();
        } else {
            Log.e("isACtivate", "激活失败");
        }
    }

    @Override
    @Instrumented
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        super.onClick(v);
        if (v == tv_learncard_confirm) {
            // The address is the stored "addr" if it is not the single-space default, otherwise
            // the stored "defaultaddr" if that is not "ss", otherwise a single space. For example,
            // with no "addr" saved and "defaultaddr" saved as a street, that street is sent. With
            // neither saved, the read of defaultaddr returns its single-space default, so a single
            // space is sent.
            String address = " ";
            if (!" ".equals(SharedPrefsUtil.getValue(this, "addr", " "))) {
                address = SharedPrefsUtil.getValue(this, "addr", " ");
            } else if (!"ss".equals(SharedPrefsUtil.getValue(this, "defaultaddr", " "))) {
                address = SharedPrefsUtil.getValue(this, "defaultaddr", " ");
            }
            mPresenter.Activate(cardcode, address);
        }
    }
}
