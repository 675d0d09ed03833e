/*
 * Concrete binding that pushes an InvitationDetail and a click listener into the item_invitation
 * views. Each setter records a bit in mDirtyFlags and asks for a rebind. executeBindings later
 * takes and clears those bits under a lock and updates only the views whose inputs changed. Bit
 * 0x4 stands for a full refresh; invalidateAll sets it, and the constructor calls invalidateAll so
 * the first pass fills every view.
 */
package britetec.com.xinghuo_daying.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import britetec.com.xinghuo_daying.R;

public class ItemInvitationBindingImpl extends ItemInvitationBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Only the WebView is looked up by id, at slot 6; the other bound views are found through
        // layout tags.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.wv_nd_content, 6);
    }
    @NonNull
    private final RelativeLayout mboundView0;
    @NonNull
    private final TextView mboundView2;
    @NonNull
    private final TextView mboundView4;
    @NonNull
    private final TextView mboundView5;

    public ItemInvitationBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the view tree into an array of 7 slots, with the root RelativeLayout
        // at index 0.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private ItemInvitationBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[1]
            , (android.webkit.WebView) bindings[6]
            );
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        // Clears the tag of each view found by tag once it is bound.
        this.mboundView0.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView4 = (android.widget.TextView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (android.widget.TextView) bindings[5];
        this.mboundView5.setTag(null);
        this.tvNdAttention.setTag(null);
        this.tvNdTag.setTag(null);
        // Ties this binding to root so that a later bind on the same view can find it.
        setRootTag(root);
        // Sets only the full-refresh bit, replacing the all-ones start value, and schedules the
        // first executeBindings.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Stays true from any setter call until executeBindings clears the flags.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Any other id returns false and leaves the fields and flags untouched.
        boolean variableSet = true;
        // 248: attention
        if (248 == variableId) {
            setAttention((android.view.View.OnClickListener) variable);
        }
        // 74: invitation
        else if (74 == variableId) {
            setInvitation((britetec.com.xinghuo_daying.model.InvitationDetail) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setAttention(@Nullable android.view.View.OnClickListener Attention) {
        // The field is written before the flag, so a pass that sees bit 0x1 also reads the new
        // listener.
        this.mAttention = Attention;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(248);
        super.requestRebind();
    }
    public void setInvitation(@Nullable britetec.com.xinghuo_daying.model.InvitationDetail Invitation) {
        this.mInvitation = Invitation;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(74);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Taking and clearing the flags under the lock means a setter running during this pass
            // sets fresh bits for its own later pass, so its change is not lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        android.view.View.OnClickListener attention = mAttention;
        britetec.com.xinghuo_daying.model.InvitationDetail invitation = mInvitation;
        java.lang.String invitationLikeNumber = null;
        java.lang.String invitationCommentNumber = null;
        java.lang.String invitationTitle = null;
        java.lang.String invitationCreateDate = null;

        // 0x6 is invitation (0x2) or full refresh (0x4). For example, after only setAttention the
        // flags are 0x1, and 0x1 & 0x6 = 0, so the texts are left as they are.
        if ((dirtyFlags & 0x6L) != 0) {
                // A null invitation leaves all four strings null, and those nulls are still
                // written to the views below.
                if (invitation != null) {
                    // read invitation.likeNumber
                    invitationLikeNumber = invitation.getLikeNumber();
                    // read invitation.commentNumber
                    invitationCommentNumber = invitation.getCommentNumber();
                    // read invitation.title
                    invitationTitle = invitation.title;
                    // read invitation.createDate
                    invitationCreateDate = invitation.createDate;
                }
        }
        // The title goes to tvNdTag; the creation date and the comment and like numbers go to the
        // TextViews in slots 2, 4 and 5.
        if ((dirtyFlags & 0x6L) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, invitationCreateDate);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView4, invitationCommentNumber);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView5, invitationLikeNumber);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvNdTag, invitationTitle);
        }
        // 0x5 is attention (0x1) or full refresh (0x4). After only setInvitation, 0x2 & 0x5 = 0,
        // so the listener is not set again.
        if ((dirtyFlags & 0x5L) != 0) {
            this.tvNdAttention.setOnClickListener(attention);
        }
    }
    /**
     * invalidateAll overwrites this with 0x4 in the constructor, before any binding runs.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): attention
        flag 1 (0x2L): invitation
        flag 2 (0x4L): null
    flag mapping end*/
}
