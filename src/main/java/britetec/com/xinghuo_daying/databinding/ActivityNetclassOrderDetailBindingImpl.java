/*
 * Binds the net-class order detail screen: it finds the screen's views and two included layouts
 * once, then keeps five click listeners attached to five action TextViews. Each setter stores a
 * listener, sets one bit in mDirtyFlags and asks for a rebind. executeBindings later takes and
 * clears those bits under the object lock and reattaches only the listeners whose own bit, or the
 * full-refresh bit 0x80, is set. The included title and no-network bindings share this binding's
 * lifecycle owner, invalidation and pending-binding checks, and they are executed after its own
 * listeners. The constructor must end with invalidateAll so that the first pass applies every
 * listener.
 */
package britetec.com.xinghuo_daying.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

public class ActivityNetclassOrderDetailBindingImpl extends ActivityNetclassOrderDetailBinding  {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // There are fifty-three binding slots. Slot 0 is the root, and its two included layouts go
        // into slots 6 and 7, which the constructor casts to the title and no-network binding
        // types.
        sIncludes = new android.databinding.ViewDataBinding.IncludedLayouts(53);
        sIncludes.setIncludes(0, 
            new String[] {"layout_title_base", "layout_no_network_view"},
            new int[] {6, 7},
            new int[] {britetec.com.xinghuo_daying.R.layout.layout_title_base,
                britetec.com.xinghuo_daying.R.layout.layout_no_network_view});
        // Maps view ids to slots 8 through 52 so that mapBindings can place views it finds by id.
        // Slots 1 to 5 appear in neither this table nor sIncludes.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(britetec.com.xinghuo_daying.R.id.view, 8);
        sViewsWithIds.put(britetec.com.xinghuo_daying.R.id.sv_order_detail, 9);
        sViewsWithIds.put(britetec.com.xinghuo_daying.R.id.rl_stateDes, 10);
        sViewsWithIds.put(britetec.com.xinghuo_daying.R.id.iv_icon, 11);
        sViewsWithIds.put(britetec.com.xinghuo_daying.R.id.tv_stateDes, 12);
        sViewsWithIds.put(britetec.com.xinghuo_daying.R.id.tv_stateDes2, 13);
        sViewsWithIds.put(britetec.com.xinghuo_daying.R.id.ll_consigneemsg, 14);
        sViewsWithIds.put(britetec.com.xinghuo_daying.R.id.tv_consignee, 15);
        sViewsWithIds.put(britetec.com.xinghuo_daying.R.id.tv_address, 16);
        sViewsWithIds.put(britetec.com.xinghuo_daying.R.id.tv_telephone, 17);
        sViewsWithIds.put(britetec.com.xinghuo_daying.R.id.llSize1, 18);
        sViewsWithIds.put(britetec.com.xinghuo_daying.R.id.ivOrderImage, 19);
        sViewsWithIds.put(britetec.com.xinghuo_daying.R.id.tvCourseName, 20);
        sViewsWithIds.put(britetec.com.xinghuo_daying.R.id.tvOrderState, 21);
        sViewsWithIds.put(britetec.com.xinghuo_daying.R.id.tv_liveTime, 22);
        sViewsWithIds.put(britetec.com.xinghuo_daying.R.id.tv_endTime, 23);
        sViewsWithIds.put(britetec.com.xinghuo_daying.R.id.tvCatalogNumber, 24);
        sViewsWithIds.put(britetec.com.xinghuo_daying.R.id.llOrderRemark, 25);
        sViewsWithIds.put(britetec.com.xinghuo_daying.R.id.tvOrderRemark, 26);
        sViewsWithIds.put(britetec.com.xinghuo_daying.R.id.tvOrderPrice, 27);
        sViewsWithIds.put(britetec.com.xinghuo_daying.R.id.tvOrderPriceNum, 28);
        sViewsWithIds.put(britetec.com.xinghuo_daying.R.id.tvFavorableprice, 29);
        sViewsWithIds.put(britetec.com.xinghuo_daying.R.id.tvFavorablepriceNum, 30);
        sViewsWithIds.put(britetec.com.xinghuo_daying.R.id.tvPayType, 31);
        sViewsWithIds.put(britetec.com.xinghuo_daying.R.id.tvPayTypeDes, 32);
        sViewsWithIds.put(britetec.com.xinghuo_daying.R.id.tvRealPrice, 33);
        sViewsWithIds.put(britetec.com.xinghuo_daying.R.id.tvRealPriceNum, 34);
        sViewsWithIds.put(britetec.com.xinghuo_daying.R.id.tvOrderNum, 35);
        sViewsWithIds.put(britetec.com.xinghuo_daying.R.id.tvCreateTime, 36);
        sViewsWithIds.put(britetec.com.xinghuo_daying.R.id.tvPayTime, 37);
        sViewsWithIds.put(britetec.com.xinghuo_daying.R.id.rl_refundMoney, 38);
        sViewsWithIds.put(britetec.com.xinghuo_daying.R.id.tvRefund, 39);
        sViewsWithIds.put(britetec.com.xinghuo_daying.R.id.tvRefundMoney, 40);
        sViewsWithIds.put(britetec.com.xinghuo_daying.R.id.viewLine, 41);
        sViewsWithIds.put(britetec.com.xinghuo_daying.R.id.tvCourseMoney, 42);
        sViewsWithIds.put(britetec.com.xinghuo_daying.R.id.tvCourseMoneyDes, 43);
        sViewsWithIds.put(britetec.com.xinghuo_daying.R.id.tvCourseDoc, 44);
        sViewsWithIds.put(britetec.com.xinghuo_daying.R.id.tvCourseDocDes, 45);
        sViewsWithIds.put(britetec.com.xinghuo_daying.R.id.tvHaveLearnMoney, 46);
        sViewsWithIds.put(britetec.com.xinghuo_daying.R.id.tvHaveLearnMoneyDes, 47);
        sViewsWithIds.put(britetec.com.xinghuo_daying.R.id.ll_refundDes, 48);
        sViewsWithIds.put(britetec.com.xinghuo_daying.R.id.rlOrderOperate, 49);
        sViewsWithIds.put(britetec.com.xinghuo_daying.R.id.tv1, 50);
        sViewsWithIds.put(britetec.com.xinghuo_daying.R.id.tvOrderMoney, 51);
        sViewsWithIds.put(britetec.com.xinghuo_daying.R.id.llOrderOperate, 52);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;

