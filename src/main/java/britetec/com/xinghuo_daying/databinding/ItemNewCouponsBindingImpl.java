/*
 * Binds one Coupons object to its item: the discount amount with a money suffix, the minimum
 * amount, a validity line, and the visibility of that line and of the useNow view. setData
 * registers the coupon as the observed object in slot 0, so a whole-object change it reports sets
 * the same data bit as calling setData again. executeBindings reads the bits, works out every text
 * and visibility in one pass from the coupon's product type, and writes them to the views. Bits
 * 0x1 and 0x2 come from outside; bits 0x4 to 0x20 are added only to the local copy during a pass,
 * to choose which text to build.
 */
package britetec.com.xinghuo_daying.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import britetec.com.xinghuo_daying.R;
import britetec.com.xinghuo_daying.model.Coupons;

public class ItemNewCouponsBindingImpl extends ItemNewCouponsBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    private final TextView mboundView1;

    public ItemNewCouponsBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Five slots: the root LinearLayout at 0, the discount text at 1, and couponsLimit,
        // couponsTime and useNow at 2 to 4.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ItemNewCouponsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observed-object slot, which setData uses for the coupon.
        super(bindingComponent, root, 1
            , (TextView) bindings[2]
            , (TextView) bindings[3]
            , (TextView) bindings[4]
            );
        this.couponsLimit.setTag(null);
        this.couponsTime.setTag(null);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.useNow.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Bit 0x2 makes the next pass set every view even if no coupon was ever given.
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
        // 196: data
        if (196 == variableId) {
            setData((Coupons) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setData(@Nullable Coupons Data) {
        // Moves the change listener from the previous coupon to this one, or drops it when Data is
        // null, so an old coupon no longer triggers rebinds.
        updateRegistration(0, Data);
        this.mData = Data;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(196);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Slot 0 is the coupon that setData registered; a true result makes the base class
                // schedule a rebind.
                return onChangeData((Coupons) object, fieldId);
        }
        return false;
    }
    private boolean onChangeData(Coupons Data, int fieldId) {
        // 0: any property changed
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
            // The snapshot and reset happen under the lock, so a setData during this pass leaves
            // its bit for a later pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String dataMinMoney = null;
        java.lang.String dataDiscountMoney = null;
        java.lang.String dataInvalidDate = null;
        int dataProductType = 0;
        boolean dataProductTypeEqual0 = false;
        java.lang.String dataDiscountMoneyBoundView1Money = null;
        boolean dataProductTypeEqual1 = false;
        java.lang.String onlyNetClassInvalidDate = null;
        java.lang.String onlyBookInvalidDate = null;
        java.lang.String couponsTimeText = null;
        int dataProductTypeEqual0ViewGONEViewVISIBLE = 0;

        Coupons data = mData;

        if ((dirtyFlags & 0x3L) != 0) {



                // With null data the amounts stay null and the product type stays 0, so both
                // couponsTime and useNow end up GONE.
                if (data != null) {
                    // read data.discountMoney
                    dataDiscountMoney = data.getDiscountMoney();
                    // read data.minMoney
                    dataMinMoney = data.getMinMoney();
                    // read data.productType
                    dataProductType = data.getProductType();
                }


                // read (data.discountMoney) + (@string/money)
                dataDiscountMoneyBoundView1Money = (dataDiscountMoney) + (mboundView1.getResources().getString(R.string.money));
                // read data.productType == 1
                dataProductTypeEqual1 = (dataProductType) == (1);
                dataProductTypeEqual0 = (dataProductType) == (0);
            if((dirtyFlags & 0x3L) != 0) {
                // Example: product type 1 adds 0x20 and 0x4, so the validity line becomes the
                // only_book string followed by the invalid date and is VISIBLE; type 2 adds 0x10
                // and 0x4, giving the only_net_class prefix, also VISIBLE.
                if(dataProductTypeEqual1) {
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }
            }
            if((dirtyFlags & 0x3L) != 0) {
                if(dataProductTypeEqual0) {
                        dirtyFlags |= 0x8L;
                }
                else {
                        dirtyFlags |= 0x4L;
                }
            }

                // read data.productType == 0 ? View.GONE : View.VISIBLE
                dataProductTypeEqual0ViewGONEViewVISIBLE = (dataProductTypeEqual0) ? (View.GONE) : (View.VISIBLE);
        }
        // Reached whenever the block above ran, since that block always adds either 0x10 or 0x20.
        if ((dirtyFlags & 0x30L) != 0) {

                if (data != null) {
                    // read data.invalidDate
                    dataInvalidDate = data.getInvalidDate();
                }

                if ((dirtyFlags & 0x20L) != 0) {
                    // read (@string/only_book) + (data.invalidDate)
                    onlyBookInvalidDate = (couponsTime.getResources().getString(R.string.only_book)) + (dataInvalidDate);
                }
                if ((dirtyFlags & 0x10L) != 0) {
                    // read (@string/only_net_class) + (data.invalidDate)
                    onlyNetClassInvalidDate = (couponsTime.getResources().getString(R.string.only_net_class)) + (dataInvalidDate);
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {
                // Type 0 still gets the only_net_class text here, but the line is hidden by the
                // GONE visibility.
                couponsTimeText = dataProductTypeEqual1 ? onlyBookInvalidDate : onlyNetClassInvalidDate;
        }
        // All five view updates happen together, so any dirty source redraws the whole item.
        if ((dirtyFlags & 0x3L) != 0) {
            TextViewBindingAdapter.setText(this.couponsLimit, dataMinMoney);
            TextViewBindingAdapter.setText(this.couponsTime, couponsTimeText);
            this.couponsTime.setVisibility(dataProductTypeEqual0ViewGONEViewVISIBLE);
            TextViewBindingAdapter.setText(this.mboundView1, dataDiscountMoneyBoundView1Money);
            this.useNow.setVisibility(dataProductTypeEqual0ViewGONEViewVISIBLE);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): data
        flag 1 (0x2L): null
        flag 2 (0x4L): data.productType == 0 ? View.GONE : View.VISIBLE
        flag 3 (0x8L): data.productType == 0 ? View.GONE : View.VISIBLE
        flag 4 (0x10L): data.productType == 1 ? only_book + data.invalidDate : only_net_class + data.invalidDate
        flag 5 (0x20L): data.productType == 1 ? only_book + data.invalidDate : only_net_class + data.invalidDate
    flag mapping end*/
}
