/*
 * Logs in with two chained requests: the login response is saved with its token and a logged-in
 * flag, then the user profile is fetched and saved before the view hears success. Both
 * subscriptions go into mCompositeSubscription, and either failure reaches the view as onError
 * with code -1.
 */
package britetec.com.xinghuo_daying.ui.login;

import britetec.com.xinghuo_daying.ApiFactory;
import britetec.com.xinghuo_daying.config.Config;
import britetec.com.xinghuo_daying.model.RequestLogin;
import britetec.com.xinghuo_daying.utils.ErrorFormat;
import britetec.com.xinghuo_daying.utils.SpUtil;

public class LoginPresenter extends LoginContract.Presenter {
    void postLogin(String phone, String password) {
        RequestLogin requestLogin = new RequestLogin();
        requestLogin.setPhone(phone);
        requestLogin.setPassword(password);
        mCompositeSubscription.add(
                ApiFactory.login(requestLogin)
                        .subscribe(responseLogin -> {
                            // This is set as soon as login succeeds, even if the profile request
                            // later fails.
                            Config.FLAG_NEED_REFRESH = true;
                            SpUtil.putResponseLogin(responseLogin);
                            SpUtil.putAuthorization(responseLogin.getToken());
                            SpUtil.putLogin(true);
                            // The profile is requested only after the token and login flag have
                            // been stored.
                            loadUserInfo();
                        }, throwable -> mView.onError(-1, ErrorFormat.format(throwable))));
    }

    private void loadUserInfo() {
        mCompositeSubscription.add(ApiFactory.getUserInfo().subscribe(user -> {
            SpUtil.putUser(user);
            mView.success();
        }, throwable -> {
            // Only the flag is reset; the stored login response and token stay.
            SpUtil.putLogin(false);
            mView.onError(-1, ErrorFormat.format(throwable));
        })
        );
    }

    @Override
    public void onAttached() {

    }
}
