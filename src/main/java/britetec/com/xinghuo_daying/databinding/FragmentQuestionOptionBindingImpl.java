/*
 * Concrete binding for the question-option layout. A static table gives each of the four id'd
 * views a slot from 1 to 4, while the root AutoLinearLayout fills slot 0 and is kept privately.
 * The constructor forwards the views by slot to the parent, tags the root and requests a first
 * rebind. Since there are no variables or observed fields, the dirty-flag methods only set and
 * clear a single bit.
 */
package britetec.com.xinghuo_daying.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import com.zhy.autolayout.AutoLinearLayout;

import britetec.com.xinghuo_daying.R;
import britetec.com.xinghuo_daying.widget.NoScrollGridView;
import britetec.com.xinghuo_daying.widget.NoScrollListView;

public class FragmentQuestionOptionBindingImpl extends FragmentQuestionOptionBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slot numbers here must match the casts in the private constructor. For example,
        // R.id.gridview is slot 3, and bindings[3] is cast to NoScrollGridView.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tv_title, 1);
        sViewsWithIds.put(R.id.recyclerView, 2);
        sViewsWithIds.put(R.id.gridview, 3);
        sViewsWithIds.put(R.id.listview, 4);
    }
    @NonNull
    private final AutoLinearLayout mboundView0;

    private long mDirtyFlags = -1L;

    public FragmentQuestionOptionBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Allocates 5 slots: the root plus the four id entries.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private FragmentQuestionOptionBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (NoScrollGridView) bindings[3]
            , (NoScrollListView) bindings[4]
            , (RecyclerView) bindings[2]
            , (TextView) bindings[1]
            );
        this.mboundView0 = (AutoLinearLayout) bindings[0];
        // Clears the root's tag before setRootTag stores this binding there.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Marks the single dirty bit, then schedules executeBindings through
                // requestRebind.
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
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
            // Reports any variable id as set, while nothing is stored.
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
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Flags are cleared under the lock, and there are no expressions to apply afterwards.
            mDirtyFlags = 0;
        }
    }
}
