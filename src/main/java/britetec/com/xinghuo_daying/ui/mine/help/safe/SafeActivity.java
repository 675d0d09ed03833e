/*
 * Account-and-safety menu that shows the stored phone and routes to the password and phone change
 * screens by their simple class names.
 */
package britetec.com.xinghuo_daying.ui.mine.help.safe;

import android.view.View;

import com.prinoro.aspect.Login;

import britetec.com.xinghuo_daying.R;
import britetec.com.xinghuo_daying.TRouter;
import britetec.com.xinghuo_daying.base.DataBindingActivity;
import britetec.com.xinghuo_daying.databinding.ActivitySafeBinding;
import britetec.com.xinghuo_daying.utils.SpUtil;

public class SafeActivity extends DataBindingActivity<ActivitySafeBinding> {


  @Override
  public int getLayoutId() {
    return R.layout.activity_safe;
  }

  @Override
  public void initView() {
    mViewBinding.header.setTitle("账户与安全");
    mViewBinding.header.setExit(v -> onBackPressed());

  }

  @Override
  public void initData() {
    // Read from stored user data; refreshed again on resume.
    mViewBinding.setData(SpUtil.getUser().getPhone());
  }

  @Override
  protected void onResume() {
    super.onResume();
    // Re-reading on each resume picks up any change made to the stored user by the screens opened
    // from here.
    mViewBinding.setData(SpUtil.getUser().getPhone());
  }

  @Login
  public void changePassword(View view) {
    TRouter.go(ChangePwdActivity.class.getSimpleName());
  }

  @Login
  public void changePhone(View view) {
    TRouter.go(ChangePhoneActivity.class.getSimpleName());
  }
}
