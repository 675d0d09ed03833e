/*
 * Fills the activity_spreading_parsing views from three values: the index string, the HTML content
 * and translation of a SpecialDetail, and an ObservableBoolean that shows or hides the translation
 * and one more TextView. Setters and change callbacks set bits in mDirtyFlags and request a
 * rebind. executeBindings takes those bits under the lock and writes each view only when its
 * value's bit, or the full-refresh bit 0x10, is set. The open state is observed through
 * updateRegistration, so calling set on the same ObservableBoolean rebinds the visibility without
 * going through setOpenState. The included parsing title binding receives forwarded invalidation,
 * lifecycle owner and execution.
 */
package britetec.com.xinghuo_daying.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;

public class ActivitySpreadingParsingBindingImpl extends ActivitySpreadingParsingBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Eleven slots: 0 is the root, 1 to 4 are TextViews found by tag, 5 is the included title
        // layout, and 6 to 10 are views found by id.
        sIncludes = new ViewDataBinding.IncludedLayouts(11);
        sIncludes.setIncludes(0, 
            new String[] {"layout_special_parsing_title"},
            new int[] {5},
            new int[] {britetec.com.xinghuo_daying.R.layout.layout_special_parsing_title});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(britetec.com.xinghuo_daying.R.id.sv_reading_content, 6);
        sViewsWithIds.put(britetec.com.xinghuo_daying.R.id.ll_options, 7);
        sViewsWithIds.put(britetec.com.xinghuo_daying.R.id.line, 8);
        sViewsWithIds.put(britetec.com.xinghuo_daying.R.id.btn_move, 9);
        sViewsWithIds.put(britetec.com.xinghuo_daying.R.id.vp_reading_special, 10);
    }
    // views
    @NonNull
    private final com.zhy.autolayout.AutoLinearLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView1;
    @NonNull
    private final android.widget.TextView mboundView3;
    @NonNull
    private final android.widget.TextView mboundView4;

    public ActivitySpreadingParsingBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private ActivitySpreadingParsingBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count 2: id 0 is the open state and id 1 is the included title binding,
        // matching the two cases in onFieldChange.
        super(bindingComponent, root, 2
            , (android.widget.Button) bindings[9]
            , (android.widget.TextView) bindings[2]
            , (android.view.View) bindings[8]
            , (com.zhy.autolayout.AutoRelativeLayout) bindings[7]
            , (android.widget.ScrollView) bindings[6]
            , (britetec.com.xinghuo_daying.databinding.LayoutSpecialParsingTitleBinding) bindings[5]
            , (britetec.com.xinghuo_daying.widget.NoScrollViewPager) bindings[10]
            );
        this.index.setTag(null);
        this.mboundView0 = (com.zhy.autolayout.AutoLinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (android.widget.TextView) bindings[4];
        this.mboundView4.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x10 is the full-refresh bit. It is part of masks 0x11, 0x14 and 0x18, so the
                // pass that follows writes every view.
                mDirtyFlags = 0x10L;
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
        // Each id matches the one its setter passes to notifyPropertyChanged: 146 for index, 243
        // for open state and 25 for detail. Any other id returns false.
        if (146 == variableId) {
            setIndex((String) variable);
        }
        else if (243 == variableId) {
            setOpenState((android.databinding.ObservableBoolean) variable);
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
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(146);
        super.requestRebind();
    }
    @Override
    public void setOpenState(@Nullable android.databinding.ObservableBoolean OpenState) {
        // Moves the observer at local field id 0 to the new ObservableBoolean before the field is
        // stored, so later changes reach onChangeOpenState. Passing null leaves nothing observed
        // in that slot.
        updateRegistration(0, OpenState);
        this.mOpenState = OpenState;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(243);
        super.requestRebind();
    }
    @Override
    public void setDetail(@Nullable britetec.com.xinghuo_daying.model.SpecialDetail Detail) {
        this.mDetail = Detail;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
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
                return onChangeOpenState((android.databinding.ObservableBoolean) object, fieldId);
            case 1 :
                return onChangeTlReadingSpecial((britetec.com.xinghuo_daying.databinding.LayoutSpecialParsingTitleBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeOpenState(android.databinding.ObservableBoolean OpenState, int fieldId) {
        // Field id 0 sets the open-state bit 0x1, and the true return has the base class schedule
        // a rebind. Other ids return false.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeTlReadingSpecial(britetec.com.xinghuo_daying.databinding.LayoutSpecialParsingTitleBinding TlReadingSpecial, int fieldId) {
        // Follows the same rule for the included title binding, using bit 0x2.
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
        // Takes and clears the flags in one locked step, so a bit set by a setter during this pass
        // survives for the next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String index = mIndex;
        android.databinding.ObservableBoolean openState = mOpenState;
        britetec.com.xinghuo_daying.model.SpecialDetail detail = mDetail;
        android.text.Spanned detailTranslation = null;
        int openStateViewVISIBLEViewGONE = 0;
        android.text.Spanned detailContentHtml = null;
        boolean openStateGet = false;

        // Mask 0x11 is the open-state bit 0x1 plus 0x10. A null openState leaves openStateGet
        // false, so both affected views become GONE.
        if ((dirtyFlags & 0x11L) != 0) {


                if (openState != null) {
                    // read openState.get()
                    openStateGet = openState.get();
                }
            if((dirtyFlags & 0x11L) != 0) {
                if(openStateGet) {
                        dirtyFlags |= 0x40L;
                }
                else {
                        dirtyFlags |= 0x20L;
                }
            }


                // read openState.get() ? View.VISIBLE : View.GONE
                openStateViewVISIBLEViewGONE = ((openStateGet) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        // Mask 0x18 is the detail bit 0x8 plus 0x10. Both texts are read together, and a null
        // detail writes null to both views, clearing them.
        if ((dirtyFlags & 0x18L) != 0) {



                if (detail != null) {
                    // read detail.getTranslation()
                    detailTranslation = detail.getTranslation();
                    // read detail.getContentHtml()
                    detailContentHtml = detail.getContentHtml();
                }
        }
        // Mask 0x14 is the index bit 0x4 plus 0x10. Example: flags 0x5, after setIndex and an
        // open-state change, give 0x4 here and 0x1 against mask 0x11, while the detail texts stay
        // untouched.
        if ((dirtyFlags & 0x14L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.index, index);
        }
        if ((dirtyFlags & 0x18L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, detailContentHtml);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, detailTranslation);
        }
        if ((dirtyFlags & 0x11L) != 0) {

            // The translation view and mboundView4 share one visibility value, so they show or
            // hide together as the open state flips.
            this.mboundView3.setVisibility(openStateViewVISIBLEViewGONE);
            this.mboundView4.setVisibility(openStateViewVISIBLEViewGONE);
        }
        // The included title binding gets its own pass at the end of every execution.
        executeBindingsOn(tlReadingSpecial);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): openState
        flag 1 (0x2L): tlReadingSpecial
        flag 2 (0x4L): index
        flag 3 (0x8L): detail
        flag 4 (0x10L): null
        flag 5 (0x20L): openState.get() ? View.VISIBLE : View.GONE
        flag 6 (0x40L): openState.get() ? View.VISIBLE : View.GONE
    flag mapping end*/
}
