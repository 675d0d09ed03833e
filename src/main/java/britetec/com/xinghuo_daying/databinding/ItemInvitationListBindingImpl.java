/*
 * Concrete binding for item_invitation_list that writes an Invitation's brief, title and creation
 * date, plus two caller-given strings, into TextViews. Each setter sets one bit in mDirtyFlags
 * (comments 0x1, invitation 0x2, likes 0x4) and requests a rebind. executeBindings clears the bits
 * under a lock and updates only the views tied to the bits that were set. Bit 0x8 means a full
 * refresh; invalidateAll sets it, and the constructor calls invalidateAll so the first pass fills
 * all five TextViews.
 */
package britetec.com.xinghuo_daying.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import britetec.com.xinghuo_daying.R;

public class ItemInvitationListBindingImpl extends ItemInvitationListBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Five views are found by id, at slots 6 to 10; slots 1 to 5 hold the bound TextViews,
        // which are found through layout tags.
        sViewsWithIds.put(R.id.ll_invitation_content, 6);
        sViewsWithIds.put(R.id.iv_invitation_icon1, 7);
        sViewsWithIds.put(R.id.iv_invitation_icon2, 8);
        sViewsWithIds.put(R.id.iv_invitation_icon3, 9);
        sViewsWithIds.put(R.id.iv_invitation_like, 10);
    }
    @NonNull
    private final RelativeLayout mboundView0;

    public ItemInvitationListBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 11 slots: the root at 0, five tagged TextViews at 1 to 5, and five id views at 6 to 10.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private ItemInvitationListBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot numbers must match sViewsWithIds and the layout tags; for example, slot 1 becomes
        // tvInvitationTitle and slot 5 becomes tvInvitationLikes.
        super(bindingComponent, root, 0
            , (com.facebook.drawee.view.SimpleDraweeView) bindings[7]
            , (com.facebook.drawee.view.SimpleDraweeView) bindings[8]
            , (com.facebook.drawee.view.SimpleDraweeView) bindings[9]
            , (android.widget.ImageView) bindings[10]
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[1]
            );
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Only the tag-found views have their tags cleared; the id-found views keep whatever tag
        // they had.
        this.tvInvitationContent.setTag(null);
        this.tvInvitationLikes.setTag(null);
        this.tvInvitationNumber.setTag(null);
        this.tvInvitationTime.setTag(null);
        this.tvInvitationTitle.setTag(null);
        setRootTag(root);
        // Sets only 0x8, replacing the all-ones start value, and schedules the first pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Any other id returns false without touching the fields or flags.
        boolean variableSet = true;
        // 241: comments
        if (241 == variableId) {
            setComments((java.lang.String) variable);
        }
        // 74: invitation
        else if (74 == variableId) {
            setInvitation((britetec.com.xinghuo_daying.model.Invitation) variable);
        }
        // 209: likes
        else if (209 == variableId) {
            setLikes((java.lang.String) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setComments(@Nullable java.lang.String Comments) {
        this.mComments = Comments;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(241);
        super.requestRebind();
    }
    public void setInvitation(@Nullable britetec.com.xinghuo_daying.model.Invitation Invitation) {
        // The field is written before the flag, so a pass that sees 0x2 reads this value.
        this.mInvitation = Invitation;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(74);
        super.requestRebind();
    }
    public void setLikes(@Nullable java.lang.String Likes) {
        this.mLikes = Likes;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(209);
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
            // Clearing the flags inside the lock keeps bits set by a concurrent setter for the
            // next pass, rather than losing them.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String comments = mComments;
        britetec.com.xinghuo_daying.model.Invitation invitation = mInvitation;
        java.lang.String likes = mLikes;
        java.lang.String invitationBrief = null;
        java.lang.String invitationTitle = null;
        java.lang.String invitationCreateDate = null;

        // 0xa is invitation (0x2) or full refresh (0x8). For example, after only setLikes the
        // flags are 0x4, and 0x4 & 0xa = 0, so these three views are left alone.
        if ((dirtyFlags & 0xaL) != 0) {
                // With a null invitation, the three strings stay null and null is written to each
                // view.
                if (invitation != null) {
                    // read invitation.brief
                    invitationBrief = invitation.brief;
                    // read invitation.title
                    invitationTitle = invitation.title;
                    // read invitation.createDate
                    invitationCreateDate = invitation.createDate;
                }
        }
        if ((dirtyFlags & 0xaL) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvInvitationContent, invitationBrief);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvInvitationTime, invitationCreateDate);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvInvitationTitle, invitationTitle);
        }
        // 0x9 is comments (0x1) or full refresh (0x8).
        if ((dirtyFlags & 0x9L) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvInvitationLikes, comments);
        }
        // 0xc is likes (0x4) or full refresh (0x8). For example, setLikes alone gives 0x4 & 0xc =
        // 0x4, so only this view updates.
        if ((dirtyFlags & 0xcL) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvInvitationNumber, likes);
        }
    }
    /**
     * invalidateAll replaces this with 0x8 in the constructor, so executeBindings never sees the
     * all-ones value.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): comments
        flag 1 (0x2L): invitation
        flag 2 (0x4L): likes
        flag 3 (0x8L): null
    flag mapping end*/
}
