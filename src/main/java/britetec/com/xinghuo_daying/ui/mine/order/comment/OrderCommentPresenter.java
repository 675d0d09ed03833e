/*
 * Sends reviews: for each item it fetches an upload token, uploads the item's images one at a
 * time, joins the resulting URLs with commas into the item's imgs field, then posts the item with
 * ApiFactory.putComment. Each item runs on its own chain, so with several items the view's
 * comment() is called once for each item that succeeds. Error codes 0, 1 and 2 tell the view
 * whether the token fetch, an image upload or the post failed.
 */
package britetec.com.xinghuo_daying.ui.mine.order.comment;

import android.text.TextUtils;
import android.util.Log;

import java.util.List;
import java.util.UUID;

import britetec.com.xinghuo_daying.ApiFactory;
import britetec.com.xinghuo_daying.model.RequestOrderComment;
import britetec.com.xinghuo_daying.model.ResponseToken;
import britetec.com.xinghuo_daying.utils.QiNIuUtils;

public class OrderCommentPresenter extends OrderCommentContract.Presenter {

    public void submit(List<RequestOrderComment> list) {
        // An empty list starts no request, so the view hears nothing back.
        for (RequestOrderComment comment : list) {
            uploadImg(comment);
        }
    }

    private void uploadImg(RequestOrderComment comment) {
        mCompositeSubscription.add(ApiFactory.qiniuToken().subscribe(responseToken -> {
            putImg(comment.getListImg(), responseToken, new StringBuilder(), comment);
        }, error -> {
            mView.onError(0, error.getMessage());
        }));
    }

    /**
     * Recurses once per path, consuming the item's own image list from the front, so after a
     * submit that list is empty.
     */
    private void putImg(List<String> list, ResponseToken responseToken, StringBuilder data, RequestOrderComment comment) {
        if (list.size() > 0) {
            String url = list.remove(0);
            // A blank path is skipped without an upload, and no URL is added for it.
            if (!TextUtils.isEmpty(url)) {
                // Each upload is stored under a random 32-hex-character name ending in .png,
                // whatever the file type.
                QiNIuUtils.getUploadManager().put(url, UUID.randomUUID().toString().replaceAll("-", "") + ".png",
                        responseToken.getToken(),
                        (key, info, response) -> {
                            if (info.isOK()) {
                                // A comma follows each URL unless no paths remain, so two images
                                // give url1,url2; if the last path is blank, a trailing comma
                                // stays.
                                if (list.size() > 0) {
                                    data.append("http://res.uploads.example/");
                                    data.append(key);
                                    data.append(",");
                                } else {
                                    data.append("http://res.uploads.example/");
                                    data.append(key);
                                }
                                putImg(list, responseToken, data, comment);
                            } else {
                                // A failed upload ends the chain: the remaining paths are not
                                // uploaded and the comment is not posted.
                                Log.e("PersonalSetti", "complete: " + info.error);
                                mView.onError(1, info.error);
                            }
                        }, null);
            } else {
                putImg(list, responseToken, data, comment);
            }

        } else {
            // With no images, imgs is set to an empty string.
            comment.setImgs(data.toString());
            putComment(comment);
        }
    }

    private void putComment(RequestOrderComment list) {
        mCompositeSubscription.add(ApiFactory.putComment(list).subscribe(responseBody -> {
            mView.comment();
        }, error -> {
            mView.onError(2, error.getMessage());
        }));
    }

    @Override
    public void onAttached() {

    }
}
