/*
 * Connects the question analysis layout to an AnalysisActivity. The constructor collects the
 * layout's 26 views into an array, hands them to the abstract parent, and requests a first bind.
 * setInstance records the activity and sets a dirty bit. executeBindings later reads and clears
 * the dirty bits under the object's lock and, when either bit is set, wires one shared click
 * listener to the back, card, play/pause, reference and close views. That listener forwards each
 * click to the activity's onClick, notifying VdsAgent before the call and
 * ViewOnClickListenerAspectj after it.
 */
package britetec.com.xinghuo_daying.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.sensorsdata.analytics.android.runtime.ViewOnClickListenerAspectj;
import com.zhy.autolayout.AutoLinearLayout;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

import britetec.com.xinghuo_daying.R;

public class ActivityQuestionAnalysisBindingImpl extends ActivityQuestionAnalysisBinding  {

    /**
     * There are no included layouts, so mapBindings receives null for them.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps view ids to slots in the bindings array, so slots 7 to 25 are found by id. Slots 0
        // to 6, the root and the six views set up below, are filled by mapBindings from the
        // layout's binding tags.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tv_title, 7);
        sViewsWithIds.put(R.id.tv_reading_type, 8);
        sViewsWithIds.put(R.id.scroll_view, 9);
        sViewsWithIds.put(R.id.tv_content, 10);
        sViewsWithIds.put(R.id.rl_seekbar, 11);
        sViewsWithIds.put(R.id.tv_now_time, 12);
        sViewsWithIds.put(R.id.tv_finish_time, 13);
        sViewsWithIds.put(R.id.seek_bar, 14);
        sViewsWithIds.put(R.id.view, 15);
        sViewsWithIds.put(R.id.view_shadow, 16);
        sViewsWithIds.put(R.id.ll_fragment, 17);
        sViewsWithIds.put(R.id.btn_drag, 18);
        sViewsWithIds.put(R.id.tv_current_num, 19);
        sViewsWithIds.put(R.id.tv_total_num, 20);
        sViewsWithIds.put(R.id.vp_question, 21);
        sViewsWithIds.put(R.id.tv_reference, 22);
        sViewsWithIds.put(R.id.iv_open, 23);
        sViewsWithIds.put(R.id.ll_reference, 24);
        sViewsWithIds.put(R.id.tv_content_analysis, 25);
    }
    /**
     * Root layout from slot 0; it is kept only so its tag can be cleared.
     */
    @NonNull
    private final AutoLinearLayout mboundView0;
    /**
     * Cached listener that is reused across rebinds. A new instance replaces its target instead of
     * allocating another listener.
     */
    private OnClickListenerImpl mInstanceOnClickAndroidViewViewOnClickListener;

    public ActivityQuestionAnalysisBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 26 is the size of the bindings array, with one slot for each indexed view from 0 to 25.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 26, sIncludes, sViewsWithIds));
    }
    private ActivityQuestionAnalysisBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The order of the casts must match the parent constructor's parameter order.
        // localFieldCount is 0 because no observable fields are watched, which matches the empty
        // onFieldChange.
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[18]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.ImageView) bindings[23]
            , (android.widget.ImageView) bindings[3]
            , (com.zhy.autolayout.AutoLinearLayout) bindings[17]
            , (com.zhy.autolayout.AutoLinearLayout) bindings[24]
            , (com.zhy.autolayout.AutoLinearLayout) bindings[6]
            , (com.zhy.autolayout.AutoRelativeLayout) bindings[4]
            , (com.zhy.autolayout.AutoRelativeLayout) bindings[11]
            , (britetec.com.xinghuo_daying.widget.AutoScrollView) bindings[9]
            , (android.widget.SeekBar) bindings[14]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[25]
            , (android.widget.TextView) bindings[19]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[22]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[20]
            , (android.view.View) bindings[15]
            , (android.view.View) bindings[16]
            , (britetec.com.xinghuo_daying.widget.MyViewPager) bindings[21]
            );
        // Clears the binding tags on the views that mapBindings located by tag.
        this.ivBack.setTag(null);
        this.ivCard.setTag(null);
        this.ivPlayPause.setTag(null);
        this.llSlide.setTag(null);
        this.mboundView0 = (com.zhy.autolayout.AutoLinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.rlReference.setTag(null);
        this.tvClose.setTag(null);
        // Attaches this binding to the root view so that a later bind on the same view can find
        // it.
        setRootTag(root);
        // Forces the first executeBindings to run, so the listener block runs even before
        // setInstance is called.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets only flag 1 instead of all bits. 0x2 still falls inside the 0x3 mask that
                // executeBindings checks, so a full rebind happens.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set flag, including the all-ones starting value, means a rebind is still
            // pending.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 195 is the only variable id this binding accepts, and it is the same id that setInstance
        // passes to notifyPropertyChanged. Any other id returns false, which tells the caller the
        // variable was not applied.
        if (195 == variableId) {
            setInstance((britetec.com.xinghuo_daying.ui.giftpack.homework.analysis.AnalysisActivity) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setInstance(@Nullable britetec.com.xinghuo_daying.ui.giftpack.homework.analysis.AnalysisActivity Instance) {
        this.mInstance = Instance;
        synchronized(this) {
            // The OR keeps any flag already pending. For example, 0x2 from invalidateAll becomes
            // 0x3 before the next executeBindings.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(195);
        // Schedules executeBindings instead of running it now, so several setInstance calls in a
        // row collapse into one rebind.
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so no field change ever triggers a rebind.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copying and resetting under the lock means a setInstance that runs during binding sets a
        // fresh flag. That change is bound on the next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        britetec.com.xinghuo_daying.ui.giftpack.homework.analysis.AnalysisActivity instance = mInstance;
        android.view.View.OnClickListener instanceOnClickAndroidViewViewOnClickListener = null;

        // Mask 0x3 covers both the instance flag and the invalidate flag. For example, after the
        // constructor the flags are 0x2, and 0x2 & 0x3 = 2, so this block runs.
        if ((dirtyFlags & 0x3L) != 0) {



                // With a null instance the listener stays null, and the calls below then remove
                // the click listeners from all five views.
                if (instance != null) {
                    // read instance::onClick
                    instanceOnClickAndroidViewViewOnClickListener = (((mInstanceOnClickAndroidViewViewOnClickListener == null) ? (mInstanceOnClickAndroidViewViewOnClickListener = new OnClickListenerImpl()) : mInstanceOnClickAndroidViewViewOnClickListener).setValue(instance));
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            this.ivBack.setOnClickListener(instanceOnClickAndroidViewViewOnClickListener);
            this.ivCard.setOnClickListener(instanceOnClickAndroidViewViewOnClickListener);
            this.ivPlayPause.setOnClickListener(instanceOnClickAndroidViewViewOnClickListener);
            this.rlReference.setOnClickListener(instanceOnClickAndroidViewViewOnClickListener);
            this.tvClose.setOnClickListener(instanceOnClickAndroidViewViewOnClickListener);
        }
    }
    // Listener Stub Implementations
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        private britetec.com.xinghuo_daying.ui.giftpack.homework.analysis.AnalysisActivity value;
        /**
         * Returns null for a null value, so the caller installs no listener at all. Otherwise it
         * returns this for chaining.
         */
        public OnClickListenerImpl setValue(britetec.com.xinghuo_daying.ui.giftpack.homework.analysis.AnalysisActivity value) {
            this.value = value;
            return value == null ? null : this;
        }
        /**
         * Static join point describing onClick. It is built once when the class loads and reused
         * for every click.
         */
        private static JoinPoint.StaticPart ajc$tjp_0;

        static {
            ajc$preClinit();
        }

        private static /* synthetic */ void ajc$preClinit() {
            Factory factory = new Factory("ActivityQuestionAnalysisBindingImpl.java", OnClickListenerImpl.class);
            ajc$tjp_0 = factory.makeSJP(JoinPoint.METHOD_EXECUTION, factory.makeMethodSig("1", "onClick", "britetec.com.xinghuo_daying.databinding.ActivityQuestionAnalysisBindingImpl$OnClickListenerImpl", "android.view.View", "arg0", "", "void"), 175);
        }

        @Override
        @Instrumented
        public void onClick(android.view.View arg0) {
            // VdsAgent sees the click first. The aspect call sits in finally, so it still receives
            // the join point when the activity's onClick throws.
            try {
                VdsAgent.onClick(this,arg0);
                JoinPoint makeJP = Factory.makeJP(ajc$tjp_0, this, this, arg0);
                try {
                    this.value.onClick(arg0);
                } finally {
                    ViewOnClickListenerAspectj aspectOf = ViewOnClickListenerAspectj.aspectOf();
                    aspectOf.onViewClickAOP(makeJP);
                }
            } catch (Throwable throwable) {
                // Any throwable, checked or not, leaves through rethrow unchanged, so the
                // activity's exception reaches the caller as it was thrown.
                throw rethrow(throwable);
            }
        }

        // Passes any throwable on unchanged without declaring it
        @SuppressWarnings("unchecked")
        private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
            throw (T) thrown;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): instance
        flag 1 (0x2L): null
    flag mapping end*/
}
