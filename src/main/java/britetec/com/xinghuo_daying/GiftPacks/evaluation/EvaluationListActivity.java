/*
 * Screen that lists evaluation items in a vertical RecyclerView and opens a report on request.
 * Each onResume shows the loading spinner and asks the presenter for the list. The presenter then
 * calls updateEvaluationList with its data, or one of three error callbacks, and each of these
 * hides the spinner. A ReportEvent with message Jump, delivered over EventBus on the main thread,
 * starts EvaluationReportActivity with that event's report id. The activity registers with
 * EventBus in onStart and unregisters and detaches from the presenter in onDestroy.
 */
package britetec.com.xinghuo_daying.GiftPacks.evaluation;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.InjectView;

import com.wang.avi.AVLoadingIndicatorView;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import britetec.com.xinghuo_daying.GiftPacks.adapter.EvaluationListAdapter;
import britetec.com.xinghuo_daying.GiftPacks.adapter.SpacesItemDecoration;
import britetec.com.xinghuo_daying.GiftPacks.base.GiftBaseActivity;
import britetec.com.xinghuo_daying.GiftPacks.bean.EvaluationItemBean;
import britetec.com.xinghuo_daying.GiftPacks.evaluation.reportdetail.EvaluationReportActivity;
import britetec.com.xinghuo_daying.GiftPacks.event.ReportEvent;
import britetec.com.xinghuo_daying.R;

public class EvaluationListActivity extends GiftBaseActivity<EvaluationListPresenter> implements EvaluationListContract.View{

    @InjectView(R.id.tvTitle)
    TextView tvTitle;
    @InjectView(R.id.rcv_evaluationList)
    RecyclerView rcvEvaluationList;

    private RecyclerView.LayoutManager mLayoutManager;
    private EvaluationListAdapter evaluationListAdapter;

    @InjectView(R.id.ivLeftIcon)
    ImageView ivLeftIcon;
    @InjectView(R.id.pb_loading)
    AVLoadingIndicatorView pbLoading;
    private ArrayList<EvaluationItemBean> mEvList;

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEventMainThread(ReportEvent event) {
        switch (event.getMsg()) {
            case "Jump":
                Intent intent=new Intent(this, EvaluationReportActivity.class);
                String reportId = event.getReportId();
                if(TextUtils.isEmpty(reportId)){
                    Toast.makeText(this,"暂未生成报告",Toast.LENGTH_LONG).show();
                    return;
                }
                intent.putExtra("reportId",reportId);
                startActivity(intent);
                // Plays R.anim.start_activity for the incoming screen; 0 means no exit animation
                // for this one.
                overridePendingTransition(R.anim.start_activity,0);
                break;
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_evaluation_list;
    }

    @Override
    protected void initPresenter() {
        // The presenter gets this activity as both view and context. onDestroy clears both, and
        // requestEvaluationListHttp relies on the context being set here first.
        mPresenter = new EvaluationListPresenter();
        mPresenter.setView(this);
        mPresenter.setContext(this);
    }

    @Override
    protected void initView() {
        tvTitle.setText("真题估分");

        mLayoutManager=new LinearLayoutManager(this,LinearLayoutManager.VERTICAL,false);
        rcvEvaluationList.setLayoutManager(mLayoutManager);
        rcvEvaluationList.addItemDecoration(new SpacesItemDecoration(20));
        // The adapter gets its items only when updateEvaluationList passes it the presenter's
        // data.
        evaluationListAdapter = new EvaluationListAdapter();
        evaluationListAdapter.setContext(this);
        rcvEvaluationList.setAdapter(evaluationListAdapter);

    }

    /**
     * Loading is done in onResume instead, so the list is requested again each time the screen
     * comes back into view, for example after returning from a report.
     */
    @Override
    protected void initData() {
    }


    /**
     * Shows the spinner before the request is sent; updateEvaluationList hides it again once the
     * list arrives, and a failed request (even one refused at once for want of a network) hides it
     * too.
     */
    private void initDataList(){
        pbLoading.show();
        mPresenter.requestEvaluationListHttp();

    }

    @Override
    protected void onResume() {
        super.onResume();
        initDataList();
    }

    @Override
    public void updateEvaluationList() {
        pbLoading.hide();
        // The presenter's List is cast to ArrayList. This holds only while the list the presenter
        // stores is an ArrayList; any other List type would throw ClassCastException here.
        evaluationListAdapter.updateData((ArrayList<EvaluationItemBean>) mPresenter.getData());
    }

    @Override
    public void onRequestError(int requestCode, String errorCode, String errorInfo) {
        super.onRequestError(requestCode, errorCode, errorInfo);
        pbLoading.hide();
    }

    @Override
    public void onRequestFaild(String errorNo, String errorMessage) {
        super.onRequestFaild(errorNo, errorMessage);
        pbLoading.hide();
    }

    @Override
    public void onNoConnect() {
        super.onNoConnect();
        pbLoading.hide();
    }


    @Override
    protected void onStart() {
        super.onStart();
        // The registration is guarded because onStart runs again after every stop, and EventBus
        // throws when the same subscriber is registered twice.
        if(!EventBus.getDefault().isRegistered(this)){
            EventBus.getDefault().register(this);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering only here means Jump events still reach this activity while it is stopped
        // in the background.
        EventBus.getDefault().unregister(this);
        // Clearing the view lets the presenter's mView null checks drop responses that arrive
        // after destruction.
        mPresenter.setView(null);
        mPresenter.setContext(null);
        mPresenter = null;
    }

}
