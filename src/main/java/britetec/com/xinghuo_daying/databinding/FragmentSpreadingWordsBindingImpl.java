/*
 * Implements the spreading-words binding by capturing six views tagged in the layout and copying
 * the four bound values into them. Each setter stores its value, sets one bit in mDirtyFlags,
 * notifies listeners and requests a rebind. executeBindings later takes and clears those bits
 * under the lock and updates only the views whose inputs changed. isPrasing sets the visibility of
 * three views, rightAnswer and wrongAnswer fill two text views, and the question's analysis fills
 * one of the three views whose visibility isPrasing controls. The constructor ends with
 * invalidateAll, so the first pass fills every view.
 */
package britetec.com.xinghuo_daying.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

public class FragmentSpreadingWordsBindingImpl extends FragmentSpreadingWordsBinding  {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Puts the RecyclerView at slot 6 of the bindings array by its id. Slots 0 to 5 are filled
        // from the binding tags on the views.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(britetec.com.xinghuo_daying.R.id.rv_spr_options, 6);
    }
    // views
    @NonNull
    private final com.zhy.autolayout.AutoLinearLayout mboundView0;
    @NonNull
    private final com.zhy.autolayout.AutoLinearLayout mboundView1;
    @NonNull
    private final android.widget.TextView mboundView2;
    @NonNull
    private final android.widget.TextView mboundView3;
    @NonNull
    private final android.widget.TextView mboundView4;
    @NonNull
    private final android.widget.TextView mboundView5;

    public FragmentSpreadingWordsBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the inflated tree once and returns an array of 7 entries, which covers
        // indices 0 through 6.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private FragmentSpreadingWordsBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.support.v7.widget.RecyclerView) bindings[6]
            );
        this.mboundView0 = (com.zhy.autolayout.AutoLinearLayout) bindings[0];
        // Clears the tag that was used to find this view, so the view's tag is free for other
        // uses.
        this.mboundView0.setTag(null);
        this.mboundView1 = (com.zhy.autolayout.AutoLinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (android.widget.TextView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (android.widget.TextView) bindings[5];
        this.mboundView5.setTag(null);
        // Stores this binding on the root view, so a later lookup or bind on the same view returns
        // this instance.
        setRootTag(root);
        // Sets the invalidate-all bit, so the first executeBindings fills every view even if no
        // setter is ever called.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Plain assignment is enough, because every mask in executeBindings (0x12, 0x18,
                // 0x14, 0x11) includes 0x10, so this single bit refreshes all outputs.
                mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit, including a setter bit not yet bound, means the views are out of date.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Dispatches on the numeric property id. An unknown id returns false and leaves all fields
     * unchanged. A value of the wrong type makes the cast throw ClassCastException.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (61 == variableId) {
            setWrongAnswer((java.lang.String) variable);
        }
        else if (181 == variableId) {
            setIsPrasing((java.lang.Boolean) variable);
        }
        else if (56 == variableId) {
            setRightAnswer((java.lang.String) variable);
        }
        else if (180 == variableId) {
            setQuestion((britetec.com.xinghuo_daying.model.SpecialQuestionItem) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Every setter follows the same order: store the field, set its dirty bit under the lock,
     * notify property listeners, then request a rebind. The views are updated later in
     * executeBindings, not here.
     */
    @Override
    public void setRightAnswer(@Nullable String rightAnswer) {
        this.mRightAnswer = rightAnswer;
        synchronized(this) {
            // 0x4 is the rightAnswer bit, and only the 0x14 mask in executeBindings tests it.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(56);
                super.requestRebind();
    }
    @Override
    public void setWrongAnswer(@Nullable String wrongAnswer) {
        this.mWrongAnswer = wrongAnswer;
        synchronized(this) {
            // 0x1 is the wrongAnswer bit, tested by the 0x11 mask.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(61);
                super.requestRebind();
    }
    @Override
    public void setIsPrasing(@Nullable Boolean isPrasing) {
        this.mIsPrasing = isPrasing;
        synchronized(this) {
            // 0x2 is the isPrasing bit, tested by the 0x12 mask.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(181);
                super.requestRebind();
    }
    @Override
    public void setQuestion(@Nullable britetec.com.xinghuo_daying.model.SpecialQuestionItem question) {
        this.mQuestion = question;
        synchronized(this) {
            // 0x8 is the question bit, tested by the 0x18 mask.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(180);
                super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // Takes a snapshot of the dirty bits and clears them under the lock. A setter called while
        // this pass runs then sets fresh bits and triggers another pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Copies the fields into locals once, so every view in this pass sees the same values.
        java.lang.String wrongAnswer = mWrongAnswer;
        java.lang.Boolean isPrasing = mIsPrasing;
        java.lang.String rightAnswer = mRightAnswer;
        britetec.com.xinghuo_daying.model.SpecialQuestionItem question = mQuestion;
        boolean isPrasingBoolean = false;
        int isPrasingViewVISIBLEViewGONE = 0;
        java.lang.String questionAnalysis = null;

        // 0x12 means isPrasing or invalidate-all changed. safeUnbox turns a null Boolean into
        // false, so a null isPrasing hides the views. For example, after setIsPrasing(true) the
        // bits are 0x2, 0x2 & 0x12 is nonzero, and the result is View.VISIBLE.
        if ((dirtyFlags & 0x12L) != 0) {
            // read isPrasing
            isPrasingBoolean = ViewDataBinding.safeUnbox(isPrasing);
            if((dirtyFlags & 0x12L) != 0) {
                if(isPrasingBoolean) {
                        dirtyFlags |= 0x40L;
                } else {
                        dirtyFlags |= 0x20L;
                }
            }
            isPrasingViewVISIBLEViewGONE = ((isPrasingBoolean) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        // 0x18 means question or invalidate-all changed. A null question leaves questionAnalysis
        // null, which clears the text below.
        if ((dirtyFlags & 0x18L) != 0) {



                if (question != null) {
                    // read question.analysis
                    questionAnalysis = question.getAnalysis();
                }
        }
        if ((dirtyFlags & 0x12L) != 0) {

            // GONE takes these views out of the layout rather than just hiding them. All three
            // share the one computed value.
            this.mboundView1.setVisibility(isPrasingViewVISIBLEViewGONE);
            this.mboundView4.setVisibility(isPrasingViewVISIBLEViewGONE);
            this.mboundView5.setVisibility(isPrasingViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x14L) != 0) {

            // The library's setText adapter compares the new text with the current text and
            // returns early when they are equal.
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, rightAnswer);
        }
        if ((dirtyFlags & 0x11L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, wrongAnswer);
        }
        if ((dirtyFlags & 0x18L) != 0) {

            // mboundView5 also receives the isPrasing visibility above, so the analysis text is
            // only seen when isPrasing is true.
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView5, questionAnalysis);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): wrongAnswer
        flag 1 (0x2L): isPrasing
        flag 2 (0x4L): rightAnswer
        flag 3 (0x8L): question
        flag 4 (0x10L): invalidate all
        flag 5 (0x20L): isPrasing false
        flag 6 (0x40L): isPrasing true
    flag mapping end*/
}
