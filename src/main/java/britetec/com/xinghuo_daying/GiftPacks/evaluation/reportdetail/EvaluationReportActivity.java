/*
 * Shows one evaluation report. On start-up it reads the report id from the launching intent, asks
 * the presenter to fetch that report and shows a loading overlay. The presenter then calls back
 * one of two methods: updateViews, which hides the overlay and fills the vertical list with the
 * parsed report items, or showNoReport, which toasts a message and closes the screen. A close
 * event arriving through EventBus finishes this screen and opens the evaluation list.
 */
package britetec.com.xinghuo_daying.GiftPacks.evaluation.reportdetail;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import butterknife.InjectView;
import butterknife.OnClick;

import com.wang.avi.AVLoadingIndicatorView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import britetec.com.xinghuo_daying.GiftPacks.adapter.EvaluationDetailAdapter;
import britetec.com.xinghuo_daying.GiftPacks.base.GiftBaseActivity;
import britetec.com.xinghuo_daying.GiftPacks.evaluation.EvaluationListActivity;
import britetec.com.xinghuo_daying.GiftPacks.event.ReportEvent;
import britetec.com.xinghuo_daying.R;

public class EvaluationReportActivity extends GiftBaseActivity<EvaluationReportPresenter> implements EvaluationReportContract.View {


    @InjectView(R.id.rcv_report)
    RecyclerView rcvReport;
    @InjectView(R.id.pb_loading)
    AVLoadingIndicatorView pbLoading;
    @InjectView(R.id.rl_loading)
    RelativeLayout rlLoading;
    @InjectView(R.id.fab_newType)
    ImageView fabNewType;

    private RecyclerView.LayoutManager mLayoutManager;
    private EvaluationDetailAdapter evaluationDetailAdapter;
    private String reportId =" ";



    @Override
    protected int getLayoutId() {
        return R.layout.activity_evaluation_details;
    }


    @Override
    protected void initPresenter() {
        // The presenter needs both the view, for callbacks, and a context, for the network request
        // it builds, before initData asks it for the report.
        mPresenter = new EvaluationReportPresenter();
        mPresenter.setView(this);
        mPresenter.setContext(this);
    }

    @OnClick(R.id.fab_newType)
    public void onclick(View right) {
        switch (right.getId()) {
            case R.id.fab_newType:
                // The floating image acts as scroll-to-top, jumping the list back to its first
                // item, the total-score entry.
                rcvReport.scrollToPosition(0);
                break;
        }
    }

    @Override
    protected void initView() {
        evaluationDetailAdapter = new EvaluationDetailAdapter();
        evaluationDetailAdapter.setContext(this);
        mLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        rcvReport.setLayoutManager(mLayoutManager);
        rcvReport.setAdapter(evaluationDetailAdapter);
    }

    @Override
    protected void initData() {
        // If the intent carries no reportId extra, this yields null, and that null is passed on to
        // the request unchanged.
        reportId = getIntent().getStringExtra("reportId");
        mPresenter.requestReportDetail(reportId);
        rlLoading.setVisibility(View.VISIBLE);
        pbLoading.show();
    }

    /**
     * EventBus接收关闭事件
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEventMainThread( ReportEvent reportEvent) {
        // Only a close message acts; share and any other message are ignored.
        switch (reportEvent.getMsg()) {
            case "close":
                finish();
                startActivity(new Intent(EvaluationReportActivity.this, EvaluationListActivity.class));
                break;
            case "share":
                break;
        }
    }

    //更新成功获取报告的UI
    @Override
    public void updateViews() {
        pbLoading.hide();
        rlLoading.setVisibility(View.GONE);
        fabNewType.setVisibility(View.VISIBLE);
        // The adapter is given the list returned by getReportData, which the presenter fills just
        // before making this callback.
        evaluationDetailAdapter.setData(mPresenter.getReportData());
    }


    @Override
    protected void onStart() {
        super.onStart();
        // onStart runs on every return to the foreground, and EventBus rejects a second
        // registration of the same subscriber, hence the check.
        if (!EventBus.getDefault().isRegistered(this)){
            EventBus.getDefault().register(this);
        }
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
        //销毁View，解除引用
        mPresenter.setView(null);
        mPresenter = null;
    }

    @Override
    public void showNoReport(String sucInfo) {
        pbLoading.hide();
        rlLoading.setVisibility(View.GONE);
        fabNewType.setVisibility(View.GONE);
        Toast.makeText(this, sucInfo, Toast.LENGTH_SHORT).show();
        finish();
    }
}
