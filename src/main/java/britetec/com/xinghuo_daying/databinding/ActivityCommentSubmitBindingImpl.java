/*
 * Concrete binding for the comment-submit layout. It maps the view tree into ten slots, passes
 * seven of them to the base class, and keeps the root, a TextView and an ImageView in private
 * fields. Each of the four listener setters sets one bit in mDirtyFlags. executeBindings then puts
 * each listener on its view only when its bit or the full-refresh bit 0x10 is set.
 */
package britetec.com.xinghuo_daying.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import britetec.com.xinghuo_daying.R;

public class ActivityCommentSubmitBindingImpl extends ActivityCommentSubmitBinding  {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // No included layouts: slot 0 is the root, slots 1 to 4 are views located by tag, and
        // slots 5 to 9 are views found by these ids.
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.relativeLayout, 5);
        sViewsWithIds.put(R.id.et_comment_submit, 6);
        sViewsWithIds.put(R.id.rl_comment_submit, 7);
        sViewsWithIds.put(R.id.rv_submit_emoji, 8);
        sViewsWithIds.put(R.id.rv_comment_images, 9);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;
    /**
     * These two views have no public field in the base class; executeBindings gives mboundView1
     * the exit listener and mboundView2 the submit listener.
     */
    @NonNull
    private final android.widget.TextView mboundView1;
    @NonNull
    private final android.widget.ImageView mboundView2;

    public ActivityCommentSubmitBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private ActivityCommentSubmitBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.EditText) bindings[6]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.RelativeLayout) bindings[5]
            , (android.widget.RelativeLayout) bindings[7]
            , (android.support.v7.widget.RecyclerView) bindings[9]
            , (android.support.v7.widget.RecyclerView) bindings[8]
            );
        // The tags of the views that carry listeners are cleared once they are mapped; setRootTag
        // then marks the root as belonging to this binding.
        this.ivSubmitEmoji.setTag(null);
        this.ivSubmitPicture.setTag(null);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.ImageView) bindings[2];
        this.mboundView2.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x10 appears in every mask in executeBindings, so this single value reassigns
                // all four listeners.
                mDirtyFlags = 0x10L;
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
        boolean variableSet = true;
        // Unknown ids return false and change nothing; a known id whose value is not an
        // OnClickListener throws ClassCastException.
        if (92 == variableId) {
            setSubmit((android.view.View.OnClickListener) variable);
        }
        else if (151 == variableId) {
            setExit((android.view.View.OnClickListener) variable);
        }
        else if (187 == variableId) {
            setPicture((android.view.View.OnClickListener) variable);
        }
        else if (197 == variableId) {
            setEmoji((android.view.View.OnClickListener) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setSubmit(@Nullable android.view.View.OnClickListener Submit) {
        this.mSubmit = Submit;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(92);
        super.requestRebind();
    }
    @Override
    public void setExit(@Nullable android.view.View.OnClickListener Exit) {
        this.mExit = Exit;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(151);
        super.requestRebind();
    }
    @Override
    public void setPicture(@Nullable android.view.View.OnClickListener Picture) {
        this.mPicture = Picture;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(187);
        super.requestRebind();
    }
    @Override
    public void setEmoji(@Nullable android.view.View.OnClickListener Emoji) {
        this.mEmoji = Emoji;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(197);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copying and clearing the flags together under the lock means a setter called during this
        // pass marks its bit for the following pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        android.view.View.OnClickListener submit = mSubmit;
        android.view.View.OnClickListener exit = mExit;
        android.view.View.OnClickListener picture = mPicture;
        android.view.View.OnClickListener emoji = mEmoji;

        // Example: setPicture alone leaves 0x4. 0x4 & 0x14 is nonzero, so ivSubmitPicture gets the
        // listener, while 0x18, 0x12 and 0x11 each give zero and the other views are left as they
        // are.
        if ((dirtyFlags & 0x18L) != 0) {
            this.ivSubmitEmoji.setOnClickListener(emoji);
        }
        if ((dirtyFlags & 0x14L) != 0) {
            this.ivSubmitPicture.setOnClickListener(picture);
        }
        if ((dirtyFlags & 0x12L) != 0) {
            this.mboundView1.setOnClickListener(exit);
        }
        if ((dirtyFlags & 0x11L) != 0) {
            this.mboundView2.setOnClickListener(submit);
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): submit
        flag 1 (0x2L): exit
        flag 2 (0x4L): picture
        flag 3 (0x8L): emoji
        flag 4 (0x10L): null
    flag mapping end*/
}
