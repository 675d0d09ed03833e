/*
 * Lets the user pick how many words to study per group (10, 20 or 30), shown as tags in a flow
 * layout, and submits that choice. initData creates the presenter and builds the tags. It restores
 * the earlier choice from a JSON record kept in MMKV, and enables the submit button only once a
 * count is chosen. Tapping submit posts the key and the chosen count to word/updateUserWordCPlan.
 * A type 2 success stores the key, opens the study-settings activity by action name, broadcasts a
 * close event and finishes the host activity.
 */
package britetec.com.xinghuo_daying2.ui.qiaojidanci.shezhi;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.blankj.utilcode.util.AppUtils;
import com.example.libxhnet.EventMsg2;
import com.example.libxhnet.XHConfigKt;
import com.example.libxhnet.newapi.ibean.FqjdcBean2;
import com.example.libxhnet.newapi.ipresenter.Fqjdc8Presenter;
import com.example.libxhnet.newapi.iview.Fqjdc8View;
import com.pelvivel.appcommon.base.BasePresenter;
import com.pelvivel.appcommon.base.LifeV4Fragment;
import com.pelvivel.libutils.app.MyLogUtil;
import com.pelvivel.libutils.data.MmkvUtils;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.galdarix.cellarette.baselibrary.flowlayout.FlowLayout;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

import britetec.com.xinghuo_daying2.R;
import britetec.com.xinghuo_daying2.ui.qiaojidanci.widgets.TagAdapter;
import britetec.com.xinghuo_daying2.ui.qiaojidanci.widgets.TagFlowLayout;

public class QjdcszAct1F1F2 extends LifeV4Fragment<BasePresenter> implements Fqjdc8View {
    private TextView tvccc1;
    /**
     * Chosen count as a string from mlist, such as "20"; "" while nothing is selected.
     */
    private String tip1;
    /**
     * Created in initData, so it is null before then; onDestroy checks for that.
     */
    private Fqjdc8Presenter fqjdc8Presenter;
    /**
     * Taken from the "key" argument; it is sent with the plan update and stored in MMKV after
     * success.
     */
    private String key;
    private String tablayoutId;
    /**
     * Index in mlist of the selected tag; reset to 0 when nothing is selected.
     */
    private int currentpos;
    private TagFlowLayout flowLayout;

