/*
 * Sends a school-name change to the server and reports the outcome to the attached view.
 */
package britetec.com.xinghuo_daying.ui.mine.user.school;

import rx.functions.Action1;

import britetec.com.xinghuo_daying.ApiFactory;
import britetec.com.xinghuo_daying.model.User;

public class SchoolPresenter extends SchoolContract.Presenter {

    @Override
    public void onAttached() {
    }

    void changeUserInfo(final String schoolName) {
        // Only the school name is set on the outgoing user; on success the view gets the requested
        // name, which the activity then saves locally, and on failure it gets the throwable's
        // message.
        User user = new User();
        user.setSchoolName(schoolName);

        mCompositeSubscription.add(ApiFactory.changeUserInfo(user)
                .subscribe(responseBody -> mView.changeUserInfo(schoolName), new Action1<Throwable>() {
                    @Override public void call(Throwable throwable) {
                        mView.onError(throwable.getMessage());
                    }
                }));
    }
}
