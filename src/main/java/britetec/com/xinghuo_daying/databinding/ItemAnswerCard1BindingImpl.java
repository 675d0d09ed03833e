/*
 * Puts the name of a ReportCorrectRate into tvItemName. The other three text views are found by id
 * and only passed up to the parent, and nothing here writes to them. setCorrectRate and
 * invalidateAll set bits in mDirtyFlags and request a rebind. executeBindings consumes the bits
 * under the lock and sets the name.
 */
package britetec.com.xinghuo_daying.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import britetec.com.xinghuo_daying.model.giftpacks.ReportCorrectRate;

public class ItemAnswerCard1BindingImpl extends ItemAnswerCard1Binding {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        // Slots 2 to 4 hold the id-only views. The constructor passes slots 1, 3, 4 and 2 so they
        // line up with the parent's order: tvItemName, tvRightCount, tvRightRate, tvTotalCount.
        sViewsWithIds.put(britetec.com.xinghuo_daying.R.id.tv_total_count, 2);
        sViewsWithIds.put(britetec.com.xinghuo_daying.R.id.tv_right_count, 3);
        sViewsWithIds.put(britetec.com.xinghuo_daying.R.id.tv_right_rate, 4);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;
    /**
     * -1 marks everything pending until invalidateAll narrows it to bit 0x2.
     */
    private long mDirtyFlags = -1;
    public ItemAnswerCard1BindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ItemAnswerCard1BindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 0 means the correct-rate object is not observed. A name change
        // inside it shows only after setCorrectRate or invalidateAll.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[2]
            );
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        // tvItemName is both a public field and bound by tag, so its tag is cleared along with the
        // root's.
        this.tvItemName.setTag(null);

        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x2L;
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
        // 159 matches the id that setCorrectRate notifies. Other ids return false.
        if (159 == variableId) {
            setCorrectRate((ReportCorrectRate) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setCorrectRate(@Nullable ReportCorrectRate CorrectRate) {
        this.mCorrectRate = CorrectRate;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(159);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String correctRateName = null;
        britetec.com.xinghuo_daying.model.giftpacks.ReportCorrectRate correctRate = mCorrectRate;

        // bit 0: correctRate changed, bit 1: full invalidation
        if ((dirtyFlags & 0x3L) != 0) {



                // A null correctRate leaves the name null, and that null is passed to setText.
                if (correctRate != null) {
                    // read correctRate.name
                    correctRateName = correctRate.getName();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvItemName, correctRateName);
        }
    }
}
