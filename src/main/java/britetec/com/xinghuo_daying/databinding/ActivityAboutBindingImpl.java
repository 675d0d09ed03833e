/*
 * Concrete binding for the about layout that turns mData and mDevelop into view updates. The
 * string goes to the text view in slot 2 and the listener goes onto the icon. Each setter sets its
 * own bit in mDirtyFlags under a lock, notifies property listeners and requests a rebind.
 * executeBindings reads and clears the mask in one step, then applies only the assignments whose
 * own bit, or the full-refresh bit 0x8, is set. The included title binding is invalidated, checked
 * for pending work, given the lifecycle owner and rebound along with this binding.
 */
package britetec.com.xinghuo_daying.databinding;

import android.arch.lifecycle.LifecycleOwner;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;

import britetec.com.xinghuo_daying.R;

public class ActivityAboutBindingImpl extends ActivityAboutBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(5);
        sIncludes.setIncludes(0, 
            new String[] {"layout_title_base"},
            new int[] {3},
            new int[] {R.layout.layout_title_base});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.copyright, 4);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView2;

    public ActivityAboutBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ActivityAboutBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            , (android.widget.TextView) bindings[4]
            , (britetec.com.xinghuo_daying.databinding.LayoutTitleBaseBinding) bindings[3]
            , (android.widget.ImageView) bindings[1]
            );
        // -1 sets every bit. invalidateAll below narrows the mask to the full-refresh bit 0x8, so
        // the first rebind writes both values.
        this.mDirtyFlags = -1;
        this.ivIcon.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);

        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x8L;
        }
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
        // Pending work in the title binding also counts, since executeBindings passes it through
        // executeBindingsOn.
        if (header.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Ids 196 and 79 select data and develop. Other ids return false with no side effects, and
        // a value of the wrong type throws a ClassCastException from the cast.
        if (196 == variableId) {
            setData((String) variable);
        }
        else if (79 == variableId) {
            setDevelop((android.view.View.OnClickListener) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setData(@Nullable String Data) {
        this.mData = Data;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(196);
        super.requestRebind();
    }
    @Override
    public void setDevelop(@Nullable android.view.View.OnClickListener Develop) {
        this.mDevelop = Develop;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(79);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        header.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeHeader((britetec.com.xinghuo_daying.databinding.LayoutTitleBaseBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeHeader(britetec.com.xinghuo_daying.databinding.LayoutTitleBaseBinding Header, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    // Bit 0x1 marks a title change. Neither test in executeBindings includes it,
                    // so the icon and text are left alone and only the title is rebound.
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
            dirtyFlags = mDirtyFlags;
            // Reading and clearing in one synchronized block keeps a bit set by a concurrent
            // setter for the next pass instead of dropping it.
            mDirtyFlags = 0;
        }
        java.lang.String data = mData;
        android.view.View.OnClickListener develop = mDevelop;

        // 0xc combines develop 0x4 and full refresh 0x8. Example: after setDevelop the mask is
        // 0x4, and 0x4 & 0xc = 0x4, so the listener is set. A null listener is passed straight to
        // setOnClickListener.
        if ((dirtyFlags & 0xcL) != 0) {

            this.ivIcon.setOnClickListener(develop);
        }
        // 0xa combines data 0x2 and full refresh 0x8. After setData alone, 0x2 & 0xc = 0, so the
        // listener is not reapplied, while 0x2 & 0xa = 0x2 updates the text.
        if ((dirtyFlags & 0xaL) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, data);
        }
        // The title binding is rebound on every pass, regardless of the mask.
        executeBindingsOn(header);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): header
        flag 1 (0x2L): data
        flag 2 (0x4L): develop
        flag 3 (0x8L): null
    flag mapping end*/
}
