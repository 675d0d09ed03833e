/*
 * Starts each of the three calls through ApiFactory, forwards a successful result to the matching
 * view callback and adds every subscription to mCompositeSubscription. The error callbacks take no
 * action, so on failure the view receives no call.
 */
package britetec.com.xinghuo_daying.ui.ability_report;

import java.util.List;

import britetec.com.xinghuo_daying.ApiFactory;
import britetec.com.xinghuo_daying.model.RequestShare;
import britetec.com.xinghuo_daying.model.SPAbilityitem;

public class AbilityReportPresenter extends AbilityReportContract.Presenter {

    @Override
    void shareRequest(RequestShare requestShare) {
        mCompositeSubscription.add(ApiFactory.share(requestShare).subscribe(share -> mView.shareSuccess(share), e -> {

        }));
    }

    @Override
    void getDetail(List<SPAbilityitem> scoreList) {
        // Sends the score list that loadAbilitySuccess passed in; the returned items go to
        // loadDetailSuccess, which builds the list adapter.
        mCompositeSubscription.add(ApiFactory.getSpAbilityDetail(scoreList).subscribe(spAbilityitems -> mView.loadDetailSuccess(spAbilityitems), e -> {

        }));
    }

    @Override
    void loadAbility() {
        mCompositeSubscription.add(ApiFactory.getSpAbility().subscribe(spAbilityResponse -> mView.loadAbilitySuccess(spAbilityResponse), e -> {

        }));
    }

    @Override
    public void onAttached() {

    }
}