    /**
     * mapBindings walks the root's view tree once and returns a 53-element array indexed by slot,
     * which the private constructor then unpacks.
     */
    public ActivityNetclassOrderDetailBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 53, sIncludes, sViewsWithIds));
    }
    private ActivityNetclassOrderDetailBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 is the count of observed local fields: the no-network binding is field 0 and the
        // title binding is field 1, matching the cases in onFieldChange. The arguments after it
        // follow the superclass constructor's parameter order, not slot order, so any cast index
        // must change together with the slot tables above.
        super(bindingComponent, root, 2
            , (android.widget.ImageView) bindings[11]
            , (com.facebook.drawee.view.SimpleDraweeView) bindings[19]
            , (android.widget.LinearLayout) bindings[14]
            , (android.widget.LinearLayout) bindings[52]
            , (android.widget.LinearLayout) bindings[25]
            , (android.widget.LinearLayout) bindings[48]
            , (android.widget.LinearLayout) bindings[18]
            , (britetec.com.xinghuo_daying.databinding.LayoutNoNetworkViewBinding) bindings[7]
            , (android.widget.RelativeLayout) bindings[49]
            , (android.widget.RelativeLayout) bindings[38]
            , (android.widget.RelativeLayout) bindings[10]
            , (android.widget.ScrollView) bindings[9]
            , (britetec.com.xinghuo_daying.databinding.LayoutTitleBaseBinding) bindings[6]
            , (android.widget.TextView) bindings[50]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[24]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[44]
            , (android.widget.TextView) bindings[45]
            , (android.widget.TextView) bindings[42]
            , (android.widget.TextView) bindings[43]
            , (android.widget.TextView) bindings[20]
            , (android.widget.TextView) bindings[36]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[23]
            , (android.widget.TextView) bindings[29]
            , (android.widget.TextView) bindings[30]
            , (android.widget.TextView) bindings[46]
            , (android.widget.TextView) bindings[47]
            , (android.widget.TextView) bindings[22]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[51]
            , (android.widget.TextView) bindings[35]
            , (android.widget.TextView) bindings[27]
            , (android.widget.TextView) bindings[28]
            , (android.widget.TextView) bindings[26]
            , (android.widget.TextView) bindings[21]
            , (android.widget.TextView) bindings[37]
            , (android.widget.TextView) bindings[31]
            , (android.widget.TextView) bindings[32]
            , (android.widget.TextView) bindings[33]
            , (android.widget.TextView) bindings[34]
            , (android.widget.TextView) bindings[39]
            , (android.widget.TextView) bindings[40]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[3]
            , (android.view.View) bindings[8]
            , (android.view.View) bindings[41]
            );
        // Slot 0 is the root RelativeLayout of the layout.
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        // Clearing the tags on the root and the five action views removes the markers used to
        // locate them during mapBindings; setRootTag then records this binding on the root view.
        this.mboundView0.setTag(null);
        this.tvCancelOrder.setTag(null);
        this.tvConfirmReceive.setTag(null);
        this.tvDeliver.setTag(null);
        this.tvOption.setTag(null);
        this.tvTopayRightNow.setTag(null);
        setRootTag(root);
        // Runs last so that every view field is assigned before the first rebind is scheduled. It
        // sets 0x80, so the first executeBindings applies all five listeners, null ones included.
        invalidateAll();
    }

    /**
     * Forces a full refresh. Replacing the flags with 0x80 drops any single-listener bits, since
     * 0x80 alone already matches every mask in executeBindings. Both included bindings are
     * invalidated too, and then one rebind is requested.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x80L;
        }
        titleNetclassOrderDetail.invalidateAll();
        noNetwork.invalidateAll();
        requestRebind();
    }

    /**
     * Reports pending work if any of its own dirty bits is set or if either included binding has
     * pending work. The lock guards only this binding's flags; the included bindings are asked
     * outside it.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (titleNetclassOrderDetail.hasPendingBindings()) {
            return true;
        }
        if (noNetwork.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    /**
     * Dispatches a variable by numeric id to its typed setter: 153 setCancle, 87 setToPay, 50
     * setConfirm, 160 setRefund, 164 setDeliver. Any other id returns false and changes nothing. A
     * value of the wrong type for a known id throws ClassCastException at the cast, while null
     * passes through to the setter.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (153 == variableId) {
            setCancle((android.view.View.OnClickListener) variable);
        }
        else if (87 == variableId) {
            setToPay((android.view.View.OnClickListener) variable);
        }
        else if (50 == variableId) {
            setConfirm((android.view.View.OnClickListener) variable);
        }
        else if (160 == variableId) {
            setRefund((android.view.View.OnClickListener) variable);
        }
        else if (164 == variableId) {
            setDeliver((android.view.View.OnClickListener) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * All five setters follow the same steps: store the listener, set its own dirty bit under the
     * lock (0x4 here), notify observers with the same id setVariable accepts, then request a
     * rebind. The view is therefore updated only on the next executeBindings, not at once.
     */
    @Override
    public void setCancle(@Nullable android.view.View.OnClickListener Cancle) {
        this.mCancle = Cancle;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(153);
        super.requestRebind();
    }
    /**
     * Dirty bit 0x8 and id 87; the listener is applied to tvTopayRightNow.
     */
    @Override
    public void setToPay(@Nullable android.view.View.OnClickListener ToPay) {
        this.mToPay = ToPay;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(87);
        super.requestRebind();
    }
    /**
     * Dirty bit 0x10 and id 50; the listener is applied to tvConfirmReceive.
     */
    @Override
    public void setConfirm(@Nullable android.view.View.OnClickListener Confirm) {
        this.mConfirm = Confirm;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(50);
        super.requestRebind();
    }
    /**
     * Dirty bit 0x20 and id 160; executeBindings attaches this listener to tvOption.
     */
    @Override
    public void setRefund(@Nullable android.view.View.OnClickListener Refund) {
        this.mRefund = Refund;
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(160);
        super.requestRebind();
    }
    /**
     * Dirty bit 0x40 and id 164; the listener is applied to tvDeliver.
     */
    @Override
    public void setDeliver(@Nullable android.view.View.OnClickListener Deliver) {
        this.mDeliver = Deliver;
        synchronized(this) {
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(164);
        super.requestRebind();
    }

    /**
     * Passes the same owner to both included bindings so that they follow this binding's
     * lifecycle.
     */
    @Override
    public void setLifecycleOwner(@Nullable android.arch.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        titleNetclassOrderDetail.setLifecycleOwner(lifecycleOwner);
        noNetwork.setLifecycleOwner(lifecycleOwner);
    }

    /**
     * Routes a change from an observed local field by its index: 0 is the no-network binding and 1
     * is the title binding. Any other index returns false, which means no rebind is requested.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeNoNetwork((britetec.com.xinghuo_daying.databinding.LayoutNoNetworkViewBinding) object, fieldId);
            case 1 :
                return onChangeTitleNetclassOrderDetail((britetec.com.xinghuo_daying.databinding.LayoutTitleBaseBinding) object, fieldId);
        }
        return false;
    }
    /**
     * Only field id 0 sets bit 0x1 and returns true; every other field id from the included
     * binding is ignored.
     */
    private boolean onChangeNoNetwork(britetec.com.xinghuo_daying.databinding.LayoutNoNetworkViewBinding noNetwork, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }
    /**
     * Follows the same rule as onChangeNoNetwork, but uses bit 0x2.
     */
    private boolean onChangeTitleNetclassOrderDetail(britetec.com.xinghuo_daying.databinding.LayoutTitleBaseBinding titleNetclassOrderDetail, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Reading and clearing the flags in one locked step means a setter that runs during this
        // pass sets a fresh bit and causes another pass, so its change is not lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        android.view.View.OnClickListener cancle = mCancle;
        android.view.View.OnClickListener toPay = mToPay;
        android.view.View.OnClickListener confirm = mConfirm;
        android.view.View.OnClickListener refund = mRefund;
        android.view.View.OnClickListener deliver = mDeliver;

        // Each listener is reapplied when its own bit or the 0x80 full-refresh bit is set. For
        // example, after setConfirm alone dirtyFlags is 0x10: 0x10 & 0x90 is nonzero, so
        // tvConfirmReceive is updated. Meanwhile 0x10 & 0x84, & 0xc0, & 0xa0 and & 0x88 are all
        // zero, so the other four views are left untouched.
        if ((dirtyFlags & 0x84L) != 0) {
            this.tvCancelOrder.setOnClickListener(cancle);
        }
        if ((dirtyFlags & 0x90L) != 0) {
            this.tvConfirmReceive.setOnClickListener(confirm);
        }
        if ((dirtyFlags & 0xc0L) != 0) {
            this.tvDeliver.setOnClickListener(deliver);
        }
        if ((dirtyFlags & 0xa0L) != 0) {
            this.tvOption.setOnClickListener(refund);
        }
        if ((dirtyFlags & 0x88L) != 0) {
            this.tvTopayRightNow.setOnClickListener(toPay);
        }
        // The included layouts are executed after this binding's own listeners on every pass,
        // whether or not bits 0x1 or 0x2 were set.
        executeBindingsOn(titleNetclassOrderDetail);
        executeBindingsOn(noNetwork);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): noNetwork
        flag 1 (0x2L): titleNetclassOrderDetail
        flag 2 (0x4L): cancle
        flag 3 (0x8L): toPay
        flag 4 (0x10L): confirm
        flag 5 (0x20L): refund
        flag 6 (0x40L): deliver
        flag 7 (0x80L): null
    flag mapping end*/
}
