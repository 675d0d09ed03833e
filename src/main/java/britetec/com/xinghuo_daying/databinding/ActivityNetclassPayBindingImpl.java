/*
 * A concrete binding for the pay layout with no variables, no observed fields and no included
 * layouts; its only work is finding the layout's views once and handing them to
 * ActivityNetclassPayBinding. The constructor maps 32 slots from the view tree, passes 31 of them
 * as typed views and keeps slot 0, the root LinearLayout, for itself. Its dirty flag has a single
 * bit, set by invalidateAll and cleared by executeBindings without touching any view, so a binding
 * pass only resets hasPendingBindings.
 */
package britetec.com.xinghuo_daying.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

public class ActivityNetclassPayBindingImpl extends ActivityNetclassPayBinding  {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Null because this layout includes no other binding layouts.
        sIncludes = null;
        // Maps view ids to slots 1 through 31. The root occupies slot 0, so the array built by
        // mapBindings has 32 entries.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(britetec.com.xinghuo_daying.R.id.rlHeader, 1);
        sViewsWithIds.put(britetec.com.xinghuo_daying.R.id.rl_back, 2);
        sViewsWithIds.put(britetec.com.xinghuo_daying.R.id.tvTitle, 3);
        sViewsWithIds.put(britetec.com.xinghuo_daying.R.id.rl_receive, 4);
        sViewsWithIds.put(britetec.com.xinghuo_daying.R.id.iv_receiver, 5);
        sViewsWithIds.put(britetec.com.xinghuo_daying.R.id.tv_receiver, 6);
        sViewsWithIds.put(britetec.com.xinghuo_daying.R.id.tv_address, 7);
        sViewsWithIds.put(britetec.com.xinghuo_daying.R.id.tv_telephone, 8);
        sViewsWithIds.put(britetec.com.xinghuo_daying.R.id.tv_title_pay, 9);
        sViewsWithIds.put(britetec.com.xinghuo_daying.R.id.tv_price_pay, 10);
        sViewsWithIds.put(britetec.com.xinghuo_daying.R.id.tv_rmb, 11);
        sViewsWithIds.put(britetec.com.xinghuo_daying.R.id.ll_payment, 12);
        sViewsWithIds.put(britetec.com.xinghuo_daying.R.id.tv_zhifufangshi, 13);
        sViewsWithIds.put(britetec.com.xinghuo_daying.R.id.tv_payment, 14);
        sViewsWithIds.put(britetec.com.xinghuo_daying.R.id.tv_express_fee, 15);
        sViewsWithIds.put(britetec.com.xinghuo_daying.R.id.et_remark_pay, 16);
        sViewsWithIds.put(britetec.com.xinghuo_daying.R.id.rl_weixinpay, 17);
        sViewsWithIds.put(britetec.com.xinghuo_daying.R.id.iv_weixinpay, 18);
        sViewsWithIds.put(britetec.com.xinghuo_daying.R.id.iv_weixin_select, 19);
        sViewsWithIds.put(britetec.com.xinghuo_daying.R.id.rl_zhifubaopay, 20);
        sViewsWithIds.put(britetec.com.xinghuo_daying.R.id.iv_zhifubaopay, 21);
        sViewsWithIds.put(britetec.com.xinghuo_daying.R.id.iv_zhifubao_select, 22);
        sViewsWithIds.put(britetec.com.xinghuo_daying.R.id.rl_duihuan, 23);
        sViewsWithIds.put(britetec.com.xinghuo_daying.R.id.iv_duihuanma, 24);
        sViewsWithIds.put(britetec.com.xinghuo_daying.R.id.tv_duihuan_price_pay, 25);
        sViewsWithIds.put(britetec.com.xinghuo_daying.R.id.tv_duihuan_renminbi, 26);
        sViewsWithIds.put(britetec.com.xinghuo_daying.R.id.tv_duihuanma, 27);
        sViewsWithIds.put(britetec.com.xinghuo_daying.R.id.iv_duihuan, 28);
        sViewsWithIds.put(britetec.com.xinghuo_daying.R.id.tv_fuhao, 29);
        sViewsWithIds.put(britetec.com.xinghuo_daying.R.id.tv_price_deal, 30);
        sViewsWithIds.put(britetec.com.xinghuo_daying.R.id.tv_toPay, 31);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    /**
     * mapBindings fills a 32-element array by walking root once with the id table above.
     */
    public ActivityNetclassPayBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 32, sIncludes, sViewsWithIds));
    }
    private ActivityNetclassPayBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passes 0 observed local fields, which matches onFieldChange always returning false. Each
        // cast index must match the id table: for example, rlHeader is slot 1 in sViewsWithIds,
        // and bindings[1] sits in the rlHeader parameter position.
        super(bindingComponent, root, 0
            , (android.widget.EditText) bindings[16]
            , (android.widget.ImageView) bindings[28]
            , (android.widget.ImageView) bindings[24]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.ImageView) bindings[19]
            , (android.widget.ImageView) bindings[18]
            , (android.widget.ImageView) bindings[22]
            , (android.widget.ImageView) bindings[21]
            , (android.widget.LinearLayout) bindings[12]
            , (android.widget.RelativeLayout) bindings[2]
            , (android.widget.RelativeLayout) bindings[23]
            , (android.widget.RelativeLayout) bindings[1]
            , (android.widget.RelativeLayout) bindings[4]
            , (android.widget.RelativeLayout) bindings[17]
            , (android.widget.RelativeLayout) bindings[20]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[25]
            , (android.widget.TextView) bindings[26]
            , (android.widget.TextView) bindings[27]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[29]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[30]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[31]
            , (android.widget.TextView) bindings[13]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the root's tag, and setRootTag then records this binding on the root so that
        // later binding lookups on that view return this instance.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Sets the single dirty bit so that the first pass is scheduled.
        invalidateAll();
    }

    /**
     * Replaces the flags with 0x1, the only bit this binding uses, and schedules a pass; there are
     * no included bindings to invalidate.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    /**
     * Returns true only while the dirty bit is set, that is, after invalidateAll and before
     * executeBindings clears it.
     */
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
        // this layout declares no variables
        boolean variableSet = true;
            return variableSet;
    }

    /**
     * No observable fields are registered, so no change ever requests a rebind.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Swaps the flags for 0 under the lock. No view is updated because the layout binds no
     * expressions, so the pass only ends the pending state.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
