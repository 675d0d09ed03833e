/*
 * Renders live chat messages in two row layouts, one for messages from the logged-in user and one
 * for everyone else. getItemViewType picks the layout by comparing ids, onCreateDefViewHolder
 * inflates the matching layout, and convert fills whichever binding the holder carries. Other
 * people's rows show a teacher or publisher badge and a role icon; all other users get their
 * avatar.
 */
package britetec.com.xinghuo_daying.ui.netclass.live.adapter;

import android.support.annotation.Nullable;
import android.view.View;
import android.view.ViewGroup;

import com.bokecc.sdk.mobile.live.pojo.ChatMessage;
import com.chad.library.adapter.base.support.BaseQuickAdapter;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import britetec.com.xinghuo_daying.R;
import britetec.com.xinghuo_daying.databinding.LayoutLiveChatSelfBinding;
import britetec.com.xinghuo_daying.databinding.LayoutLiveMessageBinding;
import britetec.com.xinghuo_daying.ui.netclass.live.other.FaceStringUtil;
import britetec.com.xinghuo_daying.utils.DataBindingViewHolder;
import britetec.com.xinghuo_daying.utils.SpUtil;

public class ChatAdapter extends BaseQuickAdapter<ChatMessage,DataBindingViewHolder>{

    /**
     * Formatted once in the constructor as month-day. Every message shows this day, then two
     * spaces, then its own time, even if the chat runs past midnight.
     */
    private String mDate;
    public ChatAdapter(@Nullable List<ChatMessage> data) {
        super(data);
        mDate = new SimpleDateFormat("MM-dd").format(new Date(System.currentTimeMillis()));
    }

    /**
     * Type 1 means the sender's id equals the stored user's id; any other sender gets type 2.
     * onCreateDefViewHolder relies on exactly these two values.
     */
    @Override
    public int getItemViewType(int position) {
        return mData.get(position).getUserId().equals(SpUtil.getUser().getId())?1:2;
    }

    @Override
    protected DataBindingViewHolder onCreateDefViewHolder(ViewGroup parent, int viewType) {
        // Inflated with a null parent, so the item's root layout params come from the inflated
        // view, not from the RecyclerView.
        return new DataBindingViewHolder(mLayoutInflater.inflate(viewType==1?R.layout.layout_live_chat_self:R.layout.layout_live_message,null));
    }

    @Override
    protected void convert(DataBindingViewHolder helper, ChatMessage item) {
        // The binding class shows which layout was inflated, so this check replaces a second
        // view-type lookup. Both branches set the same time, name and emoji-parsed content.
        if(helper.getBinding() instanceof LayoutLiveMessageBinding){
            ((LayoutLiveMessageBinding)helper.getBinding()).liveMessageTeacher.setVisibility(item.getUserRole().equals("teacher")?View.VISIBLE:View.GONE);
            ((LayoutLiveMessageBinding)helper.getBinding()).liveMessagePublicher.setVisibility(item.getUserRole().equals("publisher")?View.VISIBLE:View.GONE);
            // Role strings are compared exactly: "publisher" and "teacher" get fixed drawables,
            // and any other role loads the avatar URI.
            if(item.getUserRole().equals("publisher")){
                ((LayoutLiveMessageBinding) helper.getBinding()).liveUserIcon.setActualImageResource(R.drawable.publisher);
            }else {
                if(item.getUserRole().equals("teacher")){
                    ((LayoutLiveMessageBinding) helper.getBinding()).liveUserIcon.setActualImageResource(R.drawable.teacher);
                }else {
                    ((LayoutLiveMessageBinding) helper.getBinding()).liveUserIcon.setImageURI(item.getAvatar());
                }
            }
            ((LayoutLiveMessageBinding)helper.getBinding()).setTime(mDate+"  "+item.getTime());
            ((LayoutLiveMessageBinding)helper.getBinding()).setUserName(item.getUserName());
            ((LayoutLiveMessageBinding)helper.getBinding()).setContent(FaceStringUtil.parseFaceMsg(mContext,item.getMessage()));
        }else if(helper.getBinding() instanceof LayoutLiveChatSelfBinding){
            ((LayoutLiveChatSelfBinding)helper.getBinding()).liveUserIcon1.setImageURI(item.getAvatar());
            ((LayoutLiveChatSelfBinding)helper.getBinding()).setTime(mDate+"  "+item.getTime());
            ((LayoutLiveChatSelfBinding)helper.getBinding()).setUserName(item.getUserName());
            ((LayoutLiveChatSelfBinding)helper.getBinding()).setContent(FaceStringUtil.parseFaceMsg(mContext,item.getMessage()));
        }
    }
}
