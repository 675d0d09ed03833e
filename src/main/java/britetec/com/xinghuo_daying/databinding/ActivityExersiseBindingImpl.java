/*
 * Concrete binding for activity_exersise: it maps the inflated views into typed fields, tracks
 * changes in a bit set, and on a rebind copies four count strings from SPAbilityResponse into four
 * TextViews. setValues stores the model, sets flag 0x2 and requests a rebind. invalidateAll sets
 * 0x4 and also invalidates the included title binding. executeBindings takes and clears the flags
 * under the object's lock, pushes the texts when either bit is set, and then runs the included
 * title binding. Lifecycle owner and pending-binding checks are passed on to the included binding
 * as well.
 */
package britetec.com.xinghuo_daying.databinding;

import android.arch.lifecycle.LifecycleOwner;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

public class ActivityExersiseBindingImpl extends ActivityExersiseBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Slot 0, the root, includes layout_title_base, whose binding is placed at index 5 of the
        // 14-entry bindings array.
        sIncludes = new ViewDataBinding.IncludedLayouts(14);
        sIncludes.setIncludes(0, 
            new String[] {"layout_title_base"},
            new int[] {5},
            new int[] {britetec.com.xinghuo_daying.R.layout.layout_title_base});
        // These views have ids but no binding expressions. mapBindings stores each at the index
        // given here, and the private constructor reads them back by that index.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(britetec.com.xinghuo_daying.R.id.rl_wrongbook, 6);
        sViewsWithIds.put(britetec.com.xinghuo_daying.R.id.ivArrow1, 7);
        sViewsWithIds.put(britetec.com.xinghuo_daying.R.id.rl_collect, 8);
        sViewsWithIds.put(britetec.com.xinghuo_daying.R.id.ivArrow2, 9);
        sViewsWithIds.put(britetec.com.xinghuo_daying.R.id.rl_wrongquestion, 10);
        sViewsWithIds.put(britetec.com.xinghuo_daying.R.id.ivArrow3, 11);
        sViewsWithIds.put(britetec.com.xinghuo_daying.R.id.rl_history, 12);
        sViewsWithIds.put(britetec.com.xinghuo_daying.R.id.ivArrow4, 13);
    }
    @NonNull
    private final com.zhy.autolayout.AutoLinearLayout mboundView0;

    public ActivityExersiseBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the root once and fills 14 slots: the tagged views and the include
        // take 0 to 5, and the id-only views take 6 to 13.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    private ActivityExersiseBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the count of observed local fields, and that one slot is the included title
        // binding handled in onFieldChange. Indexes follow the tables above; for example,
        // rl_wrongbook was put at 6 and is passed as rlWrongbook.
        super(bindingComponent, root, 1
            , (android.widget.ImageView) bindings[7]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.ImageView) bindings[11]
            , (android.widget.ImageView) bindings[13]
            , (com.zhy.autolayout.AutoRelativeLayout) bindings[8]
            , (com.zhy.autolayout.AutoRelativeLayout) bindings[12]
            , (com.zhy.autolayout.AutoRelativeLayout) bindings[6]
            , (com.zhy.autolayout.AutoRelativeLayout) bindings[10]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[3]
            , (britetec.com.xinghuo_daying.databinding.LayoutTitleBaseBinding) bindings[5]
            );
        this.mboundView0 = (com.zhy.autolayout.AutoLinearLayout) bindings[0];
        // The root and the four bound TextViews carried tags that were used to locate them during
        // mapping, and these tags are cleared once the fields hold the views.
        this.mboundView0.setTag(null);
        this.tvCollect.setTag(null);
        this.tvHistoryNum.setTag(null);
        this.tvWrongbookNum.setTag(null);
        this.tvWrongqustionNum.setTag(null);
        // Stores this binding on the root view, so a later lookup of the binding for that view
        // returns this instance.
        setRootTag(root);
        // Field initializers run before this body, so this call replaces the all-ones starting
        // value of mDirtyFlags with 0x4 and schedules the first full pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x4L;
        }
        // The included title binding is invalidated too, so a full refresh also refreshes the
        // title bar.
        wrong.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the included title binding counts as pending here, so a caller that
        // waits on this binding also waits for the title bar.
        if (wrong.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 229: binding id of the "values" variable
        if (229 == variableId) {
            // An object of another type here throws ClassCastException. Any other id returns false
            // and stores nothing.
            setValues((britetec.com.xinghuo_daying.model.SPAbilityResponse) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setValues(@Nullable britetec.com.xinghuo_daying.model.SPAbilityResponse Values) {
        // The model is stored and flagged with 0x2. notifyPropertyChanged then informs listeners
        // on this binding, and requestRebind schedules executeBindings.
        this.mValues = Values;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(229);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Passed on so that the included title binding observes with the same lifecycle as this
        // one.
        wrong.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Local field 0 is the included title binding, which matches the count of 1 passed
                // to the base constructor.
                return onChangeWrong((britetec.com.xinghuo_daying.databinding.LayoutTitleBaseBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeWrong(britetec.com.xinghuo_daying.databinding.LayoutTitleBaseBinding Wrong, int fieldId) {
        // Only fieldId 0 sets flag 0x1 and reports the change as handled. Any other id returns
        // false.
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
        synchronized(this) {
            // Taking a snapshot and clearing it under the lock means that a setValues arriving
            // during this pass sets fresh bits for the next pass instead of being wiped out.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String valuesWrongWordNum = null;
        java.lang.String valuesCollectionNum = null;
        java.lang.String valuesWrongQuestionNum = null;
        java.lang.String valuesRecordNum = null;
        britetec.com.xinghuo_daying.model.SPAbilityResponse values = mValues;

        // 0x6 is 0x2 | 0x4, so both a new model and a full invalidation refresh the counts. For
        // example, right after construction the flags are 0x4, and 0x4 & 0x6 is nonzero.
        if ((dirtyFlags & 0x6L) != 0) {



                // With a null model the four strings stay null, and each TextView is then set from
                // null.
                if (values != null) {
                    // read values.collectionNum
                    valuesCollectionNum = values.getCollectionNum();
                    // read values.recordNum
                    valuesRecordNum = values.getRecordNum();
                    // read values.wrongQuestionNum
                    valuesWrongQuestionNum = values.getWrongQuestionNum();
                    // read values.wrongWordNum
                    valuesWrongWordNum = values.getWrongWordNum();
                }
        }
        if ((dirtyFlags & 0x6L) != 0) {

            // collectionNum goes to tvCollect, recordNum to tvHistoryNum, wrongWordNum to
            // tvWrongbookNum, and wrongQuestionNum to tvWrongqustionNum.
            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvCollect, valuesCollectionNum);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvHistoryNum, valuesRecordNum);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvWrongbookNum, valuesWrongWordNum);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvWrongqustionNum, valuesWrongQuestionNum);
        }
        // The included title binding is run on every pass, whatever the flags are.
        executeBindingsOn(wrong);
    }
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): wrong
        flag 1 (0x2L): values
        flag 2 (0x4L): null
    flag mapping end*/
}
