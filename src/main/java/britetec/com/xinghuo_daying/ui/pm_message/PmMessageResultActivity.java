/*
 * Shows a completion screen with the exit control hidden. Tapping the complete-message view leads
 * back to PubMedActivity for type 0 or 1, and the screen always finishes itself.
 */
package britetec.com.xinghuo_daying.ui.pm_message;

import android.content.Intent;
import android.view.View;

import britetec.com.xinghuo_daying.R;
import britetec.com.xinghuo_daying.base.BaseActivity;
import britetec.com.xinghuo_daying.base.mvp.BasePresenter;
import britetec.com.xinghuo_daying.databinding.ActivityPmMessageResultBinding;
import britetec.com.xinghuo_daying.ui.mine.pub_med.PubMedActivity;

public class PmMessageResultActivity extends BaseActivity<BasePresenter, ActivityPmMessageResultBinding> {


    @Override
    public int getLayoutId() {
        return R.layout.activity_pm_message_result;
    }

    @Override
    public void initView() {
        // A missing Type extra defaults to 0, so it takes the PubMedActivity path.
        int type = getIntent().getIntExtra("Type",0);
        mViewBinding.title.tvExit.setVisibility(View.GONE);
        mViewBinding.title.setTitle("填写完成");
        PmMessageResultActivity activity = this;
        mViewBinding.tvCompleteMessage.setOnClickListener(v -> {
            switch (type) {
                case 0:
                case 1:
                    Intent intent = new Intent(activity, PubMedActivity.class);
                    // With CLEAR_TOP, an existing PubMedActivity in the task has the activities
                    // above it removed; other types skip this and only finish.
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(intent);
                    break;
            }
            activity.finish();
        });
    }

    @Override
    public void initData() {

    }

}
