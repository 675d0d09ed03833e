/*
 * Presenter for the settings screen, whose only action is logout.
 */
package britetec.com.xinghuo_daying.ui.mine.help;

import org.greenrobot.eventbus.EventBus;

import britetec.com.xinghuo_daying.ApiFactory;
import britetec.com.xinghuo_daying.config.Config;
import britetec.com.xinghuo_daying.utils.SpUtil;

public class SettingWithHelpPresenter extends SettingWithHelpContract.Presenter{

    @Override
    public void onAttached() {

    }

    void logout() {
        // Local credentials and preferences are cleared before the request, so the app is logged
        // out locally even if the call fails; a failure is swallowed, and a success posts the
        // plain string "logoutSuccess" on the default EventBus.
        Config.authorization = null;
        SpUtil.clear();
        mCompositeSubscription.add(ApiFactory.logout()
                .subscribe(body -> EventBus.getDefault().post("logoutSuccess"),
                        throwable -> {
                        }));
    }
}
