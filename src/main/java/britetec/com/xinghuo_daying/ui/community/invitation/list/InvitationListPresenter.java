/*
 * Loads one page of invitations for the list screen. It stores the reported total so the fragment
 * can decide when paging is done, and echoes the caller's tag back with the data or the error.
 */
package britetec.com.xinghuo_daying.ui.community.invitation.list;

import britetec.com.xinghuo_daying.ApiFactory;

public class InvitationListPresenter extends InvitationListContract.Presenter {

    public int total;

    final int DEFAULT = 0;
    final int RELOAD = 1;
    final int MORE = 2;

    @Override
    public void onAttached() {
    }

    @Override
    void loadInvitationData(int tag, int invitationIDMax) {
        mCompositeSubscription.add(ApiFactory.loadInvitation(invitationIDMax)
                .subscribe(
                        invitationBaseModel -> {
                            total = invitationBaseModel.total;
                            mView.dataResponse(tag,invitationBaseModel.data);
                        },
                        e -> {
                            mView.onError(tag, e.toString());
                        }
                )
        );

    }
}
