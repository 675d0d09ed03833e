/*
 * Binds the world-list layout, whose only bound part is the included title layout; the refresh
 * layout and the list are found by view id and receive no values. The dirty bits here only record
 * that a pass is due. executeBindings clears them and hands the work to the included binding, and
 * invalidateAll and hasPendingBindings also consult that binding.
 */
package britetec.com.xinghuo_daying.databinding;

import android.arch.lifecycle.LifecycleOwner;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import britetec.com.xinghuo_daying.R;

public class ActivityWorldListBindingImpl extends ActivityWorldListBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Four slots: 0 is the root, 1 the included title layout, 2 the refresh layout and 3 the
        // list. The last two are located by view id.
        sIncludes = new ViewDataBinding.IncludedLayouts(4);
        sIncludes.setIncludes(0, 
            new String[] {"layout_title_base"},
            new int[] {1},
            new int[] {R.layout.layout_title_base});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.srl_wl_content, 2);
        sViewsWithIds.put(R.id.rv_wl_content, 3);
    }
    @NonNull
    private final RelativeLayout mboundView0;

    public ActivityWorldListBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ActivityWorldListBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            , (RecyclerView) bindings[3]
            , (SwipeRefreshLayout) bindings[2]
            , (LayoutTitleBaseBinding) bindings[1]
            );
        this.mboundView0 = (RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the catch-all bit. executeBindings applies nothing of its own, so setting
                // this bit only makes the binding report pending work until the next pass.
                mDirtyFlags = 0x2L;
        }
        tlWlTitle.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (tlWlTitle.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // The layout declares no variables, so nothing is stored and the method returns true for
        // every id.
        boolean variableSet = true;
            return variableSet;
    }

    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The lifecycle owner is passed on to the title binding so both share it.
        tlWlTitle.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeTlWlTitle((LayoutTitleBaseBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeTlWlTitle(LayoutTitleBaseBinding TlWlTitle, int fieldId) {
        // Only fieldId 0 sets bit 0x1 and asks for a rebind by returning true.
        if (fieldId == 0) {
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
            // Clearing the bits under the lock ends the pending state that hasPendingBindings
            // reports for this binding.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Every visible update in this layout comes from the title binding.
        executeBindingsOn(tlWlTitle);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): tlWlTitle
        flag 1 (0x2L): null
    flag mapping end*/
}
