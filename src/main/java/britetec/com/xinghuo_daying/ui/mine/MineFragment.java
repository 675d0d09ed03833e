/*
 * Shows the user's header, name and phone, and routes each entry of the mine tab to its screen by
 * name through TRouter. initView makes this fragment the layout's handler and asks MinePresenter
 * for the user info. The presenter answers through changeUserInfo. When getSelfPapers is called,
 * it also answers through evaluationDataSuc, which keeps the papers in selfPapers.
 */
package britetec.com.xinghuo_daying.ui.mine;

import android.view.View;

import java.util.List;

import britetec.com.xinghuo_daying.R;
import britetec.com.xinghuo_daying.TRouter;
import britetec.com.xinghuo_daying.base.BaseFragment;
import britetec.com.xinghuo_daying.databinding.FragmentMineBinding;
import britetec.com.xinghuo_daying.model.Section;
import britetec.com.xinghuo_daying.model.User;
import britetec.com.xinghuo_daying.model.giftpacks.EvaluationItemBean;
import britetec.com.xinghuo_daying.model.giftpacks.PopupBean;

/**
 * The mine tab: the user's header, name and phone, and the entries to the user's own screens.
 * The binding calls onClick, help, rank and userInfo (its handler is this fragment).
 */
public class MineFragment extends BaseFragment<MinePresenter, FragmentMineBinding> implements MineContract.View {

    private List<EvaluationItemBean> selfPapers;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_mine;
    }

    @Override
    public void initView() {
        // Setting the handler gives the layout's bound clicks this fragment to call.
        mViewBinding.setHandler(this);
        mPresenter.loadUserInfo();
    }

    /** Reloads the self-test papers; MainActivity calls it each time the mine tab is selected. */
    public void getSelfPapers() {
        mPresenter.getSelfPapers();
    }

    @Override
    public void onClick(View view) {
        // Views are matched by identity against the binding's fields; a view that matches none of
        // them does nothing.
        if (view == mViewBinding.ivSystemMessage) {
            TRouter.go("systemMessage");
        } else if (view == mViewBinding.rlCollection) {
            TRouter.go("collection");
        } else if (view == mViewBinding.rlLerningcard) {
            TRouter.go("learn-card");
        } else if (view == mViewBinding.tvCart) {
            TRouter.go("shoppingCart");
        } else if (view == mViewBinding.tvCommunity) {
            TRouter.go("community");
        } else if (view == mViewBinding.tvCouponsToClass) {
            TRouter.go("MyCoupons");
        } else if (view == mViewBinding.tvMyNetClass) {
            TRouter.go("netClass");
        } else if (view == mViewBinding.tvOrder) {
            TRouter.go("order");
        } else if (view == mViewBinding.tvTesting) {
            TRouter.go("gift_eva_list");
        } else if (view == mViewBinding.tvWrongCache) {
            TRouter.go("wrongCache");
        } else if (view == mViewBinding.tvexersise) {
            TRouter.go("special_history_list");
        }
    }

    public void help(View view) {
        TRouter.go("settingHelp");
    }

    public void rank(View view) {
    }

    /** Header, name and phone all open the personal settings. */
    public void userInfo() {
        TRouter.go("personalSetting");
    }

    @Override
    public void section(List<Section> list) {
    }

    @Override
    public void onSuccess(boolean isCerted) {
    }

    @Override
    public void changeUserInfo(User user) {
        // Fills the header image, nickname and phone straight from the loaded user, on each
        // successful loadUserInfo.
        mViewBinding.sdvHeader.setImageURI(user.getHeaderImg());
        mViewBinding.tvNickName.setText(user.getNickname());
        mViewBinding.tvMobile.setText(user.getPhone());
    }

    @Override
    public void evaluationDataSuc(List<EvaluationItemBean> data) {
        // Replaces the previous list each time the papers load.
        selfPapers = data;
    }

    @Override
    public void showPopup(PopupBean popupBean) {
    }

    @Override
    public void onError(int code, String msg) {
    }
}
