/*
 * Lists all comments on one course and lets the user post a new one. The course id comes from the
 * launching intent's courseId extra. onResume loads the first page with a fresh AllCommentAdapter,
 * and pulling up from the end fetches the next page. Results come back through onRequestSuccess:
 * code 1097 swaps in the loaded list and ends the refresh, and code 19 reloads from the first page
 * when the server message reports success. Tapping a like icon sends a vote and updates the row
 * locally, and a touch outside the focused text field hides the keyboard.
 */
package britetec.com.xinghuo_daying.activity2;

import android.os.Bundle;
import android.os.IBinder;
import android.text.TextUtils;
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

public class CourseDetailAllCommentActivity extends BaseActivity {
    /**
     * Built in the constructor, before onCreate, so it already exists when onResume and the click
     * handlers first use it.
     */
    private NetClassCommentHttp commentHttp;
    private PullToRefreshListView plv_allComment;
    /**
     * Reassigned from commentHttp on each code 1097 result, and cleared before the reload that
     * follows a successful post.
     */
    private List<CommentContent> contentList;
    private AllCommentAdapter adapter;
    private EditText et_allComment;
    private TextView tv_send_comment;
    private RelativeLayout rl_back;
    /**
     * Read once in onCreate; every first-page, next-page and post request sends it.
     */
    private String courseId;

    public CourseDetailAllCommentActivity() {
        commentHttp = new NetClassCommentHttp(this, this);
    }

    @Override
    public void onRequestSuccess(int requestCode) {
        super.onRequestSuccess(requestCode);
        if (requestCode == 1097) {//网课评论 全部评论
            contentList = commentHttp.getContentList();
            // Expects the adapter to exist already; onResume creates it in the same step that
            // sends the first request.
            adapter.notifyDataSetChanged();
            if (plv_allComment != null && plv_allComment.isRefreshing()) {
                plv_allComment.onRefreshComplete();
            }
            // Shown on any load that reports no more pages, the first load included.
            if (plv_allComment != null && !commentHttp.isAllHasMore()) {
                UiUtil.showShortToast(this, "没有更多数据了");
            }
        } else if (requestCode == 19) {//网课评论 提交
            // Success is detected by comparing the server's message text, not by the request code
            // alone.
            if (commentHttp.getMsg().equals("评论成功")) {
                et_allComment.setText("");
                if (contentList != null) {
                    // Clearing first empties the visible rows while the reload is pending.
                    contentList.clear();
                }
                // An adapter is built only if none exists yet, and then loading restarts from the
                // first page.
                if (adapter == null) {
                    adapter = new AllCommentAdapter();
                    plv_allComment.setAdapter(adapter);
                }
                commentHttp.requestAllFirst(courseId);
                showProgress(true);
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_all_comment);
        courseId = getIntent().getStringExtra("courseId");
        initView();
    }

    public void initView() {
        plv_allComment = (PullToRefreshListView) findViewById(R.id.lv_allComment);
        et_allComment = (EditText) findViewById(R.id.et_allComment);
        tv_send_comment = (TextView) findViewById(R.id.tv_send_comment);
        tv_send_comment.setOnClickListener(this);
        // Only pulling from the end is enabled, so pulling serves only to load more; the pull-down
        // callback is empty.
        plv_allComment.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
        rl_back = (RelativeLayout) findViewById(R.id.rl_back);
        rl_back.setOnClickListener(this);
    }

    @Override
    @Instrumented
    public void onClick(View view) {
        VdsAgent.onClick(this, view);
        super.onClick(view);
        if (view.getId() == R.id.tv_send_comment) {
            String comment = et_allComment.getText().toString().trim();
            // The input is trimmed, so whitespace-only text counts as empty and gets the prompt
            // toast.
            if (!comment.equals("") && comment != null) {
                commentHttp.requestPostComment(courseId, comment);
            } else {
                UiUtil.showShortToast(this, "请输入评论内容");
            }
        } else if (view.getId() == R.id.rl_back) {
            finish();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, including a return from another screen, so the list is fetched
        // again from the first page and bound to a new adapter. Without network, nothing is
        // requested and the old adapter stays.
        if (isHasNetWork()) {
            commentHttp.requestAllFirst(courseId);
            showProgress(true);
            adapter = new AllCommentAdapter();
            plv_allComment.setAdapter(adapter);
        }
        // Set again on each resume, replacing the previous listener.
        plv_allComment.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {//加载更多
                // Only courseId is passed; commentHttp decides which page comes next.
                commentHttp.requestAllNext(courseId);
                showProgress(true);
            }
        });
    }

    class AllCommentAdapter extends BaseAdapter {
        /**
         * One holder field is shared by all rows, and it is valid only for the row getView is
         * currently building.
         */
        AllCommentViewHolder commentViewHolder = null;

        @Override
        public int getCount() {
            return contentList == null ? 0 : contentList.size();
        }

        @Override
        public Object getItem(int position) {
            return null;
        }

