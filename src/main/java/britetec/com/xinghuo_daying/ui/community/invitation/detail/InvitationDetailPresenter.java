/*
 * Drives the invitation detail screen. It loads an invitation and its comments, adds or removes
 * praise and follow status, and shares, each through one ApiFactory call whose subscription is
 * added to mCompositeSubscription. Results go to mView. Every failure goes to mView.onError,
 * tagged with one of the int constants, so the view can tell which request failed. Comment pages
 * are rewrapped into InvitationType entries in one reused list before being handed over, and total
 * keeps the comment count from the latest comment response.
 */
package britetec.com.xinghuo_daying.ui.community.invitation.detail;

import java.util.ArrayList;
import java.util.List;

import britetec.com.xinghuo_daying.ApiFactory;
import britetec.com.xinghuo_daying.model.Comment;
import britetec.com.xinghuo_daying.model.InvitationType;
import britetec.com.xinghuo_daying.model.RequestAttention;
import britetec.com.xinghuo_daying.model.RequestPraise;
import britetec.com.xinghuo_daying.model.RequestShare;

public class InvitationDetailPresenter extends InvitationDetailContract.Presenter {

    /**
     * Set from each comment response, so it reflects the most recent page fetched rather than the
     * number of comments held.
     */
    public int total;
    private List<InvitationType<Comment>> mComments;

    /**
     * Request tags passed back through onError and commentResponse; DEFAULT and RELOAD load detail
     * plus comments, while MORE and RELOAD_COMMENT load comments only.
     */
    final int DEFAULT = 0;
    final int RELOAD = 1;
    final int MORE = 2;
    final int PRAISE = 3;
    final int ATTENTION = 5;
    final int RELOAD_COMMENT = 6;
    final int SHARE = 4;


    @Override
    public void onAttached() {

    }


    @Override
    void loadInvitationDetailData(int type, String invitationID, int commentIDMax) {
        // Paging and comment-only reloads skip the detail request. For other types both requests
        // start at once and run independently, so detailResponse and commentResponse may arrive in
        // either order, and each failure is reported separately under the same type.
        if (type == MORE || type == RELOAD_COMMENT) {
            loadHttpComment(type, invitationID, commentIDMax);
        } else {
            loadHttpDetail(type, invitationID);
            loadHttpComment(type, invitationID, commentIDMax);
        }
    }

    @Override
    void toAttention(String status, String username) {
        // status must be non-null; "0" routes to the add call and any other value to the remove
        // call, and both report through the same attentionSuccess callback.
        if (status.equals("0")) {
            addAttention(username);
        } else {
            removeAttention(username);
        }
    }

    @Override
    void toPraise(String status, int position, String items_id, String items_type) {
        // Same routing as toAttention: "0" adds praise, anything else removes it, and both paths
        // end in praiseSuccess with the same position and id.
        if (status.equals("0")) {
            addPraise(position, items_id, items_type);
        } else {
            removePraise(position, items_id, items_type);
        }
    }

    @Override
    void toShare(RequestShare requestShare) {
        mCompositeSubscription.add(
                ApiFactory.share(requestShare)
                        .subscribe(share -> {
                                    mView.shareSuccess(share);
                                },
                                e -> {
                                    mView.onError(SHARE, e.toString());
                                }
                        )
        );
    }

    private void addPraise(int position, String items_id, String items_type) {
        mCompositeSubscription.add(
                ApiFactory.addPraise(new RequestPraise(items_id, items_type))
                        .subscribe(ResponseBody -> {
                                    // The position and id are passed back so the view can update
                                    // that one item instead of reloading the list.
                                    mView.praiseSuccess(position, items_id);
                                },
                                e -> {
                                    mView.onError(PRAISE, e.toString());
                                }
                        )
        );
    }

    private void removePraise(int position, String items_id, String items_type) {
        mCompositeSubscription.add(
                ApiFactory.removePraise(items_type)
                        .subscribe(ResponseBody -> {
                                    mView.praiseSuccess(position, items_id);
                                },
                                e -> {
                                    mView.onError(PRAISE, e.toString());
                                }
                        )
        );
    }

    private void addAttention(String username) {
        mCompositeSubscription.add(
                ApiFactory.addAttentions(new RequestAttention(1, username))
                        .subscribe(ResponseBody -> {
                                    mView.attentionSuccess();
                                },
                                e -> {
                                    mView.onError(ATTENTION, e.toString());
                                }
                        )
        );
    }

    private void removeAttention(String username) {
        mCompositeSubscription.add(
                ApiFactory.removeAttention(username)
                        .subscribe(ResponseBody -> {
                                    mView.attentionSuccess();
                                },
                                e -> {
                                    mView.onError(ATTENTION, e.toString());
                                }
                        )
        );
    }


    private void loadHttpDetail(int type, String invitationID) {
        mCompositeSubscription.add(
                ApiFactory.loadInvitationDetail(invitationID)
                        .subscribe(detail -> {
                                    mView.detailResponse(detail);
                                },
                                e -> {
                                    // The caller's type is reused as the error tag, so a detail
                                    // failure during a RELOAD is reported as RELOAD, not under a
                                    // detail-specific tag.
                                    mView.onError(type, e.toString());
                                }
                        )
        );
    }

    private void loadHttpComment(int type, String invitationID, int commentIDMax) {
        mCompositeSubscription.add(
                ApiFactory.getComments("3", invitationID, commentIDMax)
                        .subscribe(
                                commentDataModelBaseModel -> {
                                    // total is stored before formatting so it is already current
                                    // when commentResponse reaches the view.
                                    total = commentDataModelBaseModel.total;
                                    formatCommentData(type, commentDataModelBaseModel.data);
                                },
                                e -> {
                                    mView.onError(type, e.toString());
                                }
                        )
        );
    }

    private void formatCommentData(int type, List<Comment> data) {
        // The list is created once and cleared on every response, so the view always gets the same
        // instance holding only the latest page. For example, a page of 10 comments becomes 10
        // entries, each wrapped with the value 1. data must be non-null, and an empty page yields
        // an empty list.
        if (mComments == null) mComments = new ArrayList<>();
        mComments.clear();
        for (Comment comment : data) {
            mComments.add(new InvitationType<>(1, comment));
        }
        mView.commentResponse(type, mComments);
    }
}
