/*
 * Shows the homework list. initData asks the presenter for data, and the presenter answers through
 * onRequestSuccess or onRequestFaild. On success the homework beans are flattened into one row
 * list of titles and training items that feeds HomeWorkListAdapter. Tapping a training row opens a
 * report screen or a listening, reading or writing and translation screen, chosen by its question
 * type and completion flag. The activity registers with EventBus in onStart, reloads when it
 * receives the string "refresh", and onDestroy detaches the presenter and unregisters.
 */
package britetec.com.xinghuo_daying.GiftPacks.homework;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Toast;

import butterknife.InjectView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import britetec.com.xinghuo_daying.GiftPacks.adapter.HomeWorkListAdapter;
import britetec.com.xinghuo_daying.GiftPacks.base.GiftBaseActivity;
import britetec.com.xinghuo_daying.GiftPacks.bean.HomeWorkBean;
import britetec.com.xinghuo_daying.GiftPacks.bean.TrainingBean;
import britetec.com.xinghuo_daying.GiftPacks.homework.listening.ListeningActivity;
import britetec.com.xinghuo_daying.GiftPacks.homework.reading.ReadingActivity;
import britetec.com.xinghuo_daying.GiftPacks.homework.report.ReportActivity;
import britetec.com.xinghuo_daying.GiftPacks.homework.writting.WriteOrTransActivity;
import britetec.com.xinghuo_daying.R;
import britetec.com.xinghuo_daying.utils.NetWorkUtils;

public class HomeWorkMainActivity extends GiftBaseActivity<HomeWorkMainPresenter> implements
        HomeWorkMainContract.View{
    @InjectView(R.id.rv_homeworklist)
     RecyclerView mRecyclerView;
    List<HomeWorkBean> homeWorkBeanList;
    /**
     * Adapter rows mixing String titles from HomeWorkBean with the TrainingBean items that follow
     * each title.
     */
    List<Object> list;
    @Override
    protected int getLayoutId() {
        return R.layout.activity_home_work_main;
    }

    @Override
    protected void initPresenter() {
        // The presenter needs both its context and its view set before requestData runs, since it
        // builds the HTTP request from the context and reports results to the view.
        mPresenter = new HomeWorkMainPresenter();
        mPresenter.setContext(this);
        mPresenter.setView(this);
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void addLoadView() {
        // Inflated with a null parent, so the LayoutParams passed to addContentView are what make
        // this layout fill the window.
        llLoadFail = (LinearLayout) getLayoutInflater().inflate(R.layout.layout_no_homework,
                null);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams
                .MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT);
        this.addContentView(llLoadFail, params);
    }

    @Override
    protected void initData() {
               // Results come back through the presenter's callbacks; a new list is created on
               // every call, so each reload starts from empty rows.
               mPresenter.requestData();

            list=new ArrayList<>();

    }



    @Override
    protected void onStart() {
        super.onStart();
        setHeadTitle("课后作业");
        // The isRegistered check matters because onStart runs again after every onStop, and
        // EventBus rejects registering the same subscriber twice.
        if(!EventBus.getDefault().isRegistered(this)){
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void onRequestSuccess() {
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
                  //显示数据
                    homeWorkBeanList=mPresenter.getData();
                    setAdapterData();
                    // A new adapter is built on every success, so a refresh replaces the old rows.
                    HomeWorkListAdapter adapter=new HomeWorkListAdapter(list);
                    mRecyclerView.setAdapter(adapter);
                    adapter.setOnItemClickListener(new HomeWorkListAdapter.OnItemClickListener() {
                        @Override
                        public void onItemClick(View view, int position) {
                            /**
                             * 点击每一个item条目，都会进入到听力、阅读或者翻译的作业界面和结果界面
                             */
                            if(!isNetConnect()){
                                // Without a network, the click only shows this warning and opens
                                // nothing.
                                Toast.makeText(HomeWorkMainActivity.this,"请检查网络连接",Toast.LENGTH_SHORT).show();
                            }else {
                                // The position indexes the same list that was handed to the
                                // adapter.
                                TrainingBean trainingBean=((TrainingBean) list.get(position));
                                int questionType=trainingBean.getQuestionType();
                                int complete=trainingBean.getIsComplete();
                                Intent intent=new Intent();
                                intent.putExtra("trainingId",trainingBean.getId());//训练id
                                intent.putExtra("questionType",questionType);
                                // Example: a completed reading item (type 2, complete 1) opens
                                // ReportActivity. A completed writing item (type 4) still opens
                                // WriteOrTransActivity, as does any type other than 1 or 2.
                                if(complete==1&&!(questionType==3||questionType==4)){
                                    //说明作业已完成且不是翻译，写作，需要进入到结果界面
                                    intent.setClass(HomeWorkMainActivity.this, ReportActivity.class);
                                }else {
                                    //根据题目类型进入相应的提交作业界面
                                    if(questionType==1){
                                        //听力，进入ListeningActivity.class
                                        intent.setClass(HomeWorkMainActivity.this, ListeningActivity.class);
                                    }else if(questionType==2){
                                        //阅读，进入ReadingActivity.class
                                        intent.setClass(HomeWorkMainActivity.this, ReadingActivity.class);
                                    }else {
                                        //翻译和写作，进入WriteOrTransActivity.class
                                        intent.setClass(HomeWorkMainActivity.this, WriteOrTransActivity.class);
                                    }
                                }

                                startActivity(intent);
                            }

                        }
                    });

    }
    private boolean isNetConnect(){
        // The device counts as connected when Wi-Fi is up or the inherited isHasNetWork check
        // passes.
        return NetWorkUtils.isWifiConnected2(this)||isHasNetWork();
    }
    //处理课后作业的数据
    private void setAdapterData() {
        // Example: two homeworks with 2 and 1 trainings give the rows title, training, training,
        // title, training. Only the last training under each title gets showDivider false.
        for (int i = 0; i < homeWorkBeanList.size(); i++) {
            list.add(homeWorkBeanList.get(i).getTitle());
            List<TrainingBean> trainingBeans = homeWorkBeanList.get(i).getTrainingList();
            for (int j = 0; j < trainingBeans.size(); j++) {
                if(j==trainingBeans.size()-1){
                     trainingBeans.get(j).setShowDivider(false);
                }else {
                    trainingBeans.get(j).setShowDivider(true);
                }
                list.add(trainingBeans.get(j));
            }
        }
    }

    @Override
    public void onRequestFaild() {
          showFail();
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clearing the presenter's view makes late network callbacks return early instead of
        // reaching a destroyed activity.
        mPresenter.setView(null);
        mPresenter = null;
        EventBus.getDefault().unregister(this);
    }
    //接受刷新事件
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refresh(String msg){
        // Any other string posted on the bus is ignored. "refresh" reruns initData, which sends a
        // new request and starts a fresh row list.
        if(msg.equals("refresh")){
            //刷新界面
            initData();
        }
    }
}
