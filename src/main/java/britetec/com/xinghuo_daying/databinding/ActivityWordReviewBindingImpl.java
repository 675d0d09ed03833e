/*
 * Binds the word-review screen: two text views show the current and total strings, the pager's
 * scrolling follows an observable boolean, and an included title layout is bound along with it.
 * Each setter stores its value, sets one bit in mDirtyFlags under the object lock and requests a
 * rebind. executeBindings later takes and clears those bits, pushes only the changed values into
 * the views, then runs the included binding. A tracked ObservableBoolean reaches the same path
 * through onFieldChange when its value changes.
 */
package britetec.com.xinghuo_daying.databinding;

import android.arch.lifecycle.LifecycleOwner;
import android.databinding.DataBindingComponent;
import android.databinding.ObservableBoolean;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import com.zhy.autolayout.AutoLinearLayout;

import britetec.com.xinghuo_daying.R;
import britetec.com.xinghuo_daying.widget.SuperViewPager;
import britetec.com.xinghuo_daying.widget.UnDragSeekBar;

public class ActivityWordReviewBindingImpl extends ActivityWordReviewBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // mapBindings fills 6 slots: 0 is the root, 1 and 2 the two text views, 3 the pager, 4 the
        // included title layout and 5 the seek bar, which is found by its view id.
        sIncludes = new ViewDataBinding.IncludedLayouts(6);
        sIncludes.setIncludes(0, 
            new String[] {"layout_title_base"},
            new int[] {4},
            new int[] {R.layout.layout_title_base});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.sb_word_review, 5);
    }
    @NonNull
    private final AutoLinearLayout mboundView0;
    @NonNull
    private final TextView mboundView1;
    @NonNull
    private final TextView mboundView2;

    public ActivityWordReviewBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private ActivityWordReviewBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 2
            , (UnDragSeekBar) bindings[5]
            , (LayoutTitleBaseBinding) bindings[4]
            , (SuperViewPager) bindings[3]
            );
        this.mboundView0 = (AutoLinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.vpWordReview.setTag(null);
        setRootTag(root);
        // The field initializer has already set mDirtyFlags to all ones; invalidateAll replaces
        // that with 0x10. Every mask in executeBindings contains 0x10, so the first pass writes
        // all three views.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x10L;
        }
        tlWordReview.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (tlWordReview.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Each id is the one the matching setter passes to notifyPropertyChanged. Any other id
        // returns false, and a value of the wrong type fails the cast with ClassCastException.
        if (235 == variableId) {
            setTotal((String) variable);
        }
        else if (37 == variableId) {
            setCurrent((String) variable);
        }
        else if (162 == variableId) {
            setFlag((ObservableBoolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setTotal(@Nullable String Total) {
        this.mTotal = Total;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(235);
        super.requestRebind();
    }
    public void setCurrent(@Nullable String Current) {
        this.mCurrent = Current;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(37);
        super.requestRebind();
    }
    public void setFlag(@Nullable ObservableBoolean Flag) {
        // Local field 1 now tracks this observable, so a later flag.set(...) reaches onChangeFlag
        // and bit 0x2 without another call to setFlag.
        updateRegistration(1, Flag);
        this.mFlag = Flag;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(162);
        super.requestRebind();
    }

    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        tlWordReview.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeTlWordReview((LayoutTitleBaseBinding) object, fieldId);
            case 1 :
                return onChangeFlag((ObservableBoolean) object, fieldId);
        }
        return false;
    }
    private boolean onChangeTlWordReview(LayoutTitleBaseBinding TlWordReview, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeFlag(ObservableBoolean Flag, int fieldId) {
        if (fieldId == 0) {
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
        // The bits are copied and zeroed in one locked step. A setter that runs during the view
        // updates below therefore leaves its bit for the next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        String total = mTotal;
        String current = mCurrent;
        boolean flagBoolean0 = false;
        ObservableBoolean flag = mFlag;

        // read flag.get()
        if ((dirtyFlags & 0x12L) != 0) {
            if (flag != null) {
                flagBoolean0 = flag.get();
            }
        }

        // Example: after only setCurrent, dirtyFlags is 0x8. 0x8 & 0x18 is nonzero, so the first
        // text view is rewritten. 0x8 & 0x14 and 0x8 & 0x12 are zero, so the second text view and
        // the pager are left alone.
        if ((dirtyFlags & 0x18L) != 0) {
            TextViewBindingAdapter.setText(this.mboundView1, current);
        }
        if ((dirtyFlags & 0x14L) != 0) {
            TextViewBindingAdapter.setText(this.mboundView2, total);
        }
        if ((dirtyFlags & 0x12L) != 0) {
            this.vpWordReview.setCanScroll(flagBoolean0);
        }
        executeBindingsOn(tlWordReview);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): tlWordReview
        flag 1 (0x2L): flag
        flag 2 (0x4L): total
        flag 3 (0x8L): current
        flag 4 (0x10L): null
    flag mapping end*/
}
