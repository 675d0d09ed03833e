/*
 * Shows the question-bank home screen, with six tappable rows and a banner carousel filled from an
 * advertisement request. Each row opens a screen through an implicit intent whose action is the
 * app package name plus a fixed suffix, carrying a title extra. configView must run before
 * handleEvent and initData, since both use the views it looks up. Each row hands its navigation to
 * isLogin as a callback, then reports the click to Sensors tracking. Banner clicks build a grade
 * from the stored stage selection and route through Banner2Detail.
 */
package britetec.com.xinghuo_daying2.ui.tiku1;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import com.blankj.utilcode.util.AppUtils;
import com.example.libxhnet.newapi.ibean.BjyyBeanYewu3;
import com.example.libxhnet.oldapi.bean.Advert;
import com.example.libxhnet.oldapi.bean.GradeBean;
import com.pelvivel.appcommon.base.BasePresenter;
import com.pelvivel.appcommon.base.LifeV4Fragment;
import com.pelvivel.appcommon.jiekou.Banner2Detail;
import com.pelvivel.appcommon.jiekou.HomePresenter;
import com.pelvivel.appcommon.widgets.FlyBanner;
import com.pelvivel.libutils.data.MmkvUtils;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

import britetec.com.xinghuo_daying2.R;

public class TikuFragmentIndex extends LifeV4Fragment<BasePresenter> {
    private LinearLayout ll1, ll2, ll21, ll3, ll4, ll5;
    private FlyBanner banners;
    /**
     * Tracking name sent with every banner click, together with the 1-based slot label such as
     * "1号".
     */
    private static final String ADVERTISEMENT_TRACKING_NAME = "巧记单词-特训-广告";
    /**
     * Attaches the bundle only when it is non-null, so getArguments() stays null for a null
     * bundle.
     */
    public static TikuFragmentIndex getInstance(Bundle bundle) {
        TikuFragmentIndex fragment = new TikuFragmentIndex();
        if (bundle != null) {
            fragment.setArguments(bundle);
        }
        return fragment;
    }

    /**
     * Builds a new HomePresenter on every call, so the request in initData goes through a fresh
     * instance rather than a stored one.
     */
    @Override
    public HomePresenter getPresenter() {
        return new HomePresenter(this);
    }
    @Override
    public int getLayoutResId() {
        return R.layout.fragment_tikuindex;
    }

    @Override
    public void configView(View rootView) {
        super.configView(rootView);
        ll1 = rootView.findViewById(R.id.ll1);
        ll2 = rootView.findViewById(R.id.ll2);
        ll21 = rootView.findViewById(R.id.ll21);
        ll3 = rootView.findViewById(R.id.ll3);
        ll4 = rootView.findViewById(R.id.ll4);
        ll5 = rootView.findViewById(R.id.ll5);
        banners = rootView.findViewById(R.id.banner_book);
    }
    @Override
    public void handleEvent() {
        super.handleEvent();
        // Every row follows the same pattern: the intent is built inside the isLogin callback,
        // whose null return satisfies its function type, and the click is tracked after isLogin
        // returns.
        ll1.setOnClickListener(v -> {
            isLogin(() -> {
                // The action is built at run time; for a package p it becomes p.hs.act.TikuIndex1,
                // and the title extra travels with it.
                Intent intent = new Intent(AppUtils.getAppPackageName() + ".hs.act.TikuIndex1");
                intent.putExtra("title", "历年套题");
                startActivity(intent);
                return null;
            });
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
        ll2.setOnClickListener(v -> {
            isLogin(() -> {
                Intent intent = new Intent(AppUtils.getAppPackageName() + ".hs.act.TikuIndex21");
                intent.putExtra("title", "专项题型");
                startActivity(intent);
                return null;
            });
            SensorsDataAutoTrackHelper.trackViewOnClick(v);

        });
        ll21.setOnClickListener(v -> {
            isLogin(() -> {
                Intent intent = new Intent(AppUtils.getAppPackageName() + ".hs.act.TikuIndex51");
                intent.putExtra("title", "排行榜");
                startActivity(intent);
                return null;
            });
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
        ll3.setOnClickListener(v -> {
            isLogin(() -> {
                Intent intent = new Intent(AppUtils.getAppPackageName() + ".hs.act.TikuIndex3");
                intent.putExtra("title", "错题集");
                startActivity(intent);
                return null;
            });
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
        ll4.setOnClickListener(v -> {
            isLogin(() -> {
                Intent intent = new Intent(AppUtils.getAppPackageName() + ".hs.act.TikuIndex6");
                intent.putExtra("title", "收藏夹");
                startActivity(intent);
                return null;
            });
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
        // Same pattern as the lambdas above, written as an anonymous class.
        ll5.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isLogin(() -> {
                    Intent intent = new Intent(AppUtils.getAppPackageName() + ".hs.act.TikuIndex4");
                    intent.putExtra("title", "我的笔记");
                    startActivity(intent);
                    return null;
                });
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }

    @Override
    public void initData() {
        super.initData();
        // The first callback handles the advertisement result; the second one does nothing and
        // only returns null.
        getPresenter().getAdvertisementb("v1_6", "2", common -> {
            // A null result or an empty list hides the banner instead of showing an empty
            // carousel.
            if (common == null || common.getAdvertisementList().isEmpty()) {
                banners.setVisibility(View.GONE);
            } else {
                banners.setVisibility(View.VISIBLE);
                banners.setImagesUrl(common.getAdvertisementList());
                // With a single image there is nothing to rotate, so auto-play is stopped.
                if (common.getAdvertisementList().size() == 1) {
                    banners.stopAutoPlay();
                }

                // position is a zero-based index into the same list given to setImagesUrl, and the
                // slot label is position + 1, so the first image reports "1号".
                banners.setOnItemClickListener(position -> {
                    Advert advert = common.getAdvertisementList().get(position);
                    // The grade is taken from the stage bean saved in MMKV under "选择学段bean",
                    // copying only its id and name.
                    BjyyBeanYewu3 bjyyBeanYewu3 = MmkvUtils.getInstance().
                            get_common_json("选择学段bean", BjyyBeanYewu3.class);
                    GradeBean gradeBean = new GradeBean();
                    gradeBean.setId(bjyyBeanYewu3.getId());
                    gradeBean.setName(bjyyBeanYewu3.getName());
                    Banner2Detail banner2Detail = new Banner2Detail();
                    // Adverts that need login go through isLogin; all others open directly with
                    // the same arguments.
                    if (banner2Detail.isLoginRequired(advert)) {
                        isLogin(() -> {
                            banner2Detail.toBannerDetail(gradeBean, advert, ADVERTISEMENT_TRACKING_NAME, (position + 1) + "号");
                            return null;
                        });
                    } else {
                        banner2Detail.toBannerDetail(gradeBean, advert, ADVERTISEMENT_TRACKING_NAME, (position + 1) + "号");
                    }
                    return null;
                });
            }

            return null;
        }, () -> {
            return null;
        });
    }
}
