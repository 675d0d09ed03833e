/*
 * Builds the earlier home tab from presenter calls and their HomeContract.View callbacks. Each
 * resume asks for sections, banners and specials, plus ability, counts and gift packs when signed
 * in. The callbacks fill the adapters, banner, radar and counters. A lazily built level popup
 * saves the picked section locally, then either reloads the page or leaves for the graduate home.
 * The fragment is on EventBus from onCreate to onDestroy: the first "popupWindow_home" event asks
 * once for the page popup, whose tap routes by jump type, as the banner does, through TRouter or
 * string events.
 */
package britetec.com.xinghuo_daying.ui.home;

import android.databinding.ObservableInt;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import com.chad.library.adapter.base.support.BaseQuickAdapter;
import com.chad.library.adapter.base.support.listener.OnItemClickListener;
import com.facebook.drawee.view.SimpleDraweeView;
import com.google.zxing.integration.android.IntentIntegrator;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.List;

import britetec.com.xinghuo_daying.R;
import britetec.com.xinghuo_daying.TRouter;
import britetec.com.xinghuo_daying.base.BaseFragment;
import britetec.com.xinghuo_daying.config.Config;
import britetec.com.xinghuo_daying.databinding.FragmentHomeBinding;
import britetec.com.xinghuo_daying.model.Banner;
import britetec.com.xinghuo_daying.model.BannerDetail;
import britetec.com.xinghuo_daying.model.GiftList;
import britetec.com.xinghuo_daying.model.SPAbilityResponse;
import britetec.com.xinghuo_daying.model.SPAbilityitem;
import britetec.com.xinghuo_daying.model.Section;
import britetec.com.xinghuo_daying.model.Special;
import britetec.com.xinghuo_daying.model.User;
import britetec.com.xinghuo_daying.model.giftpacks.PopupBean;
import britetec.com.xinghuo_daying.ui.book.detail.ProductDetailActivity;
import britetec.com.xinghuo_daying.ui.home.adapter.GiftListAdapter;
import britetec.com.xinghuo_daying.ui.home.adapter.HomeSectionAdapter;
import britetec.com.xinghuo_daying.ui.home.adapter.SpaceItemDecoration;
import britetec.com.xinghuo_daying.ui.home.adapter.SpecialListAdapter;
import britetec.com.xinghuo_daying.ui.mian.MainActivity;
import britetec.com.xinghuo_daying.ui.scan.ScanActivity;
import britetec.com.xinghuo_daying.utils.AnimationUtils;
import britetec.com.xinghuo_daying.utils.Ext;
import britetec.com.xinghuo_daying.utils.SpUtil;

/**
 * The earlier version's home tab (first page of ui/mian/MainActivity): level switch, banner, the predicted score
 * radar, the practice counts, the special practice list, the activated gift packs and the page popup. The
 * binding sends the five record entries and the radar to loggedClick (they need a signed-in user) and the
 * other entries to onClick.
 */
public class HomeFragment extends BaseFragment<HomePresenter, FragmentHomeBinding> implements HomeContract.View {

    /**
     * Built on the first level-switch tap and reused after that; its dismiss listener turns the
     * arrow back.
     */
    private PopupWindow changeLevelPop;
    /**
     * Null until a popup has shown; refresh dismisses it if it is still showing when another
     * "popupWindow_home" arrives.
     */
    private PopupWindow popupWindow;
    /**
     * Kept so the popup's click handler reads the jump type, title and url of the bean that was
     * shown.
     */
    private PopupBean popupBean;
    /** The popup is asked for once per fragment, on the first "popupWindow_home" event. */
    private boolean isFirst = true;
    /** Whether the special practice list is unfolded under its title. */
    private boolean isOpen;
    /**
     * Shared with the level popup's list: section() fills it, and levelClick reads the picked code
     * from its data by position.
     */
    private HomeSectionAdapter homeSectionAdapter;
    private SpecialListAdapter specialListAdapter;
    private GiftListAdapter giftListAdapter;
    /**
     * Set by loadBannerSuccess; the banner click indexes into it with the tapped position, so it
     * must match the images handed to the banner.
     */
    private List<Banner> banners;
    /** 1 shows the gift pack entry (some pack activated); the binding hides it otherwise. */
    private final ObservableInt giftStatus = new ObservableInt();

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered here and unregistered in onDestroy, so refresh gets string events for the
        // whole life of the fragment, even while another tab shows.
        EventBus.getDefault().register(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_home;
    }

