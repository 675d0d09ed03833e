/*
 * Fills the activity_spreading views from two values: the index string goes into one TextView, and
 * the HTML content of a SpecialDetail goes into another. An included exercise title layout is kept
 * in step as a child binding. Each setter stores its value, sets its bit in mDirtyFlags and
 * requests a rebind. executeBindings later takes the bits under the lock and writes only the views
 * whose own bit, or the full-refresh bit 0x8, is set. The constructor ends with invalidateAll, so
 * the first pass writes every view.
 */
package britetec.com.xinghuo_daying.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;

public class ActivitySpreadingBindingImpl extends ActivitySpreadingBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Ten slots: 0 is the root, 1 and 2 are TextViews bound to values, 3 is the included title
        // layout, and 4 to 9 are views found by id.
        sIncludes = new ViewDataBinding.IncludedLayouts(10);
        sIncludes.setIncludes(0, 
            new String[] {"layout_special_exercise_title_hr"},
            new int[] {3},
            new int[] {britetec.com.xinghuo_daying.R.layout.layout_special_exercise_title_hr});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(britetec.com.xinghuo_daying.R.id.tv_title, 4);
        sViewsWithIds.put(britetec.com.xinghuo_daying.R.id.sv_reading_content, 5);
        sViewsWithIds.put(britetec.com.xinghuo_daying.R.id.ll_options, 6);
        sViewsWithIds.put(britetec.com.xinghuo_daying.R.id.line, 7);
        sViewsWithIds.put(britetec.com.xinghuo_daying.R.id.btn_move, 8);
        sViewsWithIds.put(britetec.com.xinghuo_daying.R.id.vp_reading_special, 9);
    }
    // views
    @NonNull
    private final com.zhy.autolayout.AutoLinearLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView1;

    public ActivitySpreadingBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private ActivitySpreadingBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count 1: only the included title binding is observed, under local field id
        // 0.
        super(bindingComponent, root, 1
            , (android.widget.Button) bindings[8]
            , (android.widget.TextView) bindings[2]
            , (android.view.View) bindings[7]
            , (com.zhy.autolayout.AutoRelativeLayout) bindings[6]
            , (android.widget.ScrollView) bindings[5]
            , (britetec.com.xinghuo_daying.databinding.LayoutSpecialExerciseTitleHrBinding) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (britetec.com.xinghuo_daying.widget.NoScrollViewPager) bindings[9]
            );
        // The views bound to values were located by tag, so each tag is cleared once its view is
        // stored.
        this.index.setTag(null);
        this.mboundView0 = (com.zhy.autolayout.AutoLinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 is the full-refresh bit. executeBindings tests it in both of its masks, 0xa
                // and 0xc, so the pass that follows writes both TextViews.
                mDirtyFlags = 0x8L;
        }
        tlReadingSpecial.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (tlReadingSpecial.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Routes id 146 to setIndex and id 25 to setDetail; these are the same ids the setters
        // pass to notifyPropertyChanged. Any other id returns false, so the caller can tell the
        // value was not taken.
        if (146 == variableId) {
            setIndex((String) variable);
        }
        else if (25 == variableId) {
            setDetail((britetec.com.xinghuo_daying.model.SpecialDetail) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setIndex(@Nullable String Index) {
        this.mIndex = Index;
        synchronized(this) {
            // ORs in the bit, so a detail change that is already pending is kept. The field is
            // assigned before the lock, and the bit is set inside it.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(146);
        super.requestRebind();
    }
    @Override
    public void setDetail(@Nullable britetec.com.xinghuo_daying.model.SpecialDetail Detail) {
        this.mDetail = Detail;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(25);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable android.arch.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        tlReadingSpecial.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeTlReadingSpecial((britetec.com.xinghuo_daying.databinding.LayoutSpecialExerciseTitleHrBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeTlReadingSpecial(britetec.com.xinghuo_daying.databinding.LayoutSpecialExerciseTitleHrBinding TlReadingSpecial, int fieldId) {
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
        // Takes and clears the flags together, so a setter that runs during this pass leaves its
        // bit for the following pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String index = mIndex;
        britetec.com.xinghuo_daying.model.SpecialDetail detail = mDetail;
        android.text.Spanned detailContentHtml = null;

        // Mask 0xc is the detail bit 0x4 plus the full-refresh bit 0x8. A pass after only setIndex
        // (flags 0x2) skips this read and leaves the content view unchanged.
        if ((dirtyFlags & 0xcL) != 0) {



                // A null detail leaves detailContentHtml null. That null is then written to the
                // view and clears its text.
                if (detail != null) {
                    // read detail.getContentHtml()
                    detailContentHtml = detail.getContentHtml();
                }
        }
        // Mask 0xa is the index bit 0x2 plus 0x8. Example: flags 0x6 after both setters give 0x2
        // here and 0x4 against mask 0xc, so both TextViews are written.
        if ((dirtyFlags & 0xaL) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.index, index);
        }
        if ((dirtyFlags & 0xcL) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, detailContentHtml);
        }
        // The included title binding gets its own pass at the end of every execution, even when
        // none of this binding's bits were set.
        executeBindingsOn(tlReadingSpecial);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): tlReadingSpecial
        flag 1 (0x2L): index
        flag 2 (0x4L): detail
    flag mapping end*/
}
