/*
 * Concrete binding that fills the model row with a name, a finished count, a total count and a
 * progress value taken from a SpecialModel. Its state is a two-bit dirty mask: setMmodel sets bit
 * 0x1, invalidateAll sets 0x2, and each then requests a rebind. Later, executeBindings takes and
 * clears the mask under the object lock. If any bit was set, it reads the four getters and writes
 * them to the views.
 */
package britetec.com.xinghuo_daying.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

public class ItemSpecialModelListBindingImpl extends ItemSpecialModelListBinding  {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    private final com.zhy.autolayout.AutoRelativeLayout mboundView0;

    public ItemSpecialModelListBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Five slots, all found by binding tag: 0 is the root, 1 the name, 2 the finished count, 3
        // the total and 4 the progress bar.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ItemSpecialModelListBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (britetec.com.xinghuo_daying.widget.UnDragSeekBar) bindings[4]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[3]
            );
        this.mboundView0 = (com.zhy.autolayout.AutoRelativeLayout) bindings[0];
        // Tags are cleared on the root before setRootTag links it back to this binding; the
        // reverse order would erase that link.
        this.mboundView0.setTag(null);
        this.sbModelProgress.setTag(null);
        this.tvFinishedCount.setTag(null);
        this.tvModelName.setTag(null);
        this.tvTotalCount.setTag(null);
        setRootTag(root);
        // Starts with a full bind, so the row shows empty values and 0 progress even if no model
        // is ever set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assignment replaces any pending 0x1 bit, which is harmless because 0x2 already
                // refreshes all views.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Reads under the lock, so it sees bits written by setMmodel or invalidateAll on another
        // thread.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 115 is the binding id of the "mmodel" variable
        if (115 == variableId) {
            // A variable of the wrong type throws ClassCastException; a null is accepted.
            setMmodel((britetec.com.xinghuo_daying.model.SpecialModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setMmodel(@Nullable britetec.com.xinghuo_daying.model.SpecialModel Mmodel) {
        this.mMmodel = Mmodel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Fires the change for the bindable mmodel property before the rebind is scheduled.
        notifyPropertyChanged(115);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are tracked, so no change here ever requests a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Taking and zeroing the mask in one locked step means a setMmodel during the writes
            // below leaves a new bit and another pass.
            mDirtyFlags = 0;
        }
        britetec.com.xinghuo_daying.model.SpecialModel Mmodel = mMmodel;
        java.lang.String totalNum = null;
        // Progress defaults to 0, so a null model resets the bar as well as clearing the three
        // texts.
        int mmodelProgress = 0;
        java.lang.String mmodelDidNum = null;
        java.lang.String mmodelName = null;

        // Example: after setMmodel the pass sees 0x1, and 0x1 & 0x3 = 1, so the getters run. A
        // pass with no bits set skips both blocks.
        if ((dirtyFlags & 0x3L) != 0) {



                if (Mmodel != null) {
                    // read Mmodel.total
                    totalNum = Mmodel.getTotal();
                    // read Mmodel.progress
                    mmodelProgress = Mmodel.getProgress();
                    // read Mmodel.didNum
                    mmodelDidNum = Mmodel.getDidNum();
                    // read Mmodel.name
                    mmodelName = Mmodel.getName();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // SeekBarBindingAdapter receives the int progress, while the text adapters receive
            // strings, which are null when no model is bound.
            android.databinding.adapters.SeekBarBindingAdapter.setProgress(this.sbModelProgress, mmodelProgress);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvFinishedCount, mmodelDidNum);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvModelName, mmodelName);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvTotalCount, totalNum);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): Mmodel
        flag 1 (0x2L): null
        flag mapping end*/
}
