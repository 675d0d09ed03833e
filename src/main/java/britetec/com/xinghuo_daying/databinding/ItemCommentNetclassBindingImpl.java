/*
 * Fills the comment row's four TextViews from one Comment. setData records the value and sets
 * dirty bit 0x1, invalidateAll sets 0x2, and each then requests a rebind. executeBindings takes
 * and clears the bits under the lock, reads the nickname, creation date, content and praise count
 * when data is present, and writes them. The views are looked up by id, so the parent class
 * exposes them as public fields instead of this class holding them.
 */
package britetec.com.xinghuo_daying.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;

import britetec.com.xinghuo_daying.BR;
import britetec.com.xinghuo_daying.R;

/**
 * Binds one comment of a net class (Comment): who wrote it, when, what, and its praises.
 */
public class ItemCommentNetclassBindingImpl extends ItemCommentNetclassBinding  {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps each view id to its slot in the bindings array; slot 0 is left for the root
        // LinearLayout.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tv_name_comment, 1);
        sViewsWithIds.put(R.id.tv_time_comment, 2);
        sViewsWithIds.put(R.id.tv_content_comment, 3);
        sViewsWithIds.put(R.id.tv_zanNumber, 4);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ItemCommentNetclassBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Five slots: the root plus the four TextViews mapped by id.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ItemCommentNetclassBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots 1 to 4 go to the parent in the order name, time, content and praise count,
        // matching the ids registered above.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[4]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Starts with the invalidate-all bit, so the first pass writes every TextView, with nulls
        // if no Comment has been set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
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
        // Only the data variable is accepted; any other id leaves the binding unchanged and
        // returns false.
        if (BR.data == variableId) {
            setData((britetec.com.xinghuo_daying.model.Comment) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setData(@Nullable britetec.com.xinghuo_daying.model.Comment Data) {
        this.mData = Data;
        synchronized(this) {
            // The OR keeps a pending invalidate-all bit, so right after construction this yields
            // 0x3.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.data);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The Comment is not watched for field changes, so edits made inside an already-set
        // Comment stay hidden until setData or invalidateAll runs again.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Taking and clearing the bits together means a setter that runs during this pass leaves a
        // new bit, and another pass follows.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        britetec.com.xinghuo_daying.model.Comment data = mData;
        java.lang.String tvNameCommentText = null;
        java.lang.String tvTimeCommentText = null;
        java.lang.String tvContentCommentText = null;
        java.lang.String tvZanNumberText = null;
        // A null Comment leaves all four strings null, and they are still written below, which
        // clears text left from an earlier comment.
        if ((dirtyFlags & 0x3L) != 0 && data != null) {
            tvNameCommentText = data.getNickname();
            tvTimeCommentText = data.getCreateDate();
            tvContentCommentText = data.getContent();
            // getPraiseNum goes straight to setText as a String, so the count appears exactly as
            // the model holds it.
            tvZanNumberText = data.getPraiseNum();
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // TextView.setText is called directly, so every pass rewrites the text even when it
            // has not changed.
            this.tvNameComment.setText(tvNameCommentText);
            this.tvTimeComment.setText(tvTimeCommentText);
            this.tvContentComment.setText(tvContentCommentText);
            this.tvZanNumber.setText(tvZanNumberText);
        }
    }
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): data
        flag 1 (0x2L): invalidate all
    flag mapping end*/
}
