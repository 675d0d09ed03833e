/*
 * Builds the binding for the comment image row. It resolves the root layout and the two views
 * found by id, and carries no bound data. The dirty-flag cycle still runs: construction sets the
 * invalidate-all bit and requests a rebind, and executeBindings only takes and clears the flags.
 * After that first pass, hasPendingBindings reports false until invalidateAll is called again.
 */
package britetec.com.xinghuo_daying.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.facebook.drawee.view.SimpleDraweeView;

import britetec.com.xinghuo_daying.R;

public class ItemCommentImagesBindingImpl extends ItemCommentImagesBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Both child views are found by id, the SimpleDraweeView into slot 1 and the ImageView
        // into slot 2; only the root is found by its tag.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.sdv_comment_images, 1);
        sViewsWithIds.put(R.id.iv_comment_images, 2);
    }
    @NonNull
    private final RelativeLayout mboundView0;

    public ItemCommentImagesBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Three slots: slot 0 is the root and slots 1 and 2 are the two child views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ItemCommentImagesBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (ImageView) bindings[2]
            , (SimpleDraweeView) bindings[1]
            );
        this.mboundView0 = (RelativeLayout) bindings[0];
        // Only the root's tag is cleared, since the two children were located by id rather than by
        // tag.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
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
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // With no data to write, taking and zeroing the flags under the lock is the pass's only
        // effect.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    /**
     * Starts with every bit set until the constructor's invalidateAll replaces it with 0x1.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): invalidate all
    flag mapping end*/
}
