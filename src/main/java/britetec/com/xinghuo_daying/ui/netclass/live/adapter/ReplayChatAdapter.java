/*
 * Renders replayed chat messages in a single layout whose binding must be
 * LayoutLiveMessageBinding, since the holder is typed to it. Badges and icons follow the same role
 * rules as the live chat. The time view is hidden and the text comes from getContent, parsed for
 * emoji.
 */
package britetec.com.xinghuo_daying.ui.netclass.live.adapter;

import android.support.annotation.Nullable;
import android.view.View;

import com.bokecc.sdk.mobile.live.replay.pojo.ReplayChatMsg;
import com.chad.library.adapter.base.support.BaseQuickAdapter;

import java.util.List;

import britetec.com.xinghuo_daying.R;
import britetec.com.xinghuo_daying.databinding.LayoutLiveMessageBinding;
import britetec.com.xinghuo_daying.ui.netclass.live.other.FaceStringUtil;
import britetec.com.xinghuo_daying.utils.DataBindingViewHolder;

public class ReplayChatAdapter extends BaseQuickAdapter<ReplayChatMsg,DataBindingViewHolder<LayoutLiveMessageBinding>> {
    public ReplayChatAdapter(int layoutResId, @Nullable List<ReplayChatMsg> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(DataBindingViewHolder<LayoutLiveMessageBinding> helper, ReplayChatMsg item) {
        // Hidden on every bind, so recycled rows never show a time.
        helper.getBinding().liveMessageTime.setVisibility(View.GONE);
        helper.getBinding().liveMessageTeacher.setVisibility(item.getUserRole().equals("teacher")?View.VISIBLE:View.GONE);
        helper.getBinding().liveMessagePublicher.setVisibility(item.getUserRole().equals("publisher")?View.VISIBLE:View.GONE);
        if(item.getUserRole().equals("publisher")){
            helper.getBinding().liveUserIcon.setActualImageResource(R.drawable.publisher);
        }else {
            if(item.getUserRole().equals("teacher")){
                helper.getBinding().liveUserIcon.setActualImageResource(R.drawable.teacher);
            }else {
                helper.getBinding().liveUserIcon.setImageURI(item.getAvatar());
            }
        }

        helper.getBinding().setUserName(item.getUserName());
        helper.getBinding().setContent(FaceStringUtil.parseFaceMsg(mContext,item.getContent()));
    }

    /**
     * Without this override the base adapter would create plain holders, and getBinding would not
     * be available in convert.
     */
    @Override
    protected DataBindingViewHolder createBaseViewHolder(View view) {
        return new DataBindingViewHolder<>(view);
    }
}
