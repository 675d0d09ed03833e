/*
 * Fills the two text views of a rule row from one EvaluateRule. The content goes to the detail
 * view, and the name, a space and the score go to the name view. setRuleBean sets bit 0x1,
 * invalidateAll sets bit 0x2, and executeBindings rereads all three fields and writes both texts
 * whenever either bit is set.
 */
package britetec.com.xinghuo_daying.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import britetec.com.xinghuo_daying.model.giftpacks.EvaluateRule;

public class ItemRuleBindingImpl extends ItemRuleBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        // Null means no view is mapped by plain id, so all three slots come from binding tags.
        sViewsWithIds = null;
    }
    @NonNull
    private final RelativeLayout mboundView0;

    public ItemRuleBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Three slots: the root at 0, the name view at 1 and the detail view at 2, matching the
        // casts below.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ItemRuleBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (TextView) bindings[2]
            , (TextView) bindings[1]
            );
        this.mboundView0 = (RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.tvRuleDetail.setTag(null);
        this.tvRuleName.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, but 0x2 alone still passes the 0x3 mask used by
                // executeBindings.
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
        // Only id 217 is accepted. Every other id returns false and leaves the bean unchanged.
        if (217 == variableId) {
            setRuleBean((EvaluateRule) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setRuleBean(@Nullable EvaluateRule RuleBean) {
        this.mRuleBean = RuleBean;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(217);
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
            // The flags are taken and cleared under the lock, so a setRuleBean call during the
            // bind marks the next pass dirty.
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        EvaluateRule ruleBean = mRuleBean;
        String ruleBeanContent = null;
        java.lang.StringBuilder ruleBeanName = null;
        java.lang.StringBuilder ruleBeanNameAndRuleBeanScore = null;
        float ruleBeanScore = 0;
        String ruleBeanName1 = null;

        if ((dirtyFlags & 0x3L) != 0) {

                // With a null bean, content and name stay null and score stays 0. The builder
                // below then appends the string "null", a space and 0.0, giving "null 0.0". A bean
                // named A with score 3.5 gives "A 3.5".
                if (ruleBean != null) {
                    // read ruleBean.getContent()
                    ruleBeanContent = ruleBean.getContent();
                    // read ruleBean.getScore()
                    ruleBeanScore = ruleBean.getScore();
                    // read ruleBean.getName()
                    ruleBeanName1 = ruleBean.getName();
                }


                // read (ruleBean.getName()) + (" ")
                ruleBeanName = (new java.lang.StringBuilder()).append(ruleBeanName1).append(" ");


                // read ((ruleBean.getName()) + (" ")) + (ruleBean.getScore())
                ruleBeanNameAndRuleBeanScore = (ruleBeanName).append(ruleBeanScore);
        }
        // Uses the same mask as the block above, so whenever the name builder was created it is
        // non-null here.
        if ((dirtyFlags & 0x3L) != 0) {

            TextViewBindingAdapter.setText(this.tvRuleDetail, ruleBeanContent);
            TextViewBindingAdapter.setText(this.tvRuleName, ruleBeanNameAndRuleBeanScore.toString());
        }
    }
    /**
     * The all-ones start value is replaced by the constructor's invalidateAll before any bind
     * runs.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): ruleBean
        flag 1 (0x2L): null
    flag mapping end*/
}