    @Override
    public void initView() {
        // The layout's click bindings call onClick and loggedClick on this fragment.
        mViewBinding.setHandler(this);
        // The binding observes giftStatus, so later set calls show or hide the gift entry without
        // rebinding.
        mViewBinding.setGiftStatus(giftStatus);
        homeSectionAdapter = new HomeSectionAdapter();

        // Both lists start with no data; specialSuccess and isActivated fill them later through
        // setNewData.
        specialListAdapter = new SpecialListAdapter(R.layout.item_special_list, null);
        mViewBinding.rvSpecialList.setLayoutManager(new LinearLayoutManager(mContext));
        mViewBinding.rvSpecialList.setAdapter(specialListAdapter);
        // isOpen starts false, so the special list starts folded.
        mViewBinding.rvSpecialList.setVisibility(isOpen ? View.VISIBLE : View.GONE);
        // The tapped Special itself is passed to the special page.
        specialListAdapter.setOnItemClickListener((adapter, view, position) ->
                TRouter.go("special", Ext.EXT.put("special", specialListAdapter.getItem(position))));

        giftListAdapter = new GiftListAdapter(R.layout.gift_list_item, null);
        mViewBinding.rvGiftList.setLayoutManager(new LinearLayoutManager(mContext));
        mViewBinding.rvGiftList.setAdapter(giftListAdapter);
        // Every gift row opens the same gift pack main page, whatever row is tapped.
        giftListAdapter.setOnItemClickListener((adapter, view, position) -> TRouter.go("gift_main"));

        // Banner jump types as on the graduate home: 1 fetches the detail first, 2 opens the url, 3 to 6 open a
        // content page keyed by contentId.
        mViewBinding.homeBanner.setOnItemClickListener(position -> {
            Banner banner = banners.get(position);
            switch (banner.getJumpType()) {
                case 1:
                    // The page for type 1 opens in loadBannerDetailSuccess once the detail
                    // arrives.
                    mPresenter.loadBannerDetail(banner.getId());
                    break;
                case 2:
                    TRouter.go("progress_web_view", Ext.EXT.append("title", banner.getTitle()).put("url", banner.getUrl()));
                    break;
                case 3:
                    TRouter.go("invitation_detail", Ext.EXT.create().append("position", 0).put("id", banner.getContentId()));
                    break;
                case 4:
                    TRouter.go("news_detail", Ext.EXT.append("position", 0).put("id", banner.getContentId()));
                    break;
                case 5:
                    TRouter.go(ProductDetailActivity.class.getSimpleName(), Ext.EXT.put("productId", banner.getContentId()));
                    break;
                case 6:
                    // Opens the banner's net class (contentId) with item taps off and isLocalPlay
                    // false.
                    TRouter.go("netclass_detail", Ext.EXT.append("itemClickable", false)
                            .append("isLocalPlay", false).put("ncId", banner.getContentId()));
                    break;
                default:
                    break;
            }
        });
        // The titles are set once here; after that only levelClick refreshes them.
        showLevel();
    }

    /**
     * Home data reloads on every resume; the user's own records (ability, counts, gift packs) only when signed in.
     */
    @Override
    public void onResume() {
        super.onResume();
        // Requests run again on every resume, so a return from login shows the user's records
        // without any other trigger.
        initData();
    }

    private void initData() {
        mPresenter.loadSections();
        mPresenter.loadBanner();
        mPresenter.loadSpecials();
        if (SpUtil.isLogin()) {
            mPresenter.loadAbility();
            mPresenter.loadSpCounts();
            mPresenter.loadGiftList();
        } else {
            // Signed out, only the gift entry is hidden; the radar and counts are not requested
            // and keep what they last showed.
            giftStatus.set(0);
        }
    }

