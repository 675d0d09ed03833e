/*
 * Contract between the invitation list screen and its presenter: the view receives tagged data or
 * errors, and the presenter loads a page for a tag and paging value.
 */
package britetec.com.xinghuo_daying.ui.community.invitation.list;

import java.util.List;

import britetec.com.xinghuo_daying.base.mvp.BasePresenter;
import britetec.com.xinghuo_daying.base.BaseView;
import britetec.com.xinghuo_daying.model.Invitation;

public interface InvitationListContract {

    interface View extends BaseView {

        void dataResponse(int type,List<Invitation> invitations);

        void onError(int tag, String msg);

    }

    abstract class Presenter extends BasePresenter<View> {

        abstract void loadInvitationData(int tag, int invitationIDMax);

    }
}
