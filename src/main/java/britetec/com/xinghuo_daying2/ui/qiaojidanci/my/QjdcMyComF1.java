/*
 * Shows a header whose text comes from the "name" argument and, depending on the value stored in
 * MMKV under 我的-搜索列表, either hides a right-side icon or wires it to open a search screen.
 * configView binds the two views that initData later writes to. The click handler reuses the value
 * initData read, writing it back under the same key before starting the screen.
 */
package britetec.com.xinghuo_daying2.ui.qiaojidanci.my;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.blankj.utilcode.util.AppUtils;
import com.pelvivel.appcommon.base.BasePresenter;
import com.pelvivel.appcommon.base.LifeV4Fragment;
import com.pelvivel.libutils.app.MyLogUtil;
import com.pelvivel.libutils.data.MmkvUtils;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

import britetec.com.xinghuo_daying2.R;

public class QjdcMyComF1 extends LifeV4Fragment<BasePresenter> {
    private TextView my_tv12;

    private ImageView iv_right1111;
    private String tablayoutId,name,id11;

    /**
     * Arguments are attached only when non-null; with null, initData skips the header text and
     * leaves tablayoutId and name unset.
     */
    public static QjdcMyComF1 newInstance(Bundle args) {
        QjdcMyComF1 fragment = new QjdcMyComF1();
        if (args != null) {
            fragment.setArguments(args);
        }
        return fragment;
    }
    @Override
    public BasePresenter getPresenter() {
        return new BasePresenter(this);
    }

    @Override
    public int getLayoutResId() {
        return R.layout.fragment_qjdc_f3;
    }

    public void configView(View rootView) {
        super.configView(rootView);
        iv_right1111 = rootView.findViewById(R.id.iv_right1111);
        my_tv12 = rootView.findViewById(R.id.my_tv12);
    }

    @Override
    public void handleEvent() {
        super.handleEvent();


    }

    @Override
    public void initData() {
        super.initData();
        if (getArguments() != null) {
            tablayoutId = getArguments().getString("tablayoutId");
            MyLogUtil.e("tablayoutId->", "onCreate->" + tablayoutId);
            name=getArguments().getString("name");
            my_tv12.setText(name);
        }

        //根据父的,区分点击事件

        id11= MmkvUtils.getInstance().get_common("我的-搜索列表", "我的-搜索列表");

            // Only an exact match on 我的消息 hides the icon; any other value, including one that
            // merely contains that text, shows the icon and installs the listener.
            if (id11.equals("我的消息")) {
                iv_right1111.setVisibility(View.GONE);
            } else {
                iv_right1111.setVisibility(View.VISIBLE);
                iv_right1111.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        //去-查询页面-空

                            Intent jumpIntent = new Intent(AppUtils.getAppPackageName() + ".hs.act.QjdcSearchAct1");
                            // The Intent is built from an action string, the app's package name
                            // plus .hs.act.QjdcSearchAct1, so it resolves to whichever activity
                            // declares that action; it carries the stored value as name plus fixed
                            // extras rvitem 1 and from 0.
                            jumpIntent.putExtra("name", id11);
                            jumpIntent.putExtra("rvitem", 1);
                            jumpIntent.putExtra("from", 0);
                            //存
                            MmkvUtils.getInstance().set_common("我的-搜索列表",id11);
                            startActivity(jumpIntent);
                            SensorsDataAutoTrackHelper.trackViewOnClick(v);

                    }
                });
            }




    }

}
