/*
 * Shows a course's comments, each with its author, time, text, like count and an optional reply,
 * and lets a logged-in user like a comment. A tap on the like icon sends the vote through
 * NetClassCommentHttp, which reports back to this adapter through the INetResult callbacks. At the
 * same moment the tap marks the comment liked and raises its count in the shared list, so the row
 * redraws at once. Rows are recycled through a ViewHolder kept in the row's tag, and list items
 * themselves are not selectable; only the like icon reacts to taps.
 */
package britetec.com.xinghuo_daying.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.squareup.picasso.Picasso;
import com.britetec.asynchttp.interf.INetResult;

import java.util.ArrayList;
import java.util.List;

import britetec.com.xinghuo_daying.R;
import britetec.com.xinghuo_daying.bean.CommentContent;
import britetec.com.xinghuo_daying.http.NetClassCommentHttp;
import britetec.com.xinghuo_daying.utils.LoginUtil;
import britetec.com.xinghuo_daying.widget.CircleTransform;

public class CourseCommentAdapter extends BaseAdapter implements INetResult {

    private Context mContext;
    /**
     * The empty list is replaced by the constructor's argument, so the adapter works on the
     * caller's list and shows its changes after notifyDataSetChanged.
     */
    private List<CommentContent> commentList = new ArrayList<>();
    private NetClassCommentHttp commentHttp;

    public CourseCommentAdapter(Context context, List<CommentContent> commentList) {
        this.mContext = context;
        this.commentList = commentList;
        // Passing this makes the adapter receive the results of the vote request.
        commentHttp = new NetClassCommentHttp(mContext, this);
    }

    @Override
    public int getCount() {
        // Assumes a non-null list; there is no null check here.
        return commentList.size();
    }

