/*
 * Binds the scan-input layout to a ScanInputActivity handler by attaching one shared click
 * listener to eight clickable views and by forwarding binding work to the included title bar. The
 * static tables describe 46 view slots. Slot 0 is the root, slot 9 is the included title layout
 * and slots 10 to 45 are views looked up by id, while slots 1 to 8 are the eight views whose tags
 * the constructor clears and that receive the listener. A dirty-flag word guarded by the object's
 * lock records what changed: 0x1 for the header, 0x2 for the handler and 0x4 for full
 * invalidation. executeBindings takes a snapshot of that word and clears it, and it reattaches the
 * listeners only when bit 0x2 or bit 0x4 is set.
 */
package britetec.com.xinghuo_daying.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;

import com.growingio.android.sdk.agent.VdsAgent;
import com.sensorsdata.analytics.android.runtime.ViewOnClickListenerAspectj;
import com.zhy.autolayout.AutoLinearLayout;
import com.zhy.autolayout.AutoRelativeLayout;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

import britetec.com.xinghuo_daying.R;
import britetec.com.xinghuo_daying.ui.giftpack.inputanswer.ScanInputActivity;

public class ActivityScanInputBindingImpl extends ActivityScanInputBinding  {

    /**
     * Sized for 46 slots; setIncludes on slot 0 says the root holds one layout_title_base whose
     * binding lands in slot 9, which the constructor casts to LayoutTitleBaseBinding for header.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(46);
        sIncludes.setIncludes(0, 
            new String[] {"layout_title_base"},
            new int[] {9},
            new int[] {R.layout.layout_title_base});
        // Maps view ids to slots 10 to 45, and the constructor casts bindings at these same
        // indexes, so an index changed here without its matching cast would hand a different view
        // to a field.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.mScrollView, 10);
        sViewsWithIds.put(R.id.all_view, 11);
        sViewsWithIds.put(R.id.iv_hearing, 12);
        sViewsWithIds.put(R.id.tv_hearing, 13);
        sViewsWithIds.put(R.id.tv_tl_intput_count, 14);
        sViewsWithIds.put(R.id.tv_tl_total_count, 15);
        sViewsWithIds.put(R.id.tv_hearing_right, 16);
        sViewsWithIds.put(R.id.divider_hearing, 17);
        sViewsWithIds.put(R.id.rv_hearing, 18);
        sViewsWithIds.put(R.id.iv_reading, 19);
        sViewsWithIds.put(R.id.tv_reading, 20);
        sViewsWithIds.put(R.id.tv_yd_input_count, 21);
        sViewsWithIds.put(R.id.tv_yd_total_count, 22);
        sViewsWithIds.put(R.id.tv_reading_right, 23);
        sViewsWithIds.put(R.id.divider_reading, 24);
        sViewsWithIds.put(R.id.rv_reading, 25);
        sViewsWithIds.put(R.id.iv_translate, 26);
        sViewsWithIds.put(R.id.tv_translate, 27);
        sViewsWithIds.put(R.id.tv_translate_remain, 28);
        sViewsWithIds.put(R.id.tv_fy_input_count, 29);
        sViewsWithIds.put(R.id.tv_fy_total_count, 30);
        sViewsWithIds.put(R.id.tv_translate_right, 31);
        sViewsWithIds.put(R.id.divider_translate, 32);
        sViewsWithIds.put(R.id.iv_fy_upload_photo, 33);
        sViewsWithIds.put(R.id.tv_hint, 34);
        sViewsWithIds.put(R.id.rv_translate, 35);
        sViewsWithIds.put(R.id.iv_writing, 36);
        sViewsWithIds.put(R.id.tv_writing, 37);
        sViewsWithIds.put(R.id.tv_writing_remain, 38);
        sViewsWithIds.put(R.id.tv_xz_input_count, 39);
        sViewsWithIds.put(R.id.tv_xz_total_count, 40);
        sViewsWithIds.put(R.id.tv_writing_right, 41);
        sViewsWithIds.put(R.id.divider_writing, 42);
        sViewsWithIds.put(R.id.iv_xz_upload_photo, 43);
        sViewsWithIds.put(R.id.rv_writing, 44);
        sViewsWithIds.put(R.id.tv_submit_prompt, 45);
    }
    /**
     * Created on the first pass that has a non-null handler and then pointed at each new handler,
     * so one instance serves all eight views.
     */
    private OnClickListenerImpl mHandlerOnClickAndroidViewViewOnClickListener;
    /**
     * Starts with all bits set, but the constructor's call to invalidateAll replaces this with 0x4
     * before any binding pass.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;

    public ActivityScanInputBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the root view and returns the 46-slot array that the private
        // constructor unpacks by index.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 46, sIncludes, sViewsWithIds));
    }
    private ActivityScanInputBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 1 reserves field 0 for the included header, and onFieldChange is
        // written against that id.
        super(bindingComponent, root, 1
            , (AutoLinearLayout) bindings[11]
            , (AutoRelativeLayout) bindings[1]
            , (AutoRelativeLayout) bindings[2]
            , (AutoRelativeLayout) bindings[3]
            , (AutoRelativeLayout) bindings[5]
            , (AutoRelativeLayout) bindings[17]
            , (AutoRelativeLayout) bindings[24]
            , (AutoRelativeLayout) bindings[32]
            , (AutoRelativeLayout) bindings[42]
            , (britetec.com.xinghuo_daying.databinding.LayoutTitleBaseBinding) bindings[9]
            , (android.widget.ImageView) bindings[33]
            , (android.widget.ImageView) bindings[12]
            , (android.widget.ImageView) bindings[19]
            , (android.widget.ImageView) bindings[26]
            , (android.widget.ImageView) bindings[36]
            , (android.widget.ImageView) bindings[43]
            , (AutoLinearLayout) bindings[4]
            , (android.widget.LinearLayout) bindings[0]
            , (AutoLinearLayout) bindings[6]
            , (android.widget.ScrollView) bindings[10]
            , (android.support.v7.widget.RecyclerView) bindings[18]
            , (android.support.v7.widget.RecyclerView) bindings[25]
            , (android.support.v7.widget.RecyclerView) bindings[35]
            , (android.support.v7.widget.RecyclerView) bindings[44]
            , (android.widget.TextView) bindings[29]
            , (android.widget.TextView) bindings[30]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[34]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[20]
            , (android.widget.TextView) bindings[23]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[45]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[27]
            , (android.widget.TextView) bindings[28]
            , (android.widget.TextView) bindings[31]
            , (android.widget.TextView) bindings[37]
            , (android.widget.TextView) bindings[38]
            , (android.widget.TextView) bindings[41]
            , (android.widget.TextView) bindings[39]
            , (android.widget.TextView) bindings[40]
            , (android.widget.TextView) bindings[21]
            , (android.widget.TextView) bindings[22]
            );
        // Clears the tags on the eight listener views in slots 1 to 8 and on the root llMain;
        // setRootTag then attaches this binding to the root view.
        this.arlHearing.setTag(null);
        this.arlReading.setTag(null);
        this.arlTranslate.setTag(null);
        this.arlWriting.setTag(null);
        this.llFyUploadPhoto.setTag(null);
        this.llMain.setTag(null);
        this.llXzUploadPhoto.setTag(null);
        this.tvJumpInput.setTag(null);
        this.tvSubmit.setTag(null);
        setRootTag(root);
        // Leaves only bit 0x4 set, so the first executeBindings runs the listener block, which
        // attaches null listeners if no handler has been set yet, and rebinds the header.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Plain assignment, not OR, drops any pending 0x1 or 0x2 bit, which is harmless
                // because 0x4 alone already passes the 0x6 mask and the header is invalidated
                // separately next.
                mDirtyFlags = 0x4L;
        }
        header.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Pending work means any of its own bits are set or the header reports pending bindings,
        // and the lock is released before the header is asked.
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
        // Only variable id 2, the handler, is accepted; any other id returns false and leaves the
        // state unchanged.
        if (2 == variableId) {
            setHandler((britetec.com.xinghuo_daying.ui.giftpack.inputanswer.ScanInputActivity) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setHandler(@Nullable britetec.com.xinghuo_daying.ui.giftpack.inputanswer.ScanInputActivity Handler) {
        // The handler is stored before bit 0x2 is raised, so the pass that requestRebind schedules
        // reads the new value; notifyPropertyChanged(2) tells this binding's observers that
        // property 2 changed.
        this.mHandler = Handler;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable android.arch.lifecycle.LifecycleOwner lifecycleOwner) {
        // Also hands the owner to the included header so that both bindings use the same lifecycle
        // owner.
        super.setLifecycleOwner(lifecycleOwner);
        header.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only local field 0, the header, is observed; onChangeHeader sets bit 0x1 and returns
        // true for field id 0 and ignores other field ids.
        switch (localFieldId) {
            case 0 :
                return onChangeHeader((britetec.com.xinghuo_daying.databinding.LayoutTitleBaseBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeHeader(britetec.com.xinghuo_daying.databinding.LayoutTitleBaseBinding Header, int fieldId) {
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
        // Taking the snapshot and clearing it under the lock means a setter that runs during this
        // pass sets fresh bits for a later pass instead of losing them.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        britetec.com.xinghuo_daying.ui.giftpack.inputanswer.ScanInputActivity handler = mHandler;
        OnClickListenerImpl handlerOnClickListener = null;

        // Mask 0x6 matches a new handler (0x2) or full invalidation (0x4). For example, flags 0x1
        // give 0x1 & 0x6 = 0, so the listeners are left alone and only the header is rebound.
        if ((dirtyFlags & 0x6L) != 0 && handler != null) {
            // the listener instance is reused across rebinds
            if (mHandlerOnClickAndroidViewViewOnClickListener == null) {
                mHandlerOnClickAndroidViewViewOnClickListener = new OnClickListenerImpl();
            }
            // setValue returns the listener itself for a non-null handler, which is the only case
            // that reaches this line.
            handlerOnClickListener = mHandlerOnClickAndroidViewViewOnClickListener.setValue(handler);
        }
        // Also runs when handler is null, and then all eight views receive a null listener and no
        // longer forward clicks to any handler.
        if ((dirtyFlags & 0x6L) != 0) {
            this.arlHearing.setOnClickListener(handlerOnClickListener);
            this.arlReading.setOnClickListener(handlerOnClickListener);
            this.arlTranslate.setOnClickListener(handlerOnClickListener);
            this.arlWriting.setOnClickListener(handlerOnClickListener);
            this.llFyUploadPhoto.setOnClickListener(handlerOnClickListener);
            this.llXzUploadPhoto.setOnClickListener(handlerOnClickListener);
            this.tvJumpInput.setOnClickListener(handlerOnClickListener);
            this.tvSubmit.setOnClickListener(handlerOnClickListener);
        }
        // Header bindings run on every pass, whatever bits the snapshot held.
        executeBindingsOn(header);
    }
    // Listener Stub Implementations
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        /**
         * Click target; this listener is attached to views only after setValue has returned it for
         * a non-null handler.
         */
        private ScanInputActivity value;
        /**
         * Returning null for a null handler lets executeBindings pass the result straight to
         * setOnClickListener and so detach the clicks.
         */
        public OnClickListenerImpl setValue(ScanInputActivity value) {
            this.value = value;
            return value == null ? null : this;
        }
        /**
         * Static description of the onClick execution point, built once by initJoinPoints when the
         * class loads and reused for every click.
         */
        private static JoinPoint.StaticPart joinPointStaticPart;
        private static void initJoinPoints(){Factory factory = new Factory("ActivityScanInputBindingImpl.java", OnClickListenerImpl.class);
        joinPointStaticPart = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "britetec.com.xinghuo_daying.databinding.ActivityScanInputBindingImpl$OnClickListenerImpl", "android.view.View", "arg0", "", "void"), 241);}
        static{
            initJoinPoints();
        }


        @com.growingio.android.sdk.instrumentation.Instrumented
        @Override
        public void onClick(android.view.View arg0) { 
            // VdsAgent is called first, and then a join point for this call is built from the
            // static part, this listener and the clicked view.
            VdsAgent.onClick(this,arg0);
            JoinPoint cjp = Factory.makeJP(joinPointStaticPart, this, this,arg0);
            // The finally block passes the join point to ViewOnClickListenerAspectj even when the
            // handler's onClick throws, and the exception still propagates to the caller.
            try{
                value.onClick(arg0);
            }finally {
                ViewOnClickListenerAspectj aspectOf = ViewOnClickListenerAspectj.aspectOf();
                aspectOf.onViewClickAOP(cjp);
            } }    }

}
