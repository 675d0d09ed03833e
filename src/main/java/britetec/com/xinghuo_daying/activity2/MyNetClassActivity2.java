/*
 * Shows the signed-in user's online courses in a pull-to-refresh list, with a radio group that
 * switches between system courses and public courses. Each request passes the current user id and
 * the ncLevelType string to the MyNetClassHttp2 helper. onRequestSuccess then copies the helper's
 * list into myNetClassList, which the inner adapter reads on every bind. After each success the
 * pull mode is chosen again, so pulling up for more is offered only when the list holds at least
 * ten items. Each row shows a cover, title, teacher and course type, plus an unsubscribed or
 * expired overlay that also disables the row's click to the detail screen.
 */
package britetec.com.xinghuo_daying.activity2;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.IdRes;
import android.text.TextUtils;
import android.text.format.DateUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import cn.udesk.UdeskSDKManager;

import com.bumptech.glide.Glide;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;
import com.britetec.baselibrary.utils.UiUtil;
import com.britetec.baselibrary.widget.NoScrollListView;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import britetec.com.xinghuo_daying.AppHolder;
import britetec.com.xinghuo_daying.R;
import britetec.com.xinghuo_daying.base.BaseActivity;
import britetec.com.xinghuo_daying.entity.MyNetClass2;
import britetec.com.xinghuo_daying.http.MyNetClassHttp2;
import britetec.com.xinghuo_daying.ui.netclass.netclass_video.VideoCoursePlayActivity;

/**
 * Acts as its own click listener for the back and service buttons, which are registered in
 * onResume, and passes each click to the base class as well.
 */
public class MyNetClassActivity2 extends BaseActivity implements View.OnClickListener {
    private TextView tvTitle;
    private RelativeLayout rl_back;
    private RelativeLayout rl_kefu;
    private RadioGroup rg_ncLevelType;
    private RadioButton rb_systemClass;
    private RadioButton rb_publicClass;
    private RelativeLayout rl_state_myNetClass;
    private ImageView iv_state_myNetClass;
    private TextView view1;
    private TextView view2;

    private NoScrollListView lv_myNetClass;
    private PullToRefreshScrollView pullScrollView_MyNetClass;
    private LinearLayout normalView;
    private LinearLayout noNetworkView;

    /**
     * Category sent with every request. It starts as the system list and is switched between
     * "system_course" and "public_course" only by the radio group listener, so refreshes and
     * paging keep the category that is on screen.
     */
    private String ncLevelType = "system_course";
    /**
     * Empty until onCreate reads the logged-in user's id. The radio listener reads this field only
     * when a tab is checked, so by then it holds that id.
     */
    private String userId = "";
    /**
     * Created during field initialization, before onCreate runs, with this activity passed twice.
     * Its list and paging flag are read back through getmyNetClassList and isHasMore.
     */
    private MyNetClassHttp2 myNetClassHttp2 = new MyNetClassHttp2(this,this );
    /**
     * Replaced as a whole on each success with request code 12, never appended to here. It stays
     * null until the first such success, and the adapter's getCount turns that null into zero
     * rows.
     */
    private List<MyNetClass2> myNetClassList;

    /**
     * Can be created in onResume or lazily in onRequestSuccess. Either way it reads the shared
     * myNetClassList field rather than holding its own data.
     */
    private MyNetClassListAdapter adapter;

    /**
     * 请求成功
     *
     * @param requestCode
     */
    @Override
    public void onRequestSuccess(int requestCode) {
        super.onRequestSuccess(requestCode);
        // Only request code 12 refreshes the list. If no adapter exists yet one is attached here,
        // and notifyDataSetChanged then rebuilds the rows from the new list.
        if (requestCode == 12) {
            myNetClassList = myNetClassHttp2.getmyNetClassList();
            if (adapter == null) {
                adapter = new MyNetClassListAdapter();
                lv_myNetClass.setAdapter(adapter);
            }
            adapter.notifyDataSetChanged();
        }

        // Ends the refresh spinner for both pull directions once any request succeeds, whatever
        // its code.
        if (pullScrollView_MyNetClass != null && pullScrollView_MyNetClass.isRefreshing()) {
            pullScrollView_MyNetClass.onRefreshComplete();
        }

        // Chooses the pull mode from the list size. With 10 or more rows, pulling up is enabled to
        // fetch the next page; with 7 rows, or no list yet, only pull-down refresh remains.
        if (myNetClassList != null && myNetClassList.size() >= 10) {
            if (pullScrollView_MyNetClass != null) {
                pullScrollView_MyNetClass.setMode(PullToRefreshBase.Mode.BOTH);
            }
        } else {
            if (pullScrollView_MyNetClass != null) {
                pullScrollView_MyNetClass.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
            }
        }

        if (myNetClassList != null && myNetClassList.size() >0){
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_net_class2);

        // Views must be bound first, because onResume and the radio listener use these fields.
        initView();

        // The first request is made in onResume, which runs after onCreate, so that request
        // already carries this id.
        userId = AppHolder.getInstance().getUser().getId();


    }


