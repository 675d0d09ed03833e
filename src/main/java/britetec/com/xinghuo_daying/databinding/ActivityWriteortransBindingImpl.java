/*
 * Implements the writeortrans binding by mapping the inflated views into an index array and
 * keeping a bit mask of which inputs changed. Setters and ObservableBoolean callbacks set bits in
 * mDirtyFlags under a lock and request a rebind. executeBindings copies and clears the mask,
 * derives visibility, color, drawable and text values, applies only the groups whose bits are set,
 * then runs the included header's bindings. The status flag drives the look text color and two
 * opposite visibilities, shouqi drives the arrow drawable and the analysis block, detail fills
 * three text views, and one click listener is shared by five views.
 */
package britetec.com.xinghuo_daying.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.Spanned;
import android.util.SparseIntArray;
import android.view.View;

import com.zhy.autolayout.AutoLinearLayout;
import com.zhy.autolayout.AutoRelativeLayout;

import britetec.com.xinghuo_daying.R;

public class ActivityWriteortransBindingImpl extends ActivityWriteortransBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // 21 is the size of the bindings array, covering indexes 0 through 20.
        sIncludes = new ViewDataBinding.IncludedLayouts(21);
        sIncludes.setIncludes(0, 
            new String[] {"layout_title_base"},
            new int[] {13},
            new int[] {britetec.com.xinghuo_daying.R.layout.layout_title_base});
        // Indexes 14 to 20 are found by resource id; the views with expressions, indexes 1 to 12,
        // are found through their layout tags instead.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(britetec.com.xinghuo_daying.R.id.tv_writeortrans_title, 14);
        sViewsWithIds.put(britetec.com.xinghuo_daying.R.id.v_look_bottom, 15);
        sViewsWithIds.put(britetec.com.xinghuo_daying.R.id.rl_writeortrans_analysis, 16);
        sViewsWithIds.put(britetec.com.xinghuo_daying.R.id.tv_writeortrans_fanWen, 17);
        sViewsWithIds.put(britetec.com.xinghuo_daying.R.id.tv_writeortrans_analysis, 18);
        sViewsWithIds.put(britetec.com.xinghuo_daying.R.id.tv_writeortrans_shouQi, 19);
        sViewsWithIds.put(britetec.com.xinghuo_daying.R.id.iv_writeortrans_shouQi, 20);
    }
    @NonNull
    private final AutoLinearLayout mboundView0;

    public ActivityWriteortransBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the root once and fills the 21-entry array; the private constructor
        // then casts each entry to its view type.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 21, sIncludes, sViewsWithIds));
    }
    private ActivityWriteortransBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 3 is the count of observed local fields: status in slot 0, header in slot 1 and shouqi
        // in slot 2, matching the cases in onFieldChange. Argument order must follow the abstract
        // constructor, e.g. bindings[7] becomes ivWriteortansLook and bindings[20] becomes
        // ivWriteortransShouQi.
        super(bindingComponent, root, 3
            , (britetec.com.xinghuo_daying.databinding.LayoutTitleBaseBinding) bindings[13]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.ImageView) bindings[20]
            , (AutoLinearLayout) bindings[9]
            , (AutoRelativeLayout) bindings[12]
            , (AutoRelativeLayout) bindings[5]
            , (AutoRelativeLayout) bindings[16]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[19]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[8]
            , (android.view.View) bindings[15]
            );
        // Views that carry expressions have their layout tags cleared once they have been mapped.
        this.ivWriteortansLook.setTag(null);
        this.llLookAnalysis.setTag(null);
        this.mboundView0 = (AutoLinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.rlLookTranslateShouQi.setTag(null);
        this.rlWriteortansLook.setTag(null);
        this.tvWriteortransAnalysiscontent.setTag(null);
        this.tvWriteortransContent.setTag(null);
        this.tvWriteortransEasy.setTag(null);
        this.tvWriteortransFanWencontent.setTag(null);
        this.tvWriteortransHard.setTag(null);
        this.tvWriteortransLook.setTag(null);
        this.tvWriteortransOrdinary.setTag(null);
        this.tvWriteortransUnlook.setTag(null);
        // Stores this binding on the root view so DataBindingUtil can find it from the view later.
        setRootTag(root);
        // Marks everything dirty so the first executeBindings fills every view.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x20 is flag 5, and every mask tested in executeBindings (0x21, 0x24, 0x28,
                // 0x30) includes it, so this single bit forces all groups to refresh.
                mDirtyFlags = 0x20L;
        }
        // The header is invalidated too, since its bindings are run from this binding's
        // executeBindings.
        header.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Pending if any bit of this binding is set or the included header has pending work of
            // its own.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (header.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // The ids are the same values each setter passes to notifyPropertyChanged. An unknown id
        // returns false and changes nothing, and a value of the wrong type throws
        // ClassCastException at the cast.
        if (161 == variableId) {
            setStatus((android.databinding.ObservableBoolean) variable);
        }
        else if (242 == variableId) {
            setChangeLevel((android.view.View.OnClickListener) variable);
        }
        else if (53 == variableId) {
            setShouqi((android.databinding.ObservableBoolean) variable);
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
    public void setStatus(@Nullable android.databinding.ObservableBoolean Status) {
        // Moves the observation in slot 0 from the previous ObservableBoolean to this one, so a
        // later status.set(...) reaches onChangeStatus; passing null unregisters the old one.
        updateRegistration(0, Status);
        this.mStatus = Status;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(161);
        super.requestRebind();
    }
    @Override
    public void setChangeLevel(@Nullable android.view.View.OnClickListener ChangeLevel) {
        // Not registered as an observable, so only bit 0x8 and the next rebind carry the new
        // listener to the views.
        this.mChangeLevel = ChangeLevel;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(242);
        super.requestRebind();
    }
    @Override
    public void setShouqi(@Nullable android.databinding.ObservableBoolean shouqi) {
        // Slot 2 observation, mirroring setStatus; bit 0x4 selects the arrow and analysis group.
        updateRegistration(2, shouqi);
        this.mShouqi = shouqi;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(53);
        super.requestRebind();
    }
    @Override
    public void setDetail(@Nullable britetec.com.xinghuo_daying.model.SpecialDetail Detail) {
        // Detail is not observed, so changes inside the same SpecialDetail object show only after
        // setDetail or invalidateAll runs again.
        this.mDetail = Detail;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(25);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable android.arch.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        header.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot numbers match the first argument given to updateRegistration; an unknown slot
        // returns false and no rebind follows.
        switch (localFieldId) {
            case 0 :
                return onChangeStatus((android.databinding.ObservableBoolean) object, fieldId);
            case 1 :
                return onChangeHeader((britetec.com.xinghuo_daying.databinding.LayoutTitleBaseBinding) object, fieldId);
            case 2 :
                return onChangeShouqi((android.databinding.ObservableBoolean) object, fieldId);
        }
        return false;
    }
    private boolean onChangeStatus(android.databinding.ObservableBoolean Status, int fieldId) {
        // Only a BR._all notification marks the flag; any other field id returns false, so no
        // rebind is requested.
        if (fieldId == britetec.com.xinghuo_daying.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeHeader(britetec.com.xinghuo_daying.databinding.LayoutTitleBaseBinding Header, int fieldId) {
        if (fieldId == britetec.com.xinghuo_daying.BR._all) {
            synchronized(this) {
                    // Bit 0x2 appears in no mask below; the header's own bindings run through
                    // executeBindingsOn on every pass anyway.
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeShouqi(android.databinding.ObservableBoolean shouqi, int fieldId) {
        if (fieldId == britetec.com.xinghuo_daying.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Snapshot and reset under the lock, so changes that arrive during this pass set fresh
            // bits for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        android.databinding.ObservableBoolean status = mStatus;
        android.view.View.OnClickListener ChangeLevel = mChangeLevel;
        android.databinding.ObservableBoolean shouqi = mShouqi;
        britetec.com.xinghuo_daying.model.SpecialDetail detail = mDetail;
        Spanned detailShowAnalysis = null;
        android.graphics.drawable.Drawable shouqiInt0DrawableIvWriteortansLookAndroidDrawableIcUp = null;
        boolean statusGet = false;
        boolean shouqiGet = false;
        Spanned detailShowContent = null;
        int statusInt8TvWriteortransLookAndroidColorTextGrayDarkTvWriteortransLookAndroidColorBlackBe = 0;
        Spanned detailShowReference = null;
        int shouqiInt8 = 0;
        int statusInt0ViewGONEViewVISIBLE = 0;
        int statusInt0ViewVISIBLEViewGONE = 0;

        // 0x21 means status changed (0x1) or a full refresh (0x20) was requested.
        if ((dirtyFlags & 0x21L) != 0) {


                // A null status reads as false: the look text gets black_be, ivWriteortansLook is
                // GONE and the unlook text is VISIBLE.
                if (status != null) {
                    // read status.get()
                    statusGet = status.get();
                }
            if((dirtyFlags & 0x21L) != 0) {
                if(statusGet) {
                        dirtyFlags |= 0x200L;
                        dirtyFlags |= 0x800L;
                        dirtyFlags |= 0x2000L;
                }
                else {
                        dirtyFlags |= 0x100L;
                        dirtyFlags |= 0x400L;
                        dirtyFlags |= 0x1000L;
                }
            }


                // read status.get() ? @color/text_gray_dark : @color/black_be
                statusInt8TvWriteortransLookAndroidColorTextGrayDarkTvWriteortransLookAndroidColorBlackBe = ((statusGet) ? (getColorFromResource(tvWriteortransLook, R.color.text_gray_dark)) : (getColorFromResource(tvWriteortransLook, R.color.black_be)));
                // read status.get() ? View.GONE : View.VISIBLE
                statusInt0ViewGONEViewVISIBLE = ((statusGet) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
                // read status.get() ? View.VISIBLE : View.GONE
                statusInt0ViewVISIBLEViewGONE = ((statusGet) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        // 0x24 means shouqi changed (0x4) or a full refresh; a null shouqi reads as false, giving
        // the dowm drawable and a GONE analysis block.
        if ((dirtyFlags & 0x24L) != 0) {


                if (shouqi != null) {
                    // read shouqi.get()
                    shouqiGet = shouqi.get();
                }
            if((dirtyFlags & 0x24L) != 0) {
                if(shouqiGet) {
                        dirtyFlags |= 0x80L;
                        dirtyFlags |= 0x8000L;
                }
                else {
                        dirtyFlags |= 0x40L;
                        dirtyFlags |= 0x4000L;
                }
            }


                // read shouqi.get() ? View.VISIBLE : View.GONE
                shouqiInt8 = ((shouqiGet) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                // read shouqi.get() ? @drawable/ic_up : @drawable/dowm
                shouqiInt0DrawableIvWriteortansLookAndroidDrawableIcUp = ((shouqiGet) ? (getDrawableFromResource(ivWriteortansLook, R.drawable.ic_up)) : (getDrawableFromResource(ivWriteortansLook, R.drawable.dowm)));
        }
        // 0x30 means detail changed (0x10) or a full refresh; a null detail leaves all three
        // Spanned values null for the text views.
        if ((dirtyFlags & 0x30L) != 0) {



                if (detail != null) {
                    // read detail.getShowAnalysis()
                    detailShowAnalysis = detail.getShowAnalysis();
                    // read detail.getShowContent()
                    detailShowContent = detail.getShowContent();
                    // read detail.getShowReference()
                    detailShowReference = detail.getShowReference();
                }
        }
        // Values are all computed first, then applied group by group with the same masks, so a
        // pass triggered only by setChangeLevel (0x8) touches just the five click listeners.
        if ((dirtyFlags & 0x24L) != 0) {

            android.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.ivWriteortansLook, shouqiInt0DrawableIvWriteortansLookAndroidDrawableIcUp);
            this.llLookAnalysis.setVisibility(shouqiInt8);
        }
        // The icon and unlook text get opposite visibilities: status true gives icon VISIBLE and
        // unlook GONE, false gives the reverse.
        if ((dirtyFlags & 0x21L) != 0) {

            this.ivWriteortansLook.setVisibility(statusInt0ViewVISIBLEViewGONE);
            this.tvWriteortransLook.setTextColor(statusInt8TvWriteortransLookAndroidColorTextGrayDarkTvWriteortransLookAndroidColorBlackBe);
            this.tvWriteortransUnlook.setVisibility(statusInt0ViewGONEViewVISIBLE);
        }
        // 0x28 means the listener changed or a full refresh; all five views share one listener,
        // which must tell them apart by the View it receives.
        if ((dirtyFlags & 0x28L) != 0) {

            this.rlLookTranslateShouQi.setOnClickListener(ChangeLevel);
            this.rlWriteortansLook.setOnClickListener(ChangeLevel);
            this.tvWriteortransEasy.setOnClickListener(ChangeLevel);
            this.tvWriteortransHard.setOnClickListener(ChangeLevel);
            this.tvWriteortransOrdinary.setOnClickListener(ChangeLevel);
        }
        if ((dirtyFlags & 0x30L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvWriteortransAnalysiscontent, detailShowAnalysis);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvWriteortransContent, detailShowContent);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvWriteortransFanWencontent, detailShowReference);
        }
        // The header's bindings run last on every pass, whichever bits were set.
        executeBindingsOn(header);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): status
        flag 1 (0x2L): header
        flag 2 (0x4L): shouqi
        flag 3 (0x8L): ChangeLevel
        flag 4 (0x10L): detail
        flag 5 (0x20L): null
    flag mapping end*/
}
