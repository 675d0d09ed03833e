/*
 * Lets the user pick a per-group size from three tags and save it. Tapping a tag records its index
 * and value and enables tvccc1. Tapping tvccc1 toasts the value and stores the index in MMKV under
 * "flowLayouttip1". On load, the stored index (default "0") is read back, that tag is preselected
 * and tvccc1 is enabled, so a first visit shows "10" selected.
 */
package britetec.com.xinghuo_daying.qiaojidanci.shezhi;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.blankj.utilcode.util.ToastUtils;
import com.pelvivel.libutils.app.MyLogUtil;
import com.pelvivel.libutils.data.MmkvUtils;
import com.galdarix.cellarette.baselibrary.flowlayout.FlowLayout;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

import java.util.ArrayList;
import java.util.List;

import britetec.com.xinghuo_daying.R;
import britetec.com.xinghuo_daying.base.BasePresenter;
import britetec.com.xinghuo_daying.base.LifeV4Fragment;
import britetec.com.xinghuo_daying2.ui.qiaojidanci.widgets.TagAdapter;
import britetec.com.xinghuo_daying2.ui.qiaojidanci.widgets.TagFlowLayout;

public class QjdcszAct1F1F2 extends LifeV4Fragment<BasePresenter> {
    private String tablayoutId;
    private TagFlowLayout flowLayout;

    private String tip1;
    private int currentpos;
    private TextView tvccc1;
    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    public static QjdcszAct1F1F2 newInstance(Bundle bundle) {
        QjdcszAct1F1F2 myFragment = new QjdcszAct1F1F2();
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
        return R.layout.qjdc_f32;
    }

    @Override
    public void configView(View rootView) {
        super.configView(rootView);
        flowLayout=rootView.findViewById(R.id.tfl1);
        tvccc1=rootView.findViewById(R.id.tvccc1);
    }

    @Override
    public void handleEvent() {
        super.handleEvent();
        tvccc1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ToastUtils.showLong(tip1 );
                // The index is stored as a string, for example "1" after picking "20", and
                // get_flowlayout reads it back on the next load.
                MmkvUtils.getInstance().set_common("flowLayouttip1",""+currentpos);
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
        List<String> mlist = new ArrayList<>();
        mlist.add("10");
        mlist.add("20");
        mlist.add("30");
        get_flowlayout(flowLayout, mlist);
    }

    private void get_flowlayout(TagFlowLayout flowLayout, List<String> mlist) {
        flowLayout.setAdapter(new TagAdapter(mlist ) {
            @Override
            public View getView(FlowLayout parent, int position, Object o) {
                String message = (String) o;

                View inflate = LayoutInflater.from(requireActivity()).inflate(R.layout.activity_search_tv6, flowLayout, false);
                TextView antv_title = inflate.findViewById(R.id.antv_title);
                // Each tag shows the raw value with a unit suffix, for example "10" becomes
                // "10个/组".
                antv_title.setText(message+"个/组");
                return inflate;
            }
        });
        flowLayout.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int position, FlowLayout parent) {
                currentpos=position;
                // tip1 keeps the bare value without the suffix, and that is what the toast shows.
                tip1=mlist.get(position);
                set_tip1(1);
                return true;
            }
        });
        // The default "0" means the else branch runs only if an empty string was stored. The
        // stored value must be a decimal index from 0 to 2, or parseInt or mlist.get throws.
        if(!TextUtils.isEmpty(MmkvUtils.getInstance().get_common("flowLayouttip1","0"))){
            currentpos=Integer.parseInt(MmkvUtils.getInstance().get_common("flowLayouttip1","0"));
            tip1=mlist.get(currentpos);
            flowLayout.getAdapter().setSelectedList(currentpos);
            set_tip1(1);
        }else{
            currentpos=0;
            tip1="";
            set_tip1(0);
        }

    }

    /**
     * 0 disables tvccc1 and gives it the bg_tiku40 background; any other value enables it with
     * bg_tiku38.
     */
    private void set_tip1(int i) {
        if(i==0){
            tvccc1.setEnabled(false);
            tvccc1.setBackgroundResource(R.drawable.bg_tiku40);
        }else{
            tvccc1.setEnabled(true);
            tvccc1.setBackgroundResource(R.drawable.bg_tiku38);
        }
    }


}
