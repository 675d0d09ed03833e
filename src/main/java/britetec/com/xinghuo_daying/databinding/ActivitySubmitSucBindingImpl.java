/*
 * Binds the submit-success screen, where the handler variable supplies the report text view's
 * click listener and the included title layout is refreshed alongside. setHandler sets bit 0x2, a
 * title change sets 0x1, and a full refresh sets 0x4. executeBindings rebuilds the listener when
 * 0x2 or 0x4 is set, then flushes the title binding. Clicks pass through a cached
 * OnClickListenerImpl, which calls two click-tracking hooks around the call into the handler.
 */
package britetec.com.xinghuo_daying.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.sensorsdata.analytics.android.runtime.ViewOnClickListenerAspectj;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class ActivitySubmitSucBindingImpl extends ActivitySubmitSucBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Three slots: 0 root, 1 report text view, 2 the title layout included inside the root.
        sIncludes = new ViewDataBinding.IncludedLayouts(3);
        sIncludes.setIncludes(0, 
            new String[] {"layout_title_base"},
            new int[] {2},
            new int[] {britetec.com.xinghuo_daying.R.layout.layout_title_base});
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final com.zhy.autolayout.AutoLinearLayout rootLayout;
    // variables
    private OnClickListenerImpl handlerClickListener;

    public ActivitySubmitSucBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ActivitySubmitSucBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observed field, slot 0, used for the title include.
        super(bindingComponent, root, 1
            , (britetec.com.xinghuo_daying.databinding.LayoutTitleBaseBinding) bindings[2]
            , (android.widget.TextView) bindings[1]
            );
        this.rootLayout = (com.zhy.autolayout.AutoLinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.tvToReport.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigned rather than ORed, and the title include is invalidated too, so both
                // refresh together.
                mDirtyFlags = 0x4L;
        }
        header.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (header.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Unknown ids return false, so the caller can tell the variable belongs elsewhere.
        if (2 == variableId) {
            setHandler((britetec.com.xinghuo_daying.ui.giftpack.inputanswer.SubmitSucActivity) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setHandler(@Nullable britetec.com.xinghuo_daying.ui.giftpack.inputanswer.SubmitSucActivity Handler) {
        // The handler is a plain object with no observer, so only another setHandler call changes
        // the listener.
        this.mHandler = Handler;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable android.arch.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Forwarded so the included title follows the same lifecycle owner.
        this.header.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeHeader((britetec.com.xinghuo_daying.databinding.LayoutTitleBaseBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeHeader(britetec.com.xinghuo_daying.databinding.LayoutTitleBaseBinding Header, int fieldId) {
        // Only fieldId 0 marks bit 0x1; other ids return false and request no rebind.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Snapshot and clear under the lock, so bits set during this pass survive for the next
            // one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        britetec.com.xinghuo_daying.ui.giftpack.inputanswer.SubmitSucActivity handler = mHandler;
        android.view.View.OnClickListener handlerJavaLangObjectNullHandlerAndroidViewViewOnClickListener = null;

        // Example: setHandler(activity) sets 0x2; 0x2 & 0x6 is nonzero, so the listener is created
        // once and pointed at activity; setHandler(null) leaves the local null, and the view's
        // listener is removed.
        if ((dirtyFlags & 0x6L) != 0) {

                if (handler != null) {
                    // read handler::onClick, reusing the cached listener
                    handlerJavaLangObjectNullHandlerAndroidViewViewOnClickListener = (((handlerClickListener == null) ? (handlerClickListener = new OnClickListenerImpl()) : handlerClickListener).setValue(handler));
                }
        }
        if ((dirtyFlags & 0x6L) != 0) {

            // Receives null whenever the handler is null.
            this.tvToReport.setOnClickListener(handlerJavaLangObjectNullHandlerAndroidViewViewOnClickListener);
        }
        // The title include runs its own pending bindings after this layout's views.
        executeBindingsOn(header);
    }
    /**
     * Forwards a click to the handler's onClick(View), wrapped in two tracking calls.
     */
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        private static JoinPoint.StaticPart onClickJoinPoint = null;
        private britetec.com.xinghuo_daying.ui.giftpack.inputanswer.SubmitSucActivity value;
        static {
            initJoinPoints();
        }
        // static join point describing onClick for the click-tracking aspect
        private static void initJoinPoints() {
            // Built once, when the class is first loaded, and shared by every listener instance.
            Factory factory = new Factory("ActivitySubmitSucBindingImpl.java", OnClickListenerImpl.class);
            onClickJoinPoint = factory.makeSJP("method-execution",
                    factory.makeMethodSig("1", "onClick",
                    "britetec.com.xinghuo_daying.databinding.ActivitySubmitSucBindingImpl$OnClickListenerImpl",
                    "android.view.View", "arg0", "", "void"), 150);
        }
        public OnClickListenerImpl setValue(britetec.com.xinghuo_daying.ui.giftpack.inputanswer.SubmitSucActivity value) {
            this.value = value;
            // Returning null for a null handler makes the binding set no listener, instead of one
            // that would call onClick on null.
            return value == null ? null : this;
        }
        @Override
        @Instrumented
        public void onClick(android.view.View arg0) {
            try {
                // The VdsAgent hook is notified before the handler runs.
                VdsAgent.onClick(this, arg0);
                JoinPoint point = Factory.makeJP(onClickJoinPoint, this, this, arg0);
                try {
                    this.value.onClick(arg0);
                } finally {
                    // In finally, so the aspect hook records the click even when the handler
                    // throws.
                    ViewOnClickListenerAspectj.aspectOf().onViewClickAOP(point);
                }
            } catch (Throwable thrown) {
                // Any failure from the hooks or the handler reaches the caller as the same
                // throwable, checked or not.
                throw sneakyThrow(thrown);
            }
        }
        // rethrows any throwable unchanged without declaring it
        private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
            throw (T) thrown;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
