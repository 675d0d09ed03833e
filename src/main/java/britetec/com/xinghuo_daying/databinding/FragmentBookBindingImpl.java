/*
 * Wires the fragment_book layout to a BookFragment handler; the only bound behaviour is a click on
 * the ImageView in slot 1, which calls the handler's car method. setHandler stores the handler,
 * sets bit 0x1 and requests a rebind. executeBindings then points one reused OnClickListenerImpl
 * at the current handler, or clears the listener when the handler is null. Each click is also
 * reported to VdsAgent and to ViewOnClickListenerAspectj around the call to car.
 */
package britetec.com.xinghuo_daying.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.sensorsdata.analytics.android.runtime.ViewOnClickListenerAspectj;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

import britetec.com.xinghuo_daying.ui.book.BookFragment;
import britetec.com.xinghuo_daying.widget.slidingview.MySpinner;

public class FragmentBookBindingImpl extends FragmentBookBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Slots 2 to 7 hold views that are only exposed as fields; slot 0 is the root RelativeLayout
     * and slot 1 is the clickable ImageView.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(britetec.com.xinghuo_daying.R.id.fl_title, 2);
        sViewsWithIds.put(britetec.com.xinghuo_daying.R.id.book_spinner, 3);
        sViewsWithIds.put(britetec.com.xinghuo_daying.R.id.tl_book, 4);
        sViewsWithIds.put(britetec.com.xinghuo_daying.R.id.iv_down, 5);
        sViewsWithIds.put(britetec.com.xinghuo_daying.R.id.refresh, 6);
        sViewsWithIds.put(britetec.com.xinghuo_daying.R.id.rv_book, 7);
    }

    // views
    @NonNull
    private final RelativeLayout mboundView0;
    @NonNull
    private final ImageView mboundView1;
    // listeners
    private OnClickListenerImpl mHandlerCarAndroidViewViewOnClickListener;
    // dirty flag
    private long mDirtyFlags = -1L;

    public FragmentBookBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private FragmentBookBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (MySpinner) bindings[3]
            , (FrameLayout) bindings[2]
            , (ImageView) bindings[5]
            , (SwipeRefreshLayout) bindings[6]
            , (RecyclerView) bindings[7]
            , (TabLayout) bindings[4]
            );
        this.mboundView0 = (RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (ImageView) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Bit 0x1 means the handler changed and bit 0x2 requests a full rebind; executeBindings tests
     * both through the mask 0x3.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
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
        // Accepts only variable id 2, the same id setHandler notifies; any other id returns false.
        if (2 == variableId) {
            setHandler((BookFragment) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setHandler(@Nullable BookFragment Handler) {
        this.mHandler = Handler;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        BookFragment handler = mHandler;
        // The listener object is created on the first bind that has a handler, then kept and only
        // retargeted on later binds.
        android.view.View.OnClickListener handlerCarAndroidViewViewOnClickListener = null;

        // Example: after setHandler(fragment) the flags are 0x1, so the listener is built or
        // retargeted and attached. After setHandler(null) the local stays null, and the
        // ImageView's click listener is removed.
        if ((dirtyFlags & 0x3L) != 0) {
            if (handler != null) {
                    // read handler::car
                    handlerCarAndroidViewViewOnClickListener = (((mHandlerCarAndroidViewViewOnClickListener == null) ? (mHandlerCarAndroidViewViewOnClickListener = new OnClickListenerImpl()) : mHandlerCarAndroidViewViewOnClickListener).setValue(handler));
            }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            this.mboundView1.setOnClickListener(handlerCarAndroidViewViewOnClickListener);
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    public static class  OnClickListenerImpl implements android.view.View.OnClickListener{
        /**
         * Built once in the static initializer and reused on every click to create that call's
         * join point.
         */
        private static JoinPoint.StaticPart ajc$tjp_0 = null;
        private britetec.com.xinghuo_daying.ui.book.BookFragment value;

        static {
            ajc$preClinit();
        }

        private static void ajc$preClinit() {
            Factory factory = new Factory("FragmentBookBindingImpl.java", OnClickListenerImpl.class);
            ajc$tjp_0 = factory.makeSJP("method-execution",
                    factory.makeMethodSig("1", "onClick",
                    "britetec.com.xinghuo_daying.databinding.FragmentBookBindingImpl$OnClickListenerImpl",
                    "android.view.View", "arg0", "", "void"), 137);
        }

        /**
         * Returns null for a null target, so the caller attaches no listener rather than one whose
         * click would dereference null.
         */
        public OnClickListenerImpl setValue(britetec.com.xinghuo_daying.ui.book.BookFragment value) {
            this.value = value;
            return value == null ? null : this;
        }

        @Override
        @Instrumented
        public void onClick(android.view.View arg0) {
            try {
                // Order matters: the agent sees the click first, then car runs. The finally block
                // reports the join point to the aspect even if car throws.
                VdsAgent.onClick(this, arg0);
                JoinPoint point = Factory.makeJP(ajc$tjp_0, this, this, arg0);
                try {
                    value.car(arg0);
                } finally {
                    ViewOnClickListenerAspectj.aspectOf().onViewClickAOP(point);
                }
            } catch (Throwable undeclared$) {
                throw rethrow$(undeclared$);
            }
        }

        // Rethrows any throwable unchecked
        @SuppressWarnings("unchecked")
        private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
            // The cast to T is erased, so the original throwable propagates as is, without being
            // wrapped.
            throw (T) thrown;
        }
    }
}
