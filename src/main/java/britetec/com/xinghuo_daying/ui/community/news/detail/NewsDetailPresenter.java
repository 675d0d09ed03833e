/*
 * Turns view requests into ApiFactory calls and adds every subscription to mCompositeSubscription.
 * Each request reports to mView with a type code. A detail load requests the detail and comments
 * at the same time, and asks for recommendations only after the detail succeeds. Each comment
 * response overwrites total, which the activity's load-more check reads, and is wrapped into
 * header-compatible rows before being delivered.
 */
package britetec.com.xinghuo_daying.ui.community.news.detail;

import java.util.ArrayList;
import java.util.List;

import britetec.com.xinghuo_daying.ApiFactory;
import britetec.com.xinghuo_daying.model.Comment;
import britetec.com.xinghuo_daying.model.NewsDetailType;
import britetec.com.xinghuo_daying.model.RequestComment;
import britetec.com.xinghuo_daying.model.RequestFavorites;
import britetec.com.xinghuo_daying.model.RequestPraise;
import britetec.com.xinghuo_daying.model.RequestShare;

public class NewsDetailPresenter extends NewsDetailContract.Presenter {

    /**
     * Type codes echoed back to the view so it can decide how to apply a result or an error.
     */
    final int DEFAULT = 0;
    final int RELOAD = 1;
    final int MORE = 2;
    final int PRAISE = 3;
    final int SUBMIT = 4;
    final int COLL = 5;
    final int SHARE = 6;
    final int COMMENT = 7;
    final int RECOMMEND = 8;
    final int DETAIL = 9;
    final int RELOAD_COMMENT = 10;

    /**
     * The total comment count from the latest comment response.
     */
    public int total;
    /**
     * The same list object is cleared and refilled on every comment response before it is handed
     * to the view.
     */
    private List<NewsDetailType<Comment>> mComments;
    private List<RequestFavorites> removeColl;

    @Override
    public void onAttached() {

    }

    @Override
    void loadNewsDetailData(int type, String newsId,int page) {
        // MORE and RELOAD_COMMENT fetch only comments. Every other type also reloads the detail
        // and, through it, the recommendations.
        if(type == MORE || type == RELOAD_COMMENT){
            loadHttpComment(type,newsId,page);
        } else {
            loadHttpDetail(type,newsId);
            loadHttpComment(type,newsId,page);
        }
    }

    private void loadHttpDetail(int type,String newsId) {
        mCompositeSubscription.add(
                ApiFactory.loadNewsDetail(newsId)
                        .subscribe( data -> {
                            mView.detailResponse(data);
                            // Chained here so that the view already has header data when
                            // recommendResponse runs; a failure is reported with the original load
                            // type.
                            loadHttpRecommend(type);
                        }, e -> mView.onError(type,e.toString())
                )
        );
    }

    private void loadHttpRecommend(int type) {
        mCompositeSubscription.add(
                ApiFactory.loadNewsRecommend("0","3")
                        .subscribe( data -> mView.recommendResponse(data.data), e -> mView.onError(type,e.toString()) )
        );
    }

    private void loadHttpComment(int type ,String newsId,int page) {
        mCompositeSubscription.add(
                ApiFactory.getComments("2",newsId,page)
                        .subscribe( data -> {
                            // Stored before the view is called, so the load-more comparison sees
                            // the fresh count.
                            total = data.total;
                            formatCommentData(type,data.data);
                        }, e -> mView.onError(type,e.toString())
                )
        );
    }

    private void formatCommentData(int type, List<Comment> data) {
        if(mComments == null) mComments = new ArrayList<>();
        mComments.clear();
        for(Comment comment : data){
            // View type 1 marks comment rows, which the activity's scroll listener checks for.
            mComments.add(new NewsDetailType<>(1, comment));
        }
        mView.commentResponse(type,mComments);
    }

    private void addPraise(int position,String id) {
        mCompositeSubscription.add(
                ApiFactory.addPraise(new RequestPraise("1",id))
                        .subscribe( body -> mView.praiseSuccess(position), e -> mView.onError(PRAISE,e.toString())
                        )
        );
    }

    private void removePraise(int position,String id) {
        mCompositeSubscription.add(
                ApiFactory.removePraise(id)
                        .subscribe( body -> mView.praiseSuccess(position), e -> mView.onError(PRAISE,e.toString())
                        )
        );
    }

    private void addFavorities(String id, String state) {
        mCompositeSubscription.add(
                ApiFactory.addFavorities(new RequestFavorites("1",id))
                        .subscribe( body -> mView.collSuccess(state), e -> mView.onError(COLL,e.toString())
                        )
        );
    }

    private void removeFavorities(String id,String state) {
        // Removal takes a list, so a single-element list is reused for each call.
        if(removeColl == null) removeColl = new ArrayList<>();
        removeColl.clear();
        removeColl.add(new RequestFavorites("1",id));
        mCompositeSubscription.add(
                ApiFactory.removeFavorities(removeColl)
                        .subscribe( body -> mView.collSuccess(state), e -> mView.onError(COLL,e.toString())
                        )
        );
    }

    @Override
    void toPraise(int position,String id,String state) {
        // "0" adds a praise and any other value removes it; both paths call praiseSuccess with the
        // same position.
        if(state.equals("0")) addPraise(position,id);
        else removePraise(position,id);
    }

    @Override
    void toSubmit(RequestComment bean) {
        mCompositeSubscription.add(
                ApiFactory.submitComment(bean).subscribe( body -> mView.submitSuccess(), e -> mView.onError(COMMENT,e.toString())
                )
        );
    }

    @Override
    void toColl(String id,String state) {
        // "0" adds a favourite and any other value removes it. The original state is passed on to
        // collSuccess for its toast.
        if(state.equals("0")) addFavorities(id,state);
        else removeFavorities(id,state);
    }

    @Override
    void toShare(RequestShare bean) {
        mCompositeSubscription.add(
                ApiFactory.share(bean).subscribe( data -> mView.shareSuccess(data), e -> mView.onError(SHARE,e.toString())
                )
        );
    }

}
