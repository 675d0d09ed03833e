/*
 * Shows the quiz summary from the rightNum and wrongNum extras, each defaulting to 0: the total
 * answered, the number right and a rounded percentage, each formatted through an HTML string
 * resource.
 */
package britetec.com.xinghuo_daying.ui.pm_word.word_test;

import android.content.Intent;
import android.text.Html;

import britetec.com.xinghuo_daying.R;
import britetec.com.xinghuo_daying.base.BaseActivity;
import britetec.com.xinghuo_daying.base.mvp.BasePresenter;
import britetec.com.xinghuo_daying.databinding.ActivityPmWordTestResultBinding;

public class PmWordTestResultActivity extends BaseActivity<BasePresenter, ActivityPmWordTestResultBinding> {
    @Override
    public void initView() {
        Intent intent = getIntent();
        int rightNum = intent.getIntExtra("rightNum", 0);
        int wrongNum = intent.getIntExtra("wrongNum", 0);
        mViewBinding.title.setTitle("检测结果");
        mViewBinding.title.setExit(v -> finish());
        // Float.valueOf forces floating-point division. For example, 7 right and 3 wrong give 7 /
        // 10.0 * 100 = 70.0.
        float deFolNum = rightNum/Float.valueOf(rightNum+wrongNum)*100;

        mViewBinding.tvAllNum.setText(Html.fromHtml(getResources().getString(R.string.string_all_num, rightNum+wrongNum)));
        mViewBinding.tvDegreeNum.setText(Html.fromHtml(getResources().getString(R.string.string_de_num, rightNum)));
        // Adding 0.5 before the int cast rounds to the nearest integer for non-negative values.
        // For example, 66.67 becomes 67.
        mViewBinding.tvDegree.setText(Html.fromHtml(getResources().getString(R.string.string_de, (int)(deFolNum+0.5))));

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_pm_word_test_result;
    }

    @Override
    public void initData() {

    }
}
