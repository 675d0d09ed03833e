/*
 * Binds the fragment_write_trans layout: a detail's show-content, reference and analysis text, a
 * mark string chosen by the write flag, a block shown or hidden by an observable open state, three
 * difficulty views styled from an observable checked index, and two sets of click listeners.
 * Setters store a value, set one dirty bit and request a rebind. The two observables are also
 * registered, so changes to them set their bit through onFieldChange. executeBindings snapshots
 * and clears the bits, computes values only for groups whose bits are set, then applies them. The
 * bits are 0x1 open state, 0x2 checked index, 0x4 difficulty listener, 0x8 detail, 0x10
 * translation listener, 0x20 write flag and 0x40 full refresh.
 */
package britetec.com.xinghuo_daying.databinding;

import android.databinding.ObservableBoolean;
import android.databinding.ObservableInt;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.databinding.adapters.ViewBindingAdapter;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.Spanned;
import android.view.View;

import britetec.com.xinghuo_daying.BR;
import britetec.com.xinghuo_daying.R;
import britetec.com.xinghuo_daying.model.SpecialDetail;

public class FragmentWriteTransBindingImpl extends FragmentWriteTransBinding {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Null because every view used here is reached through its binding tag, so mapBindings fills
     * all 11 slots from tags.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = null;

    // views
    @NonNull
    private final android.widget.ScrollView mboundView0;
    @NonNull
    private final android.widget.TextView mboundView1;
    @NonNull
    private final android.widget.TextView mboundView2;
    @NonNull
    private final android.widget.TextView mboundView3;
    @NonNull
    private final com.zhy.autolayout.AutoLinearLayout mboundView4;
    @NonNull
    private final android.widget.TextView mboundView5;
    @NonNull
    private final android.widget.TextView mboundView6;
    @NonNull
    private final android.widget.TextView mboundView7;
    private long mDirtyFlags = 0xffffffffffffffffL;

    public FragmentWriteTransBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 11 slots, indices 0 to 10; in the super call, slots 8, 9 and 10 become the easy, general
        // and difficult views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }

