/*
 * Links the account-safety screens to ChangePwdPresenter: views get success after a send or
 * change, confirm after a check.
 */
package britetec.com.xinghuo_daying.ui.mine.help.safe;

import britetec.com.xinghuo_daying.base.mvp.BasePresenter;
import britetec.com.xinghuo_daying.base.BaseView;

interface ChangePwdContract {

  interface View extends BaseView {

    void success();

    void confirm(String code);

  }

  abstract class Presenter extends BasePresenter<View> {

  }
}
