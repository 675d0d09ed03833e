/*
 * Binds one Coupons object to three text views. The first shows a string resource followed by the
 * minimum amount and the invalid date, the second shows the discount amount, and tvCoupons gets a
 * label from isGain and an enabled state from isExpired. Setters and observed property changes
 * only set bits in mDirtyFlags and request a rebind. executeBindings later reads and clears those
 * bits under the lock and updates only the views whose mask matches them.
 */
package britetec.com.xinghuo_daying.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import britetec.com.xinghuo_daying.R;

public class ItemBookCouponsBindingImpl extends ItemBookCouponsBinding  {

    /**
     * Both tables are null, so the layout has no included layouts and no views known only by id;
     * mapBindings works from the tagged views alone.
     */
    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView1;
    // dirty flag
    private long mDirtyFlags = -1L;

    /**
     * mapBindings walks root and collects four views into an array indexed by binding number: 0 is
     * the LinearLayout, 1 the discount text, 2 couponsLimit and 3 tvCoupons.
     */
    public ItemBookCouponsBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ItemBookCouponsBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 reserves one observed-field slot, which setData uses to watch the Coupons object;
        // couponsLimit and tvCoupons go to the superclass, which holds them under those names.
        super(bindingComponent, root, 1
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            );
        // Each bound view's tag is cleared after mapBindings has used it to find the view, and
        // setRootTag then tags the root with this binding.
        this.couponsLimit.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.tvCoupons.setTag(null);
        setRootTag(root);
        // Schedules a first full pass so the views are filled even if setData is never called;
        // with null data that pass shows the receive label and leaves tvCoupons enabled.
        invalidateAll();
    }

    /**
     * Bits of mDirtyFlags: 0x1 means new data or all of its properties changed, 0x2 is property id
     * 103, 0x4 is property id 169 and 0x8 is everything. Setting 0x8 alone matches every mask in
     * executeBindings, because 0x9, 0xb and 0xd all contain it.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Any set bit counts as pending work, including the -1L the field starts with.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Only variable id 196, the id setData also notifies, is accepted; any other id returns
        // false and leaves the binding unchanged.
        boolean variableSet = true;
        if (196 == variableId) {
            setData((britetec.com.xinghuo_daying.model.Coupons) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setData(@Nullable britetec.com.xinghuo_daying.model.Coupons Data) {
        // Moves the slot-0 listener to this Coupons object, so its later property notifications
        // reach onFieldChange with localFieldId 0.
        updateRegistration(0, Data);
        this.mData = Data;
        synchronized(this) {
            // Bit 0x1 is in every mask used by executeBindings, so a new object refreshes every
            // bound view.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(196);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeData((britetec.com.xinghuo_daying.model.Coupons) object, fieldId);
        }
        return false;
    }
    private boolean onChangeData(britetec.com.xinghuo_daying.model.Coupons Data, int fieldId) {
        // fieldId 0 means all properties changed and sets the same bit as a new object; ids 103
        // and 169 set narrower bits, and any other id returns false so that no rebind follows.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 103) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == 169) {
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
        // Copying and clearing under the lock means a change that arrives while the views are
        // being updated sets fresh bits for another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        britetec.com.xinghuo_daying.model.Coupons Data = mData;
        java.lang.String couponsLimitText = null;
        java.lang.String dataDiscountMoney = null;
        java.lang.String dataMinMoney = null;
        java.lang.String dataInvalidDate = null;
        boolean dataIsGain = false;
        boolean dataIsExpired = false;
        boolean notDataIsExpired = false;
        java.lang.String tvCouponsText = null;

        // Example: if only property 169 changed, dirtyFlags is 0x4; 0x4 & 0x9 and 0x4 & 0xb are 0
        // while 0x4 & 0xd is 4, so only the tvCoupons label is recomputed and set.
        if ((dirtyFlags & 0xfL) != 0) {
                // With null Data the getters are skipped, and string concatenation writes the text
                // null for both the minimum amount and the date, with a newline between them.
                if ((dirtyFlags & 0x9L) != 0) {
                    if (Data != null) {
                        // read Data.discountMoney
                        dataDiscountMoney = Data.getDiscountMoney();
                        // read Data.minMoney
                        dataMinMoney = Data.getMinMoney();
                        // read Data.invalidDate
                        dataInvalidDate = Data.getInvalidDate();
                    }

                    // read @string/book_coupons + Data.minMoney + '\n' + Data.invalidDate
                    couponsLimitText = couponsLimit.getResources().getString(R.string.book_coupons) + dataMinMoney
                        + "\n"
                        + dataInvalidDate;
                }
                // isGain false, which includes null Data, selects the receive string; true selects
                // has_receive.
                if ((dirtyFlags & 0xdL) != 0) {
                        if (Data != null) {
                            // read Data.isGain()
                            dataIsGain = Data.isGain();
                        }
                        if ((dirtyFlags & 0xdL) != 0) {
                            if(!dataIsGain) {
                                    dirtyFlags |= 0x20L;
                            }
                            else {
                                    dirtyFlags |= 0x10L;
                            }
                        }

                        // read !Data.isGain() ? @string/receive : @string/has_receive
                        tvCouponsText = !dataIsGain ?
                        tvCoupons.getResources().getString(R.string.receive)
                    :
                        tvCoupons.getResources().getString(R.string.has_receive)
                    ;
                }
                // tvCoupons is enabled exactly when the coupon is not expired, and null Data
                // counts as not expired; property 103 triggers only this update.
                if ((dirtyFlags & 0xbL) != 0) {
                        if (Data != null) {
                            // read Data.isExpired()
                            dataIsExpired = Data.isExpired();
                        }
                        // read !Data.isExpired()
                        notDataIsExpired = !dataIsExpired;
                }
        }
        // Each view update repeats the mask of the values it uses, so a view is touched only when
        // its inputs may have changed.
        if ((dirtyFlags & 0x9L) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.couponsLimit, couponsLimitText);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, dataDiscountMoney);
        }
        if ((dirtyFlags & 0xbL) != 0) {
                this.tvCoupons.setEnabled(notDataIsExpired);
        }
        if ((dirtyFlags & 0xdL) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvCoupons, tvCouponsText);
        }
    }
}