    /** The level title and the predicted score title follow the saved section (1 CET-4, 2 CET-6). */
    private void showLevel() {
        // Every code other than 2 shows 四级; code 3 never gets here, because levelClick leaves for
        // the graduate home first.
        String name = SpUtil.getSectionCode() == 2 ? "六级" : "四级";
        mViewBinding.tvLevelType.setText(name);
        mViewBinding.tvReportTitle.setText(name + "预测分");
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refresh(String event) {
        // Every other string on the bus is ignored here.
        if (event.equals("popupWindow_home")) {
            // isFirst is cleared after the first request, so later events only dismiss a popup
            // that is showing.
            if (isFirst) {
                mPresenter.loadPopup(1);
                isFirst = false;
            }
            if (popupWindow != null && popupWindow.isShowing()) {
                popupWindow.dismiss();
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /** Entries that show the user's own records: a signed-out user is sent to login first. */
    public void loggedClick(View view) {
        // A signed-out tap opens login only; the tapped entry is not opened after the login.
        if (!SpUtil.isLogin()) {
            TRouter.go("login");
            return;
        }
        if (view == mViewBinding.llExerciseHistory) {
            TRouter.go("special_history_list");
        } else if (view == mViewBinding.llMyWrongTopic) {
            TRouter.go("special_collection_list", Ext.EXT.put("isCollection", false));
        } else if (view == mViewBinding.llTopicCollect) {
            TRouter.go("special_collection_list", Ext.EXT.put("isCollection", true));
        } else if (view == mViewBinding.llWrongBook) {
            TRouter.go("sp_wrong_word_list");
        } else if (view == mViewBinding.radarView) {
            TRouter.go("special_ability_report");
        }
    }

    @Override
    public void onClick(View view) {
        if (view == mViewBinding.rlChangeLevel) {
            showSectionList();
        } else if (view == mViewBinding.ivScanCode) {
            // The scan is started from the activity, so the activity, not this fragment, receives
            // the scan result.
            IntentIntegrator integrator = new IntentIntegrator(getActivity());
            integrator.setOrientationLocked(false);
            integrator.setCaptureActivity(ScanActivity.class);
            integrator.initiateScan();
        } else if (view == mViewBinding.homoSpecialProject) {
            // Folds or unfolds the special practice list; unfolded, the page scrolls to its title.
            AnimationUtils.RotateAnimation(mViewBinding.tvZhuangXianRight, isOpen ? 180 : 0, isOpen ? 0 : 180, 0.5f, 0.5f, 200);
            isOpen = !isOpen;
            mViewBinding.rvSpecialList.setVisibility(isOpen ? View.VISIBLE : View.GONE);
            if (isOpen) {
                // Posting waits until the list is visible and laid out, so getTop and the scroll
                // use the new layout.
                mViewBinding.svHome.post(() -> mViewBinding.svHome.smoothScrollTo(0, mViewBinding.homoSpecialProject.getTop()));
            }
        } else if (view == mViewBinding.rlGiftpack) {
            TRouter.go("gift_main");
        } else if (view == mViewBinding.rlNewTopicListening) {
            ((MainActivity) getActivity()).setCurrentTab(1);
        } else if (view == mViewBinding.rlComboPrefecture) {
            // The combo (paper package) area is the book tab's shop.
            ((MainActivity) getActivity()).setCurrentTab(3);
        } else if (view == mViewBinding.homoRecommend) {
            TRouter.go("assorted");
        }
    }

    /** A tap while the level popup shows closes it; the arrow turns 0 to 180 on show and back on dismiss. */
    private void showSectionList() {
        // Built lazily: the first tap creates the popup, and later taps reuse it.
        if (changeLevelPop == null) {
            initLevelPopup();
        }
        if (changeLevelPop.isShowing()) {
            changeLevelPop.dismiss();
        } else {
            // Drops below the header, rlHomehead.
            changeLevelPop.showAsDropDown(mViewBinding.rlHomehead);
            AnimationUtils.RotateAnimation(mViewBinding.ivLevel, 0, 180, 0.5f, 0.5f, 200);
        }
    }

    private void initLevelPopup() {
        changeLevelPop = new PopupWindow(getActivity());
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.layout_level_popup, null);
        changeLevelPop.setBackgroundDrawable(new BitmapDrawable());
        changeLevelPop.setContentView(view);
        changeLevelPop.setFocusable(true);
        changeLevelPop.setWidth(LinearLayout.LayoutParams.WRAP_CONTENT);
        changeLevelPop.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        changeLevelPop.setOutsideTouchable(false);
        RecyclerView rvSection = (RecyclerView) view.findViewById(R.id.rv_section);
        rvSection.setHasFixedSize(true);
        rvSection.addItemDecoration(new SpaceItemDecoration(getActivity()));
        rvSection.setLayoutManager(new LinearLayoutManager(getActivity()));
        rvSection.setAdapter(homeSectionAdapter);
        // The click comes through a touch listener on the list, so position is the index of the
        // tapped row in homeSectionAdapter's data.
        rvSection.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                levelClick(position);
            }
        });
        // Any dismiss, whether by a pick, a second tap on rlChangeLevel or the back key, turns the
        // arrow from 180 to 360, back to how it looked at the start.
        changeLevelPop.setOnDismissListener(() -> AnimationUtils.RotateAnimation(mViewBinding.ivLevel, 180, 360, 0.5f, 0.5f, 200));
    }

