/*
 * Binds a refund form to a RefundOrder. Four text views act as two pairs of choices for the
 * order's type and userReceiveStatus flags, and an EditText is bound both ways to its reason.
 * Clicks arrive through four numbered callback listeners, and _internalCallbackOnClick routes them
 * to setters on the current order; typing in the EditText is written back by an inverse listener.
 * Change notifications from the order and the header set bits in mDirtyFlags. executeBindings then
 * updates only the views whose mask matches those bits, before rebinding the included header.
 */
package britetec.com.xinghuo_daying.databinding;

import android.arch.lifecycle.LifecycleOwner;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import britetec.com.xinghuo_daying.R;

public class ActivityRefundBindingImpl extends ActivityRefundBinding implements britetec.com.xinghuo_daying.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Eight binding slots. Slot 0, the root, contains the title header layout, which is placed
        // in slot 6.
        sIncludes = new ViewDataBinding.IncludedLayouts(8);
        sIncludes.setIncludes(0, 
            new String[] {"layout_title_base"},
            new int[] {6},
            new int[] {britetec.com.xinghuo_daying.R.layout.layout_title_base});
        sViewsWithIds = new android.util.SparseIntArray();
        // The RecyclerView is found by id and placed in slot 7. Slots 1 to 5 are the text views
        // and the EditText held in the mboundView fields.
        sViewsWithIds.put(R.id.rv_refund_img, 7);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView1;
    @NonNull
    private final android.widget.TextView mboundView2;
    @NonNull
    private final android.widget.TextView mboundView3;
    @NonNull
    private final android.widget.TextView mboundView4;
    @NonNull
    private final android.widget.EditText mboundView5;
    // listeners
    private android.databinding.InverseBindingListener mboundView5androidTextAttrChanged = new android.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of data.reason
            //         is data.setReason((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = android.databinding.adapters.TextViewBindingAdapter.getTextString(mboundView5);
            // localize variables for thread safety
            // data
            britetec.com.xinghuo_daying.model.RefundOrder data = mData;
            // data != null
            boolean dataJavaLangObjectNull = false;



            dataJavaLangObjectNull = (data) != (null);
            if (dataJavaLangObjectNull) {




                data.setReason(((java.lang.String) (callbackArg_0)));
            }
        }
    };

    /**
     * The four click listeners are numbered 1 to 4 in the constructor; that number is the sourceId
     * that _internalCallbackOnClick switches on.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback15;
    @Nullable
    private final android.view.View.OnClickListener mCallback18;
    @Nullable
    private final android.view.View.OnClickListener mCallback17;
    @Nullable
    private final android.view.View.OnClickListener mCallback16;

    public ActivityRefundBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private ActivityRefundBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // localFieldCount is 2. Local field 0 is the header and local field 1 is the order,
        // matching the cases in onFieldChange.
        super(bindingComponent, root, 2
            , (britetec.com.xinghuo_daying.databinding.LayoutTitleBaseBinding) bindings[6]
            , (android.support.v7.widget.RecyclerView) bindings[7]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (android.widget.TextView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (android.widget.EditText) bindings[5];
        this.mboundView5.setTag(null);
        setRootTag(root);
        // listeners
        mCallback15 = new britetec.com.xinghuo_daying.generated.callback.OnClickListener(this, 1);
        mCallback16 = new britetec.com.xinghuo_daying.generated.callback.OnClickListener(this, 2);
        mCallback17 = new britetec.com.xinghuo_daying.generated.callback.OnClickListener(this, 3);
        mCallback18 = new britetec.com.xinghuo_daying.generated.callback.OnClickListener(this, 4);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x10 is the constant bit. Every mask tested in executeBindings includes it, so
                // this bit alone refreshes all views and attaches the listeners.
                mDirtyFlags = 0x10L;
        }
        // The header binding is invalidated too, since it is rebound separately at the end of
        // executeBindings.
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
        // Pending work in the header also counts as pending for this binding.
        if (header.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 196 is the only variable id accepted here; any other id returns false.
        if (196 == variableId) {
            setData((britetec.com.xinghuo_daying.model.RefundOrder) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setData(@Nullable britetec.com.xinghuo_daying.model.RefundOrder Data) {
        // Registers the new order as local field 1, so its change notifications reach
        // onChangeData.
        updateRegistration(1, Data);
        this.mData = Data;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(196);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Passes the owner on to the header so both observe with the same lifecycle.
        header.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeHeader((britetec.com.xinghuo_daying.databinding.LayoutTitleBaseBinding) object, fieldId);
            case 1 :
                return onChangeData((britetec.com.xinghuo_daying.model.RefundOrder) object, fieldId);
        }
        return false;
    }
    /**
     * Only a whole-object change (field id 0) is recorded, as bit 0x1. No mask in executeBindings
     * tests 0x1; the header is rebound at the end of executeBindings either way.
     */
    private boolean onChangeHeader(britetec.com.xinghuo_daying.databinding.LayoutTitleBaseBinding Header, int fieldId) {
        // field id 0 means the whole object changed
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Field id 0 sets the whole-order bit 0x2. Ids 133 and 191 set 0x4 and 0x8, which the flag
     * mapping names as data.type and data.userReceiveStatus. Any other id is ignored and returns
     * false.
     */
    private boolean onChangeData(britetec.com.xinghuo_daying.model.RefundOrder Data, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == 133) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        else if (fieldId == 191) {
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
            // Bits are taken and cleared inside the lock, so a change that arrives during this
            // pass is kept for the next pass instead of being lost.
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
            boolean notDataUserReceiveStatus = false;
            boolean notDataType = false;
            boolean dataUserReceiveStatus = false;
            java.lang.String dataReason = null;
            boolean dataType = false;
            britetec.com.xinghuo_daying.model.RefundOrder data = mData;



        // 0x1a is 0x10 | 0x8 | 0x2: the constant bit, the userReceiveStatus bit and the
        // whole-order bit. With a null order the status stays false, so its negation is true.
        if ((dirtyFlags & 0x1aL) != 0) {



                if (data != null) {
                    // read data.userReceiveStatus
                    dataUserReceiveStatus = data.getUserReceiveStatus();
                }


            // !data.userReceiveStatus
            notDataUserReceiveStatus = !dataUserReceiveStatus;
        }
        // 0x16 is 0x10 | 0x4 | 0x2. For example, a change reported with field id 133 sets only
        // 0x4, which matches this mask but neither 0x1a nor 0x12, so only the two type views are
        // re-selected.
        if ((dirtyFlags & 0x16L) != 0) {



                if (data != null) {
                    // read data.type
                    dataType = data.getType();
                }


            // !data.type
            notDataType = !dataType;
        }
        // 0x12 is 0x10 | 0x2. The reason text is re-read only when the whole order changes or
        // everything is invalidated, not on type or status notifications.
        if ((dirtyFlags & 0x12L) != 0) {



                if (data != null) {
                    // read data.reason
                    dataReason = data.getReason();
                }
        }

        if ((dirtyFlags & 0x1aL) != 0) {

            // These two views form a pair with exactly one selected: view 3 when userReceiveStatus
            // is false, view 4 when it is true.
            this.mboundView3.setSelected(notDataUserReceiveStatus);
            this.mboundView4.setSelected(dataUserReceiveStatus);
        }
        if ((dirtyFlags & 0x16L) != 0) {

            // Same pairing for type: view 1 is selected when type is false, view 2 when it is
            // true.
            this.mboundView1.setSelected(notDataType);
            this.mboundView2.setSelected(dataType);
        }
        // Listeners and the text watcher are attached only on the constant bit, that is after
        // invalidateAll, not on every data change.
        if ((dirtyFlags & 0x10L) != 0) {

            this.mboundView1.setOnClickListener(mCallback15);
            this.mboundView2.setOnClickListener(mCallback16);
            this.mboundView3.setOnClickListener(mCallback17);
            this.mboundView4.setOnClickListener(mCallback18);
            // Only the after-change listener is supplied. It fires
            // mboundView5androidTextAttrChanged, so edits flow back into data.reason.
            android.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.mboundView5, (android.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, mboundView5androidTextAttrChanged);
        }
        if ((dirtyFlags & 0x12L) != 0) {

            // Shows the order's reason; with a null order, dataReason stays null.
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView5, dataReason);
        }
        // The header is rebound on every pass, whichever bits were set.
        executeBindingsOn(header);
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // data
        britetec.com.xinghuo_daying.model.RefundOrder data = mData;
        // data != null
        boolean dataJavaLangObjectNull = false;



        // sourceId 1 and 2 set type to false and true; 3 and 4 set userReceiveStatus to false and
        // true. With no order set, a click does nothing, and any other id is ignored. The selected
        // states change only once the order reports the change (bits 0x4 or 0x8) or a new order is
        // set.
        switch(sourceId) {
            case 1: {
                // data != null
                dataJavaLangObjectNull = (data) != (null);
                if (dataJavaLangObjectNull) {




                    data.setType(false);
                }
                break;
            }
            case 2: {
                // data != null
                dataJavaLangObjectNull = (data) != (null);
                if (dataJavaLangObjectNull) {




                    data.setType(true);
                }
                break;
            }
            case 3: {
                // data != null
                dataJavaLangObjectNull = (data) != (null);
                if (dataJavaLangObjectNull) {




                    data.setUserReceiveStatus(false);
                }
                break;
            }
            case 4: {
                // data != null
                dataJavaLangObjectNull = (data) != (null);
                if (dataJavaLangObjectNull) {




                    data.setUserReceiveStatus(true);
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): header
        flag 1 (0x2L): data
        flag 2 (0x4L): data.type
        flag 3 (0x8L): data.userReceiveStatus
        flag 4 (0x10L): null
    flag mapping end*/
}
