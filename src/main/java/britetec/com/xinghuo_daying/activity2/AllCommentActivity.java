/*
 * Shows a course's comments in a list that loads more on pull-up, and lets the user post and like
 * comments. The course id comes from the launching intent in onCreate. onResume fetches the first
 * page through commentHttp and attaches a fresh adapter, and pulling up fetches the next page.
 * Each finished request comes back through onRequestSuccess, which either takes the helper's
 * current list and redraws, or, after a successful post, clears the input and fetches the first
 * page again. Touch dispatch hides the soft keyboard when a press lands outside the focused
 * EditText.
 */
package britetec.com.xinghuo_daying.activity2;

import android.content.Intent;
import android.os.Bundle;
import android.os.IBinder;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.britetec.baselibrary.utils.UiUtil;

import java.util.List;

import britetec.com.xinghuo_daying.R;
import britetec.com.xinghuo_daying.base.BaseActivity;
import britetec.com.xinghuo_daying.bean.CommentContent;
import britetec.com.xinghuo_daying.http.NetClassCommentHttp;

/**
 * 全部评论Activity
 */
public class AllCommentActivity extends BaseActivity {

    private EditText et_allComment;
    private TextView tv_send_comment;
    private PullToRefreshListView plv_allComment;
    private NetClassCommentHttp commentHttp = new NetClassCommentHttp(this, this);
    /**
     * Read once from the "courseId" intent extra and passed unchanged to every list and post
     * request; it is null if the extra is absent.
     */
    private String courseId; //课程id
    /**
     * The adapter's only data source, read directly by it; null until the first list response,
     * which the adapter reports as zero rows.
     */
    private List<CommentContent> contentList;
    private AllCommentAdapter adapter;
    private RelativeLayout rl_back;

    /**
     * 网络请求成功回调
     *
     * @param requestCode 请求码
     */
    @Override
    public void onRequestSuccess(int requestCode) {
        super.onRequestSuccess(requestCode);
        //请求课程评论列表接口成功回调
        if (requestCode == 15) {
            //加载评论列表数据源
            contentList = commentHttp.getContentList();
            // The adapter keeps no copy of the rows, so this redraw has to come after contentList
            // is reassigned above.
            adapter.notifyDataSetChanged();

            // Retracts the pull-up footer after a load-more; the first page is requested without
            // any gesture, so isRefreshing keeps a refresh that never started from being
            // completed.
            if (plv_allComment != null && plv_allComment.isRefreshing()) {
                plv_allComment.onRefreshComplete();
            }
            if (plv_allComment != null) {
                // Checked after every list response, so a first page that is already the last one
                // also shows the no-more-data toast.
                if (!commentHttp.isHasMore()) {
                    UiUtil.showShortToast(this, "没有更多数据了");
                }
            }
        } else if (requestCode == 19 && commentHttp.getMsg().equals("评论成功")) {
            //发表评论成功
            et_allComment.setText("");
            //重新刷新评论列表
            if (contentList != null) {
                // Emptying the rows and redrawing clears the screen at once while the first page
                // is fetched again.
                contentList.clear();
            }
            if (adapter != null) {
                adapter.notifyDataSetChanged();
            }
            // Fetches the first page again with the progress indicator shown, just as onResume
            // does.
            commentHttp.requestFirst(courseId);
            showProgress(true);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_all_comment);
        //获取课程id
        Intent intent = getIntent();
        courseId = intent.getStringExtra("courseId");
        //初始化页面
        initView();
    }

    /**
     * 初始化页面
     */
    public void initView() {
        plv_allComment = (PullToRefreshListView)findViewById(R.id.lv_allComment);
        et_allComment = (EditText) findViewById(R.id.et_allComment);
        tv_send_comment = (TextView) findViewById(R.id.tv_send_comment);
        tv_send_comment.setOnClickListener(this);

        // Only the end of the list can be pulled, so onPullUpToRefresh is the only refresh
        // callback that fires and the empty pull-down handler is never reached.
        plv_allComment.setMode(PullToRefreshBase.Mode.PULL_FROM_END);

        rl_back = (RelativeLayout) findViewById(R.id.rl_back);
        rl_back.setOnClickListener(this);
    }

