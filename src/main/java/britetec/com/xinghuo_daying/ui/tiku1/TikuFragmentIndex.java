/*
 * Shows a menu of entry views, each of which starts an activity addressed by an implicit action
 * made of the app's package name plus a fixed suffix, passing the screen's title as the "title"
 * extra. The first two entries start their activity directly, while the other four wrap the start
 * in a lambda handed to isLogin. Every click is also reported through
 * SensorsDataAutoTrackHelper.trackViewOnClick. The fragment is built with getInstance, and
 * initData reads the optional "tablayoutId" argument.
 */
package britetec.com.xinghuo_daying.ui.tiku1;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.blankj.utilcode.util.AppUtils;
import com.pelvivel.libutils.app.MyLogUtil;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

import britetec.com.xinghuo_daying.R;
import britetec.com.xinghuo_daying.base.BasePresenter;
import britetec.com.xinghuo_daying.base.LifeV4Fragment;

public class TikuFragmentIndex extends LifeV4Fragment<BasePresenter> {
    private LinearLayout ll1,ll2,ll21,ll3,ll4,ll5;
    private ImageView iv1,iv2,iv21;
    private String tablayoutId;

    /**
     * A null bundle leaves the fragment without arguments, which initData handles by skipping its
     * argument read.
     */
    public static TikuFragmentIndex getInstance(Bundle bundle) {
        TikuFragmentIndex sf = new TikuFragmentIndex();
        if (bundle != null) {
            sf.setArguments(bundle);
        }
        return sf;
    }


    @Override
    public BasePresenter getPresenter() {
        return new BasePresenter(this);
    }

    @Override
    public void configView(View v) {
        super.configView(v);

        iv1 = (ImageView) v.findViewById(R.id.iv1);
        iv2 = (ImageView) v.findViewById(R.id.iv2);
        iv21 = (ImageView) v.findViewById(R.id.iv21);
        ll1 = (LinearLayout) v.findViewById(R.id.ll1);
        ll2 = (LinearLayout) v.findViewById(R.id.ll2);
        ll21 = (LinearLayout) v.findViewById(R.id.ll21);
        ll3 = (LinearLayout) v.findViewById(R.id.ll3);
        ll4 = (LinearLayout) v.findViewById(R.id.ll4);
        ll5= (LinearLayout) v.findViewById(R.id.ll5);

    }


    @Override
    public void handleEvent() {
        super.handleEvent();

        ll1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                    // The action prefix comes from AppUtils at runtime, so the target is whichever
                    // activity in this package declares that action; startActivity throws
                    // ActivityNotFoundException if none does.
                    Intent intent = new Intent(AppUtils.getAppPackageName()+".hs.act.TikuIndex1");
                    intent.putExtra("title","历年套题");
                    startActivity(intent);

                SensorsDataAutoTrackHelper.trackViewOnClick(v);

            }
        });
        ll2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                    Intent intent = new Intent(AppUtils.getAppPackageName()+".hs.act.TikuIndex2");
                    intent.putExtra("title","专项题型");
                    startActivity(intent);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);

            }
        });
        ll21.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Unlike the first two entries, the navigation is passed to isLogin as a lambda
                // returning null, so isLogin decides whether and when it runs, while the tracking
                // call below runs right away on every click.
                isLogin(() -> {
                    Intent intent = new Intent(AppUtils.getAppPackageName()+".hs.act.TikuIndex4");
                    intent.putExtra("title","我的笔记");
                    startActivity(intent);
                    return null;
                });
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        ll3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isLogin(() -> {
                    Intent intent = new Intent(AppUtils.getAppPackageName()+".hs.act.TikuIndex3");
                    intent.putExtra("title","错题集");
                    startActivity(intent);
                    return null;
                });
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        ll4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isLogin(() -> {
                    // This entry uses the TikuIndex6 action, not TikuIndex4, which belongs to
                    // ll21, so the suffixes do not follow the view order.
                    Intent intent = new Intent(AppUtils.getAppPackageName()+".hs.act.TikuIndex6");
                    intent.putExtra("title","收藏夹");
                    startActivity(intent);
                    return null;
                });
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        ll5.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isLogin(() -> {
                    Intent intent = new Intent(AppUtils.getAppPackageName()+".hs.act.TikuIndex5");
                    intent.putExtra("title","排行榜");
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

        // When no bundle was supplied, tablayoutId stays null and nothing is logged.
        if (getArguments() != null) {
            tablayoutId = getArguments().getString("tablayoutId");
            MyLogUtil.e("tablayoutId->","onCreate->"+tablayoutId);
        }
    }

    @Override
    public int getLayoutResId() {
        return R.layout.fragment_tikuindex;
    }
}
