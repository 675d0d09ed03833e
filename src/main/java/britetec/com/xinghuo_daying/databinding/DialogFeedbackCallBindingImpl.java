/*
 * Concrete binding for the feedback call dialog. The constructor locates the root LinearLayout and
 * three text views once through mapBindings and hands the text views to the abstract parent.
 * Because no variables exist, the dirty-flag cycle does real work only once. The constructor's
 * invalidateAll sets a single bit and schedules a rebind; executeBindings takes and clears it
 * without writing to any view. hasPendingBindings then reports false until invalidateAll is called
 * again.
 */
package britetec.com.xinghuo_daying.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

public class DialogFeedbackCallBindingImpl extends DialogFeedbackCallBinding {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps each view id to its slot in the array that mapBindings fills. Slot 0 is the root,
        // so the ids take 1 to 3 and the array size passed below is 4.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(britetec.com.xinghuo_daying.R.id.tv_mobile, 1);
        sViewsWithIds.put(britetec.com.xinghuo_daying.R.id.tvDial, 2);
        sViewsWithIds.put(britetec.com.xinghuo_daying.R.id.tvCancel, 3);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout layoutRoot;

    public DialogFeedbackCallBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private DialogFeedbackCallBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots follow the parent's parameter order: slot 3 becomes tvCancel, 2 becomes tvDial and
        // 1 becomes tvMobile.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[1]
            );
        this.layoutRoot = (android.widget.LinearLayout) bindings[0];
        this.layoutRoot.setTag(null);
        // The root's lookup tag is cleared first, then setRootTag records this binding on the root
        // view so later lookups from that view find this instance.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // One bit suffices with no variables. Any nonzero value keeps hasPendingBindings
                // true until executeBindings clears it.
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
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Reading and zeroing under the lock means a bit set at the same time by invalidateAll is
        // either taken now or left for the next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
