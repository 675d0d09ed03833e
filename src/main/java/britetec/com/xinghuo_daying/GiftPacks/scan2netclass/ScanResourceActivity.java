/*
 * Lists the videos of a scanned resource passed in through the launching intent. The base
 * activity's hooks provide the layout, wire a ScanResourcePresenter, and set a vertical list with
 * an item spacing of 20. initData then reads the ScanVideoBean extra to set the title and build
 * the adapter. No request is made here, and the list comes entirely from the intent.
 */
package britetec.com.xinghuo_daying.GiftPacks.scan2netclass;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import butterknife.InjectView;

import java.util.ArrayList;
import java.util.List;

import britetec.com.xinghuo_daying.GiftPacks.adapter.ScanListAdapter;
import britetec.com.xinghuo_daying.GiftPacks.adapter.SpacesItemDecoration;
import britetec.com.xinghuo_daying.GiftPacks.base.GiftBaseActivity;
import britetec.com.xinghuo_daying.GiftPacks.bean.ScanVideoBean;
import britetec.com.xinghuo_daying.GiftPacks.bean.VideoDetailsBean;
import britetec.com.xinghuo_daying.R;

public class ScanResourceActivity extends GiftBaseActivity implements ScanResourceContract.View {

    @InjectView(R.id.tvTitle)
    TextView tvTitle;
    @InjectView(R.id.rcv_resourcelist)
    RecyclerView rcvRecourcelist;
    private RecyclerView.LayoutManager mLayoutManager;
    private RecyclerView.Adapter mAdapter;
    private List<VideoDetailsBean> videoList = new ArrayList<>();
    private ScanVideoBean scanVideoBean;
    private ScanListAdapter scanListAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_scan2resourse;
    }

    @Override
    protected void initPresenter() {
        mPresenter = new ScanResourcePresenter();
        mPresenter.setView(this);
        mPresenter.setContext(this);
    }

    @Override
    protected void initView() {
        mLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        rcvRecourcelist.setLayoutManager(mLayoutManager);
        // SpacesItemDecoration receives 20 as its spacing value for the list items.
        rcvRecourcelist.addItemDecoration(new SpacesItemDecoration(20));
    }

    @Override
    protected void initData() {
        // Requires the intent to carry extras with a Serializable ScanVideoBean under "data". If
        // there are no extras, getExtras returns null and this line throws.
        scanVideoBean = (ScanVideoBean) getIntent().getExtras().getSerializable("data");
        // A space is appended to the title, so a null title displays as "null ".
        tvTitle.setText(scanVideoBean.getTitle()+" ");
        // The bean's own list replaces the initially empty list and is handed to the adapter.
        videoList = scanVideoBean.getVideoDetails();
        scanListAdapter = new ScanListAdapter(scanVideoBean.getTitle()+" ", videoList, this);
        rcvRecourcelist.setAdapter(scanListAdapter);

    }

}
