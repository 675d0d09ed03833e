/*
 * Fills the word-show layout: the current and total strings go into two text views, and an
 * included title layout is bound along with it. setCurrent and setTotal store the value, set a bit
 * in mDirtyFlags under the lock and request a rebind. executeBindings then takes and clears the
 * bits, updates only the text views whose bits are set, and runs the included binding. The seek
 * bar and pager are found by view id and get no values here.
 */
package britetec.com.xinghuo_daying.databinding;

import android.arch.lifecycle.LifecycleOwner;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import com.zhy.autolayout.AutoLinearLayout;

import britetec.com.xinghuo_daying.R;
import britetec.com.xinghuo_daying.widget.UnDragSeekBar;

public class ActivityWordShowBindingImpl extends ActivityWordShowBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Six slots: 0 is the root, 1 and 2 the text views, 3 the included title layout, 4 the
        // seek bar and 5 the pager. The last two are located by id.
        sIncludes = new ViewDataBinding.IncludedLayouts(6);
        sIncludes.setIncludes(0, 
            new String[] {"layout_title_base"},
            new int[] {3},
            new int[] {R.layout.layout_title_base});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.sb_word_show, 4);
        sViewsWithIds.put(R.id.vp_word_show, 5);
    }
    @NonNull
    private final AutoLinearLayout mboundView0;
    @NonNull
    private final TextView mboundView1;
    @NonNull
    private final TextView mboundView2;

    public ActivityWordShowBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private ActivityWordShowBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // There is one local field, index 0, which is the included title binding handled in
        // onFieldChange.
        super(bindingComponent, root, 1
            , (UnDragSeekBar) bindings[4]
            , (LayoutTitleBaseBinding) bindings[3]
            , (ViewPager) bindings[5]
            );
        this.mboundView0 = (AutoLinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (TextView) bindings[2];
        this.mboundView2.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 is the catch-all bit, and both masks in executeBindings contain it, so after
                // the constructor's call both text views are written.
                mDirtyFlags = 0x8L;
        }
        tlWordShow.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (tlWordShow.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // The ids match those the setters pass to notifyPropertyChanged. Any other id returns
        // false and changes nothing.
        if (235 == variableId) {
            setTotal((String) variable);
        }
        else if (37 == variableId) {
            setCurrent((String) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setTotal(@Nullable String Total) {
        this.mTotal = Total;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(235);
        super.requestRebind();
    }
    public void setCurrent(@Nullable String Current) {
        this.mCurrent = Current;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(37);
        super.requestRebind();
    }

    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        tlWordShow.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeTlWordShow((LayoutTitleBaseBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeTlWordShow(LayoutTitleBaseBinding TlWordShow, int fieldId) {
        // Only fieldId 0 sets bit 0x1 and returns true; any other id returns false.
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
        // Taking and zeroing the bits in one locked step means that a setter called during the
        // updates below sets a fresh bit for the next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        String total = mTotal;
        String current = mCurrent;

        // 0xc is current's bit 0x4 plus 0x8, and 0xa is total's bit 0x2 plus 0x8. Example: after
        // setTotal alone, dirtyFlags is 0x2, so only the second text view is rewritten.
        if ((dirtyFlags & 0xcL) != 0) {
            TextViewBindingAdapter.setText(this.mboundView1, current);
        }
        if ((dirtyFlags & 0xaL) != 0) {
            TextViewBindingAdapter.setText(this.mboundView2, total);
        }
        // The title binding runs its own pending updates whichever bits were set here.
        executeBindingsOn(tlWordShow);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): tlWordShow
        flag 1 (0x2L): total
        flag 2 (0x4L): current
        flag 3 (0x8L): null
    flag mapping end*/
}