    /**
     * Picking the current section does nothing. The new code is saved locally even when signed out; the server
     * is told only when signed in. Section 3 (graduate) has its own home screen, which replaces this one.
     */
    private void levelClick(int position) {
        // Dismissed before the check, so picking the current section still closes the popup.
        changeLevelPop.dismiss();
        // Example: saved code 1 and a picked code 2. When signed in, the server is told. The
        // stored user gets 2, and the titles switch to 六级 with 六级预测分. Then every load runs again.
        int code = homeSectionAdapter.getData().get(position).getCode();
        if (code == SpUtil.getSectionCode()) {
            return;
        }
        if (SpUtil.isLogin()) {
            mPresenter.changeUserInfo(code);
        }
        User user = SpUtil.getUser();
        user.setSectionCode(code);
        SpUtil.putUser(user);
        // Cleared on every real switch, before the reload or the move to the graduate home.
        Config.authorization = null;
        if (code == 3) {
            TRouter.go("kaoYanHome");
            // Finishing the host activity closes this home tab with it, so the graduate home takes
            // the place of the whole screen.
            getActivity().finish();
            return;
        }
        showLevel();
        initData();
    }

    @Override
    public void onError(int code, String message) {

    }

    @Override
    public void section(List<Section> sections) {
        // Until this list arrives, the level popup opens with no rows to pick.
        homeSectionAdapter.setNewData(sections);
    }

    @Override
    public void changeUserInfo(User userInfo) {
        // The presenter hands back the stored user with the new code, which levelClick already
        // saved locally; this writes it again after the server agrees.
        SpUtil.putUser(userInfo);
    }

    @Override
    public void loadBannerSuccess(List<Banner> banners) {
        this.banners = banners;
        mViewBinding.homeBanner.setImagesUrl(banners);
        // The placeholder shows while the banner images load.
        mViewBinding.homeBanner.setPlaceHolderImage(R.drawable.default_home);
    }

    @Override
    public void loadBannerDetailSuccess(BannerDetail bean) {
        // The detail's content, not a url field, is passed as the page's url.
        TRouter.go("progress_web_view", Ext.EXT.append("title", bean.getTitle()).put("url", bean.getContent()));
    }

    @Override
    public void specialSuccess(List<Special> specials) {
        specialListAdapter.setNewData(specials);
    }

