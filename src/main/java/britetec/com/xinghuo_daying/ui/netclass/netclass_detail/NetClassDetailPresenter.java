/*
 * Sends each course-detail request through ApiFactory and forwards its outcome to the attached
 * view. Every subscription is added to mCompositeSubscription, so pending calls are held together
 * and can be cancelled as a group. List requests pass the caller's viewId back on both success and
 * failure. The detail request reports errors with code 0, and obtain, confirm, share and praise
 * use fixed codes 2, 3, 6 and 7, so the view can tell which action failed.
 */
package britetec.com.xinghuo_daying.ui.netclass.netclass_detail;

import android.support.annotation.NonNull;

import britetec.com.xinghuo_daying.ApiFactory;
import britetec.com.xinghuo_daying.model.ObtainNcBody;
import britetec.com.xinghuo_daying.model.RequestOrder;
import britetec.com.xinghuo_daying.model.RequestPraise;
import britetec.com.xinghuo_daying.model.RequestShare;

/**
 * 网课详情-中介者
 */
public class NetClassDetailPresenter extends NetClassDetailContract.Presenter {

    /**
     * Error code for failures of the detail request, which has no viewId of its own.
     */
    final int DEFUALT=0;

    @Override
    public void onAttached() {

    }

    @Override
    void loadNetClassDetailData(@NonNull String station_train_id) {
        // On success the whole detail object goes to the view. On failure only the exception
        // message is passed on.
        mCompositeSubscription.add(ApiFactory.getNcDetail(station_train_id)
                .subscribe(data -> mView.netClassDetailResponse(data),
                        e -> mView.onError(DEFUALT,e.getMessage())));
    }

    @Override
    void loadTeacherListData(int viewId,@NonNull String station_train_id) {
        // The list response is wrapped, and data.data unwraps the teacher list before it is handed
        // to the view.
        mCompositeSubscription.add(ApiFactory.getTeacherList(station_train_id)
                .subscribe(data -> mView.teacherListResponse(viewId,data.data),
                        e -> mView.onError(viewId,e.getMessage())));
    }

    @Override
    void loadCatlogListData(int viewId, @NonNull String platformId) {
        // The second argument is always "1" here, whatever platform id is given.
        mCompositeSubscription.add(ApiFactory.getNcDetailCatlog(platformId, "1")
                .subscribe(data -> mView.catlogListResponse(viewId,data.data),
                        e -> mView.onError(viewId,e.getMessage())));
    }

    @Override
    void loadCommentListData(int viewId, int page,@NonNull String targetId) {
        // The comment request always sends the fixed arguments "1" and 5 together with the
        // target id and the requested page.
        mCompositeSubscription.add(ApiFactory.getNcComments("1" , targetId, page,5)
                .subscribe(data -> mView.commentListResponse(viewId,data.data),
                        e -> mView.onError(viewId,e.getMessage())));
    }

    @Override
    void obtainNetClass(int viewId, @NonNull ObtainNcBody obtainNcBody) {
        final int ERROR_CODE = 2;
        // The view receives body.toString() as the result text. Any failure uses code 2 rather
        // than viewId.
        mCompositeSubscription.add(ApiFactory.obtainNetClass(obtainNcBody)
            .subscribe(body -> mView.obtainNetClassResult(viewId, body.toString()),
                e -> mView.onError(ERROR_CODE,e.getMessage())));
    }

    @Override
    void confirmOrder(@NonNull RequestOrder order) {
        final int ERROR_CODE = 3;
        mCompositeSubscription.add(ApiFactory.confirmOrder(order)
                .subscribe(data -> mView.confirmOrder(data),
                        e -> mView.onError(ERROR_CODE,e.getMessage())));
    }

    @Override
    void share(@NonNull RequestShare share) {
        final int ERROR_CODE = 6;
        // Only the url field of the share response reaches the view.
        mCompositeSubscription.add(ApiFactory.share(share)
                .subscribe(body -> mView.share(body.getUrl()),
                        e -> mView.onError(ERROR_CODE,e.getMessage())));
    }

    @Override
    void praise(@NonNull RequestPraise praise) {
        final int ERROR_CODE = 7;
        // Success carries no data. The view just gets praise() so it can update its state.
        mCompositeSubscription.add(ApiFactory.addPraise(praise)
                .subscribe(body -> mView.praise(),
                        e -> mView.onError(ERROR_CODE,e.getMessage())));
    }
}
