/*
 * Submits a comment for an id. Without images it posts the text straight away; with images it
 * first fetches an upload token, uploads each file on its own thread, and posts the comment once
 * every upload has returned a key. Results reach the view through submitSuccess or onError, and
 * each network request is added to the presenter's composite subscription.
 */
package britetec.com.xinghuo_daying.ui.community.comment.submit;

import com.qiniu.android.storage.Configuration;
import com.qiniu.android.storage.UploadManager;
import com.qiniu.android.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import org.json.JSONException;

import britetec.com.xinghuo_daying.ApiFactory;
import britetec.com.xinghuo_daying.model.RequestComment;
import britetec.com.xinghuo_daying.model.ResponseToken;

/**
 * 提交评论，先上传图片再提交评论内容
 */
public class CommentSubmitPresenter extends CommentSubmitContract.Presenter {

    @Override
    public void onAttached() {

    }

    @Override
    void toSubmit(List<String> mImages, String id, String etCommentSubmit) {
        if (mImages.size() > 0) {
            loadToken(mImages, id, etCommentSubmit);
        } else {
            // With no images, the image field is null rather than an empty string.
            submitComment(new RequestComment("3", id, etCommentSubmit, null));

        }
    }

    private void imageUp(ResponseToken token, List<String> mImages, String id, String etCommentSubmit) {
        List<String> images = new ArrayList<>();
        Configuration config = new Configuration.Builder()
                .connectTimeout(10)           // 链接超时10秒
                .responseTimeout(60)          // 服务器响应超时60秒
                .build();
        UploadManager uploadManager = new UploadManager(config);
        // Each file gets a random UUID name with the dashes removed plus .png; the URLs are
        // appended in the order the uploads finish, not the order the images were chosen.
        for (String file : mImages) {
            new Thread(() -> uploadManager.put(file, UUID.randomUUID().toString().replaceAll("-", "") + ".png", token.getToken(),
                    (key, info, res) -> {
                        if (info.isOK()) {
                            try {
                                images.add("http://images.example/" + res.getString("key"));
                                // Submits only once every file has succeeded: with three images
                                // the comment goes out on the third success. A failed upload
                                // reports onError, the count never reaches the total, and no
                                // comment is sent.
                                if (images.size() == mImages.size()) {
                                    submitComment(new RequestComment("3", id, etCommentSubmit, StringUtils.join(images.toArray(new String[images.size()]), ",")));
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        } else {
                            mView.onError(1, "图片上传失败！");
                        }
                    }, null)).start();
        }
    }

    private void loadToken(List<String> mImages, String id, String etCommentSubmit) {
        mCompositeSubscription.add(ApiFactory.qiniuToken()
                .subscribe(token -> imageUp(token, mImages, id, etCommentSubmit), e -> {
                    mView.onError(1, e.toString());
                }));
    }

    private void submitComment(RequestComment request) {
        mCompositeSubscription.add(ApiFactory.submitComment(request)
                .subscribe(body -> {
                    mView.submitSuccess();
                }, e -> {
                    mView.onError(1, e.toString());
                }));
    }
}
