/*
 * Shown after a word group is finished, with a next button only when a nextID extra is present.
 * Tapping next shows a blocking progress dialog and asks PmWordListPresenter for that group's
 * words. On success it opens PmWordDetailActivity with the result and finishes itself; on error it
 * dismisses the dialog and shows a toast.
 */
package britetec.com.xinghuo_daying.ui.pm_word;

import android.app.ProgressDialog;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import britetec.com.xinghuo_daying.R;
import britetec.com.xinghuo_daying.base.BaseActivity;
import britetec.com.xinghuo_daying.databinding.ActivityPmWordLearnCompleteBinding;
import britetec.com.xinghuo_daying.model.WordListEntity;
import britetec.com.xinghuo_daying.ui.pm_word.word_detail.PmWordDetailActivity;
import britetec.com.xinghuo_daying.utils.ToastUtil;

public class PmWordLearnCompleteActivity extends BaseActivity<PmWordListPresenter,ActivityPmWordLearnCompleteBinding>implements PmWordListConstract.View {
    private String nextID;
    /**
     * Created only by the next tap; both callbacks dismiss it, so they rely on a request having
     * been started from that tap.
     */
    private ProgressDialog progressDialog;
    @Override
    public void initView() {
        mViewBinding.title.setTitle("学习完成");
        mViewBinding.title.setExit(v -> PmWordLearnCompleteActivity.this.finish());
        mViewBinding.tvNext.setOnClickListener(v -> {
            // Not cancelable, so the user waits until one of the callbacks dismisses it.
            progressDialog = ProgressDialog.show(mContext, "", "正在加载", false, false);
            mPresenter.getWordsList(nextID);
        });
    }

    @Override
    public void initData() {
        nextID = getIntent().getStringExtra("nextID");
        // A missing or empty id hides the button, so getWordsList is never requested with it.
        if (TextUtils.isEmpty(nextID)) {
            mViewBinding.tvNext.setVisibility(View.GONE);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_pm_word_learn_complete;
    }

    @Override
    public void onError(int code, String errMsg) {
        progressDialog.dismiss();
        ToastUtil.show(errMsg);
    }

    @Override
    public void getWordsList(WordListEntity data) {
        progressDialog.dismiss();
        Intent intent = new Intent(PmWordLearnCompleteActivity.this, PmWordDetailActivity.class);
        intent.putExtra("Entity", data);
        startActivity(intent);
        // Finishing keeps this screen out of the back stack once the next group opens.
        finish();
    }
}
