/*
 * Connects a logistics screen layout to an OrderDetail. The constructor resolves eight views,
 * including an included title bar, and then marks everything dirty. setOrder stores the order,
 * registers for its change notifications and schedules a rebind, and onFieldChange feeds later
 * notifications from the order or the title bar back into the same dirty bits. executeBindings
 * snapshots those bits under the object lock. When an order change or a full refresh is pending,
 * it copies the receiver, the phone and two joined address and courier strings from the order's
 * logistics info into four text views, then lets the title bar rebind itself.
 */
package britetec.com.xinghuo_daying.databinding;

import android.arch.lifecycle.LifecycleOwner;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import britetec.com.xinghuo_daying.R;

public class ActivityLogisticsMsgBindingImpl extends ActivityLogisticsMsgBinding  {

    /**
     * Describes the one included layout: at the root (index 0) the title bar layout is inflated
     * into binding slot 5, which the constructor casts to LayoutTitleBaseBinding.
     */
    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = new android.databinding.ViewDataBinding.IncludedLayouts(8);
        sIncludes.setIncludes(0, 
            new String[] {"layout_title_base"},
            new int[] {5},
            new int[] {R.layout.layout_title_base});
        // Views found by id rather than by tag; the icon lands in slot 6 and the list in slot 7 of
        // the bindings array.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.iv_position_icon, 6);
        sViewsWithIds.put(R.id.rv_logistics, 7);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ActivityLogisticsMsgBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the root view once and returns an eight-slot array, sized to match
        // sIncludes, from which the private constructor picks each view by index.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private ActivityLogisticsMsgBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 is the number of observed local fields: slot 0 for the header binding and slot 1
        // for the order, matching the two cases in onFieldChange.
        super(bindingComponent, root, 2
            , (britetec.com.xinghuo_daying.databinding.LayoutTitleBaseBinding) bindings[5]
            , (android.widget.ImageView) bindings[6]
            , (android.support.v7.widget.RecyclerView) bindings[7]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[1]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clearing the tags on the root and the four bound text views removes the markers
        // mapBindings used to find them; the views are already held in fields.
        this.mboundView0.setTag(null);
        this.tvFrom1.setTag(null);
        this.tvPhoneNumber.setTag(null);
        this.tvServiceAddress0.setTag(null);
        this.tvServiceName0.setTag(null);
        setRootTag(root);
        // Runs last, after every field is assigned, so the first binding pass sees all views and
        // refreshes all of them.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 is the full-refresh bit. It is assigned rather than OR-ed, and because
                // executeBindings tests with mask 0x6 it forces the text views to be rewritten
                // even when no order change is pending.
                mDirtyFlags = 0x4L;
        }
        // The included title bar keeps its own dirty state, so it must be invalidated separately.
        header.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // The header is checked outside this lock since it guards its own flags; pending work
        // there also counts as pending here.
        if (header.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 141 is the same id that setOrder reports through notifyPropertyChanged; any other id is
        // declined with false and nothing is stored.
        if (141 == variableId) {
            setOrder((britetec.com.xinghuo_daying.model.OrderDetail) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setOrder(@Nullable britetec.com.xinghuo_daying.model.OrderDetail Order) {
        // Registering in slot 1 moves the listener from any previous order to the new one, so only
        // the current order can trigger onChangeOrder.
        updateRegistration(1, Order);
        this.mOrder = Order;
        synchronized(this) {
            // Sets bit 0x2 so the next executeBindings rereads the order; with a null order every
            // text value read there stays null.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(141);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        header.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeHeader((britetec.com.xinghuo_daying.databinding.LayoutTitleBaseBinding) object, fieldId);
            case 1 :
                return onChangeOrder((britetec.com.xinghuo_daying.model.OrderDetail) object, fieldId);
        }
        return false;
    }
    private boolean onChangeHeader(britetec.com.xinghuo_daying.databinding.LayoutTitleBaseBinding Header, int fieldId) {
        // field id 0 means the whole object changed
        if (fieldId == 0) {
            synchronized(this) {
                    // Bit 0x1 only marks the header. It does not match the 0x6 mask, so a header
                    // change alone leaves the text views unchanged.
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeOrder(britetec.com.xinghuo_daying.model.OrderDetail Order, int fieldId) {
        // Only a whole-object change (field id 0) dirties the order; a change reported with any
        // other field id returns false and causes no rebind.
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
        // Copy and clear under the lock so that a change arriving mid-bind sets fresh bits for the
        // next pass instead of being wiped.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String orderLogisticsInfoReceiver = null;
        java.lang.String orderLogisticsInfoProvinceCityCn = null;
        britetec.com.xinghuo_daying.model.OrderDetail Order = mOrder;
        java.lang.String orderLogisticsInfoExpressNames = null;
        java.lang.String orderLogisticsInfoLogisticsCode = null;
        java.lang.String orderLogisticsInfoReceiveAddress = null;
        britetec.com.xinghuo_daying.model.OrderDetail.LogisticsInfo orderLogisticsInfo = null;
        java.lang.String orderLogisticsInfoReceiveMobile = null;

        if ((dirtyFlags & 0x6L) != 0) {



                // A null order or a null logistics info stops the chain here, leaving every string
                // null instead of throwing.
                if (Order != null) {
                    // read Order.logisticsInfo
                    orderLogisticsInfo = Order.getLogisticsInfo();
                }


                if (orderLogisticsInfo != null) {
                    // read Order.logisticsInfo.receiver
                    orderLogisticsInfoReceiver = orderLogisticsInfo.getReceiver();
                    // read Order.logisticsInfo.provinceCityCn
                    orderLogisticsInfoProvinceCityCn = orderLogisticsInfo.getProvinceCityCn();
                    // read Order.logisticsInfo.logisticsCode
                    orderLogisticsInfoLogisticsCode = orderLogisticsInfo.getLogisticsCode();
                    // read Order.logisticsInfo.expressNames
                    orderLogisticsInfoExpressNames = orderLogisticsInfo.getExpressNames();
                    // read Order.logisticsInfo.receiveAddress
                    orderLogisticsInfoReceiveAddress = orderLogisticsInfo.getReceiveAddress();
                    // read Order.logisticsInfo.receiveMobile
                    orderLogisticsInfoReceiveMobile = orderLogisticsInfo.getReceiveMobile();
                }
        }
        if ((dirtyFlags & 0x6L) != 0) {

            // Two values are joined with no separator: an express name "Post" and a code "123"
            // show as "Post123". The address line below is built the same way from province-city
            // and address.
            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvFrom1, (orderLogisticsInfoExpressNames) + (orderLogisticsInfoLogisticsCode));
            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvPhoneNumber, orderLogisticsInfoReceiveMobile);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvServiceAddress0, (orderLogisticsInfoProvinceCityCn) + (orderLogisticsInfoReceiveAddress));
            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvServiceName0, orderLogisticsInfoReceiver);
        }
        // Runs on every pass, including header-only ones, so the title bar's own pending bindings
        // are flushed.
        executeBindingsOn(header);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): header
        flag 1 (0x2L): order
        flag 2 (0x4L): null
    flag mapping end*/
}
