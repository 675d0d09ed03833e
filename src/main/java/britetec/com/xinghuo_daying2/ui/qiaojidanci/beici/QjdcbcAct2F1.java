/*
 * Sends one of two choices to BeiCiPresenter.todayPlanOver and routes the app by the reply. tv1
 * and tv2 carry the choices, and initData supplies the presenter and wordClassifyKey they use.
 * onSuccess dispatches on the BeiCiBean's showType to start the study screen, start the settings
 * screen, or just close the host activity.
 */
package britetec.com.xinghuo_daying2.ui.qiaojidanci.beici;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.example.libxhnet.newapi.ibean.BeiCiBean;
import com.example.libxhnet.newapi.ipresenter.BeiCiPresenter;
import com.example.libxhnet.newapi.iview.BeiCiView;
import com.example.libxhnet.oldapi.bean.GradeBean;
import com.pelvivel.appcommon.base.BasePresenter;
import com.pelvivel.appcommon.base.LifeV4Fragment;
import com.pelvivel.libutils.app.MyLogUtil;
import com.pelvivel.libutils.data.MmkvUtils;
import com.google.gson.Gson;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

import britetec.com.xinghuo_daying2.R;

public class QjdcbcAct2F1 extends LifeV4Fragment<BasePresenter> implements BeiCiView {
    private TextView tv1,  tv2;
    private String key, tablayoutId;
    private String wordClassifyKey;
    private BeiCiPresenter beiCiPresenter;
    private String name;

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onDestroy() {
        // Releases the presenter created in initData; the null check covers a fragment destroyed
        // before initData ran.
        if (beiCiPresenter != null) {
            beiCiPresenter.onDestory();
        }
        super.onDestroy();
    }

    /**
     * Wraps info in a new Bundle under the "data" key.
     */
    public static QjdcbcAct2F1 newInstance(GradeBean info) {
        QjdcbcAct2F1 fragment = new QjdcbcAct2F1();
        Bundle bundle = new Bundle();
        bundle.putSerializable("data", info);
        fragment.setArguments(bundle);
        return fragment;
    }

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
    public int getLayoutResId() {
        return R.layout.fragment_bc_f1;
    }

    @Override
    public void configView(View view) {
        super.configView(view);
        tv1 = view.findViewById(R.id.tv1);
        tv2 = view.findViewById(R.id.tv2);
    }

    @Override
    public void handleEvent() {
        super.handleEvent();
        tv1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // tv1 sends "1" and tv2 sends "2", each with the wordClassifyKey read from the
                // arguments. The reply arrives in onSuccess as a BeiCiBean.
                beiCiPresenter.todayPlanOver(wordClassifyKey, "1");
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        tv2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                beiCiPresenter.todayPlanOver(wordClassifyKey, "2");
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }

    @Override
    public void initData() {
        super.initData();
        // Without arguments the keys stay null, and todayPlanOver then receives a null
        // wordClassifyKey.
        if (getArguments() != null) {
            tablayoutId = getArguments().getString("tablayoutId");
            MyLogUtil.e("tablayoutId->", "onCreate->" + tablayoutId);
            name = getArguments().getString("wordName", "");
            key = getArguments().getString("wordKey", "");
            wordClassifyKey = getArguments().getString("wordClassifyKey", "");
        }
        beiCiPresenter = new BeiCiPresenter();
        beiCiPresenter.onCreate(this);
    }

    @Override
    public void onSuccess(Object model) {
        if (model instanceof BeiCiBean) {
            BeiCiBean bean = (BeiCiBean) model;
            // For showType "1" or "2", the bean is saved as JSON under bWordStartBean in MMKV
            // before the study screen starts with wordClassifyKey. The host activity is then
            // finished, so it does not stay in the back stack. "3" opens the settings screen with
            // the same key, "4" only closes, and any other value does nothing.
            if ("1".equals(bean.getShowType()) || "2".equals(bean.getShowType())) {
                ToastUtils.showLong("立即开始");
                Intent intent = new Intent(AppUtils.getAppPackageName() + ".hs.act.QjdcbcAct1");
                intent.putExtra("name", "背词");
                intent.putExtra("wordClassifyKey", wordClassifyKey);
                MmkvUtils.getInstance()
                        .set_common("bWordStartBean", new Gson().toJson(bean));
                startActivity(intent);
                requireActivity().finish();
            } else if ("3".equals(bean.getShowType())) {
                Intent intent = new Intent(AppUtils.getAppPackageName() + ".hs.act.QjdcszAct1");
                intent.putExtra("name", "背词设置");
                intent.putExtra("key", wordClassifyKey);
                startActivity(intent);
                requireActivity().finish();
            } else if ("4".equals(bean.getShowType())) {
                requireActivity().finish();
            }
        }
    }

    @Override
    public String getIdentifier() {
        return null;
    }

    /**
     * Failures are not shown; the screen stays as it is and either button can be tapped again.
     */
    @Override
    public void onFail(String error) {

    }

}
