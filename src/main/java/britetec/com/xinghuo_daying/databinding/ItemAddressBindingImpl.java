/*
 * Renders one Address as a multi-line summary in one text view, plus a default-address label whose
 * text and selected state come from the address. It registers the Address as observed field 0, so
 * property changes on the address flow through onFieldChange into onChangeData, which sets one
 * dirty bit per known property. executeBindings clears the flags under the lock and uses three
 * masks to recompute and push only the outputs whose inputs changed. Bit 0x10 is a full
 * invalidation and is part of every mask.
 */
package britetec.com.xinghuo_daying.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

public class ItemAddressBindingImpl extends ItemAddressBinding {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        // Id-only views in slots 3 and 4. They are handed to the parent constructor and receive no
        // bound values.
        sViewsWithIds.put(britetec.com.xinghuo_daying.R.id.tv_edit_address, 3);
        sViewsWithIds.put(britetec.com.xinghuo_daying.R.id.tv_delete_address, 4);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView1;
    /**
     * Bits: 0x1 is the address being replaced or fieldId 0, 0x2 is fieldId 139, 0x4 is fieldId 27,
     * 0x8 is fieldId 244, and 0x10 is a full invalidation. -1 keeps all bits set until
     * invalidateAll.
     */
    private long mDirtyFlags = -1;
    public ItemAddressBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ItemAddressBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 1 reserves observer slot 0 for the Address that setData
        // registers.
        super(bindingComponent, root, 1
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[3]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        // tvDefaultAddress receives bound text and selection, so its layout tag is cleared like
        // those of the other tag-bound views.
        this.tvDefaultAddress.setTag(null);

        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x10 on its own matches all three masks in executeBindings, so a full invalidation
            // redraws every output.
            mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 196 is the id that setData notifies. Other ids return false.
        if (196 == variableId) {
            setData((britetec.com.xinghuo_daying.model.Address) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setData(@Nullable britetec.com.xinghuo_daying.model.Address Data) {
        // Moves observer slot 0 from the previous address to this one before storing it, so
        // changes on a replaced address stop marking this binding dirty.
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
        // Only local field 0 exists. Any other id returns false, which reports that nothing became
        // dirty.
        switch (localFieldId) {
            case 0 :
                return onChangeData((britetec.com.xinghuo_daying.model.Address) object, fieldId);
        }
        return false;
    }
    // marks the dirty bit belonging to the changed Address property
    private boolean onChangeData(britetec.com.xinghuo_daying.model.Address Data, int fieldId) {
        // fieldId 0 sets bit 0x1, which is in all three masks and so refreshes everything. Each
        // other known id marks only its own output, and an unknown id returns false and changes
        // nothing.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 139) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == 27) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        else if (fieldId == 244) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String dataDetailAddressStr = null;
        java.lang.String dataMobileStr = null;
        java.lang.String stringBuilderJavaLangStringAndroidWidgetTextViewBindingOptionsDataDefaultStr = null;
        java.lang.String dataDistrictCnStr = null;
        britetec.com.xinghuo_daying.model.Address data = mData;
        java.lang.String dataReceiverStr = null;
        java.lang.String stringBuilderJavaLangStringAndroidWidgetTextViewBindingOptionsDataReceiverStrLine = null;
        java.lang.String stringBuilderJavaLangStringAndroidWidgetTextViewBindingOptionsDataMobileStr = null;
        java.lang.String stringBuilderJavaLangStringAndroidWidgetTextViewBindingOptionsDataMobileStrLin = null;
        java.lang.String dataDefaultStr = null;
        boolean dataDefaultBoolean = false;

        // 0x1f is the union of all five bits. Each inner mask is bits 0x1 and 0x10 plus one
        // property bit.
        if ((dirtyFlags & 0x1fL) != 0) {

            // Example: fieldId 139 sets 0x2. 0x2 & 0x13 is nonzero while 0x2 & 0x15 and 0x2 & 0x19
            // are zero, so only the summary is rebuilt and set.
            if ((dirtyFlags & 0x13L) != 0) {

                // The summary is receiver, newline, mobile, newline, then district and detail
                // address with no separator between them. Any null part is written as the text
                // null by Java string concatenation.
                if (data != null) {
                    // read data.detailAddressStr
                    dataDetailAddressStr = data.getDetailAddressStr();
                    // read data.mobileStr
                    dataMobileStr = data.getMobileStr();
                    // read data.districtCnStr
                    dataDistrictCnStr = data.getDistrictCnStr();
                    // read data.receiverStr
                    dataReceiverStr = data.getReceiverStr();
                }


                // read (data.receiverStr) + ("\n")
                stringBuilderJavaLangStringAndroidWidgetTextViewBindingOptionsDataReceiverStrLine = (dataReceiverStr) + ("\n");


                // read ((data.receiverStr) + ("\n")) + (data.mobileStr)
                stringBuilderJavaLangStringAndroidWidgetTextViewBindingOptionsDataMobileStr = ((stringBuilderJavaLangStringAndroidWidgetTextViewBindingOptionsDataReceiverStrLine) + (dataMobileStr));


                // read (((data.receiverStr) + ("\n")) + (data.mobileStr)) + ("\n")
                stringBuilderJavaLangStringAndroidWidgetTextViewBindingOptionsDataMobileStrLin = ((stringBuilderJavaLangStringAndroidWidgetTextViewBindingOptionsDataMobileStr) + ("\n"));


                // read (((data.receiverStr) + ("\n")) + (data.mobileStr)) + ("\n") + (data.districtCnStr)
                stringBuilderJavaLangStringAndroidWidgetTextViewBindingOptionsDataMobileStrLin = ((stringBuilderJavaLangStringAndroidWidgetTextViewBindingOptionsDataMobileStrLin) + (dataDistrictCnStr));


                // read ((((data.receiverStr) + ("\n")) + (data.mobileStr)) + ("\n") + (data.districtCnStr)) + (data.detailAddressStr)
                stringBuilderJavaLangStringAndroidWidgetTextViewBindingOptionsDataMobileStrLin = ((stringBuilderJavaLangStringAndroidWidgetTextViewBindingOptionsDataMobileStrLin) + (dataDetailAddressStr));
            }
            // Example: fieldId 27 sets 0x4, which reaches this block and the tvDefaultAddress text
            // but leaves the summary and the selection alone.
            if ((dirtyFlags & 0x15L) != 0) {
                if (data != null) {
                    // read data.defaultStr
                    dataDefaultStr = data.getDefaultStr();
                }
                stringBuilderJavaLangStringAndroidWidgetTextViewBindingOptionsDataDefaultStr = dataDefaultStr;
            }
            // fieldId 244 sets 0x8 and refreshes only the selected state. With data null, the
            // state is set to false.
            if ((dirtyFlags & 0x19L) != 0) {
                if (data != null) {
                    // read data.defaultBoolean
                    dataDefaultBoolean = data.isDefaultBoolean();
                }
            }
        }
        // Each setter repeats its own mask, so views whose inputs are clean keep their current
        // state.
        if ((dirtyFlags & 0x13L) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, stringBuilderJavaLangStringAndroidWidgetTextViewBindingOptionsDataMobileStrLin);
        }
        if ((dirtyFlags & 0x15L) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvDefaultAddress, stringBuilderJavaLangStringAndroidWidgetTextViewBindingOptionsDataDefaultStr);
        }
        if ((dirtyFlags & 0x19L) != 0) {
            this.tvDefaultAddress.setSelected(dataDefaultBoolean);
        }
    }
}
