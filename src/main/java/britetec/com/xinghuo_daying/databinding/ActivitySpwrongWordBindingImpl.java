/*
 * Connects the wrong-word screen's views to three variables. An ObservableBoolean shows or hides
 * an empty-state include, a Boolean sets a text view's enabled state and colour, and a String
 * fills the count text. Each setter or observed change ORs a bit into mDirtyFlags and requests a
 * rebind. executeBindings then reads the bits, updates only the views whose bits are set, and
 * flushes the title and empty-view includes. The bits are 0x1 empty include, 0x2 showEmpty, 0x4
 * title include, 0x8 canReview, 0x10 totalCount and 0x20 full refresh.
 */
package britetec.com.xinghuo_daying.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import britetec.com.xinghuo_daying.R;
import britetec.com.xinghuo_daying.utils.BindAdapter;

public class ActivitySpwrongWordBindingImpl extends ActivitySpwrongWordBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Seven slots are mapped: 0 root, 1 count text, 2 content layout, 3 coloured text view, 4
        // title include, 5 empty include, 6 the list found by id.
        sIncludes = new ViewDataBinding.IncludedLayouts(7);
        // The title layout sits inside view 0 and its binding lands in slot 4; the empty layout
        // below sits inside view 2 and lands in slot 5.
        sIncludes.setIncludes(0, 
            new String[] {"layout_title_base"},
            new int[] {4},
            new int[] {britetec.com.xinghuo_daying.R.layout.layout_title_base});
        sIncludes.setIncludes(2, 
            new String[] {"layout_empty_view"},
            new int[] {5},
            new int[] {britetec.com.xinghuo_daying.R.layout.layout_empty_view});
        sViewsWithIds = new android.util.SparseIntArray();
        // The list has no binding expression, so it is located by its id alone and stored in slot
        // 6.
        sViewsWithIds.put(britetec.com.xinghuo_daying.R.id.rv_word_list, 6);
    }
    // views
    @NonNull
    private final com.zhy.autolayout.AutoLinearLayout rootLayout;
    @NonNull
    private final com.zhy.autolayout.AutoRelativeLayout contentLayout;
    @NonNull
    private final android.widget.TextView boundTextView;

    public ActivitySpwrongWordBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the inflated tree once and returns the seven-slot array that the
        // private constructor casts from.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private ActivitySpwrongWordBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Three observed fields: 0 the empty include, 1 showEmpty, 2 the title include, matching
        // the cases in onFieldChange.
        super(bindingComponent, root, 3
            , (britetec.com.xinghuo_daying.databinding.LayoutEmptyViewBinding) bindings[5]
            , (android.support.v7.widget.RecyclerView) bindings[6]
            , (android.widget.TextView) bindings[1]
            , (britetec.com.xinghuo_daying.databinding.LayoutTitleBaseBinding) bindings[4]
            );
        this.textView.setTag(null);
        this.rootLayout = (com.zhy.autolayout.AutoLinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.contentLayout = (com.zhy.autolayout.AutoRelativeLayout) bindings[2];
        this.contentLayout.setTag(null);
        this.boundTextView = (android.widget.TextView) bindings[3];
        this.boundTextView.setTag(null);
        setRootTag(root);
        // Leaves only the full-refresh bit 0x20, so the first executeBindings writes every view.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, because 0x20 already falls inside every mask tested in
                // executeBindings, so older bits add nothing.
                mDirtyFlags = 0x20L;
        }
        // The includes are invalidated too, so a full refresh reaches their views as well.
        tlSpWrongWord.invalidateAll();
        evSpWrongWord.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Children count as well: a pending title or empty-view update alone makes this return
        // true.
        if (tlSpWrongWord.hasPendingBindings()) {
            return true;
        }
        if (evSpWrongWord.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Unknown ids return false so a caller can tell the variable does not belong to this
        // layout; a wrong object type for a known id fails in the cast.
        if (166 == variableId) {
            setShowEmpty((android.databinding.ObservableBoolean) variable);
        }
        else if (13 == variableId) {
            setCanReview((Boolean) variable);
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
    public void setShowEmpty(@Nullable android.databinding.ObservableBoolean ShowEmpty) {
        // Observes the ObservableBoolean as local field 1, so later set() calls on it reach
        // onChangeShowEmpty through onFieldChange.
        updateRegistration(1, ShowEmpty);
        this.mShowEmpty = ShowEmpty;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(166);
        super.requestRebind();
    }
    @Override
    public void setCanReview(@Nullable Boolean CanReview) {
        this.mCanReview = CanReview;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(13);
        super.requestRebind();
    }
    @Override
    public void setTotalCount(@Nullable String TotalCount) {
        this.mTotalCount = TotalCount;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(35);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable android.arch.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        this.tlSpWrongWord.setLifecycleOwner(lifecycleOwner);
        this.evSpWrongWord.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Dispatches on the local field id given at registration; in each handler only fieldId 0
        // marks a bit, and any other property id returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeEvSpWrongWord((britetec.com.xinghuo_daying.databinding.LayoutEmptyViewBinding) object, fieldId);
            case 1 :
                return onChangeShowEmpty((android.databinding.ObservableBoolean) object, fieldId);
            case 2 :
                return onChangeTlSpWrongWord((britetec.com.xinghuo_daying.databinding.LayoutTitleBaseBinding) object, fieldId);
        }
        return false;
    }
    /**
     * Returns true after setting bit 0x1 so the base class treats the change as needing a rebind.
     */
    private boolean onChangeEvSpWrongWord(britetec.com.xinghuo_daying.databinding.LayoutEmptyViewBinding EvSpWrongWord, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeShowEmpty(android.databinding.ObservableBoolean ShowEmpty, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeTlSpWrongWord(britetec.com.xinghuo_daying.databinding.LayoutTitleBaseBinding TlSpWrongWord, int fieldId) {
        if (fieldId == 0) {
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
        // Copies and clears under the lock, so a setter running during this pass sets fresh bits
        // for the next pass instead of having them wiped.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.Boolean canReview = mCanReview;
        boolean canReviewAndroidXXgetterForEnabledImplAndroidColorInt0Androi = false;
        int canReviewViewJavaLangObjectNullJavaLangObjectViewGetResourcesGetColorViewJavaLangObjectCanReview1 = 0;
        android.databinding.ObservableBoolean showEmpty = mShowEmpty;
        boolean showEmptyGet = false;
        java.lang.String totalCount = mTotalCount;

        // Example: setCanReview(true) leaves 0x8; 0x8 & 0x28 is nonzero, so colour and enabled
        // state are recomputed, while 0x8 & 0x22 and 0x8 & 0x30 are zero, so visibility and text
        // stay as they are.
        if ((dirtyFlags & 0x28L) != 0) {

                    // read canReview
                    canReviewAndroidXXgetterForEnabledImplAndroidColorInt0Androi = android.databinding.ViewDataBinding.safeUnbox(canReview);
                if((dirtyFlags & 0x28L) != 0) {
                    if(canReviewAndroidXXgetterForEnabledImplAndroidColorInt0Androi) {
                            dirtyFlags |= 0x80L;
                            dirtyFlags |= 0x800L;
                    }
                    else {
                            dirtyFlags |= 0x40L;
                            dirtyFlags |= 0x400L;
                    }
                }

                    // read canReview ? @color/colorAccent : @color/bottom_gray_bg
                    canReviewViewJavaLangObjectNullJavaLangObjectViewGetResourcesGetColorViewJavaLangObjectCanReview1 = ((canReviewAndroidXXgetterForEnabledImplAndroidColorInt0Androi) ? (getColorFromResource(boundTextView, R.color.colorAccent)) : (getColorFromResource(boundTextView, R.color.bottom_gray_bg)));
        }
        // A null showEmpty leaves showEmptyGet false, so the empty view ends up hidden.
        if ((dirtyFlags & 0x22L) != 0) {

                // read showEmpty.get()
                if (showEmpty != null) {
                    showEmptyGet = showEmpty.get();
                }
            if((dirtyFlags & 0x22L) != 0) {
                if(showEmptyGet) {
                        dirtyFlags |= 0x200L;
                }
                else {
                        dirtyFlags |= 0x100L;
                }
            }
        }

        if ((dirtyFlags & 0x22L) != 0) {

            // GONE rather than INVISIBLE, so the hidden empty view takes no space in the content
            // layout.
            this.evSpWrongWord.getRoot().setVisibility(((showEmptyGet) ? (android.view.View.VISIBLE) : (android.view.View.GONE)));
        }
        if ((dirtyFlags & 0x28L) != 0) {

            // The colour is resolved from the text view's own resources: colorAccent when
            // canReview is true, bottom_gray_bg otherwise; a null canReview unboxes to false and
            // also disables the view.
            BindAdapter.setBackground(this.boundTextView, canReviewViewJavaLangObjectNullJavaLangObjectViewGetResourcesGetColorViewJavaLangObjectCanReview1);
            this.boundTextView.setEnabled(canReviewAndroidXXgetterForEnabledImplAndroidColorInt0Androi);
        }
        if ((dirtyFlags & 0x30L) != 0) {

            // Runs only for a totalCount change or a full refresh; the string goes to the adapter
            // as it is, null included.
            android.databinding.adapters.TextViewBindingAdapter.setText(this.textView, totalCount);
        }
        // The includes run their own pending bindings last, in this same pass.
        executeBindingsOn(tlSpWrongWord);
        executeBindingsOn(evSpWrongWord);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