    private FragmentWriteTransBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 reserves two observable slots: slot 0 for the open state and slot 1 for the
        // checked index, matching updateRegistration and onFieldChange.
        super(bindingComponent, root, 2
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[9]
        );
        this.mboundView0 = (android.widget.ScrollView) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (com.zhy.autolayout.AutoLinearLayout) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (android.widget.TextView) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (android.widget.TextView) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView7 = (android.widget.TextView) bindings[7];
        this.mboundView7.setTag(null);
        this.tvDifficult.setTag(null);
        this.tvEasy.setTag(null);
        this.tvGeneral.setTag(null);
        setRootTag(root);
        // Replaces the all-ones start value with the full-refresh bit and queues the first bind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x40 alone passes every mask that executeBindings tests, because each mask includes
            // it.
            mDirtyFlags = 0x40L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Unknown ids return false, and a value of the wrong type fails its cast.
        if (243 == variableId) {
            setOpenState((ObservableBoolean) variable);
        }
        else if (251 == variableId) {
            setChangeDifficulty((android.view.View.OnClickListener) variable);
        }
        else if (25 == variableId) {
            setDetail((SpecialDetail) variable);
        }
        else if (84 == variableId) {
            setShowTranslation((android.view.View.OnClickListener) variable);
        }
        else if (219 == variableId) {
            setCheckedIndex((ObservableInt) variable);
        }
        else if (194 == variableId) {
            setIsWrite((Boolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setOpenState(@Nullable ObservableBoolean OpenState) {
        // Registering in slot 0 replaces any earlier observable there, so only the current open
        // state can reach onFieldChange case 0; passing null removes the listener.
        updateRegistration(0, OpenState);
        this.mOpenState = OpenState;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(243);
        super.requestRebind();
    }

    @Override
    public void setChangeDifficulty(@Nullable android.view.View.OnClickListener ChangeDifficulty) {
        this.mChangeDifficulty = ChangeDifficulty;
        synchronized (this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(251);
        super.requestRebind();
    }

    @Override
    public void setDetail(@Nullable SpecialDetail Detail) {
        this.mDetail = Detail;
        synchronized (this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(25);
        super.requestRebind();
    }

    @Override
    public void setShowTranslation(@Nullable android.view.View.OnClickListener ShowTranslation) {
        this.mShowTranslation = ShowTranslation;
        synchronized (this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(84);
        super.requestRebind();
    }

    @Override
    public void setCheckedIndex(@Nullable ObservableInt CheckedIndex) {
        // Uses slot 1, so later set calls on this observable mark bit 0x2 without going through
        // this setter.
        updateRegistration(1, CheckedIndex);
        this.mCheckedIndex = CheckedIndex;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(219);
        super.requestRebind();
    }

    @Override
    public void setIsWrite(@Nullable Boolean IsWrite) {
        this.mIsWrite = IsWrite;
        synchronized (this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(194);
        super.requestRebind();
    }

    /**
     * localFieldId is the slot that was given to updateRegistration; any other slot is ignored.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeOpenState((ObservableBoolean) object, fieldId);
            case 1 :
                return onChangeCheckedIndex((ObservableInt) object, fieldId);
        }
        return false;
    }
    private boolean onChangeOpenState(ObservableBoolean OpenState, int fieldId) {
        // ObservableBoolean and ObservableInt report changes with BR._all, so a new value marks
        // bit 0x1 and returns true to ask for a rebind; other field ids are ignored.
        if (fieldId == BR._all) {
            synchronized (this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeCheckedIndex(ObservableInt CheckedIndex, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Take and zero the flags together, so a change made during binding is kept for the next
        // pass.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        android.databinding.ObservableBoolean OpenState = mOpenState;
        android.view.View.OnClickListener ChangeDifficulty = mChangeDifficulty;
        SpecialDetail Detail = mDetail;
        android.view.View.OnClickListener ShowTranslation = mShowTranslation;
        android.databinding.ObservableInt CheckedIndex = mCheckedIndex;
        java.lang.Boolean IsWrite = mIsWrite;
        int openStateVisibility = 0;
        Spanned detailShowContent = null;
        Spanned detailReference = null;
        Spanned detailAnalysis = null;
        Drawable tvEasyBackground = null;
        Drawable tvGeneralBackground = null;
        Drawable tvDifficultBackground = null;
        int tvEasyTextColor = 0;
        int tvGeneralTextColor = 0;
        int tvDifficultTextColor = 0;
        java.lang.String markText = null;

        // 0x41 is the open-state bit or full refresh. A null open state counts as false, so the
        // block is hidden.
        if ((dirtyFlags & 0x41L) != 0) {
            boolean openStateGet = false;
            if (OpenState != null) {
                // read OpenState.get()
                openStateGet = OpenState.get();
            }
            if ((dirtyFlags & 0x41L) != 0) {
                if (openStateGet) {
                    dirtyFlags |= 0x1000L;
                }
                else {
                    dirtyFlags |= 0x800L;
                }
            }
            // the translation block is only shown while the open state is set
            openStateVisibility = openStateGet ? View.VISIBLE : View.GONE;
        }

        // 0x48 is the detail bit or full refresh. With a null detail the three Spanned values stay
        // null, and the text views receive null.
        if (((dirtyFlags & 0x48L) != 0) && (Detail != null)) {
                    // read Detail.showContent
                    detailShowContent = Detail.getShowContent();
                    // read Detail.analysis
                    detailAnalysis = Detail.getAnalysis();
                    // read Detail.reference
                    detailReference = Detail.getReference();
        }

        // 0x42 is the checked-index bit or full refresh; a null observable counts as index 0.
        if ((dirtyFlags & 0x42L) != 0) {
            int checkedIndexGet = 0;
            if (CheckedIndex != null) {
                // read CheckedIndex.get()
                checkedIndexGet = CheckedIndex.get();
            }
            // 1 = easy, 2 = general, 3 = difficult
            boolean easyChecked = checkedIndexGet == 1;
            boolean generalChecked = checkedIndexGet == 2;
            boolean difficultChecked = checkedIndexGet == 3;

            if ((dirtyFlags & 0x42L) != 0) {
                if (easyChecked) {
                    dirtyFlags |= 0x100L;
                    dirtyFlags |= 0x400000L;
                }
                else {
                    dirtyFlags |= 0x80L;
                    dirtyFlags |= 0x200000L;
                }
            }
            if ((dirtyFlags & 0x42L) != 0) {
                if (generalChecked) {
                    dirtyFlags |= 0x4000L;
                    dirtyFlags |= 0x40000L;
                }
                else {
                    dirtyFlags |= 0x2000L;
                    dirtyFlags |= 0x20000L;
                }
            }
            if ((dirtyFlags & 0x42L) != 0) {
                if (difficultChecked) {
                    dirtyFlags |= 0x400L;
                    dirtyFlags |= 0x100000L;
                }
                else {
                    dirtyFlags |= 0x200L;
                    dirtyFlags |= 0x80000L;
                }
            }

            // Example: index 2 makes only general true, so general gets the dark shape and white
            // text, while easy and difficult get the blue shape and colorPrimaryDark text. Index
            // 0, or any value outside 1 to 3, leaves all three blue. Each drawable and color is
            // read from the resources of the view it is applied to.
            tvEasyBackground = easyChecked ? getDrawableFromResource(this.tvEasy, R.drawable.shape_sp_tw_level_dark) : getDrawableFromResource(this.tvEasy, R.drawable.shape_sp_tw_level_blue);
            tvEasyTextColor = easyChecked ? getColorFromResource(this.tvEasy, R.color.white) : getColorFromResource(this.tvEasy, R.color.colorPrimaryDark);
            tvGeneralTextColor = generalChecked ? getColorFromResource(this.tvGeneral, R.color.white) : getColorFromResource(this.tvGeneral, R.color.colorPrimaryDark);
            tvGeneralBackground = generalChecked ? getDrawableFromResource(this.tvGeneral, R.drawable.shape_sp_tw_level_dark) : getDrawableFromResource(this.tvGeneral, R.drawable.shape_sp_tw_level_blue);
            tvDifficultTextColor = difficultChecked ? getColorFromResource(this.tvDifficult, R.color.white) : getColorFromResource(this.tvDifficult, R.color.colorPrimaryDark);
            tvDifficultBackground = difficultChecked ? getDrawableFromResource(this.tvDifficult, R.drawable.shape_sp_tw_level_dark) : getDrawableFromResource(this.tvDifficult, R.drawable.shape_sp_tw_level_blue);
        }

        // 0x60 is the write-flag bit or full refresh. safeUnbox turns a null flag into false, so
        // null picks the translate mark.
        if ((dirtyFlags & 0x60L) != 0) {
            boolean isWriteUnboxed = ViewDataBinding.safeUnbox(IsWrite);
            if ((dirtyFlags & 0x60L) != 0) {
                if (isWriteUnboxed) {
                    dirtyFlags |= 0x10000L;
                }
                else {
                    dirtyFlags |= 0x8000L;
                }
            }

                    if (isWriteUnboxed) {
                        // The string comes from the resources of mboundView2, the view that shows
                        // it.
                        markText = mboundView2.getResources().getString(R.string.sp_write_mark);
                    }
                    else {
                        markText = mboundView2.getResources().getString(R.string.sp_translate_mark);
                    }
        }
        // From here the computed values are applied, and each group repeats its mask, so only
        // views whose inputs changed are touched.
        if ((dirtyFlags & 0x48L) != 0) {

            TextViewBindingAdapter.setText(this.mboundView1, detailShowContent);
            TextViewBindingAdapter.setText(this.mboundView5, detailReference);
            TextViewBindingAdapter.setText(this.mboundView6, detailAnalysis);
        }
        if ((dirtyFlags & 0x60L) != 0) {

            TextViewBindingAdapter.setText(this.mboundView2, markText);
        }
        if ((dirtyFlags & 0x50L) != 0) {

            // Both views share the translation listener, so tapping either one runs it.
            this.mboundView3.setOnClickListener(ShowTranslation);
            this.mboundView7.setOnClickListener(ShowTranslation);
        }
        if ((dirtyFlags & 0x41L) != 0) {

            // Applies the visibility computed from the open state above.
            this.mboundView4.setVisibility(openStateVisibility);
        }
        if ((dirtyFlags & 0x42L) != 0) {

            // All three views are restyled together, because a new index changes the look of the
            // other two as well as the chosen one.
            this.tvDifficult.setTextColor(tvDifficultTextColor);
            ViewBindingAdapter.setBackground(this.tvDifficult, tvDifficultBackground);
            this.tvEasy.setTextColor(tvEasyTextColor);
            ViewBindingAdapter.setBackground(this.tvEasy, tvEasyBackground);
            this.tvGeneral.setTextColor(tvGeneralTextColor);
            ViewBindingAdapter.setBackground(this.tvGeneral, tvGeneralBackground);
        }
        if ((dirtyFlags & 0x44L) != 0) {

            // One listener serves all three difficulty views and receives whichever view was
            // clicked. This class never changes CheckedIndex itself; only code holding that
            // observable does.
            this.tvDifficult.setOnClickListener(ChangeDifficulty);
            this.tvEasy.setOnClickListener(ChangeDifficulty);
            this.tvGeneral.setOnClickListener(ChangeDifficulty);
        }
    }
}
