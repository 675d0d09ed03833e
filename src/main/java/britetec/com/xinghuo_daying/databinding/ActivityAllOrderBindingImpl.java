/*
 * Implements the all-orders binding by mapping the inflated view tree into six slots and tracking
 * three included layouts through a bit mask of dirty flags. The constructor fills the slots with
 * mapBindings, hands them to the parent constructor, then marks the binding dirty. A change
 * reported by an include sets that include's bit. invalidateAll, hasPendingBindings and
 * setLifecycleOwner fan out to all three includes. executeBindings clears the mask and flushes
 * each include in turn, because this layout binds no variables of its own.
 */
package britetec.com.xinghuo_daying.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.View;

import britetec.com.xinghuo_daying.R;

public class ActivityAllOrderBindingImpl extends ActivityAllOrderBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Six slots: 0 is the root LinearLayout, 1 to 3 are the included layouts listed under slot
        // 0, and 4 and 5 are the two views looked up by id. This size must equal the count passed
        // to mapBindings.
        sIncludes = new ViewDataBinding.IncludedLayouts(6);
        sIncludes.setIncludes(0, 
            new String[] {"layout_title_base", "no_orders_layout", "layout_no_network_view"},
            new int[] {1, 2, 3},
            new int[] {R.layout.layout_title_base, R.layout.no_orders_layout, R.layout.layout_no_network_view});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.srl_all_order, 4);
        sViewsWithIds.put(R.id.rcv_all_order, 5);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ActivityAllOrderBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks root once and returns an Object array indexed as in sIncludes and
        // sViewsWithIds. For example, bindings[2] holds the NoOrdersLayoutBinding and bindings[4]
        // holds the SwipeRefreshLayout.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private ActivityAllOrderBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 3 is the local field count and matches ids 0 to 2 in onFieldChange. Arguments follow the
        // parent constructor's order, not slot order, so bindings[3] goes to noNetwork before
        // bindings[2] goes to noOrders.
        super(bindingComponent, root, 3
            , (LayoutTitleBaseBinding) bindings[1]
            , (LayoutNoNetworkViewBinding) bindings[3]
            , (NoOrdersLayoutBinding) bindings[2]
            , (RecyclerView) bindings[5]
            , (SwipeRefreshLayout) bindings[4]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // The root's tag is cleared before setRootTag associates root with this binding.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // This runs after the field initializers, so it replaces the all-ones starting mask with
        // only flag 3 and schedules the first pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning rather than OR-ing resets bits 0 to 2. The includes are invalidated
                // directly instead, so their own pending state carries that work.
                mDirtyFlags = 0x8L;
        }
        allOrderTitle.invalidateAll();
        noOrders.invalidateAll();
        noNetwork.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Checks this mask first under the lock, then each include. Any one with pending work
        // makes the whole binding pending.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (allOrderTitle.hasPendingBindings()) {
            return true;
        }
        if (noOrders.hasPendingBindings()) {
            return true;
        }
        if (noNetwork.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // The layout declares no variables, so every id is accepted and nothing is stored.
        return true;
    }

    @Override
    public void setLifecycleOwner(@Nullable android.arch.lifecycle.LifecycleOwner lifecycleOwner) {
        // The owner is handed to each include so they observe with the same lifecycle as this
        // binding.
        super.setLifecycleOwner(lifecycleOwner);
        allOrderTitle.setLifecycleOwner(lifecycleOwner);
        noOrders.setLifecycleOwner(lifecycleOwner);
        noNetwork.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId selects which include reported: 0 is noOrders, 1 is allOrderTitle and 2 is
        // noNetwork. Any other id falls through and returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeNoOrders((NoOrdersLayoutBinding) object, fieldId);
            case 1 :
                return onChangeAllOrderTitle((LayoutTitleBaseBinding) object, fieldId);
            case 2 :
                return onChangeNoNetwork((LayoutNoNetworkViewBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeNoOrders(NoOrdersLayoutBinding NoOrders, int fieldId) {
        // Only fieldId 0 counts as a change: it ORs in bit 0x1 and returns true. Other field ids
        // leave the mask alone and return false.
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeAllOrderTitle(LayoutTitleBaseBinding AllOrderTitle, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeNoNetwork(LayoutNoNetworkViewBinding NoNetwork, int fieldId) {
        // Example: just after invalidateAll the mask is 0x8; a report here with fieldId 0 ORs in
        // 0x4, giving 0xC, so hasPendingBindings returns true until the next pass.
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The mask is read and zeroed together under the lock, so a change arriving during the
        // flush sets a fresh bit kept for a later pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Each include runs its own pending bindings here, in the same order used by
        // invalidateAll, whatever bits were set.
        executeBindingsOn(allOrderTitle);
        executeBindingsOn(noOrders);
        executeBindingsOn(noNetwork);
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): noOrders
        flag 1 (0x2L): allOrderTitle
        flag 2 (0x4L): noNetwork
        flag 3 (0x8L): null
      flag mapping end*/
}
