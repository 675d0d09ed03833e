/*
 * Connects a reading-question screen layout to a ReadingActivity instance, whose onClick becomes
 * the click handler for the back and card image views. Setting the instance marks a dirty bit and
 * requests a rebind. executeBindings later reads and clears the bits under a lock and applies the
 * listener. One OnClickListenerImpl is cached and pointed at the current instance on each rebind,
 * and each click is reported to two analytics hooks around the call into the activity.
 */
package britetec.com.xinghuo_daying.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.sensorsdata.analytics.android.runtime.ViewOnClickListenerAspectj;

import britetec.com.xinghuo_daying.R;

public class ActivityReadingQuestionBindingImpl extends ActivityReadingQuestionBinding{

    /**
     * There are no included layouts, so null is passed as the includes table to mapBindings.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(R.id.cm_time, 3);
        sViewsWithIds.put(R.id.rl_content, 4);
        sViewsWithIds.put(R.id.tv_reading_type, 5);
        sViewsWithIds.put(R.id.scroll_view, 6);
        sViewsWithIds.put(R.id.tv_content, 7);
        sViewsWithIds.put(R.id.view, 8);
        sViewsWithIds.put(R.id.view_shadow, 9);
        sViewsWithIds.put(R.id.ll_fragment, 10);
        sViewsWithIds.put(R.id.btn_drag, 11);
        sViewsWithIds.put(R.id.tv_current_num, 12);
        sViewsWithIds.put(R.id.tv_total_num, 13);
        sViewsWithIds.put(R.id.vp_question, 14);
    }
    // views
    @NonNull
    private final com.zhy.autolayout.AutoLinearLayout mboundView0;
    // listeners
    private OnClickListenerImpl mInstanceOnClickAndroidViewViewOnClickListener;

    public ActivityReadingQuestionBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 15 is the size of the bindings array, one slot for each index 0 to 14 used below.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }
    private ActivityReadingQuestionBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 tells the base class that this binding observes no local fields, which is why
        // onFieldChange has nothing to handle.
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[11]
            , (android.widget.Chronometer) bindings[3]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.ImageView) bindings[2]
            , (com.zhy.autolayout.AutoLinearLayout) bindings[10]
            , (com.zhy.autolayout.AutoFrameLayout) bindings[4]
            , (britetec.com.xinghuo_daying.widget.AutoScrollView) bindings[6]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[13]
            , (android.view.View) bindings[8]
            , (android.view.View) bindings[9]
            , (britetec.com.xinghuo_daying.widget.MyViewPager) bindings[14]
            );
        // Clears the tags on the views from slots 1, 2 and 0 now that they are held in fields.
        this.ivBack.setTag(null);
        this.ivCard.setTag(null);
        this.mboundView0 = (com.zhy.autolayout.AutoLinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Starts with only the 0x2 bit set, so the first executeBindings attaches or clears the
        // click listeners even before any instance is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs. 0x2 is the constant bit, and because executeBindings
                // tests 0x3 it is enough to force the listeners to be reapplied.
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
        // Id 195 is the only variable this binding accepts. Any other id returns false, so the
        // caller knows it was not applied.
        if (195 == variableId) {
            setInstance((britetec.com.xinghuo_daying.ui.giftpack.homework.reading.ReadingActivity) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setInstance(@Nullable britetec.com.xinghuo_daying.ui.giftpack.homework.reading.ReadingActivity Instance) {
        this.mInstance = Instance;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Notifies observers of this binding for id 195, then schedules the rebind that installs
        // the listener.
        notifyPropertyChanged(195);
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
        britetec.com.xinghuo_daying.ui.giftpack.homework.reading.ReadingActivity instance = mInstance;
        android.view.View.OnClickListener instanceOnClickAndroidViewViewOnClickListener = null;

        // Mask 0x3 covers the instance bit and the constant bit. For example,
        // setInstance(activity) sets 0x1; 0x1 & 0x3 is non-zero, so the listener is rebuilt.
        if ((dirtyFlags & 0x3L) != 0) {

                // With a null instance the local stays null, so the setOnClickListener calls below
                // remove any earlier handler.
                if (instance != null) {
                    // read instance::onClick
                    instanceOnClickAndroidViewViewOnClickListener = (((mInstanceOnClickAndroidViewViewOnClickListener == null) ? (mInstanceOnClickAndroidViewViewOnClickListener = new OnClickListenerImpl()) : mInstanceOnClickAndroidViewViewOnClickListener).setValue(instance));
                }
        }
        // batch finished
        if ((dirtyFlags & 0x3L) != 0) {
            // Both image views share one listener object, so the activity has to tell them apart
            // by the View passed to onClick.
            this.ivBack.setOnClickListener(instanceOnClickAndroidViewViewOnClickListener);
            this.ivCard.setOnClickListener(instanceOnClickAndroidViewViewOnClickListener);
        }
    }
    // Listener Stub Implementations
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        private static org.aspectj.lang.JoinPoint.StaticPart ajc$tjp_0;
        static {
            ajc$preClinit();
        }

        private static void ajc$preClinit() {
            org.aspectj.runtime.reflect.Factory factory = new org.aspectj.runtime.reflect.Factory("ActivityReadingQuestionBindingImpl.java", OnClickListenerImpl.class);
            // Builds the static description of onClick once, when the class is loaded; every click
            // reuses it to create its join point.
            ajc$tjp_0 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "britetec.com.xinghuo_daying.databinding.ActivityReadingQuestionBindingImpl$OnClickListenerImpl", "android.view.View", "arg0", "", "void"), 150);

        }
        private britetec.com.xinghuo_daying.ui.giftpack.homework.reading.ReadingActivity value;
        public OnClickListenerImpl setValue(britetec.com.xinghuo_daying.ui.giftpack.homework.reading.ReadingActivity value) {
            this.value = value;
            // Returns null for a null target, so the caller sets no listener rather than one that
            // would call into null.
            return value == null ? null : this;
        }
        @Override
        @Instrumented
        public void onClick(android.view.View arg0) {
            // Reports the click to the GrowingIO agent before the activity handles it.
            VdsAgent.onClick(this,arg0);
            // One join point per click holds this listener and the clicked view. It is handed to
            // the Sensors Data aspect in the finally block.
            org.aspectj.lang.JoinPoint makeJP = org.aspectj.runtime.reflect.Factory.makeJP(ajc$tjp_0, this, this, arg0);
            try {
                this.value.onClick(arg0);
            } finally {
                // click tracking runs even if the handler throws
                ViewOnClickListenerAspectj.aspectOf().onViewClickAOP(makeJP);
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): instance
        flag 1 (0x2L): null
    flag mapping end*/
}
