/*
 * A fragment with two tappable texts that both show the same "立即开始" toast and report the click.
 * Its arguments are used only to log tablayoutId. One factory wraps a GradeBean under "data" and
 * the other passes a bundle through as given. configView binds tv1 and tv2, and handleEvent needs
 * them, so configView must run first.
 */
package britetec.com.xinghuo_daying.qiaojidanci.beici;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.blankj.utilcode.util.ToastUtils;
import com.example.libxhnet.oldapi.bean.GradeBean;
import com.pelvivel.libutils.app.MyLogUtil;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

import britetec.com.xinghuo_daying.R;
import britetec.com.xinghuo_daying.base.BasePresenter;
import britetec.com.xinghuo_daying.base.LifeV4Fragment;

public class QjdcbcAct2F1 extends LifeV4Fragment<BasePresenter> {
    private TextView tv1, tv2;

    @Override
    public void onResume() {
        super.onResume();
    }

    private String tablayoutId;

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * This bundle carries only "data", so initData finds no "tablayoutId" and logs
     * "onCreate->null".
     */
    public static QjdcbcAct2F1 newInstance(GradeBean page) {
        QjdcbcAct2F1 fragment = new QjdcbcAct2F1();
        Bundle bundle = new Bundle();
        bundle.putSerializable("data", page);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * A null bundle leaves the arguments unset; initData then skips its read.
     */
    public static QjdcbcAct2F1 newInstance(Bundle bundle) {
        QjdcbcAct2F1 fragment = new QjdcbcAct2F1();
        if (bundle != null) {
            fragment.setArguments(bundle);
        }
        return fragment;
    }

    @Override
    public BasePresenter getPresenter() {
        return new BasePresenter(this);
    }

    @Override
    public void configView(View view) {
        super.configView(view);
        // These ids point at bc2_ views in fragment_bc_f1.
        tv1 = view.findViewById(R.id.bc2_tv1);
        tv2 = view.findViewById(R.id.bc2_tv2);
    }

    @Override
    public void handleEvent() {
        super.handleEvent();
        // tv1 and tv2 behave identically: the same toast, then click tracking.
        tv1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ToastUtils.showLong("立即开始");
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        tv2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ToastUtils.showLong("立即开始");
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }

    @Override
    public void initData() {
        super.initData();
        if (getArguments() != null) {
            tablayoutId = getArguments().getString("tablayoutId");
            MyLogUtil.e("tablayoutId->", "onCreate->" + tablayoutId);
        }
    }

    @Override
    public int getLayoutResId() {
        return R.layout.fragment_bc_f1;
    }
}
