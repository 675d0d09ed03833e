/*
 * Binds a write-and-translate screen. A SpecialDetail supplies three Spanned texts, an
 * ObservableBoolean shows or hides one block, a Boolean shows or hides two views, and one click
 * listener serves two views. Setters and observable callbacks OR bits into mDirtyFlags and request
 * a rebind. executeBindings takes and clears the bits under the lock and updates only the views
 * whose mask matches. The included title binding receives invalidation, the lifecycle owner and
 * rebinds along with this one. Bit 0x20 is the full-rebind bit that the constructor sets through
 * invalidateAll.
 */
package britetec.com.xinghuo_daying.databinding;

import android.arch.lifecycle.LifecycleOwner;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.zhy.autolayout.AutoLinearLayout;

import britetec.com.xinghuo_daying.R;

@SuppressWarnings("unchecked")
public class ActivityCollectionWriteTransBindingImpl extends ActivityCollectionWriteTransBinding {

    /**
     * One include: slot 9 receives the layout_title_base binding, placed inside the view at slot
     * 1.
     */
    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = new android.databinding.ViewDataBinding.IncludedLayouts(10);
        sIncludes.setIncludes(1, 
            new String[] {"layout_title_base"},
            new int[] {9},
            new int[] {R.layout.layout_title_base});
        // Null, so mapBindings places views only by their binding slots.
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.widget.ScrollView mboundView0;
    @NonNull
    private final AutoLinearLayout mboundView1;
    @NonNull
    private final android.widget.TextView mboundView2;
    @NonNull
    private final android.widget.TextView mboundView3;
    @NonNull
    private final AutoLinearLayout mboundView4;
    @NonNull
    private final android.widget.TextView mboundView5;
    @NonNull
    private final android.widget.TextView mboundView6;
    @NonNull
    private final android.widget.TextView mboundView7;
    @NonNull
    private final android.widget.TextView mboundView8;

    public ActivityCollectionWriteTransBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills 10 slots, 0 to 9, which the private constructor then casts to their
        // view types.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private ActivityCollectionWriteTransBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Two observed local fields: id 0 for openState and id 1 for the title include.
        super(bindingComponent, root, 2
            , (britetec.com.xinghuo_daying.databinding.LayoutTitleBaseBinding) bindings[9]
            );
        this.mboundView0 = (android.widget.ScrollView) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (AutoLinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (AutoLinearLayout) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (android.widget.TextView) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (android.widget.TextView) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView7 = (android.widget.TextView) bindings[7];
        this.mboundView7.setTag(null);
        this.mboundView8 = (android.widget.TextView) bindings[8];
        this.mboundView8.setTag(null);
        setRootTag(root);
        // Replaces the all-ones initializer with 0x20, which matches every mask in
        // executeBindings, so the first pass writes all views.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Set rather than ORed, because 0x20 already covers every other bit.
                mDirtyFlags = 0x20L;
        }
        tlCollectionWT.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Own flags clear still means pending work if the title include has changes.
        if (tlCollectionWT.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Ids 243, 25, 84 and 106 route to the four setters. An unknown id returns false, and a
        // value of the wrong type throws ClassCastException.
        if (243 == variableId) {
            setOpenState((android.databinding.ObservableBoolean) variable);
        }
        else if (25 == variableId) {
            setDetail((britetec.com.xinghuo_daying.model.SpecialDetail) variable);
        }
        else if (84 == variableId) {
            setShowTranslation((android.view.View.OnClickListener) variable);
        }
        else if (106 == variableId) {
            setHaveAny((java.lang.Boolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setOpenState(@Nullable android.databinding.ObservableBoolean OpenState) {
        // Registers the new observable under local id 0 so that its later changes arrive through
        // onFieldChange.
        updateRegistration(0, OpenState);
        this.mOpenState = OpenState;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(243);
        super.requestRebind();
    }
    public void setDetail(@Nullable britetec.com.xinghuo_daying.model.SpecialDetail Detail) {
        this.mDetail = Detail;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(25);
        super.requestRebind();
    }
    public void setShowTranslation(@Nullable android.view.View.OnClickListener ShowTranslation) {
        // Sets only 0x8, which only the 0x28 mask reads, so a listener change leaves texts and
        // visibility untouched.
        this.mShowTranslation = ShowTranslation;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(84);
        super.requestRebind();
    }
    public void setHaveAny(@Nullable java.lang.Boolean HaveAny) {
        // A plain Boolean is not observed, so a new value reaches the views only through another
        // setHaveAny call.
        this.mHaveAny = HaveAny;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(106);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Passes the same lifecycle owner to the included title binding.
        tlCollectionWT.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Case 0 is openState and case 1 is the title include, matching the ids used at
        // registration.
        switch (localFieldId) {
            case 0 :
                return onChangeOpenState((android.databinding.ObservableBoolean) object, fieldId);
            case 1 :
                return onChangeTlCollectionWT((britetec.com.xinghuo_daying.databinding.LayoutTitleBaseBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeOpenState(android.databinding.ObservableBoolean OpenState, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeTlCollectionWT(britetec.com.xinghuo_daying.databinding.LayoutTitleBaseBinding TlCollectionWT, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    mDirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The snapshot and reset happen under one lock, so bits set by concurrent setters
            // survive until the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        android.databinding.ObservableBoolean openState = mOpenState;
        britetec.com.xinghuo_daying.model.SpecialDetail detail = mDetail;
        android.view.View.OnClickListener showTranslation = mShowTranslation;
        java.lang.Boolean haveAny = mHaveAny;
        int layoutManagerToggleVisibleGoneBaseLoadingStateGONEOpenState = 0;
        android.text.Spanned detailAnalysis = null;
        android.text.Spanned detailReference = null;
        boolean openStateGet = false;
        android.text.Spanned detailShowContent = null;
        boolean haveAnyGet = false;
        int hAVEAnyMGetMHAVEANYInt = 0;

        // 0x21 means openState (0x1) or a full rebind (0x20). A null openState leaves openStateGet
        // false, which gives GONE.
        if ((dirtyFlags & 0x21L) != 0) {


                if (openState != null) {
                    // read openState.get()
                    openStateGet = openState.get();
                }
            // Records in the local flags which visibility branch was taken.
            if((dirtyFlags & 0x21L) != 0) {
                if(openStateGet) {
                        dirtyFlags |= 0x200L;
                }
                else {
                        dirtyFlags |= 0x100L;
                }
            }


                // read openState.get() ? View.VISIBLE : View.GONE
                layoutManagerToggleVisibleGoneBaseLoadingStateGONEOpenState = ((openStateGet) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        if ((dirtyFlags & 0x24L) != 0) {



                // With a null detail all three texts stay null, and their TextViews are cleared.
                if (detail != null) {
                    // read detail.showContent
                    detailShowContent = detail.getShowContent();
                    // read detail.analysis
                    detailAnalysis = detail.getAnalysis();
                    // read detail.reference
                    detailReference = detail.getReference();
                }
        }
        // 0x30 means haveAny (0x10) or a full rebind. safeUnbox turns null into false, so
        // setHaveAny(null) hides both views just as false does.
        if ((dirtyFlags & 0x30L) != 0) {

                // read haveAny, null counts as false
                haveAnyGet = safeUnbox(haveAny);
            // Records in the local flags which haveAny branch was taken.
            if((dirtyFlags & 0x30L) != 0) {
                if(haveAnyGet) {
                        dirtyFlags |= 0x80L;
                }
                else {
                        dirtyFlags |= 0x40L;
                }
            }

                // read haveAny ? View.VISIBLE : View.GONE
                hAVEAnyMGetMHAVEANYInt = ((haveAnyGet) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        // batch finished
        if ((dirtyFlags & 0x24L) != 0) {

            // For example, after only setDetail, dirtyFlags is 0x4: 0x4 & 0x24 is nonzero, while
            // the 0x28, 0x21 and 0x30 masks all give 0, so only these three texts change.
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, detailShowContent);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView5, detailReference);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView7, detailAnalysis);
        }
        if ((dirtyFlags & 0x28L) != 0) {

            // Both views share one listener; a null listener removes the click handler from both.
            this.mboundView3.setOnClickListener(showTranslation);
            this.mboundView8.setOnClickListener(showTranslation);
        }
        if ((dirtyFlags & 0x21L) != 0) {

            // Only this block follows openState.
            this.mboundView4.setVisibility(layoutManagerToggleVisibleGoneBaseLoadingStateGONEOpenState);
        }
        if ((dirtyFlags & 0x30L) != 0) {

            this.mboundView6.setVisibility(hAVEAnyMGetMHAVEANYInt);
            // mboundView7 also receives the analysis text above, so it can hold text while hidden.
            this.mboundView7.setVisibility(hAVEAnyMGetMHAVEANYInt);
        }
        // Runs the title include's pending work after this layout's views are written.
        executeBindingsOn(tlCollectionWT);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): openState
        flag 1 (0x2L): tlCollectionWT
        flag 2 (0x4L): detail
        flag 3 (0x8L): showTranslation
        flag 4 (0x10L): haveAny
        flag 5 (0x20L): null
        flag 6 (0x40L): haveAny ? View.VISIBLE : View.GONE
        flag 7 (0x80L): haveAny ? View.VISIBLE : View.GONE
        flag 8 (0x100L): openState.get() ? View.VISIBLE : View.GONE
        flag 9 (0x200L): openState.get() ? View.VISIBLE : View.GONE
    flag mapping end*/
}
