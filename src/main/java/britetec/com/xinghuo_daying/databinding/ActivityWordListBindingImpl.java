/*
 * Implements the word-list binding. It shows totalCount in textView and uses canReview to colour
 * and enable tvReview, and it forwards rebinds to the included title bar. Each setter stores its
 * value, sets a dirty bit, notifies listeners and requests a rebind. executeBindings takes a copy
 * of the bits, clears them, and updates only the views whose inputs changed. The bits are 0x1 for
 * the title bar, 0x2 for canReview, 0x4 for totalCount and 0x8 for a full rebind. Every access to
 * mDirtyFlags is synchronized on this object.
 */
package britetec.com.xinghuo_daying.databinding;

import android.arch.lifecycle.LifecycleOwner;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;

public class ActivityWordListBindingImpl extends ActivityWordListBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Six slots: 0 root, 1 textView, 2 tvReview, 3 title bar, 4 RecyclerView, 5 tvLearn.
        sIncludes = new ViewDataBinding.IncludedLayouts(6);
        sIncludes.setIncludes(0, 
            new String[] {"layout_title_base"},
            new int[] {3},
            new int[] {britetec.com.xinghuo_daying.R.layout.layout_title_base});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(britetec.com.xinghuo_daying.R.id.rv_word_list, 4);
        // The RecyclerView and tvLearn are found by id only. textView and tvReview carry bound
        // expressions and take slots 1 and 2.
        sViewsWithIds.put(britetec.com.xinghuo_daying.R.id.tv_learn, 5);
    }
    // views
    @NonNull
    private final com.zhy.autolayout.AutoLinearLayout mboundView0;

    public ActivityWordListBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private ActivityWordListBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observed local field, the title bar, with local field id 0.
        super(bindingComponent, root, 1
            , (android.support.v7.widget.RecyclerView) bindings[4]
            , (android.widget.TextView) bindings[1]
            , (britetec.com.xinghuo_daying.databinding.LayoutTitleBaseBinding) bindings[3]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[2]
            );
        this.mboundView0 = (com.zhy.autolayout.AutoLinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.textView.setTag(null);
        this.tvReview.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 is the full-rebind bit. Both masks in executeBindings include it, so the
                // next pass refreshes every view.
                mDirtyFlags = 0x8L;
        }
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
        if (tlWordList.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        tlWordList.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeTlWordList((britetec.com.xinghuo_daying.databinding.LayoutTitleBaseBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeTlWordList(britetec.com.xinghuo_daying.databinding.LayoutTitleBaseBinding TlWordList, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 13 and 35 are the same ids the setters pass to notifyPropertyChanged. Any other id
        // stores nothing and returns false.
        if (13 == variableId) {
            setCanReview((java.lang.Boolean) variable);
        }
        else if (35 == variableId) {
            setTotalCount((java.lang.String) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setCanReview(@Nullable java.lang.Boolean CanReview) {
        // The field is written outside the lock. executeBindings later reads it without locking as
        // well.
        this.mCanReview = CanReview;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        // Listeners registered on this binding hear the same id that setVariable accepts for
        // canReview.
        notifyPropertyChanged(13);
        // This schedules executeBindings instead of running it now, so several setter calls made
        // before it runs share one pass.
        super.requestRebind();
    }
    @Override
    public void setTotalCount(@Nullable java.lang.String TotalCount) {
        this.mTotalCount = TotalCount;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(35);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The values are read after the flags are cleared. A setter that runs in between marks the
        // next pass dirty, so at worst the value is applied twice.
        java.lang.Boolean canReview = mCanReview;
        java.lang.String totalCount = mTotalCount;
        int tvReviewColor = 0;
        boolean androidDatabindingViewDataBindingSafeUnboxCanReview = false;

        // 0xa is 0x2 or 0x8: either canReview changed or a full rebind is due. safeUnbox turns a
        // null canReview into false.
        if ((dirtyFlags & 0xaL) != 0) {
            androidDatabindingViewDataBindingSafeUnboxCanReview = ViewDataBinding.safeUnbox(canReview);
            if ((dirtyFlags & 0xaL) != 0) {
                if (androidDatabindingViewDataBindingSafeUnboxCanReview) {
                    // These extra bits exist only in the local copy. They record which colour
                    // branch was chosen and are never written back to mDirtyFlags.
                    dirtyFlags |= 0x20L | 0x80L;
                }
                else {
                    dirtyFlags |= 0x10L | 0x40L;
                }
            }
            // review button is highlighted only when reviewing is allowed
            if (androidDatabindingViewDataBindingSafeUnboxCanReview) {
                // For example, true gives colorAccent and an enabled button, while false or null
                // gives bottom_gray_bg and a disabled one.
                tvReviewColor = getColorFromResource(this.tvReview, britetec.com.xinghuo_daying.R.color.colorAccent);
            }
            else {
                tvReviewColor = getColorFromResource(this.tvReview, britetec.com.xinghuo_daying.R.color.bottom_gray_bg);
            }
        }
        // 0xc is 0x4 or 0x8: either totalCount changed or a full rebind is due. A null text is
        // passed to the adapter as it is.
        if ((dirtyFlags & 0xcL) != 0) {
            TextViewBindingAdapter.setText(this.textView, totalCount);
        }
        if ((dirtyFlags & 0xaL) != 0) {
            // The colour and the enabled state both come from the same unboxed value, so the
            // button's look and its clickability always match.
            britetec.com.xinghuo_daying.utils.BindAdapter.setBackground(this.tvReview, tvReviewColor);
            this.tvReview.setEnabled(androidDatabindingViewDataBindingSafeUnboxCanReview);
        }
        // The title bar's pending bindings run after this layout's own views are updated.
        executeBindingsOn(tlWordList);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): tl_word_list
        flag 1 (0x2L): canReview
        flag 2 (0x4L): totalCount
        flag 3 (0x8L): null
    flag mapping end*/
}
