/*
 * Connects the estimate activity's layout to an Estimate model and several string and
 * click-listener variables, in both directions. A setter stores its value, sets its bit in
 * mDirtyFlags and requests a rebind. executeBindings later takes and clears those bits under the
 * lock and pushes only the affected values into the eight EditTexts, the four TextViews and the
 * included title binding. The eight InverseBindingListeners work the other way, copying each
 * EditText's text back into the matching public field of the current Estimate. A full invalidation
 * sets bit 0x100, which every mask in executeBindings includes, and only that case attaches the
 * text watchers.
 */
package britetec.com.xinghuo_daying.databinding;

import android.arch.lifecycle.LifecycleOwner;
import android.databinding.InverseBindingListener;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import britetec.com.xinghuo_daying.R;
import britetec.com.xinghuo_daying.model.Estimate;

public class ActivityEstimateBindingImpl extends ActivityEstimateBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // There are fourteen binding slots: slot 0 is the root, which includes layout_title_base,
        // and that binding lands in slot 13. The constructor reads slots 0 to 13 by these indices.
        sIncludes = new ViewDataBinding.IncludedLayouts(14);
        sIncludes.setIncludes(0, 
            new String[] {"layout_title_base"},
            new int[] {13},
            new int[] { R.layout.layout_title_base});
        // No view is looked up by id alone, so every slot is filled from a tagged view or from the
        // include.
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final RelativeLayout mboundView0;
    @NonNull
    private final TextView mboundView1;
    @NonNull
    private final TextView mboundView12;
    @NonNull
    private final TextView mboundView3;
    @NonNull
    private final TextView mboundView5;
    // Inverse Binding Event Handlers
    private InverseBindingListener etEstimateEightandroidTextAttrChanged = new InverseBindingListener() {
        // Runs on each text change of etEstimateEight and copies the current text into
        // source.fx_xz.
        @Override
        public void onChange() {
            // Inverse of source.fx_xz
            java.lang.String callbackArg_0 = TextViewBindingAdapter.getTextString(etEstimateEight);
            // localize variables for thread safety
            // source
            britetec.com.xinghuo_daying.model.Estimate source = mSource;
            // source != null
            boolean sourceJavaLangObjectNull = (source) != (null);
            // With no Estimate bound, the typed text is kept only in the view.
            if (sourceJavaLangObjectNull) {


                // The field is written directly, with no dirty flag and no requestRebind, so the
                // edit does not push the same text back into the view.
                source.fx_xz = callbackArg_0;
            }
        }
    };
    /**
     * Same pattern as the listener above, from etEstimateFive into source.yd_2_n.
     */
    private InverseBindingListener etEstimateFiveandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of source.yd_2_n
            java.lang.String callbackArg_0 = TextViewBindingAdapter.getTextString(etEstimateFive);
            // localize variables for thread safety
            // source
            britetec.com.xinghuo_daying.model.Estimate source = mSource;
            // source != null
            boolean sourceJavaLangObjectNull = (source) != (null);
            if (sourceJavaLangObjectNull) {


                source.yd_2_n = callbackArg_0;
            }
        }
    };
    /**
     * Same pattern, from etEstimateFour into source.yd_1_n.
     */
    private InverseBindingListener etEstimateFourandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of source.yd_1_n
            java.lang.String callbackArg_0 = TextViewBindingAdapter.getTextString(etEstimateFour);
            // localize variables for thread safety
            // source
            britetec.com.xinghuo_daying.model.Estimate source = mSource;
            // source != null
            boolean sourceJavaLangObjectNull = (source) != (null);
            if (sourceJavaLangObjectNull) {


                source.yd_1_n = callbackArg_0;
            }
        }
    };
    /**
     * Same pattern, from etEstimateOne into source.tl_1_n.
     */
    private InverseBindingListener etEstimateOneandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of source.tl_1_n
            java.lang.String callbackArg_0 = TextViewBindingAdapter.getTextString(etEstimateOne);
            // localize variables for thread safety
            // source
            britetec.com.xinghuo_daying.model.Estimate source = mSource;
            // source != null
            boolean sourceJavaLangObjectNull = (source) != (null);
            if (sourceJavaLangObjectNull) {


                source.tl_1_n = callbackArg_0;
            }
        }
    };
    /**
     * Same pattern, from etEstimateSeven into source.fx_fy.
     */
    private InverseBindingListener etEstimateSevenandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of source.fx_fy
            java.lang.String callbackArg_0 = TextViewBindingAdapter.getTextString(etEstimateSeven);
            // localize variables for thread safety
            // source
            britetec.com.xinghuo_daying.model.Estimate source = mSource;
            // source != null
            boolean sourceJavaLangObjectNull = (source) != (null);
            if (sourceJavaLangObjectNull) {


                source.fx_fy = callbackArg_0;
            }
        }
    };
    /**
     * Same pattern, from etEstimateSix into source.yd_3_n.
     */
    private InverseBindingListener etEstimateSixandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of source.yd_3_n
            java.lang.String callbackArg_0 = TextViewBindingAdapter.getTextString(etEstimateSix);
            // localize variables for thread safety
            // source
            britetec.com.xinghuo_daying.model.Estimate source = mSource;
            // source != null
            boolean sourceJavaLangObjectNull = (source) != (null);
            if (sourceJavaLangObjectNull) {


                source.yd_3_n = callbackArg_0;
            }
        }
    };
    /**
     * Same pattern, from etEstimateThree into source.tl_3_n.
     */
    private InverseBindingListener etEstimateThreeandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of source.tl_3_n
            java.lang.String callbackArg_0 = TextViewBindingAdapter.getTextString(etEstimateThree);
            // localize variables for thread safety
            // source
            britetec.com.xinghuo_daying.model.Estimate source = mSource;
            // source != null
            boolean sourceJavaLangObjectNull = (source) != (null);
            if (sourceJavaLangObjectNull) {


                source.tl_3_n = callbackArg_0;
            }
        }
    };
    /**
     * Same pattern, from etEstimateTwo into source.tl_2_n.
     */
    private InverseBindingListener etEstimateTwoandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of source.tl_2_n
            java.lang.String callbackArg_0 = TextViewBindingAdapter.getTextString(etEstimateTwo);
            // localize variables for thread safety
            // source
            britetec.com.xinghuo_daying.model.Estimate source = mSource;
            // source != null
            boolean sourceJavaLangObjectNull = (source) != (null);
            if (sourceJavaLangObjectNull) {


                source.tl_2_n = callbackArg_0;
            }
        }
    };

    /**
     * mapBindings walks the inflated tree under root and fills a 14-slot array using sIncludes and
     * sViewsWithIds, then passes that array to the private constructor.
     */
    public ActivityEstimateBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    /**
     * Slot order matters here. The super call receives slots 11, 8, 7, 2, 10, 9, 6 and 4 as the
     * eight EditTexts and slot 13 as the title binding. The 1 is the number of observed local
     * fields, and the title binding is field 0, as onFieldChange shows.
     */
    private ActivityEstimateBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            , (android.widget.EditText) bindings[11]
            , (android.widget.EditText) bindings[8]
            , (android.widget.EditText) bindings[7]
            , (android.widget.EditText) bindings[2]
            , (android.widget.EditText) bindings[10]
            , (android.widget.EditText) bindings[9]
            , (android.widget.EditText) bindings[6]
            , (android.widget.EditText) bindings[4]
            , (britetec.com.xinghuo_daying.databinding.LayoutTitleBaseBinding) bindings[13]
            );
        // Tags are cleared once mapBindings has found the views, because each view is now held in
        // a field.
        this.etEstimateEight.setTag(null);
        this.etEstimateFive.setTag(null);
        this.etEstimateFour.setTag(null);
        this.etEstimateOne.setTag(null);
        this.etEstimateSeven.setTag(null);
        this.etEstimateSix.setTag(null);
        this.etEstimateThree.setTag(null);
        this.etEstimateTwo.setTag(null);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView12 = (android.widget.TextView) bindings[12];
        this.mboundView12.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView5 = (android.widget.TextView) bindings[5];
        this.mboundView5.setTag(null);
        // Attaches this binding to the root view so that it can be retrieved from that view later.
        setRootTag(root);
        // Schedules the first full bind and replaces the all-ones initial mDirtyFlags with 0x100.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only bit 0x100 is set, yet every mask in executeBindings includes it, so all
                // views refresh and the text watchers get attached.
                mDirtyFlags = 0x100L;
        }
        // The included title binding keeps its own flags, so it is invalidated separately.
        tlEstimateTitle.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the included title binding also counts as pending here.
        if (tlEstimateTitle.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Dispatches on the numeric variable id to the matching setter. An unlisted id leaves
        // variableSet false, so the caller learns that this binding has no such variable. A value
        // of the wrong type fails with ClassCastException at the cast.
        boolean variableSet = true;
        if (192 == variableId) {
            setHintSource((String) variable);
        }
        else if (92 == variableId) {
            setSubmit((android.view.View.OnClickListener) variable);
        }
        else if (28 == variableId) {
            setListenOne((String) variable);
        }
        else if (78 == variableId) {
            setListenThree((String) variable);
        }
        else if (135 == variableId) {
            setNumber((String) variable);
        }
        else if (42 == variableId) {
            setListenTwo((String) variable);
        }
        else if (62 == variableId) {
            setSource((Estimate) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Each setter keeps the same order: store the value, OR its bit into mDirtyFlags under the
     * lock, notify the property id, then request a rebind. Example: setHintSource leaves 0x2, and
     * 0x2 matches only the 0x102 mask, so just the hints of etEstimateEight and etEstimateSeven
     * are refreshed.
     */
    @Override
    public void setHintSource(@Nullable String HintSource) {
        this.mHintSource = HintSource;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(192);
        super.requestRebind();
    }
    @Override
    public void setSubmit(@Nullable android.view.View.OnClickListener Submit) {
        this.mSubmit = Submit;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(92);
        super.requestRebind();
    }
    @Override
    public void setListenOne(@Nullable String ListenOne) {
        this.mListenOne = ListenOne;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(28);
        super.requestRebind();
    }
    @Override
    public void setListenThree(@Nullable String ListenThree) {
        this.mListenThree = ListenThree;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(78);
        super.requestRebind();
    }
    @Override
    public void setNumber(@Nullable String Number) {
        this.mNumber = Number;
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(135);
        super.requestRebind();
    }
    @Override
    public void setListenTwo(@Nullable String ListenTwo) {
        this.mListenTwo = ListenTwo;
        synchronized(this) {
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(42);
        super.requestRebind();
    }
    /**
     * Bit 0x80 selects the 0x180 block, where all eight EditTexts are reread from the new
     * Estimate, or set to null text if it is null. The inverse listeners read mSource at each
     * change, so they write into whichever Estimate is current.
     */
    @Override
    public void setSource(@Nullable Estimate Source) {
        this.mSource = Source;
        synchronized(this) {
            mDirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(62);
        super.requestRebind();
    }

    /**
     * The lifecycle owner is passed on to the included title binding so that both observe with the
     * same owner.
     */
    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        tlEstimateTitle.setLifecycleOwner(lifecycleOwner);
    }

    /**
     * Only local field 0, the title binding, is observed, and any other id reports no change.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeTlEstimateTitle((britetec.com.xinghuo_daying.databinding.LayoutTitleBaseBinding) object, fieldId);
        }
        return false;
    }
    /**
     * Only field id 0 sets bit 0x1 and returns true. No mask in executeBindings tests 0x1; the bit
     * keeps hasPendingBindings true until the next pass clears it.
     */
    private boolean onChangeTlEstimateTitle(britetec.com.xinghuo_daying.databinding.LayoutTitleBaseBinding TlEstimateTitle, int fieldId) {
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

    @Override
    protected void executeBindings() {
        // Flags are copied and cleared in one locked step. A setter that runs during this pass
        // sets its bit again and requests another pass, so its change is not lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        java.lang.String hintSource = mHintSource;
        android.view.View.OnClickListener submit = mSubmit;
        java.lang.String listenOne = mListenOne;
        java.lang.String listenThree = mListenThree;
        java.lang.String number = mNumber;
        java.lang.String listenTwo = mListenTwo;
        britetec.com.xinghuo_daying.model.Estimate source = mSource;
        // The eight Estimate values start as null, so when the 0x180 block runs with a null source
        // it clears the EditTexts.
        java.lang.String yd1_n = null;
        java.lang.String tl3_n = null;
        java.lang.String yd3_n = null;
        java.lang.String tl1_n = null;
        java.lang.String yd2_n = null;
        java.lang.String fx_xz = null;
        java.lang.String fx_fy = null;
        java.lang.String tl2_n = null;

        // The 0x180 mask means source (0x80) or full invalidation (0x100), and the Estimate is
        // read only in those cases.
        if ((dirtyFlags & 0x180L) != 0) {



                if (source != null) {
                    // read source.yd_2_n
                    yd2_n = source.yd_2_n;
                    // read source.fx_xz
                    fx_xz = source.fx_xz;
                    // read source.tl_3_n
                    tl3_n = source.tl_3_n;
                    // read source.tl_1_n
                    tl1_n = source.tl_1_n;
                    // read source.yd_3_n
                    yd3_n = source.yd_3_n;
                    // read source.tl_2_n
                    tl2_n = source.tl_2_n;
                    // read source.fx_fy
                    fx_fy = source.fx_fy;
                    // read source.yd_1_n
                    yd1_n = source.yd_1_n;
                }
        }
        // hintSource goes only to the EditTexts for fx_xz and fx_fy, while number covers the other
        // six below.
        if ((dirtyFlags & 0x102L) != 0) {

            this.etEstimateEight.setHint(hintSource);
            this.etEstimateSeven.setHint(hintSource);
        }
        if ((dirtyFlags & 0x180L) != 0) {

            TextViewBindingAdapter.setText(this.etEstimateEight, fx_xz);
            TextViewBindingAdapter.setText(this.etEstimateFive, yd2_n);
            TextViewBindingAdapter.setText(this.etEstimateFour, yd1_n);
            TextViewBindingAdapter.setText(this.etEstimateOne, tl1_n);
            TextViewBindingAdapter.setText(this.etEstimateSeven, fx_fy);
            TextViewBindingAdapter.setText(this.etEstimateSix, yd3_n);
            TextViewBindingAdapter.setText(this.etEstimateThree, tl3_n);
            TextViewBindingAdapter.setText(this.etEstimateTwo, tl2_n);
        }
        // Watchers are attached only under bit 0x100. They are therefore set in the pass that
        // follows invalidateAll, not on each variable change.
        if ((dirtyFlags & 0x100L) != 0) {

            TextViewBindingAdapter.setTextWatcher(this.etEstimateEight, (TextViewBindingAdapter.BeforeTextChanged)null, (TextViewBindingAdapter.OnTextChanged)null, (TextViewBindingAdapter.AfterTextChanged)null, etEstimateEightandroidTextAttrChanged);
            TextViewBindingAdapter.setTextWatcher(this.etEstimateFive, (TextViewBindingAdapter.BeforeTextChanged)null, (TextViewBindingAdapter.OnTextChanged)null, (TextViewBindingAdapter.AfterTextChanged)null, etEstimateFiveandroidTextAttrChanged);
            TextViewBindingAdapter.setTextWatcher(this.etEstimateFour, (TextViewBindingAdapter.BeforeTextChanged)null, (TextViewBindingAdapter.OnTextChanged)null, (TextViewBindingAdapter.AfterTextChanged)null, etEstimateFourandroidTextAttrChanged);
            TextViewBindingAdapter.setTextWatcher(this.etEstimateOne, (TextViewBindingAdapter.BeforeTextChanged)null, (TextViewBindingAdapter.OnTextChanged)null, (TextViewBindingAdapter.AfterTextChanged)null, etEstimateOneandroidTextAttrChanged);
            TextViewBindingAdapter.setTextWatcher(this.etEstimateSeven, (TextViewBindingAdapter.BeforeTextChanged)null, (TextViewBindingAdapter.OnTextChanged)null, (TextViewBindingAdapter.AfterTextChanged)null, etEstimateSevenandroidTextAttrChanged);
            TextViewBindingAdapter.setTextWatcher(this.etEstimateSix, (TextViewBindingAdapter.BeforeTextChanged)null, (TextViewBindingAdapter.OnTextChanged)null, (TextViewBindingAdapter.AfterTextChanged)null, etEstimateSixandroidTextAttrChanged);
            TextViewBindingAdapter.setTextWatcher(this.etEstimateThree, (TextViewBindingAdapter.BeforeTextChanged)null, (TextViewBindingAdapter.OnTextChanged)null, (TextViewBindingAdapter.AfterTextChanged)null, etEstimateThreeandroidTextAttrChanged);
            TextViewBindingAdapter.setTextWatcher(this.etEstimateTwo, (TextViewBindingAdapter.BeforeTextChanged)null, (TextViewBindingAdapter.OnTextChanged)null, (TextViewBindingAdapter.AfterTextChanged)null, etEstimateTwoandroidTextAttrChanged);
        }
        if ((dirtyFlags & 0x120L) != 0) {

            this.etEstimateFive.setHint(number);
            this.etEstimateFour.setHint(number);
            this.etEstimateOne.setHint(number);
            this.etEstimateSix.setHint(number);
            this.etEstimateThree.setHint(number);
            this.etEstimateTwo.setHint(number);
        }
        // Example: setListenOne gives flags 0x8. 0x8 & 0x108 = 0x8, so mboundView1 gets listenOne,
        // while 0x8 & 0x140 = 0 leaves mboundView3 untouched.
        if ((dirtyFlags & 0x108L) != 0) {

            TextViewBindingAdapter.setText(this.mboundView1, listenOne);
        }
        // mboundView12 receives the submit click listener, and a null submit removes any listener
        // set before.
        if ((dirtyFlags & 0x104L) != 0) {

            this.mboundView12.setOnClickListener(submit);
        }
        if ((dirtyFlags & 0x140L) != 0) {

            TextViewBindingAdapter.setText(this.mboundView3, listenTwo);
        }
        if ((dirtyFlags & 0x110L) != 0) {

            TextViewBindingAdapter.setText(this.mboundView5, listenThree);
        }
        // The included title binding runs its own pending bindings after this layout's views are
        // updated.
        executeBindingsOn(tlEstimateTitle);
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): tlEstimateTitle
        flag 1 (0x2L): hintSource
        flag 2 (0x4L): submit
        flag 3 (0x8L): listenOne
        flag 4 (0x10L): listenThree
        flag 5 (0x20L): number
        flag 6 (0x40L): listenTwo
        flag 7 (0x80L): source
        flag 8 (0x100L): null
    flag mapping end*/
}