    /**
     * The radar's slots by item type, as on the ability report: 1 to slot 0, 5 to 1, 3 to 2, 4 to 3, 2 to 4;
     * abilityValue is a share, drawn as a percentage. The total score is truncated.
     */
    @Override
    public void loadAbilitySuccess(SPAbilityResponse data) {
        // Slots with no matching item stay 0. Example: type 5 with abilityValue 0.62 gives
        // scores[1] = 62.
        float[] scores = new float[5];
        if (data.getScoreList() != null) {
            for (SPAbilityitem item : data.getScoreList()) {
                switch (item.getType()) {
                    case 1:
                        scores[0] = item.getAbilityValue() * 100;
                        break;
                    case 2:
                        scores[4] = item.getAbilityValue() * 100;
                        break;
                    case 3:
                        scores[2] = item.getAbilityValue() * 100;
                        break;
                    case 4:
                        scores[3] = item.getAbilityValue() * 100;
                        break;
                    case 5:
                        scores[1] = item.getAbilityValue() * 100;
                        break;
                    default:
                        break;
                }
            }
        }
        mViewBinding.radarView.setData(scores);
        // The cast drops the fraction: a score of 425.9 shows as "425".
        mViewBinding.setTotalScro("" + (int) data.getScore());
    }

    /** Activated gift packs: any shows the gift pack entry with its list. */
    @Override
    public void isActivated(List<GiftList> giftList) {
        // A null or empty list gives 0, which hides the entry; the adapter still gets the list as
        // it came.
        giftStatus.set(giftList != null && !giftList.isEmpty() ? 1 : 0);
        giftListAdapter.setNewData(giftList);
    }

    @Override
    public void loadSpCounts(SPAbilityResponse bean) {
        mViewBinding.tvCollectQuestion.setText(bean.getCollectionNum());
        mViewBinding.tvWrongQuestion.setText(bean.getWrongQuestionNum());
        mViewBinding.tvTrainingHistory.setText(bean.getRecordNum());
        mViewBinding.tvWrongWord.setText(bean.getWrongWordNum());
    }

    /** Each popup id shows at most once: the shown id is stored, as the net class and book tabs do. */
    @Override
    public void showPopup(PopupBean popupBean) {
        this.popupBean = popupBean;
        // A null bean shows nothing. Example: stored id "A" and a new popup "B": the popup shows
        // and "B" is stored, so a later "B" does not show again.
        if (popupBean != null && !SpUtil.getHome().equals(popupBean.getId())) {
            initPopWindow();
            SpUtil.putHome(popupBean.getId());
        }
    }

    private void initPopWindow() {
        View view = getActivity().getLayoutInflater().inflate(R.layout.ppw_popup, null);
        SimpleDraweeView ivPopup = view.findViewById(R.id.iv_ppw_popup);
        ImageView ivClose = view.findViewById(R.id.iv_ppw_close);
        popupWindow = new PopupWindow(view, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.setOutsideTouchable(true);
        popupWindow.setFocusable(true);
        // Centered over the fragment's root view.
        popupWindow.showAtLocation(mViewBinding.getRoot(), Gravity.CENTER, 0, 0);
        ivPopup.setImageURI(popupBean.getImg());
        ivClose.setOnClickListener(v -> popupWindow.dismiss());
        ivPopup.setOnClickListener(v -> {
            // Type 2 opens the popup's page; the others switch the main screen's tab by its string events.
            switch (popupBean.getJumpType()) {
                case "2":
                    TRouter.go("progress_web_view", Ext.EXT.create().append("title", popupBean.getTitle())
                            .put("url", popupBean.getUrl()));
                    break;
                case "4":
                    // Strings posted here also reach this fragment's refresh, which ignores all
                    // but "popupWindow_home".
                    EventBus.getDefault().post("netclass-4");
                    break;
                case "5":
                    EventBus.getDefault().post("netclass-5");
                    break;
                case "6":
                    EventBus.getDefault().post("netclass-6");
                    break;
                case "7":
                case "8":
                    EventBus.getDefault().post("commuity");
                    break;
                case "9":
                    EventBus.getDefault().post("book");
                    break;
                case "10":
                    EventBus.getDefault().post("mine");
                    break;
                default:
                    break;
            }
            // Dismissed after every tap on the image, including jump types that do nothing else.
            popupWindow.dismiss();
        });
    }
}
