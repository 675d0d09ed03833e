/*
 * Binds a reading-detail screen. A SpecialDetail supplies two Spanned texts, a String goes to the
 * index view, and an ObservableBoolean shows or hides two views together. Each setter stores its
 * value, ORs a bit into mDirtyFlags and requests a rebind. executeBindings then takes and clears
 * those bits under the object lock and writes only the views whose mask matches. The included
 * title binding is invalidated, checked for pending work, given the lifecycle owner and rebound
 * along with this one. The constructor calls invalidateAll last so that the first pass writes
 * every view.
 */
package britetec.com.xinghuo_daying.databinding;

import android.arch.lifecycle.LifecycleOwner;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.zhy.autolayout.AutoLinearLayout;
import com.zhy.autolayout.AutoRelativeLayout;

import britetec.com.xinghuo_daying.R;

@SuppressWarnings("unchecked")
public class ActivityCollectionReadingDetailBindingImpl extends ActivityCollectionReadingDetailBinding {

    /**
     * Describes the one include: binding slot 5 receives a layout_title_base binding placed inside
     * the view at slot 0.
     */
    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps view ids to slots 6 to 10 so mapBindings can place views that have an id but no binding
     * expression.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = new android.databinding.ViewDataBinding.IncludedLayouts(11);
        sIncludes.setIncludes(0, 
            new String[] {"layout_title_base"},
            new int[] {5},
            new int[] {R.layout.layout_title_base});
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.sv_reading_content, 6);
        sViewsWithIds.put(R.id.ll_options, 7);
        sViewsWithIds.put(R.id.line, 8);
        sViewsWithIds.put(R.id.btn_move, 9);
        sViewsWithIds.put(R.id.vp_reading_special, 10);
    }
    // views
    @NonNull
    private final AutoLinearLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView1;
    @NonNull
    private final android.widget.TextView mboundView3;
    @NonNull
    private final android.widget.TextView mboundView4;

    public ActivityCollectionReadingDetailBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the inflated tree and fills an 11-slot array; the private constructor
        // casts these same slot numbers to their view types.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private ActivityCollectionReadingDetailBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 2 is the count of observed local fields: id 0 for the openState observable and id 1 for
        // the included title binding, matching the cases in onFieldChange.
        super(bindingComponent, root, 2
            , (android.widget.Button) bindings[9]
            , (android.widget.TextView) bindings[2]
            , (android.view.View) bindings[8]
            , (AutoRelativeLayout) bindings[7]
            , (android.widget.ScrollView) bindings[6]
            , (britetec.com.xinghuo_daying.databinding.LayoutTitleBaseBinding) bindings[5]
            , (britetec.com.xinghuo_daying.widget.NoScrollViewPager) bindings[10]
            );
        this.index.setTag(null);
        this.mboundView0 = (AutoLinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (android.widget.TextView) bindings[4];
        this.mboundView4.setTag(null);
        setRootTag(root);
        // mDirtyFlags starts as all ones from its initializer, but invalidateAll replaces it with
        // 0x10, which still matches every mask in executeBindings, so the first pass fills all
        // views.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigned, not ORed: 0x10 alone stands for a full rebind, so any bits set earlier
                // are covered by it.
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
        // Even with its own flags clear, this binding still has work if the included title binding
        // has pending changes.
        if (tlReadingSpecial.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Ids 146, 243 and 25 route to setIndex, setOpenState and setDetail. Any other id returns
        // false, and a value of the wrong type throws ClassCastException at the cast.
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

    public void setIndex(@Nullable String Index) {
        this.mIndex = Index;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(146);
        super.requestRebind();
    }
    public void setOpenState(@Nullable android.databinding.ObservableBoolean OpenState) {
        // Moves the change listener onto the new observable under local id 0, so later
        // openState.set calls reach onFieldChange without another setter call.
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
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(25);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        tlReadingSpecial.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local ids follow registration: 0 is openState from setOpenState and 1 is the included
        // title binding. Returning true tells the base class a rebind is needed.
        switch (localFieldId) {
            case 0 :
                return onChangeOpenState((android.databinding.ObservableBoolean) object, fieldId);
            case 1 :
                return onChangeTlReadingSpecial((britetec.com.xinghuo_daying.databinding.LayoutTitleBaseBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeOpenState(android.databinding.ObservableBoolean OpenState, int fieldId) {
        switch (fieldId) {
            // Only field id 0 marks openState dirty; any other id is ignored and reported as no
            // change.
            case 0: {
                synchronized(this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeTlReadingSpecial(britetec.com.xinghuo_daying.databinding.LayoutTitleBaseBinding TlReadingSpecial, int fieldId) {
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
        // Copying and clearing happen in one locked step, so a setter that runs during this pass
        // sets fresh bits for the next pass instead of having them wiped.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Each field is read once into a local, so one pass works from one consistent set of
        // values.
        java.lang.String index = mIndex;
        android.databinding.ObservableBoolean openState = mOpenState;
        britetec.com.xinghuo_daying.model.SpecialDetail detail = mDetail;
        int layoutManagerToggleVisibleGoneBaseLoadingStateGONEOpenState = 0;
        android.text.Spanned detailTranslation = null;
        boolean openStateGet = false;
        android.text.Spanned detailContentHtml = null;

        // 0x11 means openState (0x1) or a full rebind (0x10). For example, after only setDetail,
        // dirtyFlags is 0x8, 0x8 & 0x11 is 0, and the visibility work is skipped.
        if ((dirtyFlags & 0x11L) != 0) {


                // A null openState leaves openStateGet false, so both views end up GONE.
                if (openState != null) {
                    // read OpenState.get()
                    openStateGet = openState.get();
                }
            // Records in the local flags which branch of the visibility choice was taken.
            if((dirtyFlags & 0x11L) != 0) {
                if(openStateGet) {
                        dirtyFlags |= 0x40L;
                }
                else {
                        dirtyFlags |= 0x20L;
                }
            }


                // read OpenState.get() ? VISIBLE : GONE
                layoutManagerToggleVisibleGoneBaseLoadingStateGONEOpenState = ((openStateGet) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        if ((dirtyFlags & 0x18L) != 0) {



                // With a null detail both texts stay null, and the two TextViews are cleared.
                if (detail != null) {
                    // read detail.translation
                    detailTranslation = detail.getTranslation();
                    // read detail.contentHtml
                    detailContentHtml = detail.getContentHtml();
                }
        }
        // batch finished
        if ((dirtyFlags & 0x14L) != 0) {

            // Mask 0x14 means index (0x4) or a full rebind.
            android.databinding.adapters.TextViewBindingAdapter.setText(this.index, index);
        }
        if ((dirtyFlags & 0x18L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, detailContentHtml);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, detailTranslation);
        }
        if ((dirtyFlags & 0x11L) != 0) {

            // mboundView3 shows the translation text and is also hidden together with mboundView4
            // whenever openState is false.
            this.mboundView3.setVisibility(layoutManagerToggleVisibleGoneBaseLoadingStateGONEOpenState);
            this.mboundView4.setVisibility(layoutManagerToggleVisibleGoneBaseLoadingStateGONEOpenState);
        }
        // Runs the included title binding's pending work after this layout's own views are
        // written.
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
