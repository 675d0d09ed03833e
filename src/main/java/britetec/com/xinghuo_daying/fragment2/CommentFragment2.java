/*
 * Lists a course's featured comments above a footer that opens the full comment page. The course
 * id comes from the host activity's intent. On every onResume with a network connection, the
 * fragment asks NetClassCommentHttp for the featured comments, shows progress and sets a fresh
 * adapter; onRequestSuccess with code 20 then swaps in the fetched list. The adapter reads the
 * fragment's list field directly, so replacing that field and notifying is enough to redraw.
 * Tapping the like icon on a comment not yet liked sends a vote and updates the row at once.
 */
package britetec.com.xinghuo_daying.fragment2;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.britetec.baselibrary.utils.UiUtil;

import java.util.ArrayList;
import java.util.List;

import britetec.com.xinghuo_daying.R;
import britetec.com.xinghuo_daying.activity2.AllCommentActivity;
import britetec.com.xinghuo_daying.base.BaseFragment;
import britetec.com.xinghuo_daying.bean.CommentContent;
import britetec.com.xinghuo_daying.http.NetClassCommentHttp;

/**
 * 显示精彩评论
 */
public class CommentFragment2 extends BaseFragment {
    private View footerView;
    private ListView lv_comment;
    private TextView tv_loadMore;
    private String courseId;
    private CommentAdapter commentAdapter;
    private List<CommentContent> wonderful_comment_list = new ArrayList<>();
    /**
     * The request object is given this fragment, and the fetched featured list is read back from
     * it in onRequestSuccess.
     */
    private NetClassCommentHttp commentHttp = new NetClassCommentHttp(getActivity(), this);

    public CommentFragment2() {
    }

    public static CommentFragment2 newInstance() {
        return new CommentFragment2();
    }

    @Override
    public View getScrollableView() {
        // The comment list is handed out as this fragment's scrollable view.
        return lv_comment;
    }

    @Override
    public void onRequestSuccess(int requestCode) {
        super.onRequestSuccess(requestCode);
        if (requestCode == 20) {
            // The adapter's getCount and getView read this field, so assigning the new list here
            // is what the following notify shows; a null result yields zero rows.
            wonderful_comment_list = commentHttp.getWonderful_comment_list();
            commentAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The host activity must carry the course id as the courseId extra; it is used both for
        // the request and for the full comment page.
        courseId = getActivity().getIntent().getStringExtra("courseId");

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_comment_fragment2, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        lv_comment = (ListView) view.findViewById(R.id.lv_comment);
        footerView = View.inflate(getActivity(), R.layout.footerview, null);
        tv_loadMore = (TextView) footerView.findViewById(R.id.tv_loadMore);
        // On older Android versions ListView accepts a footer only before setAdapter, and the
        // adapter is set later, in onResume.
        lv_comment.addFooterView(footerView);
        tv_loadMore.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                //跳转全部评论页
                Intent intent = new Intent(getActivity(), AllCommentActivity.class);
                intent.putExtra("courseId", courseId);
                startActivity(intent);
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        if (isHasNetWork(getActivity())) {
            // The list is fetched again and the adapter rebuilt on every resume, so coming back
            // from the full comment page shows fresh counts. Without a connection only a toast is
            // shown and the old rows stay.
            commentHttp.requestWonderfulComment(courseId);//请求精彩评论
            showProgress(true);
            commentAdapter = new CommentAdapter();
            lv_comment.setAdapter(commentAdapter);
        } else {
            UiUtil.showShortToast(getActivity(), "请检查网络");
        }
    }

    public class CommentAdapter extends BaseAdapter {
        /**
         * Holder slot that each getView call reassigns before use, so it carries no state from one
         * row to the next.
         */
        CommentViewHolder commentViewHolder = null;

        @Override
        public int getCount() {
            return wonderful_comment_list == null ? 0 : wonderful_comment_list.size();
        }

        @Override
        public Object getItem(int position) {
            // Rows are looked up by position in wonderful_comment_list, so getItem and getItemId
            // play no part in binding.
            return null;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            if (convertView == null) {
                commentViewHolder = new CommentViewHolder();
                convertView = View.inflate(getActivity(), R.layout.item_comment, null);
                commentViewHolder.tv_name_comment = (TextView) convertView.findViewById(R.id.tv_name_comment);
                commentViewHolder.tv_time_comment = (TextView) convertView.findViewById(R.id.tv_time_comment);
                commentViewHolder.tv_content_comment = (TextView) convertView.findViewById(R.id.tv_content_comment);
                commentViewHolder.tv_zanNumber = (TextView) convertView.findViewById(R.id.tv_zanNumber);
                commentViewHolder.iv_zan = (ImageView) convertView.findViewById(R.id.iv_zan);
                commentViewHolder.iv_header = (ImageView) convertView.findViewById(R.id.iv_header);
                commentViewHolder.ll_reply = (LinearLayout) convertView.findViewById(R.id.ll_reply);
                convertView.setTag(commentViewHolder);
            } else {
                commentViewHolder = (CommentViewHolder) convertView.getTag();
            }
            // The listener is set on every bind because recycled rows change position; each
            // listener captures the position it was bound for.
            commentViewHolder.iv_zan.setOnClickListener(new View.OnClickListener() {
                @Override
                @Instrumented
                public void onClick(View v) {
                    VdsAgent.onClick(this, v);
                    // Only commentStatus 0 sends a vote. The row then switches to status 1 and its
                    // count rises locally without waiting for the request: a comment with 7 likes
                    // shows 8 and the filled icon, and a second tap does nothing.
                    if (wonderful_comment_list.get(position).getCommentStatus() == 0) {
                        commentHttp.requestNcVoteComment(wonderful_comment_list.get(position).getId());
                        wonderful_comment_list.get(position).setCommentStatus(1);
                        wonderful_comment_list.get(position).setVoteUp(wonderful_comment_list.get(position).getVoteUp() + 1);
                        notifyDataSetChanged();
                    }
                }
            });
            if (wonderful_comment_list.get(position).getCommentStatus() == 1) {
                commentViewHolder.iv_zan.setImageResource(R.drawable.dianzan3x);
            } else {
                commentViewHolder.iv_zan.setImageResource(R.drawable.zan3x);
            }
            // The reply area is always hidden in this list.
            commentViewHolder.ll_reply.setVisibility(View.GONE);
            commentViewHolder.tv_name_comment.setText(wonderful_comment_list.get(position).getUserName());
            commentViewHolder.tv_time_comment.setText(wonderful_comment_list.get(position).getCreateTime());
            commentViewHolder.tv_content_comment.setText(wonderful_comment_list.get(position).getContent());
            commentViewHolder.tv_zanNumber.setText(String.valueOf(wonderful_comment_list.get(position).getVoteUp()));
            // The head portrait drawable shows while the avatar loads and stays in its place if
            // loading fails.
            Glide.with(getActivity()).load(wonderful_comment_list.get(position).getUserLogo()).placeholder(R.drawable.head_portrait).error(R.drawable.head_portrait).into(commentViewHolder.iv_header);
            return convertView;
        }

        class CommentViewHolder {
            ImageView iv_zan, iv_header;
            TextView tv_name_comment, tv_time_comment, tv_content_comment, tv_zanNumber;
            LinearLayout ll_reply;
        }
    }

}
