/*
 * Binds the comment-detail screen by mapping the inflated view tree into one slot array and
 * handing the views and two included layouts, a title bar and a comment item, to the base class.
 * Four click listeners are kept in step with four views. Each setter stores its listener, sets one
 * bit in mDirtyFlags and schedules a rebind. executeBindings later takes and clears the bits under
 * the lock, reassigns only the listeners whose bit or the full-refresh bit 0x40 is set, and then
 * runs both included bindings.
 */
package britetec.com.xinghuo_daying.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import britetec.com.xinghuo_daying.R;

public class ActivityCommentDetailBindingImpl extends ActivityCommentDetailBinding  {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Twelve slots in all: slot 0 is the root, slots 1 to 4 are views located by their binding
        // tags, slots 5 and 6 hold the included bindings, and slots 7 to 11 are views found by id.
        sIncludes = new android.databinding.ViewDataBinding.IncludedLayouts(12);
        // The includes belong to the root at index 0: the title layout lands in slot 5 and the
        // comment item in slot 6, which is where the private constructor reads them.
        sIncludes.setIncludes(0, 
            new String[] {"layout_title_base", "item_comment"},
            new int[] {5, 6},
            new int[] {britetec.com.xinghuo_daying.R.layout.layout_title_base,
                britetec.com.xinghuo_daying.R.layout.item_comment});
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.rv_image, 7);
        sViewsWithIds.put(R.id.stl_comment_list, 8);
        sViewsWithIds.put(R.id.rv_comment_list, 9);
        sViewsWithIds.put(R.id.et_newsDetail_comment, 10);
        sViewsWithIds.put(R.id.rv_comment_emoji, 11);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;

    public ActivityCommentDetailBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private ActivityCommentDetailBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 is the number of observed local fields, one for each included binding, matching
        // the two cases handled in onFieldChange.
        super(bindingComponent, root, 2
            , (britetec.com.xinghuo_daying.databinding.ItemCommentBinding) bindings[6]
            , (android.widget.EditText) bindings[10]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.RelativeLayout) bindings[2]
            , (android.support.v7.widget.RecyclerView) bindings[11]
            , (android.support.v7.widget.RecyclerView) bindings[9]
            , (android.support.v7.widget.RecyclerView) bindings[7]
            , (android.support.v4.widget.SwipeRefreshLayout) bindings[8]
            , (britetec.com.xinghuo_daying.databinding.LayoutTitleBaseBinding) bindings[5]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[4]
            );
        this.ivNewsDetailEmoji.setTag(null);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.rlNewsDetailBackground.setTag(null);
        this.tvCommentSubmit.setTag(null);
        this.tvNewsDetailPublish.setTag(null);
        setRootTag(root);
        // Runs last so that the first binding pass assigns all four listeners, even while they are
        // still null.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // The value is assigned rather than ORed in: 0x40 is part of every mask tested in
        // executeBindings, so this one value reassigns all four listeners.
        synchronized(this) {
                mDirtyFlags = 0x40L;
        }
        tlComment.invalidateAll();
        clComment.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (tlComment.hasPendingBindings()) {
            return true;
        }
        if (clComment.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Unknown ids return false and change nothing; a known id whose value is not an
        // OnClickListener throws ClassCastException at the cast.
        if (185 == variableId) {
            setEmptyClick((android.view.View.OnClickListener) variable);
        }
        else if (246 == variableId) {
            setSubmitClick((android.view.View.OnClickListener) variable);
        }
        else if (218 == variableId) {
            setCommentClick((android.view.View.OnClickListener) variable);
        }
        else if (224 == variableId) {
            setEmojiClick((android.view.View.OnClickListener) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setEmptyClick(@Nullable android.view.View.OnClickListener EmptyClick) {
        // Each setter follows the same order: store, set its bit, notify observers of the variable
        // id, request a rebind. The view itself only gets the listener on the next
        // executeBindings.
        this.mEmptyClick = EmptyClick;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(185);
        super.requestRebind();
    }
    @Override
    public void setSubmitClick(@Nullable android.view.View.OnClickListener SubmitClick) {
        this.mSubmitClick = SubmitClick;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(246);
        super.requestRebind();
    }
    @Override
    public void setCommentClick(@Nullable android.view.View.OnClickListener CommentClick) {
        this.mCommentClick = CommentClick;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(218);
        super.requestRebind();
    }
    @Override
    public void setEmojiClick(@Nullable android.view.View.OnClickListener EmojiClick) {
        this.mEmojiClick = EmojiClick;
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(224);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable android.arch.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        tlComment.setLifecycleOwner(lifecycleOwner);
        clComment.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeClComment((britetec.com.xinghuo_daying.databinding.ItemCommentBinding) object, fieldId);
            case 1 :
                return onChangeTlComment((britetec.com.xinghuo_daying.databinding.LayoutTitleBaseBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeClComment(britetec.com.xinghuo_daying.databinding.ItemCommentBinding ClComment, int fieldId) {
        // Only field id 0 marks the included binding dirty. Returning true lets the base class
        // schedule a pass, and that pass only runs the included bindings, because no mask in
        // executeBindings tests bit 0x1 or 0x2.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeTlComment(britetec.com.xinghuo_daying.databinding.LayoutTitleBaseBinding TlComment, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and clearing in one locked step means a setter that runs during this pass
            // sets a fresh bit for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        android.view.View.OnClickListener emptyClick = mEmptyClick;
        android.view.View.OnClickListener submitClick = mSubmitClick;
        android.view.View.OnClickListener commentClick = mCommentClick;
        android.view.View.OnClickListener emojiClick = mEmojiClick;

        // Example: after only setEmojiClick, dirtyFlags is 0x20. 0x20 & 0x60 is nonzero, so the
        // emoji icon is updated, while 0x44, 0x50 and 0x48 each give zero and the other views keep
        // their listeners.
        if ((dirtyFlags & 0x60L) != 0) {
            this.ivNewsDetailEmoji.setOnClickListener(emojiClick);
        }
        if ((dirtyFlags & 0x44L) != 0) {
            this.rlNewsDetailBackground.setOnClickListener(emptyClick);
        }
        // Bit 0x10 comes from setCommentClick, so the comment listener is put on tvCommentSubmit,
        // and bit 0x8 from setSubmitClick puts the submit listener on tvNewsDetailPublish.
        if ((dirtyFlags & 0x50L) != 0) {
            this.tvCommentSubmit.setOnClickListener(commentClick);
        }
        if ((dirtyFlags & 0x48L) != 0) {
            this.tvNewsDetailPublish.setOnClickListener(submitClick);
        }
        executeBindingsOn(tlComment);
        executeBindingsOn(clComment);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): clComment
        flag 1 (0x2L): tlComment
        flag 2 (0x4L): emptyClick
        flag 3 (0x8L): submitClick
        flag 4 (0x10L): commentClick
        flag 5 (0x20L): emojiClick
        flag 6 (0x40L): null
    flag mapping end*/
}