    public QjdcszAct1F1F2() {
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onDestroy() {
        if (fqjdc8Presenter != null) {
            fqjdc8Presenter.onDestory();
        }
        super.onDestroy();
    }

    public static QjdcszAct1F1F2 newInstance(Bundle args) {
        QjdcszAct1F1F2 fragment = new QjdcszAct1F1F2();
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
        return R.layout.qjdc_f32;
    }

    @Override
    public void configView(View rootView) {
        super.configView(rootView);
        // get_flowlayout uses both views, so they must be bound before initData runs.
        flowLayout = (TagFlowLayout) rootView.findViewById(R.id.tfl1);
        tvccc1 = (TextView) rootView.findViewById(R.id.tvccc1);
    }

    @Override
    public void handleEvent() {
        super.handleEvent();

        tvccc1.setOnClickListener(v -> {
            String url = XHConfigKt.getBASE_URL() + "word/updateUserWordCPlan";
            // Request type 2 is the only type OnFqjdc8Success acts on; tip1 is never "" here
            // because the button stays disabled until a count is chosen.
            fqjdc8Presenter.post1(2, url, key, tip1);
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });


    }

    @Override
    public void initData() {
        super.initData();
        if (getArguments() != null) {
            tablayoutId = getArguments().getString("tablayoutId");
            MyLogUtil.e("tablayoutId->", "onCreate->" + tablayoutId);
            key = getArguments().getString("key");
        }
        fqjdc8Presenter = new Fqjdc8Presenter();
        fqjdc8Presenter.onCreate(this);


        // The offered counts are plain strings, so a stored detectionNumber must match one of them
        // exactly to be preselected.
        List<String> mlist = new ArrayList<>();
        mlist.add("10");
        mlist.add("20");
        mlist.add("30");
        get_flowlayout(flowLayout, mlist);

    }

    private void get_flowlayout(TagFlowLayout flowLayout, List<String> mlist) {
        flowLayout.setAdapter(new TagAdapter<String>(mlist) {
            @Override
            public View getView(FlowLayout parent, int position, String data) {
                View v = LayoutInflater.from(requireActivity()).inflate(R.layout.activity_search_tv6, flowLayout, false);
                TextView tv = v.findViewById(R.id.tv1);
                tv.setText(data + "个/组");
                return v;
            }
        });
        // Any tap records the tapped count and enables submit; returning true marks the click as
        // handled.
        flowLayout.setOnTagClickListener((view, position, parent) -> {
            currentpos = position;
            tip1 = mlist.get(currentpos);
            set_tip1(1);
            return true;
        });

        // The submit button is only made visible when this stored record exists.
        String s1 = MmkvUtils.getInstance().get_common("QjdcszAct1F1Data");
        if (!TextUtils.isEmpty(s1)) {
            Gson gson = new GsonBuilder().disableHtmlEscaping().create();
            tvccc1.setVisibility(View.VISIBLE);
            FqjdcBean2 bean = gson.fromJson(s1, FqjdcBean2.class);
            // csState "1" takes the count from the noOver part and any other value takes it from
            // over; for example, csState "1" with a noOver count of "30" gives "30".
            String detectionNumber = "1".equals(bean.getCsState()) ? bean.getNoOver().getDetectionNumber() : bean.getOver().getDetectionNumber();
            // With a stored "20", the loop finds index 1, so the "20" tag is shown selected and
            // submit is enabled.
            if (!TextUtils.isEmpty(detectionNumber) && mlist.contains(detectionNumber)) {
                tip1 = detectionNumber;
                for (int i = 0; i < mlist.size(); i++) {
                    if (tip1.equals(mlist.get(i))) {
                        currentpos = i;
                        break;
                    }
                }
                flowLayout.getAdapter().setSelectedList(currentpos);
                set_tip1(1);
            } else {
                // With no stored count, or one that is not offered, nothing is selected and tip1 stays "", so submit stays
                // disabled until a tag is tapped.
                currentpos = 0;
                tip1 = "";
                set_tip1(0);
            }
        } else {
            currentpos = 0;
            tip1 = "";
            set_tip1(0);
        }
    }

    /**
     * type 0 disables submit with the bg_tiku40 background, and any other value enables it with
     * the shape_12_5467ff background.
     */
    private void set_tip1(int type) {
        if (type == 0) {
            tvccc1.setEnabled(false);
            tvccc1.setBackgroundResource(R.drawable.bg_tiku40);
        } else {
            tvccc1.setEnabled(true);
            tvccc1.setBackgroundResource(R.drawable.shape_12_5467ff);
        }
    }

    @Override
    public void OnFqjdc8Success(int type, Object data) {
        // Type 2 is the plan update sent from the submit button; other types are ignored.
        if (type == 2) {
            MmkvUtils.getInstance().set_common("wordClassifyKey", key);
            Intent intent = new Intent(AppUtils.getAppPackageName() + ".hs.act.QjdcAct0");
            intent.putExtra("name", "背词设置");
            MmkvUtils.getInstance().set_common("背词设置", key);
            startActivity(intent);
            // The event tells listeners holding the "CloseQjdcAct1" name to close, and then this
            // fragment's own activity is finished too.
            EventBus.getDefault().post(new EventMsg2("CloseQjdcAct1", ""));
            requireActivity().finish();
        }
    }

    @Override
    public void OnFqjdc8Fail(String msg) {

    }

    @Override
    public void OnFqjdc8Nodata(String msg) {

    }

    @Override
    public String getIdentifier() {
        return null;
    }

}
