/*
 * Feedback form: initData binds a fresh Feedback to the layout, feedback() validates it and hands
 * it to the presenter, and success() confirms and leaves the screen.
 */
package britetec.com.xinghuo_daying.ui.mine.help.feedback;

import android.text.TextUtils;
import android.view.View;

import britetec.com.xinghuo_daying.R;
import britetec.com.xinghuo_daying.base.BaseActivity;
import britetec.com.xinghuo_daying.databinding.ActivityFeedbackBinding;
import britetec.com.xinghuo_daying.model.Feedback;
import britetec.com.xinghuo_daying.utils.TextUtil;
import britetec.com.xinghuo_daying.utils.ToastUtil;

public class FeedbackActivity extends BaseActivity<FeedbackPresenter, ActivityFeedbackBinding> implements FeedbackContract.View {

    private Feedback mFeedback;

    @Override
    public void initView() {
        mViewBinding.header.setTitle("意见反馈");
        mViewBinding.header.setExit(view -> onBackPressed());

    }

    @Override
    public void initData() {
        mFeedback = new Feedback();
        // feedback() checks and sends this same instance, so it works with whatever values the
        // bound layout holds.
        mViewBinding.setData(mFeedback);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * Checks run in order: empty content, then empty email, then email format. The first one that
     * fails shows its message and returns without sending. For example, filled content with email
     * "abc" stops at the format check.
     */
    public void feedback(View view) {
        if (TextUtils.isEmpty(mFeedback.getContent())) {
            ToastUtil.show("请添加问题详细描述...");
            return;
        }
        if (TextUtils.isEmpty(mFeedback.getEmail())) {
            ToastUtil.show("请留下你的qq邮箱，方便我们给你回复~！");
            return;
        }
        if (!TextUtil.isValidEmail(mFeedback.getEmail())) {
            ToastUtil.show("请填写正确的邮箱");
            return;
        }
        mPresenter.feedback(mFeedback);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_feedback;
    }

    @Override
    public void onError(int responseCode, String errorMsg) {
        ToastUtil.show(errorMsg);
    }

    @Override
    public void success() {
        ToastUtil.show("提交成功！");
        // Closes the form once the submission is accepted.
        onBackPressed();
    }
}
