/*
 * Sends a nickname change to the server and reports the outcome to the attached view.
 */
package britetec.com.xinghuo_daying.ui.mine.user.nickname;

import britetec.com.xinghuo_daying.ApiFactory;
import britetec.com.xinghuo_daying.model.User;

public class ChangeNicknamePresenter extends ChangeNicknameContract.Presenter {

    @Override
    public void onAttached() {
    }

    void changeUserInfo(final String nickname) {
        // Only the nickname is set on the outgoing user; on success the view gets the requested
        // nickname rather than anything read from the response, and on failure it gets the
        // throwable's message.
        User user = new User();
        user.setNickname(nickname);
        mCompositeSubscription.add(ApiFactory.changeUserInfo(user)
                .subscribe(responseBody -> mView.changeUserInfo(nickname),
                        throwable -> mView.onError(throwable.getMessage())));
    }
}
