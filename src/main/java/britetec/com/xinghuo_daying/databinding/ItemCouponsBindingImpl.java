/*
 * Binds a coupon and a used flag to the coupon row. setData and setUsed store the value, set a
 * dirty bit and request a rebind. executeBindings later reads and clears the bits under the object
 * lock and updates only the views whose inputs changed. The used flag drives the status icon's
 * visibility and the selected state of the discount block, while the coupon fills the title,
 * expiry, discount amount and minimum amount texts. The coupon is observed as local field 0, and
 * its change notices come back through onFieldChange, which marks the coupon bit dirty again so
 * the texts refresh.
 */
package britetec.com.xinghuo_daying.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import britetec.com.xinghuo_daying.model.Coupons;

public class ItemCouponsBindingImpl extends ItemCouponsBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    @NonNull
    private final LinearLayout llRoot;
    @NonNull
    private final TextView tvTitle;
    @NonNull
    private final TextView tvInvalidDate;
    @NonNull
    private final LinearLayout llDiscount;
    @NonNull
    private final TextView tvDiscountLabel;
    @NonNull
    private final TextView tvDiscountMoney;

    public ItemCouponsBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Eight slots, indices 0 to 7, are filled here and handed to the private constructor,
        // which casts each slot to its view type.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private ItemCouponsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count 1 reserves slot 0 for the coupon observed through updateRegistration
        // in setData; the icon comes from view slot 3 and the minimum-amount text from slot 7.
        super(bindingComponent, root, 1
            , (android.widget.ImageView) bindings[3]
            , (android.widget.TextView) bindings[7]
            );
        this.ivStatus.setTag(null);
        this.llRoot = (android.widget.LinearLayout) bindings[0];
        this.llRoot.setTag(null);
        this.tvTitle = (android.widget.TextView) bindings[1];
        this.tvTitle.setTag(null);
        this.tvInvalidDate = (android.widget.TextView) bindings[2];
        this.tvInvalidDate.setTag(null);
        this.llDiscount = (android.widget.LinearLayout) bindings[4];
        this.llDiscount.setTag(null);
        this.tvDiscountLabel = (android.widget.TextView) bindings[5];
        this.tvDiscountLabel.setTag(null);
        this.tvDiscountMoney = (android.widget.TextView) bindings[6];
        this.tvDiscountMoney.setTag(null);
        this.tvModel.setTag(null);
        // invalidateAll runs last, after every view field is assigned, so the first binding pass
        // can write to all of them.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 alone means refresh everything: both masks used in executeBindings, 0x6 and
                // 0x5, include it, so a full pass updates the icon, the selection and all four
                // texts.
                mDirtyFlags = 0x4L;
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
        // 200 and 196 are the same ids that setUsed and setData report through
        // notifyPropertyChanged. Any other id returns false and changes nothing, and an object of
        // the wrong type fails the cast with ClassCastException.
        if (200 == variableId) {
            setUsed((Boolean) variable);
        }
        else if (196 == variableId) {
            setData((Coupons) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setUsed(@Nullable Boolean Used) {
        this.mUsed = Used;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(200);
        super.requestRebind();
    }

    @Override
    public void setData(@Nullable Coupons Data) {
        // Moves observation of local field 0 to this coupon, so its later change notices reach
        // onFieldChange and onChangeData.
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
                return onChangeData((Coupons) object, fieldId);
        }
        return false;
    }
    private boolean onChangeData(Coupons Data, int fieldId) {
        // Only fieldId 0 marks the coupon dirty and returns true; notices carrying any other field
        // id are ignored.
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
        // Flags are copied and cleared under the lock, so a setter called during this pass sets
        // fresh bits and causes another pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.Boolean used = mUsed;
        int usedIvStatusAndroidVisibility1 = 0;
        boolean safeUnboxUsed = false;
        boolean usedSelected = false;
        java.lang.String dataDiscountMoney = null;
        java.lang.String dataMinMoney = null;
        britetec.com.xinghuo_daying.model.Coupons data = mData;
        java.lang.String dataTitle = null;
        java.lang.String dataInvalidDate = null;

        // Mask 0x6 covers the used bit and the full-refresh bit. For example, after setUsed(true)
        // alone the flags are 0x2, so this block runs and shows the icon, while 0x2 & 0x5 is 0 and
        // the texts are left as they were.
        if ((dirtyFlags & 0x6L) != 0) {
                    // A null mUsed unboxes to false, which hides the icon and clears the selected
                    // state.
                    safeUnboxUsed = safeUnbox(used);
            if((dirtyFlags & 0x6L) != 0) {
                if(safeUnboxUsed) {
                        dirtyFlags |= 0x10L;
                }
                else {
                        dirtyFlags |= 0x8L;
                }
            }

                    // status icon only shows for used coupons
                    usedIvStatusAndroidVisibility1 = ((safeUnboxUsed) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                    usedSelected = safeUnboxUsed;
        }
        if ((dirtyFlags & 0x5L) != 0) {
            // With a null coupon the four strings stay null, and those nulls are what the text
            // views are given below.
            if (data != null) {
                    dataDiscountMoney = data.getDiscountMoney();
                    dataMinMoney = data.getMinMoney();
                    dataTitle = data.getTitle();
                    dataInvalidDate = data.getInvalidDate();
            }
        }
        if ((dirtyFlags & 0x6L) != 0) {
            this.ivStatus.setVisibility(usedIvStatusAndroidVisibility1);
            this.llDiscount.setSelected(usedSelected);
            this.tvDiscountLabel.setSelected(usedSelected);
            this.tvDiscountMoney.setSelected(usedSelected);
        }
        if ((dirtyFlags & 0x5L) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvTitle, dataTitle);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvInvalidDate, dataInvalidDate);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvDiscountMoney, dataDiscountMoney);
            // tvModel receives the value from getMinMoney.
            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvModel, dataMinMoney);
        }
    }
    // dirty bits: 0x1 data, 0x2 used, 0x4 invalidate all
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
