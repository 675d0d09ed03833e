/*
 * Every change sets a bit in mDirtyFlags under the object's lock and requests a rebind.
 * executeBindings later takes and clears the bits and pushes only the affected parts to the views.
 * Edits in the three EditTexts flow back through the inverse listeners into whatever Address is
 * current at that moment. The included title header is invalidated, checked and rebound together
 * with this binding.
 */
package britetec.com.xinghuo_daying.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

/**
 * Binds activity_add_address: the receiver, mobile and detail address fields write back into the Address
 * (two-way), the region text shows its districtCn, and the default switch shows defaultStr and is selected
 * when the address is the default one. The Address is observed, so the picker's and the switch's changes show.
 */
public class ActivityAddAddressBindingImpl extends ActivityAddAddressBinding  {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Seven binding slots: 0 is the root, 1 the included title layout, and 2 to 6 the bound
        // views. Slot 0 includes layout_title_base into slot 1.
        sIncludes = new android.databinding.ViewDataBinding.IncludedLayouts(7);
        sIncludes.setIncludes(0, 
            new String[] {"layout_title_base"},
            new int[] {1},
            new int[] {britetec.com.xinghuo_daying.R.layout.layout_title_base});
        // No view is looked up by id; all six views come from the bindings slots.
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.EditText mboundView2;
    @NonNull
    private final android.widget.EditText mboundView3;
    @NonNull
    private final android.widget.TextView mboundView4;
    @NonNull
    private final android.widget.EditText mboundView5;
    @NonNull
    private final android.widget.TextView mboundView6;
    // Inverse Binding Event Handlers
    private android.databinding.InverseBindingListener mboundView2androidTextAttrChanged = new android.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            java.lang.String callbackArg_0 = android.databinding.adapters.TextViewBindingAdapter.getTextString(mboundView2);
            britetec.com.xinghuo_daying.model.Address data = mData;
            if (data != null) {
                data.setReceiver(callbackArg_0);
            }
        }
    };
    private android.databinding.InverseBindingListener mboundView3androidTextAttrChanged = new android.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            java.lang.String callbackArg_0 = android.databinding.adapters.TextViewBindingAdapter.getTextString(mboundView3);
            britetec.com.xinghuo_daying.model.Address data = mData;
            if (data != null) {
                data.setMobile(callbackArg_0);
            }
        }
    };
    private android.databinding.InverseBindingListener mboundView5androidTextAttrChanged = new android.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            java.lang.String callbackArg_0 = android.databinding.adapters.TextViewBindingAdapter.getTextString(mboundView5);
            britetec.com.xinghuo_daying.model.Address data = mData;
            if (data != null) {
                data.setDetailAddress(callbackArg_0);
            }
        }
    };

    public ActivityAddAddressBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private ActivityAddAddressBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Two local fields are observed: 0 is the header, and 1 is the Address registered in
        // setData.
        super(bindingComponent, root, 2
            , (britetec.com.xinghuo_daying.databinding.LayoutTitleBaseBinding) bindings[1]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the tag the view was found by, now that the view is held in a field.
        this.mboundView0.setTag(null);
        this.mboundView2 = (android.widget.EditText) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.EditText) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (android.widget.TextView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (android.widget.EditText) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (android.widget.TextView) bindings[6];
        this.mboundView6.setTag(null);
        setRootTag(root);
        // Marks the first full bind, so texts and watchers are set before the screen shows.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only bit 0x4 is set, yet executeBindings tests data with mask 0x6, so this still
                // refreshes every text and also installs the watchers: 0x4 & 0x6 = 0x4 and 0x4 &
                // 0x4 = 0x4.
                mDirtyFlags = 0x4L;
        }
        header.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Reports pending work if this binding or the included header still has some.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (header.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 196 is the variable id for the Address. Any other id returns false, so the caller knows
        // the variable was not taken.
        if (196 == variableId) {
            setData((britetec.com.xinghuo_daying.model.Address) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setData(@Nullable britetec.com.xinghuo_daying.model.Address Data) {
        // Moves the observer from the previous Address to this one as local field 1, so its
        // property changes reach onFieldChange.
        updateRegistration(1, Data);
        this.mData = Data;
        synchronized(this) {
            // Marks only the data bit: 0x2 & 0x6 refreshes the texts, while 0x2 & 0x4 = 0 skips
            // reinstalling the watchers.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(196);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable android.arch.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Passes the owner on so the included header follows the same lifecycle.
        header.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Only a whole-object change of the header sets 0x1. executeBindings never tests
                // 0x1 and rebinds the header through executeBindingsOn anyway.
                if (fieldId == britetec.com.xinghuo_daying.BR._all) {
                    synchronized(this) {
                        mDirtyFlags |= 0x1L;
                    }
                    return true;
                }
                return false;
            case 1 :
                // any property of the Address (districtCn, isDefault, ...) re-reads it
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
        synchronized(this) {
            // Taking and clearing the flags under the lock means a change arriving mid-bind sets
            // new bits and triggers another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        britetec.com.xinghuo_daying.model.Address data = mData;
        java.lang.String dataReceiver = null;
        java.lang.String dataMobile = null;
        java.lang.String dataDistrictCn = null;
        java.lang.String dataDetailAddress = null;
        java.lang.String dataDefaultStr = null;
        boolean dataDefaultBoolean = false;

        if ((dirtyFlags & 0x6L) != 0) {

                // With no Address, every text becomes null and the switch is unselected, which
                // clears the form.
                if (data != null) {
                    dataReceiver = data.getReceiver();
                    dataMobile = data.getMobile();
                    dataDistrictCn = data.getDistrictCn();
                    dataDetailAddress = data.getDetailAddress();
                    dataDefaultStr = data.getDefaultStr();
                    dataDefaultBoolean = data.isDefaultBoolean();
                }
        }
        if ((dirtyFlags & 0x6L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, dataReceiver);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, dataMobile);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView4, dataDistrictCn);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView5, dataDetailAddress);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView6, dataDefaultStr);
            // The switch's selected state follows isDefaultBoolean, while its label comes from
            // defaultStr.
            this.mboundView6.setSelected(dataDefaultBoolean);
        }
        if ((dirtyFlags & 0x4L) != 0) {

            // Watchers are set only on the initial pass (0x4), so later data rebinds skip
            // reinstalling them.
            android.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.mboundView2, (android.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, mboundView2androidTextAttrChanged);
            android.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.mboundView3, (android.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, mboundView3androidTextAttrChanged);
            android.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.mboundView5, (android.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, mboundView5androidTextAttrChanged);
        }
        // The header's bindings run after this binding's own, in the same pass.
        executeBindingsOn(header);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): header
        flag 1 (0x2L): data
        flag 2 (0x4L): null
    flag mapping end*/
}
