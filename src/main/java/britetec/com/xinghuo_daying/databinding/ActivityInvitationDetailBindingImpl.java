/*
 * Concrete binding for activity_invitation_detail. The constructor maps thirteen view slots, hands
 * the id-only views and the title include to the base class, creates four click listeners, and
 * schedules a first pass with a full invalidation. Setters record which variable changed as a bit
 * in mDirtyFlags. executeBindings takes and clears those bits under the lock and updates only the
 * text views whose masks match, while listeners are attached once. Clicks come back through
 * _internalCallbackOnClick, which forwards them to the current invitation object.
 */
package britetec.com.xinghuo_daying.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import britetec.com.xinghuo_daying.R;
import britetec.com.xinghuo_daying.generated.callback.OnClickListener;

public class ActivityInvitationDetailBindingImpl extends ActivityInvitationDetailBinding implements britetec.com.xinghuo_daying.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Thirteen slots: 0 is the root, 1 to 7 are views with binding expressions, 8 is the title
        // include, and 9 to 12 are id-only views.
        sIncludes = new ViewDataBinding.IncludedLayouts(13);
        sIncludes.setIncludes(0, 
            new String[] {"layout_title_base"},
            new int[] {8},
            new int[] {britetec.com.xinghuo_daying.R.layout.layout_title_base});
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.srl_invitation_detail, 9);
        sViewsWithIds.put(R.id.rv_invitation_content, 10);
        sViewsWithIds.put(R.id.ll_invitation_empty, 11);
        sViewsWithIds.put(R.id.iv_invitation_praise, 12);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView1;
    @NonNull
    private final android.widget.TextView mboundView2;
    @NonNull
    private final android.widget.LinearLayout mboundView3;
    @NonNull
    private final android.widget.LinearLayout mboundView5;
    @NonNull
    private final android.widget.TextView mboundView6;
    @NonNull
    private final android.widget.LinearLayout mboundView7;
    /**
     * Bits: 0x1 title binding changed, 0x2 comments, 0x4 invitation, 0x8 tag, 0x10 likes, 0x20
     * full invalidation.
     */
    private long mDirtyFlags = -1L;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback2;
    @Nullable
    private final android.view.View.OnClickListener mCallback5;
    @Nullable
    private final android.view.View.OnClickListener mCallback4;
    @Nullable
    private final android.view.View.OnClickListener mCallback3;

    public ActivityInvitationDetailBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    private ActivityInvitationDetailBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field: slot 0 observes the title binding.
        super(bindingComponent, root, 1
            , (android.widget.ImageView) bindings[12]
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.RelativeLayout) bindings[11]
            , (android.support.v7.widget.RecyclerView) bindings[10]
            , (android.support.v4.widget.SwipeRefreshLayout) bindings[9]
            , (britetec.com.xinghuo_daying.databinding.LayoutTitleBaseBinding) bindings[8]
            );
        // Clears the mapping tags on the bound views; setRootTag then attaches this binding to the
        // root view.
        this.llInvitationCustomer.setTag(null);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.LinearLayout) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView5 = (android.widget.LinearLayout) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (android.widget.TextView) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView7 = (android.widget.LinearLayout) bindings[7];
        this.mboundView7.setTag(null);
        setRootTag(root);
        // listeners
        mCallback2 = new OnClickListener(this, 1);
        // This and the surrounding listeners use source ids one below their field numbers; for
        // example, mCallback5 is id 4. _internalCallbackOnClick switches on that id.
        mCallback5 = new OnClickListener(this, 4);
        mCallback4 = new OnClickListener(this, 3);
        mCallback3 = new OnClickListener(this, 2);
        // Leaves 0x20 set, so the first pass attaches the listeners and fills all three texts.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces any partial bits; every mask in executeBindings includes 0x20, so one
                // pass refreshes everything.
                mDirtyFlags = 0x20L;
        }
        // The title include keeps its own flags and is invalidated separately.
        tlInvitationTitle.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the title include counts as pending here too.
        if (tlInvitationTitle.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Each id is the one the matching setter passes to notifyPropertyChanged; an unknown id
        // returns false, so the caller learns the layout has no such variable.
        if (241 == variableId) {
            setComments((String) variable);
        }
        else if (74 == variableId) {
            setInvitation((britetec.com.xinghuo_daying.ui.community.invitation.detail.InvitationDetailActivity) variable);
        }
        else if (207 == variableId) {
            setTag((String) variable);
        }
        else if (209 == variableId) {
            setLikes((String) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setComments(@Nullable String Comments) {
        this.mComments = Comments;
        synchronized(this) {
            // 0x2 refreshes only mboundView1 in executeBindings.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(241);
        super.requestRebind();
    }
    @Override
    public void setInvitation(@Nullable britetec.com.xinghuo_daying.ui.community.invitation.detail.InvitationDetailActivity Invitation) {
        this.mInvitation = Invitation;
        synchronized(this) {
            // 0x4 matches no mask in executeBindings: the click handlers read mInvitation at tap
            // time, so a new object takes effect without any view update.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(74);
        super.requestRebind();
    }
    @Override
    public void setTag(@Nullable String Tag) {
        this.mTag = Tag;
        synchronized(this) {
            // 0x8 refreshes only the combined tag-and-likes text.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(207);
        super.requestRebind();
    }
    @Override
    public void setLikes(@Nullable String Likes) {
        this.mLikes = Likes;
        synchronized(this) {
            // 0x10 refreshes both the combined text and the likes-only text in mboundView6.
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(209);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable android.arch.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Passes the owner down so the title include observes the same lifecycle.
        tlInvitationTitle.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeTlInvitationTitle((britetec.com.xinghuo_daying.databinding.LayoutTitleBaseBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeTlInvitationTitle(britetec.com.xinghuo_daying.databinding.LayoutTitleBaseBinding TlInvitationTitle, int fieldId) {
        // Only a whole-object change (BR._all) of the title binding sets 0x1; other field ids
        // return false.
        if (fieldId == britetec.com.xinghuo_daying.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Flags are swapped out under the lock, so a setter called during this pass sets fresh
            // bits for the next one.
            mDirtyFlags = 0;
        }
        java.lang.String Comments = mComments;
        britetec.com.xinghuo_daying.ui.community.invitation.detail.InvitationDetailActivity Invitation = mInvitation;
        java.lang.String tagAndLikes = null;
        java.lang.String Tag = mTag;
        java.lang.String Likes = mLikes;

        // 0x38 covers tag, likes or full invalidation. Example: after setLikes("12") alone, the
        // flags are 0x10. Both 0x10 & 0x38 and 0x10 & 0x30 are nonzero, so mboundView2 and
        // mboundView6 update. Both 0x10 & 0x22 and 0x10 & 0x20 are zero, so the comments text and
        // the listeners are left alone.
        if ((dirtyFlags & 0x38L) != 0) {

                // Plain concatenation with no separator: tag "#a" and likes "12" give "#a12".
                tagAndLikes = Tag + Likes;
        }
        if ((dirtyFlags & 0x20L) != 0) {
            // Listeners are attached only on full invalidation because they never change. The
            // customer layout gets id 2, mboundView3 id 1, mboundView5 id 3 and mboundView7 id 4.
            this.llInvitationCustomer.setOnClickListener(mCallback3);
            this.mboundView3.setOnClickListener(mCallback2);
            this.mboundView5.setOnClickListener(mCallback4);
            this.mboundView7.setOnClickListener(mCallback5);
        }
        if ((dirtyFlags & 0x22L) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, Comments);
        }
        if ((dirtyFlags & 0x38L) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, tagAndLikes);
        }
        if ((dirtyFlags & 0x30L) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView6, Likes);
        }
        // Runs the title include's pending bindings in the same pass.
        executeBindingsOn(tlInvitationTitle);
    }
    // Listener Stub Implementations
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // Each case matches the source id given to one listener in the constructor.
        switch(sourceId) {
            case 1: {
                // localize variables for thread safety
                // Invitation != null
                boolean InvitationJavaLangObjectNull = false;
                britetec.com.xinghuo_daying.ui.community.invitation.detail.InvitationDetailActivity Invitation = mInvitation;



                InvitationJavaLangObjectNull = (Invitation) != (null);
                // With no invitation set, the click is ignored.
                if (InvitationJavaLangObjectNull) {




                    // Id 1, clicked on mboundView3.
                    Invitation.share();
                }
                break;
            }
            case 2: {
                // localize variables for thread safety
                // Invitation != null
                boolean InvitationJavaLangObjectNull = false;
                britetec.com.xinghuo_daying.ui.community.invitation.detail.InvitationDetailActivity Invitation = mInvitation;



                InvitationJavaLangObjectNull = (Invitation) != (null);
                if (InvitationJavaLangObjectNull) {




                    // Id 2, clicked on llInvitationCustomer.
                    Invitation.customer();
                }
                break;
            }
            case 3: {
                // localize variables for thread safety
                // Invitation != null
                boolean InvitationJavaLangObjectNull = false;
                britetec.com.xinghuo_daying.ui.community.invitation.detail.InvitationDetailActivity Invitation = mInvitation;



                InvitationJavaLangObjectNull = (Invitation) != (null);
                if (InvitationJavaLangObjectNull) {




                    // Id 3, clicked on mboundView5.
                    Invitation.praise();
                }
                break;
            }
            case 4: {
                // localize variables for thread safety
                // Invitation != null
                boolean InvitationJavaLangObjectNull = false;
                britetec.com.xinghuo_daying.ui.community.invitation.detail.InvitationDetailActivity Invitation = mInvitation;



                InvitationJavaLangObjectNull = (Invitation) != (null);
                if (InvitationJavaLangObjectNull) {




                    // Id 4, clicked on mboundView7.
                    Invitation.comment();
                }
                break;
            }
        }
    }
}