    public void initView() {
        tvTitle = (TextView) findViewById(R.id.tvTitle);
        rl_back = (RelativeLayout) findViewById(R.id.rl_back);
        rl_kefu = (RelativeLayout) findViewById(R.id.rl_kefu);

        rg_ncLevelType = (RadioGroup) findViewById(R.id.rg_ncLevelType);
        rb_systemClass = (RadioButton) findViewById(R.id.rb_systemClass);
        rb_publicClass = (RadioButton) findViewById(R.id.rb_publicClass);

        rl_state_myNetClass = (RelativeLayout) findViewById(R.id.rl_state_myNetClass);
        iv_state_myNetClass = (ImageView) findViewById(R.id.iv_state_myNetClass);

        view1 = (TextView) findViewById(R.id.view1);
        view2 = (TextView) findViewById(R.id.view2);

        lv_myNetClass = (NoScrollListView) findViewById(R.id.lv_myNetClass);
        pullScrollView_MyNetClass = (PullToRefreshScrollView) findViewById(R.id.pullScrollView_MyNetClass);

        normalView = (LinearLayout) findViewById(R.id.normalView);
        noNetworkView = (LinearLayout) findViewById(R.id.noNetworkView);

        // Checking a tab sets ncLevelType and gives the chosen button the highlight colour while
        // dimming the other. It shows only that tab's underline view, then requests the first page
        // of the new category with the progress indicator shown.
        rg_ncLevelType.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            @Instrumented
            public void onCheckedChanged(RadioGroup radioGroup, @IdRes int i) {
                VdsAgent.onCheckedChanged(this, radioGroup, i);
                if (i == rb_systemClass.getId()) {   // 系统课列表
                    ncLevelType = "system_course";
                    rb_systemClass.setTextColor(Color.parseColor("#17c8ce"));
                    rb_publicClass.setTextColor(Color.parseColor("#99000000"));
                    view1.setVisibility(View.VISIBLE);
                    view2.setVisibility(View.GONE);

                    myNetClassHttp2.requestFirst(userId, ncLevelType);
                    showProgress(true);

                } else if (i == rb_publicClass.getId()) { // 公开课列表
                    ncLevelType = "public_course";
                    rb_publicClass.setTextColor(Color.parseColor("#17c8ce"));
                    rb_systemClass.setTextColor(Color.parseColor("#99000000"));
                    view2.setVisibility(View.VISIBLE);
                    view1.setVisibility(View.GONE);

                    myNetClassHttp2.requestFirst(userId, ncLevelType);
                    showProgress(true);
                }
            }
        });
    }




    @Override
    protected void onResume() {
        super.onResume();

        // Title and click listeners are set again on every resume, not once in onCreate.
        tvTitle.setText("我的网课");
        rl_back.setOnClickListener(this);
        rl_kefu.setOnClickListener(this);

        // With a connection, each resume reloads the first page of the current category and
        // installs a fresh adapter over the existing list. Without one, only the no-network layout
        // is shown and nothing is requested.
        if (isHasNetWork()) {
            myNetClassHttp2.requestFirst(userId, ncLevelType);
            showProgress(true);
            adapter = new MyNetClassListAdapter();
            lv_myNetClass.setAdapter(adapter);
        } else {
            setNoNetworkView();
        }


        // Pull down reloads page one and pull up asks for the next page. Each branch that makes no
        // request ends the refresh itself; otherwise the spinner would stay until a request
        // succeeded.
        pullScrollView_MyNetClass.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ScrollView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ScrollView> refreshView) {
                // Toggles between the normal and no-network layouts before deciding whether to
                // request, so a restored connection brings the list back on this pull.
                setNoNetworkView();
                if (isHasNetWork()) {
                    // The label holds the current date and time in abbreviated form. It is set
                    // only on the pull-down header proxy (start true, end false).
                    String label = "最后更新:" + DateUtils.formatDateTime(MyNetClassActivity2.this, System.currentTimeMillis(),
                            DateUtils.FORMAT_SHOW_TIME | DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_ABBREV_ALL);
                    refreshView.getLoadingLayoutProxy(true, false).setLastUpdatedLabel(label);

                    myNetClassHttp2.requestFirst(userId, ncLevelType);
                } else {
                    UiUtil.showShortToast(MyNetClassActivity2.this, "无网络连接");
                    if (pullScrollView_MyNetClass != null && pullScrollView_MyNetClass.isRefreshing()) {
                        pullScrollView_MyNetClass.onRefreshComplete();
                    }
                }
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ScrollView> refreshView) {
                // isHasMore on the http helper decides whether another page is requested. When it
                // is false, a toast is shown and the refresh animation is stopped.
                if (myNetClassHttp2.isHasMore()) {
                    myNetClassHttp2.requestNext(userId, ncLevelType);
                } else {
                    UiUtil.showShortToast(MyNetClassActivity2.this, "没有更多数据了");
                    if (pullScrollView_MyNetClass != null && pullScrollView_MyNetClass.isRefreshing()) {
                        pullScrollView_MyNetClass.onRefreshComplete();
                    }
                }
            }
        });
    }

    @Override
    @Instrumented
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        // Lets the base class handle the click too before the back and service cases are checked.
        super.onClick(v);

        if (v.getId() == R.id.rl_back){
            finish();
        }else if(v.getId() == R.id.rl_kefu){
            // The user id serves as the chat token and is also stored in the info map under
            // "sdk_token". User info is set before the chat screen is launched, so the session
            // opens for this user.
            String sdktoken = AppHolder.getInstance().getUser().getId();
            Map<String, String> info = new HashMap<String, String>();
            info.put("sdk_token", sdktoken);//用户标识
            UdeskSDKManager.getInstance().setUserInfo(this,sdktoken,info);
            UdeskSDKManager.getInstance().toLanuchChatAcitvity(this);//启动会话页面
        }
    }

    /**
     * Shows one of the two top-level layouts according to current connectivity. It is called from
     * onResume when offline and at the start of every pull-down.
     */
    protected void setNoNetworkView() {
        if (isHasNetWork()) {
            normalView.setVisibility(View.VISIBLE);
            noNetworkView.setVisibility(View.GONE);
        } else {
            normalView.setVisibility(View.GONE);
            noNetworkView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Binds rows by position straight from myNetClassList. Row clicks read that list directly
     * rather than going through getItem.
     */
    class MyNetClassListAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            // A null list yields zero rows, so the adapter can be attached before the first
            // response arrives.
            return myNetClassList == null ? 0 : myNetClassList.size();
        }

        @Override
        public Object getItem(int position) {
            return null;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            final MyNetClassViewHolder viewHolder;
            // Inflates and looks up child views only for a new row. A recycled row reuses the
            // holder stored in its tag.
            if (convertView == null) {
                viewHolder = new MyNetClassViewHolder();
                convertView = View.inflate(MyNetClassActivity2.this, R.layout.item_my_net_class, null);
                viewHolder.iv_myNetClass = convertView.findViewById(R.id.iv_myNetClass);
                viewHolder.iv_play_myNetClass = convertView.findViewById(R.id.iv_play_myNetClass);
                viewHolder.tv_title_myNetClass = convertView.findViewById(R.id.tv_title_myNetClass);

                viewHolder.tv_teacher_myNetClass = convertView.findViewById(R.id.tv_teacher_myNetClass);
                viewHolder.tv_time_myNetClass = convertView.findViewById(R.id.tv_time_myNetClass);

                viewHolder.tv_notStart_myNetClass = convertView.findViewById(R.id.tv_notStart_myNetClass);
                viewHolder.tv_playBack_myNetClass = convertView.findViewById(R.id.tv_playBack_myNetClass);
                viewHolder.iv_netType_myNetClass = convertView.findViewById(R.id.iv_netType_myNetClass);
                viewHolder.rl_state_myNetClass = convertView.findViewById(R.id.rl_state_myNetClass);
                viewHolder.iv_state_myNetClass = convertView.findViewById(R.id.iv_state_myNetClass);
                viewHolder.rl_netClass = convertView.findViewById(R.id.rl_netClass);
                viewHolder.ll_status_myNetClass = convertView.findViewById(R.id.ll_status_myNetClass);


                convertView.setTag(viewHolder);
            } else {
                viewHolder = (MyNetClassViewHolder) convertView.getTag();
            }

            // Listeners are attached again on every bind, so the captured position matches the
            // row's current data after a view is recycled. The detail screen receives the course
            // id under "courseId".
            viewHolder.rl_netClass.setOnClickListener(new View.OnClickListener() {
                @Override
                @Instrumented
                public void onClick(View v) {
                    VdsAgent.onClick(this, v);
                    Intent intent = new Intent(MyNetClassActivity2.this, MyNetClassDetailActivity2.class);
                    intent.putExtra("courseId",myNetClassList.get(position).getId());
                    startActivity(intent);   // 跳转到课程详情页
                }
            });

            // 是否显示播放图标
            if (!TextUtils.isEmpty(myNetClassList.get(position).getNcPreviewLink())) {
                viewHolder.iv_play_myNetClass.setVisibility(View.VISIBLE);
            } else {
                viewHolder.iv_play_myNetClass.setVisibility(View.GONE);
            }

            // The play icon opens the video player with the preview link as "videoId" and the
            // course name as "videoTitle". The icon is hidden when the link is empty, so this
            // click only happens when a link exists.
            viewHolder.iv_play_myNetClass.setOnClickListener(new View.OnClickListener() {
                @Override
                @Instrumented
                public void onClick(View v) {
                    VdsAgent.onClick(this, v);
                    Intent intent = new Intent(MyNetClassActivity2.this,VideoCoursePlayActivity.class);
                    intent.putExtra("videoId",myNetClassList.get(position).getNcPreviewLink());
                    intent.putExtra("videoTitle",myNetClassList.get(position).getNcName());
                    startActivity(intent);
                }
            });

            // The current time is formatted with the same pattern that compare_date parses, so
            // both strings go through one parser.
            SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");// 设置日期格式
            Date curDate = new Date(System.currentTimeMillis());//获取当前时间
            String date = df.format(curDate);

            // 是否显示已退订状态
            if (myNetClassList.get(position).getOrderStatus() == -1){
                // Unsubscribed rows (orderStatus -1) get the overlay and a disabled row and skip
                // the expiry check.
                viewHolder.rl_state_myNetClass.setVisibility(View.VISIBLE);
                viewHolder.iv_state_myNetClass.setImageResource(R.drawable.tuike3x);
                viewHolder.rl_netClass.setClickable(false);
                viewHolder.rl_netClass.setEnabled(false);
            }else{

                // 是否显示已过期状态
                if (myNetClassList.get(position).getOffShelfTime() == null || myNetClassList.get(position).getOffShelfTime().equals("")){
                    // 没有下架时间
                    viewHolder.rl_state_myNetClass.setVisibility(View.GONE);
                    viewHolder.rl_netClass.setClickable(true);
                    viewHolder.rl_netClass.setEnabled(true);
                }else{
                    // The off-shelf time is compared with now: -1 means it has already passed, so
                    // the expired overlay is shown and the row disabled. Equal times give 0, and
                    // so does an unparseable time, which leaves the row enabled.
                    int  i = compare_date(myNetClassList.get(position).getOffShelfTime(),date);
                    Log.e("时间测试",i+"     "+myNetClassList.get(position).getOffShelfTime()+"             "+date);
                    if (i == -1){
                        viewHolder.rl_state_myNetClass.setVisibility(View.VISIBLE);
                        viewHolder.iv_state_myNetClass.setImageResource(R.drawable.guoqi3x);
                        viewHolder.rl_netClass.setClickable(false);
                        viewHolder.rl_netClass.setEnabled(false);

                    }else{
                        // Each branch sets clickable and enabled explicitly, because a recycled
                        // row may still carry the disabled state of an earlier course.
                        viewHolder.rl_state_myNetClass.setVisibility(View.GONE);
                        viewHolder.rl_netClass.setClickable(true);
                        viewHolder.rl_netClass.setEnabled(true);
                    }
                }
            }

            // 课程图片
            if (!TextUtils.isEmpty(myNetClassList.get(position).getNcLogo())) {

                // Glide shows the placeholder while loading and also on error. An empty logo loads
                // the placeholder itself, so a recycled row does not keep another course's cover.
                Glide.with(MyNetClassActivity2.this).load(myNetClassList.get(position).getNcLogo()).
                        placeholder(R.drawable.contentvideopic).error(R.drawable.contentvideopic).into(viewHolder.iv_myNetClass);

            } else {
                Glide.with(MyNetClassActivity2.this).load(R.drawable.contentvideopic).into(viewHolder.iv_myNetClass);
            }

            // 课程标题
            if (!TextUtils.isEmpty(myNetClassList.get(position).getNcName())) {
                // The title is cleared when empty so a recycled row never shows another course's
                // name.
                viewHolder.tv_title_myNetClass.setText(myNetClassList.get(position).getNcName());
            } else {
                viewHolder.tv_title_myNetClass.setText("");
            }

            // 老师
            if (!TextUtils.isEmpty(myNetClassList.get(position).getNcTeacher())){
                viewHolder.tv_teacher_myNetClass.setText(myNetClassList.get(position).getNcTeacher());
            }

            // Type 0 is a recorded course: it shows the type icon, hides the status bar and puts
            // the lesson count in the time line. Type 1 is live: it shows the next opening time
            // and the counts of unopened and replayable sessions. Any other type leaves these
            // views as a previous bind set them.
            if (myNetClassList.get(position).getNcType() == 0) {   // 录播课
                viewHolder.iv_netType_myNetClass.setImageResource(R.drawable.luboke);
                viewHolder.ll_status_myNetClass.setVisibility(View.GONE);

                if (!TextUtils.isEmpty(String.valueOf(myNetClassList.get(position).getCatalogNumber()))){
                    // For example, catalogNumber 12 gives "12课时".
                    viewHolder.tv_time_myNetClass.setText(myNetClassList.get(position).getCatalogNumber()+"课时");
                }

            }else if (myNetClassList.get(position).getNcType() == 1){   //直播课
                // 最近开课时间
                if (!TextUtils.isEmpty(myNetClassList.get(position).getRecentOpenTime())){
                    viewHolder.tv_time_myNetClass.setText("最近开课时间："+myNetClassList.get(position).getRecentOpenTime());
                }else {
                    viewHolder.tv_time_myNetClass.setText("");
                }

                // The status bar is shown again here, since a recycled row may have hidden it
                // while bound to a recorded course.
                viewHolder.ll_status_myNetClass.setVisibility(View.VISIBLE);

                // 未开课
                viewHolder.tv_notStart_myNetClass.setText("未开课："+myNetClassList.get(position).getNotOpenNumber()+"节");

                // 可回放
                viewHolder.tv_playBack_myNetClass.setText("可回放："+myNetClassList.get(position).getOpenedNumber()+"节");

                viewHolder.iv_netType_myNetClass.setImageResource(R.drawable.zhiboke);
            }
            return convertView;
        }

        /**
         * Holds a row's child views so findViewById runs once per inflated row, not on every bind.
         */
        class MyNetClassViewHolder {
            ImageView iv_myNetClass;
            ImageView iv_play_myNetClass;
            TextView tv_title_myNetClass;

            TextView tv_teacher_myNetClass;
            TextView tv_time_myNetClass;

            TextView tv_notStart_myNetClass;
            TextView tv_playBack_myNetClass;
            ImageView iv_netType_myNetClass;
            RelativeLayout rl_state_myNetClass;
            ImageView iv_state_myNetClass;
            RelativeLayout rl_netClass;
            LinearLayout ll_status_myNetClass;
        }
    }


    //比较两个时间的大小
    private int compare_date(String date1, String date2) {

        // Parses both strings with the shared pattern and compares their epoch milliseconds: 1 if
        // date1 is later, -1 if earlier, 0 if equal. For example, 5000 against 9000 gives -1. A
        // parse failure is caught and printed, and the method returns the initial 0.
        int result = 0;
        DateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        try {
            Date dt1 = df.parse(date1);
            Date dt2 = df.parse(date2);
            Log.e("时间测试",dt1.getTime() +"            "+dt2.getTime());
            if (dt1.getTime() > dt2.getTime()) {
                System.out.println("dt1 在dt2前");
                result = 1;
            } else if (dt1.getTime() < dt2.getTime()) {
                System.out.println("dt1在dt2后");
                result = -1;
            }else{
                result = 0;
            }
        } catch (Exception exception) {
            exception.printStackTrace();
        }
        return result;
    }

}
