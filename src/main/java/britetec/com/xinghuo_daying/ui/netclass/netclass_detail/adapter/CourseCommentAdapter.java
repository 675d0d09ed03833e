/*
 * Binds a list of Comment objects to the rows of a list view, inflating item_listview_comment only
 * for new rows and caching each row's child views in a ViewHolder kept as the row's tag. Each row
 * shows the author, date, text and praise count, plus only the first reply when one exists, and
 * the first row also shows a tag label. Tapping the praise icon on a row not yet praised calls the
 * ChildClickListener with that position, updates the Comment in place and redraws the list.
 * setListener has to be called before such a tap, since the click handler calls the listener
 * directly.
 */
package britetec.com.xinghuo_daying.ui.netclass.netclass_detail.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.prinoro.aspect.Login;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.ArrayList;
import java.util.List;

import britetec.com.xinghuo_daying.R;
import britetec.com.xinghuo_daying.model.Comment;

public class CourseCommentAdapter extends BaseAdapter {
    private Context mContext;
    private List<Comment> commentList = new ArrayList<>();
    private ChildClickListener listener;

    public CourseCommentAdapter(Context context, List<Comment> commentList) {
        mContext = context;
        // The given list replaces the empty default and is held by reference, so changes the
        // caller makes show up after notifyDataSetChanged.
        this.commentList = commentList;
    }

    public void setListener(ChildClickListener listener) {
        this.listener = listener;
    }

    @Override
    public int getCount() {
        return commentList.size();
    }

    @Override
    public Object getItem(int position) {
        return commentList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Together with isEnabled this makes every row non-selectable as a list item; only the praise
     * icon inside a row reacts to taps.
     */
    @Override
    public boolean areAllItemsEnabled() {
        return false;
    }

    @Override
    public boolean isEnabled(int position) {
        return false;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final ViewHolder holder;
        final Comment comment = commentList.get(position);
        // A recycled convertView skips inflation and the view lookups by reusing the holder stored
        // in its tag.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = View.inflate(mContext, R.layout.item_listview_comment, null);
            holder.tvTag = (TextView) convertView.findViewById(R.id.tvTag);
            holder.ivPortrait = (SimpleDraweeView) convertView.findViewById(R.id.ivPortrait);
            holder.tvName = (TextView) convertView.findViewById(R.id.tvUserName);
            holder.tvCreateTime = (TextView) convertView.findViewById(R.id.tvCreatetime);
            holder.tvContent= (TextView) convertView.findViewById(R.id.tvContent);
            holder.tvUpNum = (TextView) convertView.findViewById(R.id.tvUpNum);
            holder.ivAgreed = (ImageView) convertView.findViewById(R.id.ivAgreed);

            holder.ll_reply = convertView.findViewById(R.id.ll_reply);
            holder.iv_logo = convertView.findViewById(R.id.iv_logo);
            holder.tv_replyTime = convertView.findViewById(R.id.tv_replyTime);
            holder.tv_replyContent = convertView.findViewById(R.id.tv_replyContent);

            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Both branches are needed because a recycled row keeps its old visibility, e.g. row 0's
        // view reused at position 5 must hide the tag again.
        if (position == 0) {
            holder.tvTag.setVisibility(View.VISIBLE);
        } else {
            holder.tvTag.setVisibility(View.GONE);
        }

        // An exception thrown while binding is printed, and the row is still returned with
        // whatever fields were set before it.
        try {
            holder.ivPortrait.setImageURI(comment.getHeaderImg());
            holder.tvName.setText(TextUtils.isEmpty(comment.getNickname()) ? " " : comment.getNickname());
            holder.tvCreateTime.setText(TextUtils.isEmpty(comment.getCreateDate()) ? " " : comment.getCreateDate());
            holder.tvContent.setText(TextUtils.isEmpty(comment.getContent()) ? " " : comment.getContent());
            holder.tvUpNum.setText(comment.getPraiseNum());

            // Show the first reply, if any
            if(comment.getReplyList()==null || comment.getReplyList().size() == 0){
                holder.ll_reply.setVisibility(View.GONE);
            }else {
                holder.ll_reply.setVisibility(View.VISIBLE);
                holder.iv_logo.setVisibility(View.INVISIBLE);
                holder.tv_replyTime.setText(TextUtils.isEmpty(comment.getReplyList().get(0).getCreateDate()) ? " " : comment.getReplyList().get(0).getCreateDate());
                holder.tv_replyContent.setText(TextUtils.isEmpty(comment.getReplyList().get(0).getContent()) ? " " : comment.getReplyList().get(0).getContent());

            }


            // Only "1" shows the praised icon; any other value shows the unpraised one.
            if(comment.getIsPraise().equals("1")){
                holder.ivAgreed.setImageResource(R.drawable.dianzan3x);
            }else{
                holder.ivAgreed.setImageResource(R.drawable.zan3x);
            }

            // The handler acts only when the flag is "0", so tapping again after praising does
            // nothing. Example: a praise count of "12" becomes "13" and the icon switches on the
            // redraw.
            holder.ivAgreed.setOnClickListener(view -> {
                if(comment.getIsPraise().equals("0")){
                    listener.praise(position);
                    comment.setIsPraise("1");
                    comment.setPraiseNum(""+(Integer.parseInt(comment.getPraiseNum())+1));
                    notifyDataSetChanged();
                }
            });

        } catch (Exception e) {
            e.printStackTrace();
        }

        return convertView;
    }

    static class ViewHolder {
        TextView tvTag;
        SimpleDraweeView ivPortrait;
        TextView tvName;
        TextView tvCreateTime;
        TextView tvContent;
        TextView tvUpNum;
        ImageView ivAgreed;
        //回复
        LinearLayout ll_reply;
        ImageView iv_logo;
        TextView tv_replyTime;
        TextView tv_replyContent;
    }

    /**
     * Receives the position of the row whose praise icon was tapped, before the adapter updates
     * that Comment locally.
     */
    public interface ChildClickListener {
        @Login
        void praise(int positon);
    }
}
