/*
 * Shows the graduate home screen: a banner carousel, home data bound into the layout, a book
 * entry, a scanner button and a drop-down for switching sections. initView wires the clicks and
 * builds a fixed section list, and onResume asks the presenter for home data and banners each
 * time. The presenter answers through the View callbacks, which store the results in fields that
 * the click handlers then read. Picking a different section updates the stored user and, for codes
 * 1 and 2, leaves this screen for the main one.
 */
package britetec.com.xinghuo_daying.ui.graduate.ghome;

import android.graphics.drawable.BitmapDrawable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import com.prinoro.aspect.SingleClick;
import com.chad.library.adapter.base.support.BaseQuickAdapter;
import com.chad.library.adapter.base.support.listener.OnItemClickListener;
import com.google.zxing.integration.android.IntentIntegrator;

import java.util.ArrayList;
import java.util.List;

import britetec.com.xinghuo_daying.R;
import britetec.com.xinghuo_daying.TRouter;
import britetec.com.xinghuo_daying.base.BaseFragment;
import britetec.com.xinghuo_daying.config.Config;
import britetec.com.xinghuo_daying.databinding.FragmentGraduateHomeBinding;
import britetec.com.xinghuo_daying.model.Banner;
import britetec.com.xinghuo_daying.model.BannerDetail;
import britetec.com.xinghuo_daying.model.GraduateHome;
import britetec.com.xinghuo_daying.model.Section;
import britetec.com.xinghuo_daying.model.User;
import britetec.com.xinghuo_daying.ui.book.detail.ProductDetailActivity;
import britetec.com.xinghuo_daying.ui.home.adapter.HomeSectionAdapter;
import britetec.com.xinghuo_daying.ui.home.adapter.SpaceItemDecoration;
import britetec.com.xinghuo_daying.ui.scan.ScanActivity;
import britetec.com.xinghuo_daying.utils.AnimationUtils;
import britetec.com.xinghuo_daying.utils.Ext;
import britetec.com.xinghuo_daying.utils.SpUtil;
import britetec.com.xinghuo_daying.utils.ToastUtil;

