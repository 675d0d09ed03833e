/*
 * Does the server work for the personal-settings screen. changeUserInfo sends a partial user and,
 * on success, fetches the full user info and passes that to the view, so the view gets server
 * state rather than what was sent. uploadImg gets an upload token, uploads the local file under a
 * random key and, on success, feeds the resulting CDN address back through changeUserInfo. All
 * subscriptions, the nested fetch included, go into mCompositeSubscription.
 */
package britetec.com.xinghuo_daying.ui.mine.user;

import android.util.Log;

import java.util.UUID;

import britetec.com.xinghuo_daying.ApiFactory;
import britetec.com.xinghuo_daying.model.User;
import britetec.com.xinghuo_daying.utils.QiNIuUtils;
import britetec.com.xinghuo_daying.utils.ToastUtil;

public class PersonalSettingPresenter extends PersonalSettingContract.Presenter {


    @Override
    public void onAttached() {

    }



    void changeUserInfo(User user) {
        // A failure in either the update or the follow-up fetch reaches the view as the
        // throwable's message only.
        mCompositeSubscription.add(ApiFactory
                .changeUserInfo(user)//修改用户信息
                .subscribe(
                        s -> mCompositeSubscription.add(
                                ApiFactory.getUserInfo()
                                        .subscribe(
                                                informAll -> {
                                                    mView.changeUserInfo(informAll);
                                                },
                                                throwable -> {
                                                    mView.onError(throwable.getMessage());
                                                }
                                        )
                        ),
                        throwable -> {
                            mView.onError(throwable.getMessage());
                        }
                )
        );
    }



    void uploadImg(String path) {
        mCompositeSubscription.add(
                ApiFactory.qiniuToken()
                        .subscribe(
                                responseToken -> QiNIuUtils.getUploadManager().put(
                                        path,
                                        UUID.randomUUID().toString().replaceAll("-", "") + ".png",
                                        responseToken.getToken(),
                                        (key, info, response) -> {
                                            // On success a new User holding only headerImg, the
                                            // CDN prefix followed by the uploaded key, goes
                                            // through changeUserInfo, so a key like "ab12….png"
                                            // ends up at the end of the stored image address.
                                            if (info.isOK()) {
                                                User user = new User();
                                                user.setHeaderImg("http://cdn.example/" + key);
                                                changeUserInfo(user);
                                            } else {
                                                // On failure the error is logged with the response,
                                                // shown as a toast and passed to the view.
                                                Log.e("DemoApp", "complete: " + info.error + info.response);
                                                ToastUtil.show(info.error);
                                                mView.onError(info.error);
                                            }
                                        }, null),
                                e -> {
                                    mView.onError(e.getMessage());
                                }
                        )
        );
    }
}