        @Override
        public long getItemId(int i) {
            return 0;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            final CommentContent commentBean = contentList.get(position);
            if (convertView == null) {
                commentViewHolder = new AllCommentViewHolder();
                convertView = View.inflate(CourseDetailAllCommentActivity.this, R.layout.item_comment, null);
                commentViewHolder.tv_name_comment = (TextView) convertView.findViewById(R.id.tv_name_comment);
                commentViewHolder.tv_time_comment = (TextView) convertView.findViewById(R.id.tv_time_comment);
                commentViewHolder.tv_content_comment = (TextView) convertView.findViewById(R.id.tv_content_comment);
                commentViewHolder.tv_zanNumber = (TextView) convertView.findViewById(R.id.tv_zanNumber);
                commentViewHolder.iv_zan = (ImageView) convertView.findViewById(R.id.iv_zan);
                commentViewHolder.iv_header = (ImageView) convertView.findViewById(R.id.iv_header);
                commentViewHolder.ll_reply = (LinearLayout) convertView.findViewById(R.id.ll_reply);
                commentViewHolder.iv_logo = (ImageView) convertView.findViewById(R.id.iv_logo);
                commentViewHolder.tv_replyTime = (TextView) convertView.findViewById(R.id.tv_replyTime);
                commentViewHolder.tv_replyContent = (TextView) convertView.findViewById(R.id.tv_replyContent);
                convertView.setTag(commentViewHolder);
            } else {
                commentViewHolder = (AllCommentViewHolder) convertView.getTag();
            }
            // A new listener is attached on every bind, so a recycled view acts on the position it
            // now shows.
            commentViewHolder.iv_zan.setOnClickListener(new View.OnClickListener() {
                @Override
                @Instrumented
                public void onClick(View view) {
                    VdsAgent.onClick(this, view);
                    // A vote is allowed only when the status is 0. The request is sent and the row
                    // updated at once, without waiting for the server. Example: voteUp 5 with
                    // status 0 becomes 6 with status 1, and the icon switches to the liked
                    // drawable.
                    if (contentList.get(position).getCommentStatus() == 0) {
                        commentHttp.requestNcVoteComment(contentList.get(position).getId());
                        contentList.get(position).setCommentStatus(1);
                        contentList.get(position).setVoteUp(contentList.get(position).getVoteUp() + 1);
                        AllCommentAdapter.this.notifyDataSetChanged();
                    }
                }
            });
            // 如果评论有回复
            if (commentBean.getReply() != null) {
                commentViewHolder.ll_reply.setVisibility(View.VISIBLE);
                // An empty reply logo hides the image but keeps its space, because INVISIBLE views
                // still take part in layout.
                if( !TextUtils.isEmpty(commentBean.getReply().getUserLogo())){
                    commentViewHolder.iv_logo.setVisibility(View.VISIBLE);
                    Glide.with(CourseDetailAllCommentActivity.this).load(commentBean.getReply().getUserLogo())
                            .into(commentViewHolder.iv_logo);
                }else {
                    commentViewHolder.iv_logo.setVisibility(View.INVISIBLE);
                }
                // A single space replaces a missing reply time or content, so recycled rows never
                // keep old text.
                commentViewHolder.tv_replyTime.setText(TextUtils.isEmpty(commentBean.getReply().getCreateTime())
                        ?" ":commentBean.getReply().getCreateTime());
                commentViewHolder.tv_replyContent.setText(TextUtils.isEmpty(commentBean.getReply().getContent())?
                        " ":commentBean.getReply().getContent());
            } else {
                // Hidden with GONE, so comments without a reply take no space.
                commentViewHolder.ll_reply.setVisibility(View.GONE);
            }
            //根据点赞状态切换图标
            if (contentList.get(position).getCommentStatus() == 1) {
                commentViewHolder.iv_zan.setImageResource(R.drawable.dianzan3x);
            } else {
                commentViewHolder.iv_zan.setImageResource(R.drawable.zan3x);
            }
            commentViewHolder.tv_name_comment.setText(commentBean.getUserName());
            commentViewHolder.tv_time_comment.setText(commentBean.getCreateTime());
            commentViewHolder.tv_content_comment.setText(commentBean.getContent());
            commentViewHolder.tv_zanNumber.setText(String.valueOf(commentBean.getVoteUp()));
            // The default head portrait is shown both while the user logo loads and when it fails.
            Glide.with(CourseDetailAllCommentActivity.this).load(commentBean.getUserLogo()).placeholder
                    (R.drawable.head_portrait).error(R.drawable.head_portrait).into(commentViewHolder.iv_header);
            return convertView;
        }

        class AllCommentViewHolder {
            TextView tv_name_comment;
            TextView tv_time_comment;
            TextView tv_content_comment;
            TextView tv_zanNumber;
            ImageView iv_zan, iv_header;
            LinearLayout ll_reply;
            ImageView iv_logo;
            TextView tv_replyTime;
            TextView tv_replyContent;
        }
    }

    /**
     * 点击空白隐藏键盘
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Only the initial press is checked; moves and releases pass through unchanged.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            View v = getCurrentFocus();
            if (isHideInput(v, ev)) {
                HideSoftInput(v.getWindowToken());
            }
        }
        // The event is always passed on, so hiding the keyboard never consumes the touch.
        return super.dispatchTouchEvent(ev);
    }

    /**
     * Returns true only when the focused view is an EditText and the touch lies outside its
     * bounds. Example: a field at window position (0,100) sized 300 by 50 spans x 0 to 300 and y
     * 100 to 150, so a touch at y 200 returns true. The comparisons are strict, so a touch exactly
     * on an edge counts as outside.
     */
    private boolean isHideInput(View v, MotionEvent ev) {
        if (v != null && (v instanceof EditText)) {
            int[] l = {0, 0};
            v.getLocationInWindow(l);
            int left = l[0], top = l[1], bottom = top + v.getHeight(), right = left
                    + v.getWidth();
            return !(ev.getX() > left && ev.getX() < right && ev.getY() > top && ev
                    .getY() < bottom);
        }
        return false;
    }

    private void HideSoftInput(IBinder token) {
        // Without a window token there is no window to hide the keyboard from, so nothing is done.
        if (token != null) {
            InputMethodManager manager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
            manager.hideSoftInputFromWindow(token,
                    InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }
}