public class GraduateHomeFragment extends BaseFragment<GraduateHomePresenter, FragmentGraduateHomeBinding>
        implements GraduateHomeContract.View {

    /**
     * Built lazily on the first level tap by initLevelPopup and reused after that, so the same
     * window is shown and dismissed repeatedly.
     */
    private PopupWindow changeLevelPop;
    private HomeSectionAdapter homeSectionAdapter;
    /**
     * Filled by loadBannerResponse; the carousel click handler looks up items here by position, so
     * it must match the list given to the carousel.
     */
    private List<Banner> banners;
    private List<Section> sections;
    /**
     * Latest home data from the server; the book click uses its userBookId only when the user is
     * logged in and this has arrived.
     */
    private GraduateHome home;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_graduate_home;
    }

    @Override
    public void initView() {
        initSection();
        initEvent();
        mViewBinding.tvTitle.setText("星火考研");
    }

    /**
     * Builds three fixed sections with codes 1, 2 and 3 in display order; the same adapter is
     * later attached to the popup's RecyclerView, so a tap position maps straight into this list.
     */
    private void initSection() {
        sections = new ArrayList<>();
        Section section1 = new Section();
        section1.setCode(1);
        section1.setName("四级");
        sections.add(section1);
        Section section2 = new Section();
        section2.setCode(2);
        section2.setName("六级");
        sections.add(section2);
        Section section3 = new Section();
        section3.setCode(3);
        section3.setName("考研");
        sections.add(section3);
        homeSectionAdapter = new HomeSectionAdapter();
        homeSectionAdapter.setNewData(sections);
    }

    /**
     * Runs from onResume, so both requests repeat whenever the fragment comes back into view, not
     * just on first display.
     */
    private void initData() {
        mPresenter.loadHomeData();
        mPresenter.loadBanner();
    }

    private void initEvent() {
        // A logged-in user with loaded home data uses the server's book id; otherwise the locally
        // saved book id is used. Example: logged out with no saved book, the user goes to book
        // selection and a toast warns that they are not logged in.
        mViewBinding.setBookClick(v -> {
            if (SpUtil.isLogin() && home != null) {
                if (TextUtils.isEmpty(home.userBookId)) {
                    TRouter.go("graduate_select");
                } else {
                    TRouter.go("graduate_book", Ext.EXT.create().put("bookId", home.userBookId));
                }
            } else {
                if (TextUtils.isEmpty(SpUtil.getGraduateBook())) {
                    TRouter.go("graduate_select");
                    ToastUtil.show("亲尚未登录，所有数据不会被保存哦");
                } else {
                    TRouter.go("graduate_book", Ext.EXT.create().put("bookId", SpUtil.getGraduateBook()));
                }
            }
        });
        mViewBinding.setLevelClick(v -> {
            showSectionList();
        });
        mViewBinding.setScanClick(v -> {
            //启动二维码扫描
            IntentIntegrator integrator = new IntentIntegrator(getActivity());
            integrator.setOrientationLocked(false);
            integrator.setCaptureActivity(ScanActivity.class);
            integrator.initiateScan();
        });
        mViewBinding.setWorldClick(v -> TRouter.go("PmWordBooksActivity"));
        mViewBinding.homeBanner.setOnItemClickListener(position -> {
            // jumpType selects the destination: 1 fetches the banner detail first and opens it
            // later in bannerDetailSuccess, 2 opens the banner's URL directly, 3 to 6 pass
            // contentId to the matching detail screen, and any other value does nothing.
            switch (banners.get(position).getJumpType()) {
                case 1:
                    mPresenter.loadBannerDetail(banners.get(position).getId());
                    break;
                case 2:
                    TRouter.go("progress_web_view", Ext.EXT.append("title", banners.get(position).getTitle())
                            .put("url", banners.get(position).getUrl()));
                    break;
                case 3:
                    TRouter.go("invitation_detail", Ext.EXT.create().append("position", 0)
                            .put("id", banners.get(position).getContentId()));
                    break;
                case 4:
                    TRouter.go("news_detail", Ext.EXT.append("position", 0).put("id", banners.get(position).getContentId()));
                    break;
                case 5:
                    TRouter.go(ProductDetailActivity.class.getSimpleName(),
                            Ext.EXT.put("productId", banners.get(position).getContentId()));
                    break;
                case 6:
                    TRouter.go("netclass_detail", Ext.EXT.append("itemClickable", false)
                            .append("isLocalPlay", false).put("ncId", banners.get(position).getContentId()));
                    break;
                default:
                    break;
            }
        });
    }

    /**
     * Toggles the popup: a showing popup is dismissed; otherwise it is shown below rlGraduateHome
     * and the level arrow turns 0 to 180 degrees. When the adapter has no data, the popup is
     * rebuilt and refilled with the fixed sections before it is shown.
     */
    private void showSectionList() {
        if (changeLevelPop != null) {
            if (changeLevelPop.isShowing()) {
                changeLevelPop.dismiss();
            } else {
                if (homeSectionAdapter.getData() == null ||
                        homeSectionAdapter.getData().size() == 0) {
                    initLevelPopup();
                    homeSectionAdapter.setNewData(sections);
                    changeLevelPop.showAsDropDown(mViewBinding.rlGraduateHome);
                    AnimationUtils.RotateAnimation(mViewBinding.ivLevel, 0, 180, 0.5f, 0.5f, 200);
                } else {
                    changeLevelPop.showAsDropDown(mViewBinding.rlGraduateHome);
                    AnimationUtils.RotateAnimation(mViewBinding.ivLevel, 0, 180, 0.5f, 0.5f, 200);
                }
            }
        } else {
            initLevelPopup();
            changeLevelPop.showAsDropDown(mViewBinding.rlGraduateHome);
            AnimationUtils.RotateAnimation(mViewBinding.ivLevel, 0, 180, 0.5f, 0.5f, 200);
        }
    }

    @SingleClick
    private void levelClick(View view, int position) {
        // Dismissing first also fires the dismiss listener, so the arrow turns back even when no
        // change follows.
        changeLevelPop.dismiss();
        int code = homeSectionAdapter.getData().get(position).getCode();
        // Picking the section already stored is a no-op, so no request or navigation happens.
        if (code == SpUtil.getSectionCode()) {
            return;
        }
        if (SpUtil.isLogin()) {
            mPresenter.changeUserInfo(code);
        }
        // The local user is updated whether or not the server call runs, so a logged-out user's
        // choice is still kept on the device.
        User user = SpUtil.getUser();
        user.setSectionCode(code);
        SpUtil.putUser(user);
        Config.authorization = null;
        // Codes 1 and 2 open the main screen and finish the host activity; code 3 keeps the user
        // here. Example: stored code 3 and the user taps code 1, so the user is saved with 1 and
        // the app moves to main.
        switch (code) {
            case 1:
            case 2:
                TRouter.go("main");
                getActivity().finish();
                break;
        }
    }

    /**
     * Sets up a focusable, wrap-content popup holding a vertical list bound to the shared section
     * adapter, so each call replaces the previous window.
     */
    public void initLevelPopup() {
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
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rvSection.setLayoutManager(layoutManager);
        rvSection.setAdapter(homeSectionAdapter);
        // Each row tap is routed to levelClick with the adapter position.
        OnItemClickListener onItemClickListener = new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                levelClick(view, position);
            }
        };
        rvSection.removeOnItemTouchListener(onItemClickListener);
        rvSection.addOnItemTouchListener(onItemClickListener);

        // Turns the arrow from 180 to 360 degrees, which looks like its starting position,
        // whichever way the popup closes.
        changeLevelPop.setOnDismissListener(() -> AnimationUtils.RotateAnimation(mViewBinding.ivLevel, 180, 360, 0.5f, 0.5f, 200));
    }

    @Override
    public void onError(int code, String message) {

    }

    @Override
    public void onResume() {
        super.onResume();
        initData();
    }

    @Override
    public void homeDataResponse(GraduateHome home) {
        // Kept so the book click can read userBookId later.
        this.home = home;
        mViewBinding.setDetail(home);
        // The countdown length sets the size of tvTag2 so longer values still fit.
        formatTextSize(home.countdown.length());
    }

    @Override
    public void loadBannerResponse(List<Banner> banners) {
        // Stored together with the carousel images, so click positions refer to the same items
        // shown.
        this.banners = banners;
        mViewBinding.homeBanner.setImagesUrl(banners);
        mViewBinding.homeBanner.setPlaceHolderImage(R.drawable.default_home);
    }

    @Override
    public void bannerDetailSuccess(BannerDetail bannerDetail) {
        // Second step of a jumpType 1 banner: the detail's content is passed as the web view's
        // url.
        TRouter.go("progress_web_view", Ext.EXT.append("title", bannerDetail.getTitle()).put("url", bannerDetail.getContent()));
    }

    @Override
    public void changeUserInfo(User user) {
        // Receives the user that the presenter updated after the server accepted the section
        // change, and saves it again.
        SpUtil.putUser(user);
    }

    private void formatTextSize(int length) {
        // Size is in raw pixels: a countdown of "120" (3 characters) gets 90px, while "1200" (4)
        // drops to 70px.
        mViewBinding.tvTag2.setTextSize(TypedValue.COMPLEX_UNIT_PX, length > 3 ? 70 : 90);
    }
}
