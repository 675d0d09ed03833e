/*
 * Keeps the word list screen in step with two inputs: a count string shown in a text view, and an
 * observable flag that colors and enables the review button. Setters and observer callbacks only
 * OR bits into mDirtyFlags and ask for a rebind. executeBindings later takes and clears those bits
 * under the lock, touches only the views whose bits are set, and then runs the nested title
 * binding. invalidateAll forces a full pass by setting the catch-all bit.
 */
package britetec.com.xinghuo_daying.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import britetec.com.xinghuo_daying.R;

public class ActivitySpwordListBindingImpl extends ActivitySpwordListBinding  {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Six binding slots; the title layout included inside the root (slot 0) is placed in slot
        // 3.
        sIncludes = new android.databinding.ViewDataBinding.IncludedLayouts(6);
        sIncludes.setIncludes(0, 
            new String[] {"layout_title_base"},
            new int[] {3},
            new int[] {britetec.com.xinghuo_daying.R.layout.layout_title_base});
        // Views that have ids but no expressions get fixed slots: the list at 4 and the learn
        // button at 5.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(britetec.com.xinghuo_daying.R.id.rv_word_list, 4);
        sViewsWithIds.put(britetec.com.xinghuo_daying.R.id.tv_learn, 5);
    }
    @NonNull
    private final com.zhy.autolayout.AutoLinearLayout mboundView0;

    public ActivitySpwordListBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the inflated tree and fills the six-entry array using the include and
        // id tables above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private ActivitySpwordListBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 2 is the number of observed local fields: slot 0 for canReview and slot 1 for the title
        // binding, matching onFieldChange. Array slots 1 and 2 hold the count text and the review
        // button, the views that carry expressions.
        super(bindingComponent, root, 2
            , (android.support.v7.widget.RecyclerView) bindings[4]
            , (android.widget.TextView) bindings[1]
            , (britetec.com.xinghuo_daying.databinding.LayoutTitleBaseBinding) bindings[3]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[2]
            );
        this.mboundView0 = (com.zhy.autolayout.AutoLinearLayout) bindings[0];
        // Tags on the expression views are cleared once they are captured; setRootTag then ties
        // the root view to this binding.
        this.mboundView0.setTag(null);
        this.textView.setTag(null);
        this.tvReview.setTag(null);
        setRootTag(root);
        // Makes the first executeBindings write every view, replacing the all-ones initial
        // mDirtyFlags with the catch-all bit 0x8.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x8L;
        }
        // The nested title binding is invalidated too, so a full refresh covers it.
        tlWordList.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the included title binding counts as pending here, even when this
        // binding's own bits are clear.
        if (tlWordList.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Any other id leaves both fields untouched and returns false, so a caller can tell the
        // variable does not belong to this layout.
        if (13 == variableId) {
            setCanReview((android.databinding.ObservableBoolean) variable);
        }
        else if (35 == variableId) {
            setTotalCount((String) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setCanReview(@Nullable android.databinding.ObservableBoolean CanReview) {
        // Points observer slot 0 at the new flag, so later toggles of that object reach
        // onFieldChange and onChangeCanReview.
        updateRegistration(0, CanReview);
        this.mCanReview = CanReview;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(13);
        super.requestRebind();
    }
    @Override
    public void setTotalCount(@Nullable String TotalCount) {
        this.mTotalCount = TotalCount;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(35);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable android.arch.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        tlWordList.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeCanReview((android.databinding.ObservableBoolean) object, fieldId);
            case 1 :
                return onChangeTlWordList((britetec.com.xinghuo_daying.databinding.LayoutTitleBaseBinding) object, fieldId);
        }
        return false;
    }
    /**
     * Only fieldId 0 marks canReview dirty and returns true; any other id is ignored and returns
     * false.
     */
    private boolean onChangeCanReview(android.databinding.ObservableBoolean CanReview, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeTlWordList(britetec.com.xinghuo_daying.databinding.LayoutTitleBaseBinding TlWordList, int fieldId) {
        // Same rule for the included title binding, raising bit 0x2; its views are refreshed by
        // executeBindingsOn at the end of executeBindings.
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
        // Snapshot and clear under the lock, so a setter running during the pass re-dirties the
        // binding for the next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        android.databinding.ObservableBoolean canReview = mCanReview;
        int canReviewViewBgColorResolve = 0;
        boolean canReviewViewTvReviewEnabled = false;
        String totalCount = mTotalCount;
        boolean canReviewGet = false;

        // 0x9 is canReview (0x1) or the catch-all (0x8). Example: after only setTotalCount,
        // dirtyFlags is 0x4. Since 0x4 & 0x9 is 0, the review button is skipped, while 0x4 & 0xc
        // is 4, so the count text is written.
        if ((dirtyFlags & 0x9L) != 0) {

                // A null canReview leaves canReviewGet false, which gives the bottom_gray_bg color
                // and a disabled review button.
                if (canReview != null) {
                    // read canReview.get()
                    canReviewGet = canReview.get();
                }
            if((dirtyFlags & 0x9L) != 0) {
                if(canReviewGet) {
                        dirtyFlags |= 0x20L;
                        dirtyFlags |= 0x80L;
                }
                else {
                        dirtyFlags |= 0x10L;
                        dirtyFlags |= 0x40L;
                }
            }

                // read canReview ? R.color.colorAccent : R.color.bottom_gray_bg
                canReviewViewBgColorResolve = getColorFromResource(this.tvReview, canReviewGet ? R.color.colorAccent : R.color.bottom_gray_bg);

                canReviewViewTvReviewEnabled = canReviewGet;
        }
        // 0xc is totalCount (0x4) or the catch-all (0x8); a null count is passed to setText as is.
        if ((dirtyFlags & 0xcL) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.textView, totalCount);
        }
        if ((dirtyFlags & 0x9L) != 0) {
            britetec.com.xinghuo_daying.utils.BindAdapter.setBackground(this.tvReview, canReviewViewBgColorResolve);
            this.tvReview.setEnabled(canReviewViewTvReviewEnabled);
        }
        // Runs after this binding's own views, so the included title layout applies its pending
        // changes in the same pass.
        executeBindingsOn(tlWordList);
    }
    /**
     * Bits follow the mapping below. The field starts as all ones, and the constructor's
     * invalidateAll then sets it to 0x8.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): canReview
        flag 1 (0x2L): tlWordList
        flag 2 (0x4L): totalCount
        flag 3 (0x8L): null
    flag mapping end*/
}
