/*
 * Wires the views of the fragment_mine layout to a MineFragment handler. setHandler or
 * setVariable(2, …) stores the handler and sets dirty bit 0x1, invalidateAll sets bit 0x2, and
 * executeBindings then attaches listeners according to those bits. Three reusable wrapper classes
 * forward clicks to the handler's rank, help and onClick methods. Four callback objects route
 * clicks on the header image and three other views through _internalCallbackOnClick to userInfo.
 * Each wrapper reports its click to VdsAgent and, in a finally block, to
 * ViewOnClickListenerAspectj, so that hook runs even if the handler throws.
 */
package britetec.com.xinghuo_daying.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.sensorsdata.analytics.android.runtime.ViewOnClickListenerAspectj;

import britetec.com.xinghuo_daying.R;

/**
 * The four OnClickListener objects built in the constructor take this instance as their Listener.
 * _internalCallbackOnClick receives their source ids 1 to 4.
 */
public class FragmentMineBindingImpl extends FragmentMineBinding implements britetec.com.xinghuo_daying.generated.callback.OnClickListener.Listener {

    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;

    /**
     * These five views carry no binding expression, so mapBindings finds them by id at slots 18 to
     * 22. The constructor leaves their tags untouched.
     */
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(R.id.rl_bg, 18);
        sViewsWithIds.put(R.id.iv_background, 19);
        sViewsWithIds.put(R.id.isHasNewMsg, 20);
        sViewsWithIds.put(R.id.ivArrow4, 21);
        sViewsWithIds.put(R.id.tv_english_rank, 22);
    }
    // views
    @NonNull
    private final android.widget.TextView mboundView4;
    /**
     * Each wrapper is created on the first bind with a non-null handler and reused afterwards; a
     * rebind only swaps the handler it points to.
     */
    private FragmentMineBindingImpl.OnClickListenerImpl mHandlerRankAndroidViewViewOnClickListener;
    private FragmentMineBindingImpl.OnClickListenerImpl1 mHandlerHelpAndroidViewViewOnClickListener;
    private FragmentMineBindingImpl.OnClickListenerImpl2 mHandlerOnClickAndroidViewViewOnClickListener;
    /**
     * These are final and built once in the constructor. They hold no handler themselves and read
     * mHandler at click time, so they need no rebinding when the handler changes.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback13;
    @Nullable
    private final android.view.View.OnClickListener mCallback14;
    @Nullable
    private final android.view.View.OnClickListener mCallback11;
    @Nullable
    private final android.view.View.OnClickListener mCallback12;

    public FragmentMineBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The array has 23 slots, indexes 0 to 22. Slot 0 is the ParallaxScrollView root, 1 to 17
        // are views with bindings, and 18 to 22 come from sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 23, sIncludes, sViewsWithIds));
    }
    private FragmentMineBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.view.View) bindings[20]
            , (android.widget.ImageView) bindings[21]
            , (android.widget.ImageView) bindings[19]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.RelativeLayout) bindings[18]
            , (android.widget.TextView) bindings[12]
            , (android.widget.LinearLayout) bindings[13]
            , (android.widget.RelativeLayout) bindings[6]
            , (britetec.com.xinghuo_daying.widget.ParallaxScrollView) bindings[0]
            , (com.facebook.drawee.view.SimpleDraweeView) bindings[1]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[22]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[7]
            );
        this.ivSystemMessage.setTag(null);
        // mboundView4 is the only bound view without a public field in the base class, and it only
        // receives a callback listener.
        this.mboundView4 = (android.widget.TextView) bindings[4];
        this.mboundView4.setTag(null);
        this.rlCollection.setTag(null);
        this.rlEnglishRank.setTag(null);
        this.rlLerningcard.setTag(null);
        this.scrollView.setTag(null);
        this.sdvHeader.setTag(null);
        this.tvCart.setTag(null);
        this.tvCommunity.setTag(null);
        this.tvCouponsToClass.setTag(null);
        this.tvHelp.setTag(null);
        this.tvMobile.setTag(null);
        this.tvMyNetClass.setTag(null);
        this.tvNickName.setTag(null);
        this.tvOrder.setTag(null);
        this.tvTesting.setTag(null);
        this.tvWrongCache.setTag(null);
        this.tvexersise.setTag(null);
        setRootTag(root);
        // listeners
        mCallback13 = new britetec.com.xinghuo_daying.generated.callback.OnClickListener(this, 3);
        mCallback14 = new britetec.com.xinghuo_daying.generated.callback.OnClickListener(this, 4);
        mCallback11 = new britetec.com.xinghuo_daying.generated.callback.OnClickListener(this, 1);
        mCallback12 = new britetec.com.xinghuo_daying.generated.callback.OnClickListener(this, 2);
        // Must come after the four callbacks are assigned, so that the first bind, which takes the
        // 0x2 branch, finds them set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x1 marks a handler change and 0x2 marks a full rebind, so the 0x3 mask in
                // executeBindings covers both.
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
        // Only variable id 2 is known here. Any other id leaves the state unchanged and returns
        // false.
        if (2 == variableId) {
            setHandler((britetec.com.xinghuo_daying.ui.mine.MineFragment) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setHandler(@Nullable britetec.com.xinghuo_daying.ui.mine.MineFragment Handler) {
        // The field is written before the dirty bit is set, so the next executeBindings reads the
        // new handler. notifyPropertyChanged(2) then informs callbacks registered on this binding.
        this.mHandler = Handler;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(2);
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
        // Bits are taken and reset under the lock the setters use. A setHandler call that races
        // with this pass sets a new bit for the next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        britetec.com.xinghuo_daying.ui.mine.MineFragment handler = mHandler;
        britetec.com.xinghuo_daying.databinding.FragmentMineBindingImpl.OnClickListenerImpl handlerRankAndroidViewViewOnClickListener = null;
        britetec.com.xinghuo_daying.databinding.FragmentMineBindingImpl.OnClickListenerImpl1 handlerHelpAndroidViewViewOnClickListener = null;
        britetec.com.xinghuo_daying.databinding.FragmentMineBindingImpl.OnClickListenerImpl2 handlerOnClickAndroidViewViewOnClickListener = null;

        // Entered for a handler change or a full rebind. With a null handler the inner block is
        // skipped, so all three locals stay null and the next block clears the listeners. setValue
        // likewise returns null for a null handler.
        if ((dirtyFlags & 0x3L) != 0) {



                if (handler != null) {
                    // read Handler::rank
                    handlerRankAndroidViewViewOnClickListener = (((mHandlerRankAndroidViewViewOnClickListener == null) ? (mHandlerRankAndroidViewViewOnClickListener = new britetec.com.xinghuo_daying.databinding.FragmentMineBindingImpl.OnClickListenerImpl()) : mHandlerRankAndroidViewViewOnClickListener).setValue(handler));
                    // read Handler::help
                    handlerHelpAndroidViewViewOnClickListener = (((mHandlerHelpAndroidViewViewOnClickListener == null) ? (mHandlerHelpAndroidViewViewOnClickListener = new britetec.com.xinghuo_daying.databinding.FragmentMineBindingImpl.OnClickListenerImpl1()) : mHandlerHelpAndroidViewViewOnClickListener).setValue(handler));
                    // read Handler::onClick
                    handlerOnClickAndroidViewViewOnClickListener = (((mHandlerOnClickAndroidViewViewOnClickListener == null) ? (mHandlerOnClickAndroidViewViewOnClickListener = new britetec.com.xinghuo_daying.databinding.FragmentMineBindingImpl.OnClickListenerImpl2()) : mHandlerOnClickAndroidViewViewOnClickListener).setValue(handler));
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // Example: after setHandler(null) the flags are 0x1. Since 0x1 & 0x3 is nonzero, these
            // 13 views get a null listener; since 0x1 & 0x2 is zero, the four callback listeners
            // below stay in place. rlEnglishRank maps to rank, tvHelp maps to help and the other
            // eleven views map to onClick.
            this.ivSystemMessage.setOnClickListener(handlerOnClickAndroidViewViewOnClickListener);
            this.rlCollection.setOnClickListener(handlerOnClickAndroidViewViewOnClickListener);
            this.rlEnglishRank.setOnClickListener(handlerRankAndroidViewViewOnClickListener);
            this.rlLerningcard.setOnClickListener(handlerOnClickAndroidViewViewOnClickListener);
            this.tvCart.setOnClickListener(handlerOnClickAndroidViewViewOnClickListener);
            this.tvCommunity.setOnClickListener(handlerOnClickAndroidViewViewOnClickListener);
            this.tvCouponsToClass.setOnClickListener(handlerOnClickAndroidViewViewOnClickListener);
            this.tvHelp.setOnClickListener(handlerHelpAndroidViewViewOnClickListener);
            this.tvMyNetClass.setOnClickListener(handlerOnClickAndroidViewViewOnClickListener);
            this.tvOrder.setOnClickListener(handlerOnClickAndroidViewViewOnClickListener);
            this.tvTesting.setOnClickListener(handlerOnClickAndroidViewViewOnClickListener);
            this.tvWrongCache.setOnClickListener(handlerOnClickAndroidViewViewOnClickListener);
            this.tvexersise.setOnClickListener(handlerOnClickAndroidViewViewOnClickListener);
        }
        // Runs only on a full rebind, such as the first one after construction. The callbacks
        // never change, so a handler change does not need to reattach them.
        if ((dirtyFlags & 0x2L) != 0) {

            this.mboundView4.setOnClickListener(mCallback14);
            this.sdvHeader.setOnClickListener(mCallback11);
            this.tvMobile.setOnClickListener(mCallback13);
            this.tvNickName.setOnClickListener(mCallback12);
        }
    }
    // Listener Stub Implementations
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        /**
         * Holds the handler whose rank method receives the click. Within this file setValue is
         * only called after a null check, so an attached wrapper has a non-null value.
         */
        private britetec.com.xinghuo_daying.ui.mine.MineFragment value;
        /**
         * Returns null for a null handler, so the caller attaches no listener at all rather than a
         * wrapper with nothing to forward to.
         */
        public OnClickListenerImpl setValue(britetec.com.xinghuo_daying.ui.mine.MineFragment value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        @Instrumented
        public void onClick(View arg0) {
            // Notifies VdsAgent before the handler runs. The join point built next describes this
            // onClick call for the aspect in the finally block.
            VdsAgent.onClick(this, arg0);
            org.aspectj.lang.JoinPoint joinPoint = org.aspectj.runtime.reflect.Factory.makeJP(ajc$tjp_0, this, this,arg0);
            try {
                value.rank(arg0);
            } finally {
                // Also runs when rank throws, so the aspect still sees the click.
                ViewOnClickListenerAspectj.aspectOf().onViewClickAOP(joinPoint);
            }
        }

        /**
         * Built once in the static initializer from the onClick signature, then reused for every
         * join point this class creates.
         */
        private static org.aspectj.lang.JoinPoint.StaticPart ajc$tjp_0;
        static {
            org.aspectj.runtime.reflect.Factory factory = new org.aspectj.runtime.reflect.Factory("FragmentMineBindingImpl.java", OnClickListenerImpl.class);
            ajc$tjp_0 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "britetec.com.xinghuo_daying.databinding.FragmentMineBindingImpl$OnClickListenerImpl", "android.view.View", "arg0", "", "void"), 205);
        }

    }
    /**
     * Follows the same pattern as OnClickListenerImpl but forwards to help instead of rank, and is
     * attached only to tvHelp.
     */
    public static class OnClickListenerImpl1 implements android.view.View.OnClickListener{
        private britetec.com.xinghuo_daying.ui.mine.MineFragment value;
        public OnClickListenerImpl1 setValue(britetec.com.xinghuo_daying.ui.mine.MineFragment value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        @Instrumented
        public void onClick(View arg0) {
            VdsAgent.onClick(this, arg0);
            org.aspectj.lang.JoinPoint joinPoint = org.aspectj.runtime.reflect.Factory.makeJP(ajc$tjp_0, this, this,arg0);
            try {
                value.help(arg0);
            } finally {
                ViewOnClickListenerAspectj.aspectOf().onViewClickAOP(joinPoint);
            }
        }

        private static org.aspectj.lang.JoinPoint.StaticPart ajc$tjp_0;
        static {
            org.aspectj.runtime.reflect.Factory factory = new org.aspectj.runtime.reflect.Factory("FragmentMineBindingImpl.java", OnClickListenerImpl1.class);
            ajc$tjp_0 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "britetec.com.xinghuo_daying.databinding.FragmentMineBindingImpl$OnClickListenerImpl1", "android.view.View", "arg0", "", "void"), 216);
        }

    }
    /**
     * Follows the same pattern again but forwards to the handler's onClick method, which eleven
     * views share.
     */
    public static class OnClickListenerImpl2 implements android.view.View.OnClickListener{
        private britetec.com.xinghuo_daying.ui.mine.MineFragment value;
        public OnClickListenerImpl2 setValue(britetec.com.xinghuo_daying.ui.mine.MineFragment value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        @Instrumented
        public void onClick(View arg0) {
            VdsAgent.onClick(this, arg0);
            org.aspectj.lang.JoinPoint joinPoint = org.aspectj.runtime.reflect.Factory.makeJP(ajc$tjp_0, this, this,arg0);
            try {
                value.onClick(arg0);
            } finally {
                ViewOnClickListenerAspectj.aspectOf().onViewClickAOP(joinPoint);
            }
        }

        private static org.aspectj.lang.JoinPoint.StaticPart ajc$tjp_0;
        static {
            org.aspectj.runtime.reflect.Factory factory = new org.aspectj.runtime.reflect.Factory("FragmentMineBindingImpl.java", OnClickListenerImpl2.class);
            ajc$tjp_0 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "britetec.com.xinghuo_daying.databinding.FragmentMineBindingImpl$OnClickListenerImpl2", "android.view.View", "arg0", "", "void"), 227);
        }

    }
    /**
     * Sources 1 to 4 are the callbacks on sdvHeader, tvNickName, tvMobile and mboundView4, and all
     * four call userInfo. Any other id falls to the default branch and is ignored.
     */
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        switch (sourceId) {
            case 1:
            case 2:
            case 3:
            case 4: {
                // localize variables for thread safety
                // handler
                britetec.com.xinghuo_daying.ui.mine.MineFragment handler = mHandler;
                // handler != null
                boolean handlerJavaLangObjectNull = false;

                // Copying mHandler into a local first means the null check and the call use the
                // same reference even if setHandler runs on another thread meanwhile. With no
                // handler the click does nothing.
                handlerJavaLangObjectNull = (handler) != (null);
                if (handlerJavaLangObjectNull) {

                    handler.userInfo();
                }
                break;
            }
            default:
                break;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
