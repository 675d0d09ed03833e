/*
 * Shows one option of a question in two text views. The first gets the option's name, with a
 * background and text colour chosen from the option's current state; the second gets its content.
 * setModel also registers a change listener on the model at local field 0. When the model reports
 * a change for all properties or for field id 11, onFieldChange sets bit 0x1 and the framework
 * asks for a rebind. executeBindings then writes all four view properties together. Replacing the
 * model moves the registration to the new object.
 */
package britetec.com.xinghuo_daying.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

/**
 * Binds item_sph_options: the option's letter in its circle, whose background and text colour follow the
 * option's state (SpecialOptions.getBackground / getTextColor), and the option's text. The option is observed,
 * so a new state shows at once.
 */
public class ItemSphOptionsBindingImpl extends ItemSphOptionsBinding  {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView1;
    @NonNull
    private final android.widget.TextView mboundView2;

    public ItemSphOptionsBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // There are 3 slots: the root, the name view and the content view.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ItemSphOptionsBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // There is one local field: slot 0 is the observed model, matching updateRegistration(0,
        // ...) and case 0 below.
        super(bindingComponent, root, 1
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 lies inside the 0x3 mask, so the first pass writes the defaults even with no
                // model.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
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
        // A value passed under this id must be a SpecialOptions, or the cast throws.
        if (138 == variableId) {
            setModel((britetec.com.xinghuo_daying.model.SpecialOptions) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setModel(@Nullable britetec.com.xinghuo_daying.model.SpecialOptions Model) {
        // Registration comes before the field is stored, so later change notices from the new
        // model reach case 0 of onFieldChange. Passing null just drops the old listener.
        updateRegistration(0, Model);
        this.mModel = Model;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(138);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // the whole option or its state (11) changed
                if (fieldId == britetec.com.xinghuo_daying.BR._all || fieldId == 11) {
                    synchronized(this) {
                        mDirtyFlags |= 0x1L;
                    }
                    // Returning true tells the framework to schedule a rebind. Notices for other
                    // field ids return false and change nothing on screen.
                    return true;
                }
                return false;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        britetec.com.xinghuo_daying.model.SpecialOptions model = mModel;
        java.lang.String modelName = null;
        java.lang.String modelContent = null;
        android.graphics.drawable.Drawable modelBackground = null;
        // With no model, these defaults are written: null texts, no background, and colour 0,
        // which as an ARGB int is fully transparent.
        int modelTextColor = 0;

        // Both blocks share the 0x3 mask. A new model, a change notice (both bit 0x1) or
        // invalidateAll (bit 0x2) each rewrite every property.
        if ((dirtyFlags & 0x3L) != 0) {

                if (model != null) {
                    modelName = model.getName();
                    modelContent = model.getContent();
                    // getState is read once for the background and once for the colour, so both
                    // follow the same current state.
                    modelBackground = model.getBackground(model.getState());
                    modelTextColor = model.getTextColor(model.getState());
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // The name view gets its background, text and colour in one pass; setTextColor takes
            // the int directly.
            android.databinding.adapters.ViewBindingAdapter.setBackground(this.mboundView1, modelBackground);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, modelName);
            this.mboundView1.setTextColor(modelTextColor);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, modelContent);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): model
        flag 1 (0x2L): null
    flag mapping end*/
}
