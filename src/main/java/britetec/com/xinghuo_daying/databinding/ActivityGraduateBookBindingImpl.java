/*
 * Binds activity_graduate_book by finding its seven bound slots once. Each rebind then puts the
 * title into tvTitleBook and the change listener onto the TextView in slot 2. Each setter writes
 * its field, sets a bit in mDirtyFlags under the instance lock, notifies observers and requests a
 * rebind. executeBindings later takes a snapshot of those bits, clears them, applies only what
 * changed and then rebinds the included title layout. invalidateAll, hasPendingBindings and
 * setLifecycleOwner each reach the included binding as well.
 */
package britetec.com.xinghuo_daying.databinding;

import android.arch.lifecycle.LifecycleOwner;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;

import britetec.com.xinghuo_daying.R;

public class ActivityGraduateBookBindingImpl extends ActivityGraduateBookBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        // There are seven slots: 0 is the root, 1 is tvTitleBook, 2 is the clickable TextView, 3
        // is the included title layout attached under slot 0, and 4 to 6 are the views found by id
        // below.
        sIncludes = new ViewDataBinding.IncludedLayouts(7);
        sIncludes.setIncludes(0
            , new String[] {"layout_title_base"}
            , new int[] {3}
            , new int[] {R.layout.layout_title_base});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.rl_gb_detail, 4);
        sViewsWithIds.put(R.id.sdv_gb_img, 5);
        sViewsWithIds.put(R.id.rv_gb_list, 6);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView2;

    public ActivityGraduateBookBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the root once and fills an Object[7] in the slot order above, which
        // the private constructor then unpacks.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // The value 8 is flag 3, which both update masks contain (0xa and 0xc), so the
                // next pass resets both the listener and the text.
                mDirtyFlags = 8;
        }
        tlGbTitle.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // The included binding keeps its own dirty state, so pending work there also counts.
        if (tlGbTitle.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    // variable ids: 183 is change, 98 is title
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Any other id returns false, and a value of the wrong type throws ClassCastException at
        // the cast.
        if (183 == variableId) {
            setChange((android.view.View.OnClickListener) variable);
        }
        else if (98 == variableId) {
            setTitle((java.lang.String) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setChange(@Nullable android.view.View.OnClickListener Change) {
        // The field is written before the bit is raised, so a pass that sees 0x2 reads the new
        // listener.
        this.mChange = Change;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(183);
        super.requestRebind();
    }
    public void setTitle(@Nullable java.lang.String Title) {
        this.mTitle = Title;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(98);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        tlGbTitle.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is the included title binding, reserved by localFieldCount 1. Any other id
        // reports no change.
        switch (localFieldId) {
            case 0 :
                return onChangeTlGbTitle((britetec.com.xinghuo_daying.databinding.LayoutTitleBaseBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeTlGbTitle(britetec.com.xinghuo_daying.databinding.LayoutTitleBaseBinding TlGbTitle, int fieldId) {
        // field id 0 means all properties changed
        if (fieldId == 0) {
            synchronized(this) {
                    // executeBindings never tests flag 0x1, because it always rebinds the child.
                    // The bit only makes hasPendingBindings report work.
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
            // Taking the snapshot and clearing under the lock means a setter that runs during the
            // pass sets a fresh bit for the next pass and is not lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        android.view.View.OnClickListener change = mChange;
        java.lang.String title = mTitle;
        // The mask 0xa is change or the flag 3 set by invalidateAll. After setChange alone,
        // dirtyFlags is 0x2: 0x2 & 0xa is nonzero, so the listener is set, while 0x2 & 0xc is 0,
        // so the text is left alone.
        if ((dirtyFlags & 0xaL) != 0) {
            this.mboundView2.setOnClickListener(change);
        }
        if ((dirtyFlags & 0xcL) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvTitleBook, title);
        }
        executeBindingsOn(tlGbTitle);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): tlGbTitle
        flag 1 (0x2L): change
        flag 2 (0x4L): title
        flag 3 (0x8L): null
    flag mapping end*/
    private ActivityGraduateBookBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 1 becomes tvTitleBook and slot 3 becomes the included title binding, matching the
        // index map above.
        super(bindingComponent, root, 1
            , (android.widget.RelativeLayout) bindings[4]
            , (android.support.v7.widget.RecyclerView) bindings[6]
            , (com.facebook.drawee.view.SimpleDraweeView) bindings[5]
            , (britetec.com.xinghuo_daying.databinding.LayoutTitleBaseBinding) bindings[3]
            , (android.widget.TextView) bindings[1]
            );
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.tvTitleBook.setTag(null);
        setRootTag(root);
        // Replaces the all-ones initial value with flag 3, so the first pass sets both the
        // listener and the text.
        invalidateAll();
    }
}