    @Override
    @Instrumented
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        super.onClick(v);
        if (v.getId() == R.id.tv_send_comment) {
            //发表评论
            String comment = et_allComment.getText().toString().trim();
            // trim turns whitespace-only input into an empty string, so it is rejected with a
            // toast and no request is sent.
            if (comment.equals("") || comment == null) {
                UiUtil.showShortToast(this, "请输入评论内容");
            } else {
                //调用评论接口
                commentHttp.requestPostComment(courseId, comment);
            }
        }else if (v.getId() == R.id.rl_back){
            //返回
            finish();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The list request and the adapter are set up only when a network is available; otherwise
        // only a toast is shown and adapter keeps its previous value.
        if (isHasNetWork()) {
            //请求课程评论列表
            commentHttp.requestFirst(courseId);
            showProgress(true);
            // A new adapter is created on every resume, replacing the one from the previous visit.
            adapter = new AllCommentAdapter();
            plv_allComment.setAdapter(adapter);
        } else {
            UiUtil.showShortToast(this, "请检查网络");
        }

        //刷新数据
        plv_allComment.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                //加载更多评论
                commentHttp.requestNext(courseId);
                showProgress(true);
            }
        });
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Only the initial press is checked, so a drag that starts inside the field and moves out
        // leaves the keyboard open.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            View v = getCurrentFocus();
            if (isHideInput(v, ev)) {
                HideSoftInput(v.getWindowToken());
            }
        }
        // The event is passed on in every case, so the tap still reaches its target after the
        // keyboard is hidden.
        return super.dispatchTouchEvent(ev);
    }

    /**
     * 是否去隐藏虚拟键盘
     */
    private boolean isHideInput(View v, MotionEvent ev) {
        // Only a focused EditText can trigger hiding; with no focused view, or a focused view of
        // another type, the keyboard is left alone.
        if (v != null && (v instanceof EditText)) {
            int[] leftTop = { 0, 0 };
            //获取输入框当前的location位置
            v.getLocationInWindow(leftTop);
            int left = leftTop[0];
            int top = leftTop[1];
            // Example: a field at (20, 1600) that is 600 wide and 100 high spans x 20 to 620 and y
            // 1600 to 1700, so a press at (300, 900) falls outside and the method returns true.
            int bottom = top + v.getHeight();
            int right = left + v.getWidth();
            // The comparisons are strict, so a press exactly on an edge counts as outside the
            // field.
            if (ev.getX() > left && ev.getX() < right
                    && ev.getY() > top && ev.getY() < bottom) {
                // 点击的是输入框区域，保留点击EditText的事件
                return false;
            } else {
                return true;
            }
        }
        return false;
    }
    /**
     * 获取InputMethodManager，隐藏软键盘
     */
    private void HideSoftInput(IBinder token) {
       // A view that is not attached to a window has a null token, and in that case nothing is
       // hidden.
       if (token != null) {
            InputMethodManager manager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
            // HIDE_NOT_ALWAYS leaves the keyboard up if it was opened with SHOW_FORCED.
            manager.hideSoftInputFromWindow(token, InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    /**
     * 评论listView适配器
     */
    class AllCommentAdapter extends BaseAdapter {

        /**
         * One holder field is shared by every getView call and reassigned at the start of each
         * call, so it only ever refers to the row being bound.
         */
        AllCommentViewHolder commentViewHolder = null;

        class AllCommentViewHolder {
            ImageView iv_zan;
            TextView tv_name_comment;
            TextView tv_time_comment;
            TextView tv_content_comment;
            TextView tv_zanNumber;
            ImageView iv_header;
            LinearLayout ll_reply;
        }

        @Override
        public int getCount() {
            return contentList == null ? 0 : contentList.size();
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
            // A null convertView means no row can be recycled: inflate one and cache its views in
            // a holder tag; a recycled row reuses the tagged holder.
            if (convertView == null) {
                commentViewHolder = new AllCommentViewHolder();
                convertView = View.inflate(AllCommentActivity.this, R.layout.item_comment, null);
                commentViewHolder.tv_name_comment = (TextView) convertView.findViewById(R.id.tv_name_comment);
                commentViewHolder.tv_time_comment = (TextView) convertView.findViewById(R.id.tv_time_comment);
                commentViewHolder.tv_content_comment = (TextView) convertView.findViewById(R.id.tv_content_comment);
                commentViewHolder.tv_zanNumber = (TextView) convertView.findViewById(R.id.tv_zanNumber);
                commentViewHolder.iv_zan = (ImageView) convertView.findViewById(R.id.iv_zan);
                commentViewHolder.iv_header = (ImageView) convertView.findViewById(R.id.iv_header);
                commentViewHolder.ll_reply = (LinearLayout) convertView.findViewById(R.id.ll_reply);

                convertView.setTag(commentViewHolder);
            } else {
                commentViewHolder = (AllCommentViewHolder) convertView.getTag();
            }

            //点赞点击事件
            commentViewHolder.iv_zan.setOnClickListener(new View.OnClickListener() {
                @Override
                @Instrumented
                public void onClick(View view) {
                    VdsAgent.onClick(this, view);
                    // Only a comment not yet liked (status 0) can be liked, and the local status
                    // change makes a second tap do nothing. The count goes up right after the
                    // request is sent, without waiting for a reply: a row showing 4 likes shows 5
                    // with the filled icon after the redraw.
                    if (contentList.get(position).getCommentStatus() == 0) {
                        //调用点赞接口
                        commentHttp.requestNcVoteComment(contentList.get(position).getId());
                        //列表中的数据同步
                        contentList.get(position).setCommentStatus(1);
                        contentList.get(position).setVoteUp(contentList.get(position).getVoteUp() + 1);
                        notifyDataSetChanged();
                    }

                }
            });

            //点赞状态
            if (contentList.get(position).getCommentStatus() == 1) {
                commentViewHolder.iv_zan.setImageResource(R.drawable.dianzan3x);
            } else {
                commentViewHolder.iv_zan.setImageResource(R.drawable.zan3x);
            }

            // The reply block of the item layout is hidden for every row in this list.
            commentViewHolder.ll_reply.setVisibility(View.GONE);

            commentViewHolder.tv_name_comment.setText(contentList.get(position).getUserName());
            commentViewHolder.tv_time_comment.setText(contentList.get(position).getCreateTime());
            commentViewHolder.tv_content_comment.setText(contentList.get(position).getContent());
            commentViewHolder.tv_zanNumber.setText(String.valueOf(contentList.get(position).getVoteUp()));
            // The default head picture shows while the logo loads and also if loading fails.
            Glide.with(AllCommentActivity.this).load(contentList.get(position).getUserLogo()).placeholder(R.drawable.head_portrait).error(R.drawable.head_portrait).into(commentViewHolder.iv_header);
            return convertView;
        }

    }
}
