/*
 * Lets the user change their password: a ChangePwd model bound to the layout holds the input,
 * changePwd checks that both entries match before asking ChangePwdPresenter to submit it, and
 * success closes the screen.
 */
package britetec.com.xinghuo_daying.ui.mine.help.safe;

import android.text.TextUtils;
import android.view.View;

import britetec.com.xinghuo_daying.R;
import britetec.com.xinghuo_daying.base.BaseActivity;
import britetec.com.xinghuo_daying.databinding.ActivityChangePwdBinding;
import britetec.com.xinghuo_daying.model.ChangePwd;
import britetec.com.xinghuo_daying.utils.ToastUtil;

public class ChangePwdActivity extends BaseActivity<ChangePwdPresenter, ActivityChangePwdBinding>
        implements ChangePwdContract.View {

  private ChangePwd mPwd;

  @Override
  public int getLayoutId() {
    return R.layout.activity_change_pwd;
  }

  @Override
  public void initView() {
    mViewBinding.header.setTitle("修改密码");
    mViewBinding.header.setExit(v -> onBackPressed());
  }

  @Override
  public void initData() {

    // changePwd reads the password values from this same instance, which is bound to the layout as
    // its change variable.
    mPwd = new ChangePwd();
    mViewBinding.setChange(mPwd);

  }

  @Override
  protected void onResume() {
    super.onResume();
  }

  @Override
  public void onError(int code, String message) {

  }

  public void changePwd(View view) {

    // TextUtils.equals also treats two nulls as equal, so two untouched fields still reach the
    // presenter.
    if (TextUtils.equals(mPwd.getConfirmPwd(),mPwd.getPassword())){
      mPresenter.change(mPwd);
    }else {
      ToastUtil.show("两次密码不一致");
    }

  }

  @Override
  public void success() {
    ToastUtil.show("修改成功");
    onBackPressed();
  }

  @Override
  public void confirm(String code) {

  }
}
