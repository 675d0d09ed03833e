/*
 * Binds one report score card to a row layout, showing the card's name, suggestion text and
 * formatted score, and hiding the score and its tag when the card's evaluate status equals 1.
 * Setting the card through setCardBean or setVariable raises a dirty bit and asks for a rebind.
 * executeBindings later takes and clears the bits under the object's lock and pushes the values it
 * reads into the views. The constructor calls invalidateAll, so the first pass runs even before
 * any card is set.
 */
package britetec.com.xinghuo_daying.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import britetec.com.xinghuo_daying.R;

public class ItemReportCardBindingImpl extends ItemReportCardBinding  {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // The empty-content view is found by its id and placed at index 5 of the bindings array.
        // The private constructor hands it on as the second TextView.
        sViewsWithIds.put(R.id.tv_empty_content, 5);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;

    public ItemReportCardBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings with a count of 6 fills an array with indices 0 to 5, which the private
        // constructor unpacks by position.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private ItemReportCardBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The order of the casts must match the parent constructor's parameter order; index 5
        // comes second. A local field count of 0 means no observable fields are tracked, so
        // onFieldChange has nothing to handle.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[4]
            );
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        // Tags are cleared once mapBindings has used them to locate these views.
        this.mboundView0.setTag(null);
        this.tagMyscore.setTag(null);
        this.tvMyscore.setTag(null);
        this.tvSectionName.setTag(null);
        this.tvSuggestion.setTag(null);
        setRootTag(root);
        // Sets bit 0x2, so the first executeBindings passes the 0x3 test even with a null card.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, replacing any pending bits with 0x2. That bit is still
                // inside the 0x3 mask the bind pass checks, so a full update follows.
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
        // 203 is the same id that setCardBean reports through notifyPropertyChanged. Any other id
        // returns false, telling the caller the variable does not belong to this layout.
        if (203 == variableId) {
            // A non-null value that is not a ReportScoreCardBean throws ClassCastException here;
            // null passes the cast and clears the card.
            setCardBean((britetec.com.xinghuo_daying.model.giftpacks.ReportScoreCardBean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setCardBean(@Nullable britetec.com.xinghuo_daying.model.giftpacks.ReportScoreCardBean CardBean) {
        // The field is stored before the dirty bit is raised, so a bind pass that sees the bit
        // also sees the new card.
        this.mCardBean = CardBean;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(203);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // The bits are copied and zeroed under the lock. A setter running during the pass then
            // raises a fresh bit for the next pass instead of having it wiped.
            mDirtyFlags = 0;
        }
        java.lang.String cardBeanGetName = null;
        java.lang.String cardBeanShowSuggestion = null;
        int cardBeanEvaluateStatusValue = 0;
        java.lang.String cardBeanFormatFloat = null;
        boolean cardBeanEvaluateStatusValueInt1 = false;
        // The card is read once into a local, so a card swapped in mid-pass cannot mix values from
        // two objects.
        britetec.com.xinghuo_daying.model.giftpacks.ReportScoreCardBean cardBean = mCardBean;
        int cardBeanEvaluateStatusInt1ViewGONEViewVISIBLE = 0;

        if ((dirtyFlags & 0x3L) != 0) {



                // With a null card the strings stay null and the status stays 0, so the views get
                // empty text and stay visible.
                if (cardBean != null) {
                    // read cardBean.getName()
                    cardBeanGetName = cardBean.getName();
                    // read cardBean.showSuggestion()
                    cardBeanShowSuggestion = cardBean.showSuggestion();
                    // read cardBean.getEvaluateStatus()
                    cardBeanEvaluateStatusValue = cardBean.getEvaluateStatus();
                    // read cardBean.formatFloat()
                    cardBeanFormatFloat = cardBean.formatFloat();
                }


                // read cardBean.evaluateStatus == 1
                cardBeanEvaluateStatusValueInt1 = (cardBeanEvaluateStatusValue) == (1);
            if((dirtyFlags & 0x3L) != 0) {
                if(cardBeanEvaluateStatusValueInt1) {
                        dirtyFlags |= 0x8L;
                }
                else {
                        dirtyFlags |= 0x4L;
                }
            }
                // read cardBean.evaluateStatus == 1 ? View.GONE : View.VISIBLE
                cardBeanEvaluateStatusInt1ViewGONEViewVISIBLE = ((cardBeanEvaluateStatusValueInt1) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // Example: status 1 gives View.GONE for both tagMyscore and tvMyscore; status 0 or 2
            // gives View.VISIBLE. The texts are set in the same pass.
            this.tagMyscore.setVisibility(cardBeanEvaluateStatusInt1ViewGONEViewVISIBLE);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvMyscore, cardBeanFormatFloat);
            this.tvMyscore.setVisibility(cardBeanEvaluateStatusInt1ViewGONEViewVISIBLE);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvSectionName, cardBeanGetName);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvSuggestion, cardBeanShowSuggestion);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): cardBean
        flag 1 (0x2L): null
        flag 2 (0x4L): cardBean.evaluateStatus == 1 ? View.GONE : View.VISIBLE
        flag 3 (0x8L): cardBean.evaluateStatus == 1 ? View.GONE : View.VISIBLE
    flag mapping end*/
}
