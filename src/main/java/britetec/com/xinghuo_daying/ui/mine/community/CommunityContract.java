/*
 * Declares the community screen's view callbacks: first pages of replies and followed posts with
 * their totals, appended pages, removal of a deleted reply by position and a single-post refresh.
 * It also declares an empty presenter base bound to that view.
 */
package britetec.com.xinghuo_daying.ui.mine.community;

import java.util.List;

import britetec.com.xinghuo_daying.base.BaseModel;
import britetec.com.xinghuo_daying.base.mvp.BasePresenter;
import britetec.com.xinghuo_daying.base.BaseView;
import britetec.com.xinghuo_daying.model.Attention;
import britetec.com.xinghuo_daying.model.Comment;

interface CommunityContract {

    interface View extends BaseView {

        void reply(BaseModel<Comment> reply);

        void attention(BaseModel<Attention> attentions);

        void loadMoreAttention(List<Attention> attentionMain);

        void loadMoreReply(List<Comment> comments);

        void deleteReply(int position);

        void refreshAttention(BaseModel<Attention> attentions);
    }

    abstract class Presenter extends BasePresenter<View> {

    }

}