    @Override
    public Object getItem(int i) {
        return commentList.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup viewGroup) {
        final CommentContent commentBean = commentList.get(position);
        ViewHolder holder = null;
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = View.inflate(mContext, R.layout.item_listview_comment, null);
            holder.tvTag = (TextView) convertView.findViewById(R.id.tvTag);
            holder.ivPortrait = (ImageView) convertView.findViewById(R.id.ivPortrait);
            holder.tvName = (TextView) convertView.findViewById(R.id.tvUserName);
            holder.tvCreateTime = (TextView) convertView.findViewById(R.id.tvCreatetime);
            holder.tvContent = (TextView) convertView.findViewById(R.id.tvContent);
            holder.tvUpNum = (TextView) convertView.findViewById(R.id.tvUpNum);
            holder.ivAgreed = (ImageView) convertView.findViewById(R.id.ivAgreed);
            holder.ll_reply = (LinearLayout) convertView.findViewById(R.id.ll_reply);
            holder.iv_logo = (ImageView) convertView.findViewById(R.id.iv_logo);
            holder.tv_replyTime = (TextView) convertView.findViewById(R.id.tv_replyTime);
            holder.tv_replyContent = (TextView) convertView.findViewById(R.id.tv_replyContent);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Only the first row shows the tag. Both branches are needed because a recycled row may
        // arrive with the tag already visible.
        if (position == 0) {
            holder.tvTag.setVisibility(View.VISIBLE);
        } else {
            holder.tvTag.setVisibility(View.GONE);
        }
        try {
            if (TextUtils.isEmpty(commentBean.getUserLogo())) {
                // Cancelling first stops a Picasso load that is still pending from this view's
                // previous row from replacing the default portrait.
                Picasso.with(mContext).cancelRequest(holder.ivPortrait);
                holder.ivPortrait.setImageResource(R.drawable.teacherportrait);
            } else {
                Picasso.with(mContext)
                        .load(commentBean.getUserLogo())
                        .error(R.drawable.teacherportrait)
                        .transform(new CircleTransform())
                        .into(holder.ivPortrait);
            }
            // An empty or null field shows a single space rather than nothing.
            holder.tvName.setText(TextUtils.isEmpty(commentBean.getUserName()) ? " " : commentBean.getUserName());
            holder.tvCreateTime.setText(TextUtils.isEmpty(commentBean.getCreateTime()) ? " " : commentBean.getCreateTime());
            holder.tvContent.setText(TextUtils.isEmpty(commentBean.getContent()) ? " " : commentBean.getContent());
            // Adding "" turns the count into text, so 12 becomes "12". Passing the int alone would
            // make setText treat it as a resource id.
            holder.tvUpNum.setText(commentBean.getVoteUp() + "");


            if (commentBean.getReply() != null) {
                holder.ll_reply.setVisibility(View.VISIBLE);
                if (!TextUtils.isEmpty(commentBean.getReply().getUserLogo())) {
                    holder.iv_logo.setVisibility(View.VISIBLE);
                    Picasso.with(mContext)
                            .load(commentBean.getReply().getUserLogo())
                            .into(holder.iv_logo);
                } else {
                    // INVISIBLE, unlike GONE, keeps the logo's space in the reply layout.
                    holder.iv_logo.setVisibility(View.INVISIBLE);
                }
                holder.tv_replyTime.setText(TextUtils.isEmpty(commentBean.getReply().getCreateTime()) ? " " : commentBean.getReply().getCreateTime());
                holder.tv_replyContent.setText(TextUtils.isEmpty(commentBean.getReply().getContent()) ? " " : commentBean.getReply().getContent());
            } else {
                holder.ll_reply.setVisibility(View.GONE);
            }
            // Status 1 gets the dianzan3x icon, and any other value gets zan3x.
            if (commentList.get(position).getCommentStatus() == 1) {
                holder.ivAgreed.setImageResource(R.drawable.dianzan3x);
            } else {
                holder.ivAgreed.setImageResource(R.drawable.zan3x);
            }
            // A new listener is set on every bind and captures this row's position, so a recycled
            // icon never acts for its old row.
            holder.ivAgreed.setOnClickListener(new View.OnClickListener() {
                @Override
                @Instrumented
                public void onClick(View v) {
                    VdsAgent.onClick(this, v);
                    // A logged-out user gets a toast and no request is sent.
                    if (LoginUtil.checkLogin()) {
                        // Only status 0 sends a vote, so a second tap on an already liked comment
                        // does nothing. The status and count change locally before any response
                        // arrives, so 12 likes show as 13 right after the tap.
                        if (commentList.get(position).getCommentStatus() == 0) {
                            commentHttp.requestNcVoteComment(commentList.get(position).getId());
                            commentList.get(position).setCommentStatus(1);
                            commentList.get(position).setVoteUp(commentList.get(position).getVoteUp() + 1);
                            notifyDataSetChanged();
                        }
                    } else {
                        Toast toast = Toast.makeText(mContext, "请先登录", Toast.LENGTH_LONG);
                        VdsAgent.showToast(toast);
                    }
                }
            });
        } catch (Exception e) {
            // Any failure while binding is only printed, and the row is still returned, possibly
            // only partly filled.
            e.printStackTrace();
        }
        return convertView;
    }

    @Override
    public void onRequestSuccess(int requestCode) {
        // A successful vote only redraws the list, since the local status and count were already
        // set on tap.
        notifyDataSetChanged();
    }

    /**
     * Failures are ignored, so the raised count and liked status set on tap stay in place.
     */
    @Override
    public void onRequestError(int requestCode, String errorCode, String errorInfo) {

    }

    @Override
    public void onRequestFaild(String errorNo, String errorMessage) {

    }

    @Override
    public void onNoConnect() {

    }

    @Override
    public boolean areAllItemsEnabled() {
        // Reporting no item as enabled stops rows from taking list clicks or selection.
        return false;
    }

    @Override
    public boolean isEnabled(int position) {
        return false;
    }

    /**
     * Static, so it holds no reference to the adapter. There is one holder per inflated row.
     */
    static class ViewHolder {

        TextView tvTag;
        ImageView ivPortrait;
        TextView tvName, tvCreateTime, tvContent, tvUpNum;
        ImageView ivAgreed;
        LinearLayout ll_reply;
        ImageView iv_logo;
        TextView tv_replyTime, tv_replyContent;
    }

}
