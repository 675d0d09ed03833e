/*
 * Shows two wheel pickers with two tappable text views. initData fills wheel 1 with four count
 * options and wheel 2 with four day options, both starting at index 1, and copies those defaults
 * into beanYewu1 and beanYewu2. A pick on wheel 1 replaces wheel 2's data through setdata33 and
 * resets beanYewu2 to the first new item. A pick on wheel 2 only updates beanYewu2. tvccc1 toasts
 * the two selected names joined together, and tv210 saves an MMKV marker and then opens another
 * screen by implicit action.
 */
package britetec.com.xinghuo_daying.qiaojidanci.shezhi;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.example.libxhnet.newapi.ibean.BjyyBeanYewu3;
import com.example.libxhnet.oldapi.bean.GradeBean;
import com.pelvivel.libutils.app.MyLogUtil;
import com.pelvivel.libutils.data.MmkvUtils;
import com.github.gzuliyujiang.wheelpicker.contract.OnOptionSelectedListener;
import com.github.gzuliyujiang.wheelpicker.widget.OptionWheelLayout;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

import java.util.ArrayList;
import java.util.List;

import britetec.com.xinghuo_daying.R;
import britetec.com.xinghuo_daying.base.BasePresenter;
import britetec.com.xinghuo_daying.base.LifeV4Fragment;

public class QjdcszAct1F1F1 extends LifeV4Fragment<BasePresenter> {
    private String tablayoutId;
    private List<BjyyBeanYewu3> data1;
    private List<BjyyBeanYewu3> data2;
    protected OptionWheelLayout wheelLayout1;
    protected TextView tvccc1;
    protected TextView tv210;

    protected OptionWheelLayout wheelLayout2;
    private BjyyBeanYewu3 beanYewu1;
    private BjyyBeanYewu3 beanYewu2;

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * Stores the entity under "data", but initData here reads only "tablayoutId" from its
     * arguments.
     */
    public static QjdcszAct1F1F1 newInstance(GradeBean entity) {
        QjdcszAct1F1F1 myFragment = new QjdcszAct1F1F1();
        Bundle bundle = new Bundle();
        bundle.putSerializable("data", entity);
        myFragment.setArguments(bundle);
        return myFragment;
    }

    public static QjdcszAct1F1F1 newInstance(Bundle bundle) {
        QjdcszAct1F1F1 myFragment = new QjdcszAct1F1F1();
        if (bundle != null) {
            myFragment.setArguments(bundle);
        }
        return myFragment;
    }


    @Override
    public BasePresenter getPresenter() {
        return new BasePresenter(this);
    }

    @Override
    public int getLayoutResId() {
        return R.layout.qjdc_f31;
    }

    @Override
    public void configView(View rootView) {
        super.configView(rootView);
        wheelLayout1=rootView.findViewById(R.id.wheelview1);
        wheelLayout2=rootView.findViewById(R.id.wheelview2);
        tvccc1=rootView.findViewById(R.id.tvccc1);
        tv210=rootView.findViewById(R.id.tv210);
    }

    @Override
    public void handleEvent() {
        super.handleEvent();
        tv210.setOnClickListener(v -> {
            // The action is the package name plus ".hs.act.QjdcszAct1". startActivity throws
            // ActivityNotFoundException if no activity declares it.
            Intent intent=new Intent(AppUtils.getAppPackageName()+".hs.act.QjdcszAct1");
            intent.putExtra("name","更换词书");
            intent.putExtra("rvitem",1);
            intent.putExtra("from",0);
            // The value "id" is saved under the key "更换词书" before the activity starts.
            MmkvUtils.getInstance().set_common("更换词书","id");
            startActivity(intent);
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
        wheelLayout1.setOnOptionSelectedListener(new OnOptionSelectedListener() {
            @Override
            public void onOptionSelected(int position, Object item) {
                // The cast holds because both wheels are only ever given lists of BjyyBeanYewu3.
                beanYewu1= (BjyyBeanYewu3) item;
                setdata33();
            }
        });

        wheelLayout2.setOnOptionSelectedListener(new OnOptionSelectedListener() {
            @Override
            public void onOptionSelected(int position, Object item) {
                beanYewu2= (BjyyBeanYewu3) item;
            }
        });

        tvccc1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both fields are set in initData, so they are non-null once initData has run.
                ToastUtils.showLong(beanYewu1.getName()+ beanYewu2.getName());
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });




    }

    @Override
    public void initData() {
        super.initData();
        if (getArguments() != null) {
            tablayoutId = getArguments().getString("tablayoutId");
            MyLogUtil.e("tablayoutId->","onCreate->"+tablayoutId);
        }
        setdata11();
        setdata22();
        wheelLayout1.setData(data1);
        wheelLayout2.setData(data2);
        // Index 1 needs at least two entries in each list, and the four built here cover that. The
        // starting picks are the "10个" entry and the "326天" entry.
        wheelLayout1.setDefaultPosition(1);
        wheelLayout2.setDefaultPosition(1);
        beanYewu1=data1.get(1);
        beanYewu2=data2.get(1);

    }

    private void setdata11() {
        data1=new ArrayList<>();
        data1.add(new BjyyBeanYewu3("1","5个"));
        data1.add(new BjyyBeanYewu3("2","10个"));
        data1.add(new BjyyBeanYewu3("3","15个"));
        data1.add(new BjyyBeanYewu3("4","20个"));
    }

    private void setdata22() {
        data2=new ArrayList<>();
        data2.add(new BjyyBeanYewu3("11","244天"));
        data2.add(new BjyyBeanYewu3("21","326天"));
        data2.add(new BjyyBeanYewu3("31","488天"));
        data2.add(new BjyyBeanYewu3("41","976天"));
    }
    /**
     * Loads the same four entries whichever option was picked. For example, picking the "20个"
     * option leaves wheel 2 showing the 2441天 to 9761天 set.
     */
    private void setdata33() {
        data2=new ArrayList<>();
        data2.add(new BjyyBeanYewu3("11","2441天"));
        data2.add(new BjyyBeanYewu3("21","3261天"));
        data2.add(new BjyyBeanYewu3("31","4881天"));
        data2.add(new BjyyBeanYewu3("41","9761天"));
        wheelLayout2.setData(data2);

        // Without this line, beanYewu2 would still point at an entry from the replaced list. It is
        // reset to the first new entry, the "2441天" one.
        beanYewu2= (BjyyBeanYewu3) wheelLayout2.getWheelView().getItem(0);
    }

}
