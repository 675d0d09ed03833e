/*
 * Concrete binding for item_reply that looks up the avatar by id and the other views by binding
 * tags. Each of the three setters stores its value, sets its own dirty bit, notifies its property
 * id and requests a rebind. executeBindings takes and clears the flags under the lock and updates
 * only the text views whose mask overlaps them. The reply's createDate and nickname are read only
 * when the reply is dirty or a full invalidation is pending.
 */
package britetec.com.xinghuo_daying.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.SpannableString;
import android.util.SparseIntArray;
import android.view.View;

import britetec.com.xinghuo_daying.R;
import britetec.com.xinghuo_daying.model.Reply;

public class ItemReplyBindingImpl extends ItemReplyBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // The avatar has no binding expression, so it is found by id at slot 5; slots 1 to 4 hold
        // the tagged text views and slot 0 holds the root.
        sViewsWithIds.put(R.id.sdv_reply_icon, 5);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout rootLayout;

    public ItemReplyBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Six slots: the root, four tagged text views and the avatar.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private ItemReplyBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.facebook.drawee.view.SimpleDraweeView) bindings[5]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[1]
            );
        this.rootLayout = (android.widget.RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        // Tags on the bound text views are cleared once the views have been taken from the array.
        this.tvReplyContent.setTag(null);
        this.tvReplyIndex.setTag(null);
        this.tvReplyTime.setTag(null);
        this.tvReplyUserName.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 3 belongs to no variable but is in every mask below (0x9, 0xa, 0xc), so a
                // full invalidation refreshes all four text views.
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Ids 146, 99 and 67 map to index, content and reply; any other id returns false, and a
        // value of the wrong type for a known id fails at the cast.
        if (146 == variableId) {
            setIndex((java.lang.String) variable);
        }
        else if (99 == variableId) {
            setContent((android.text.SpannableString) variable);
        }
        else if (67 == variableId) {
            setReply((Reply) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setIndex(@Nullable String Index) {
        this.mIndex = Index;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(146);
        super.requestRebind();
    }
    @Override
    public void setContent(@Nullable SpannableString Content) {
        this.mContent = Content;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(99);
        super.requestRebind();
    }
    @Override
    public void setReply(@Nullable Reply Reply) {
        this.mReply = Reply;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(67);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String index = mIndex;
        android.text.SpannableString content = mContent;
        Reply reply = mReply;
        java.lang.String replyCreateDate = null;
        java.lang.String replyNickname = null;

        // Example: after only setReply, dirtyFlags is 0x4; 0x4 & 0xc is 0x4, so the date and
        // nickname are read here, while 0x4 & 0xa and 0x4 & 0x9 are both 0, so content and index
        // are left alone.
        if ((dirtyFlags & 0xcL) != 0) {



                // With a null reply, both strings stay null and the time and user name views are
                // set to null text.
                if (reply != null) {
                    // read reply.createDate
                    replyCreateDate = reply.getCreateDate();
                    // read reply.nickname
                    replyNickname = reply.getNickname();
                }
        }
        if ((dirtyFlags & 0xaL) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvReplyContent, content);
        }
        if ((dirtyFlags & 0x9L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvReplyIndex, index);
        }
        // Uses the same mask as the read above, so these two views are set only when the strings
        // were just computed.
        if ((dirtyFlags & 0xcL) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvReplyTime, replyCreateDate);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvReplyUserName, replyNickname);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): index
        flag 1 (0x2L): content
        flag 2 (0x4L): reply
    flag mapping end*/
}
