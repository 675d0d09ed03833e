/*
 * Binds the forget-password screen's layout to typed view fields. Two static tables give
 * mapBindings a 13-slot array: slot 0 is the root LinearLayout, slot 1 the included title binding
 * and slots 2 to 12 the id-mapped views. The constructor passes those slots to the superclass in
 * its argument order. The only state kept here is mDirtyFlags, which invalidateAll and
 * title-binding changes set and executeBindings clears, all under the instance lock. Each pass
 * forwards to the nested tlForgetPsw binding.
 */
package britetec.com.xinghuo_daying.databinding;

import android.arch.lifecycle.LifecycleOwner;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import britetec.com.xinghuo_daying.R;
import britetec.com.xinghuo_daying.widget.ObservableImageView;

public class ActivityForgetPswBindingImpl extends ActivityForgetPswBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Thirteen slots: 0 for the root, 1 for the title include and 2 to 12 for views with ids.
        // This count must match the 13 passed to mapBindings in the public constructor.
        sIncludes = new ViewDataBinding.IncludedLayouts(13);
        // The include sits under the view at slot 0, is stored at slot 1 and is inflated from
        // layout_title_base.
        sIncludes.setIncludes(0, 
            new String[] {"layout_title_base"},
            new int[] {1},
            new int[] {R.layout.layout_title_base});
        // Each entry maps a view id to the slot where mapBindings stores that view. The
        // constructor reads the same numbers back, so etCode at 5 becomes the first EditText
        // argument.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.ivUserIcon, 2);
        sViewsWithIds.put(R.id.etPhoneNum, 3);
        sViewsWithIds.put(R.id.ivCodeIcon, 4);
        sViewsWithIds.put(R.id.etCode, 5);
        sViewsWithIds.put(R.id.tvGetCode, 6);
        sViewsWithIds.put(R.id.llCodeHint, 7);
        sViewsWithIds.put(R.id.tvCodeHint, 8);
        sViewsWithIds.put(R.id.ivPswIcon, 9);
        sViewsWithIds.put(R.id.etPassword, 10);
        sViewsWithIds.put(R.id.ivCheckPassword, 11);
        sViewsWithIds.put(R.id.tvConfirm, 12);
    }
    // views
    @NonNull
    private final LinearLayout mboundView0;

    public ActivityForgetPswBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Scans root once into an Object array, then hands the array to the private constructor,
        // which casts each slot.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    private ActivityForgetPswBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the local field count: one observed field, the title binding, which
        // onFieldChange knows as local id 0.
        super(bindingComponent, root, 1
            , (EditText) bindings[5]
            , (EditText) bindings[10]
            , (EditText) bindings[3]
            , (ObservableImageView) bindings[11]
            , (ImageView) bindings[4]
            , (ImageView) bindings[9]
            , (ImageView) bindings[2]
            , (LinearLayout) bindings[7]
            , (LayoutTitleBaseBinding) bindings[1]
            , (TextView) bindings[8]
            , (TextView) bindings[12]
            , (TextView) bindings[6]
            );
        this.mboundView0 = (LinearLayout) bindings[0];
        // The scan tag on the root is cleared once mapping is done, and setRootTag then attaches
        // this binding to root.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Marks the binding dirty, so the first executeBindings runs a full pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 is flag 2 in the mapping below, the full-refresh bit. It replaces any
                // earlier bits rather than adding to them.
                mDirtyFlags = 0x4L;
        }
        // The included binding is invalidated too, so its views refresh in the same pass.
        tlForgetPsw.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Pending if this binding has any dirty bit, or if the nested title binding reports
            // its own pending work.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (tlForgetPsw.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only variable id 71 is accepted. Any other id returns false and nothing is stored.
        if (71 == variableId) {
            setImage((ObservableImageView) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setImage(@Nullable ObservableImageView Image) {
        // Stores the reference only; no dirty bit is set and no rebind is requested.
        this.mImage = Image;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The title binding gets the same owner as this one.
        tlForgetPsw.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local id 0 is the only observed field, the title binding. Any other id reports no
        // change.
        switch (localFieldId) {
            case 0 :
                return onChangeTlForgetPsw((LayoutTitleBaseBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeTlForgetPsw(LayoutTitleBaseBinding TlForgetPsw, int fieldId) {
        switch (fieldId) {
            // fieldId 0 sets bit 0x1 and returns true, which tells the base class to schedule a
            // rebind. Other field ids are ignored.
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Bits are read and reset together under the lock, so a change that arrives during the
        // pass sets fresh bits instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // No view here reads a variable, so the pass only runs the pending bindings of the
        // included title layout.
        executeBindingsOn(tlForgetPsw);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): tlForgetPsw
        flag 1 (0x2L): image
        flag 2 (0x4L): null
    flag mapping end*/
}
