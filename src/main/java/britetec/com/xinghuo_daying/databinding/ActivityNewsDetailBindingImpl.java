/*
 * Concrete binding for activity_news_detail that maps thirteen slots of the inflated tree into
 * fields, wires five click listeners to a NewsDetailActivity and keeps tvNdCn's text in two-way
 * sync with the number variable. Setters and change callbacks only set bits in mDirtyFlags and
 * request a rebind. executeBindings later swaps the flags to zero under the lock and applies only
 * the work those bits ask for. The bits are 0x1 for a title bar change, 0x2 for detail set, 0x4
 * for number set and 0x8 for full invalidation. Clicks read mDetail when they fire, so replacing
 * detail needs no rebind to take effect.
 */
package britetec.com.xinghuo_daying.databinding;

import android.arch.lifecycle.LifecycleOwner;
import android.databinding.InverseBindingListener;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;

import britetec.com.xinghuo_daying.R;
import britetec.com.xinghuo_daying.generated.callback.OnClickListener;

public class ActivityNewsDetailBindingImpl extends ActivityNewsDetailBinding implements britetec.com.xinghuo_daying.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Thirteen slots: 0 is the root RelativeLayout, 1 to 6 are tagged views in the layout, 7
        // is the included title bar binding, and 8 to 12 are views located through the ids
        // registered below.
        sIncludes = new ViewDataBinding.IncludedLayouts(13);
        sIncludes.setIncludes(0, 
            new String[] {"layout_title_base"},
            new int[] {7},
            new int[] {R.layout.layout_title_base});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.srl_news_detail, 8);
        sViewsWithIds.put(R.id.rv_nd_content, 9);
        sViewsWithIds.put(R.id.ll_nd_empty, 10);
        sViewsWithIds.put(R.id.rl_nd_comment, 11);
        sViewsWithIds.put(R.id.et_nd_comment, 12);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView3;
    @NonNull
    private final android.widget.ImageView mboundView4;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback9;
    @Nullable
    private final android.view.View.OnClickListener mCallback8;
    @Nullable
    private final android.view.View.OnClickListener mCallback7;
    @Nullable
    private final android.view.View.OnClickListener mCallback6;
    @Nullable
    private final android.view.View.OnClickListener mCallback10;
    // writes the text of tvNdCn back into number
    private InverseBindingListener tvNdCnandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            String currentNumber = mNumber;
            String callbackArg_0 = TextViewBindingAdapter.getTextString(tvNdCn);
            if (ActivityNewsDetailBindingImpl.this != null) {
                // setNumber sets bit 0x4 and requests a rebind, and that rebind writes the same
                // text back into tvNdCn.
                ActivityNewsDetailBindingImpl.this.setNumber(callbackArg_0);
            }
            
        }
    };

    public ActivityNewsDetailBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks root once and fills the 13-slot array that the private constructor
        // splits into fields.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    private ActivityNewsDetailBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local observed field, the title bar binding at localFieldId 0. The arguments follow
        // the base constructor's order, so slot 12 becomes etNdComment and slot 2 becomes
        // ivNdColl.
        super(bindingComponent, root, 1
            , (android.widget.EditText) bindings[12]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.RelativeLayout) bindings[10]
            , (android.widget.RelativeLayout) bindings[5]
            , (android.widget.RelativeLayout) bindings[11]
            , (android.support.v7.widget.RecyclerView) bindings[9]
            , (android.support.v4.widget.SwipeRefreshLayout) bindings[8]
            , (britetec.com.xinghuo_daying.databinding.LayoutTitleBaseBinding) bindings[7]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[6]
            );
        // Clears the tags of the views mapped from slots 0 to 6, and setRootTag then ties root to
        // this binding.
        this.ivNdColl.setTag(null);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (android.widget.ImageView) bindings[4];
        this.mboundView4.setTag(null);
        this.rlNdBackground.setTag(null);
        this.tvNdCn.setTag(null);
        this.tvNdPublish.setTag(null);
        setRootTag(root);
        // listeners
        mCallback9 = new OnClickListener(this, 4);
        mCallback8 = new OnClickListener(this, 3);
        mCallback7 = new OnClickListener(this, 2);
        mCallback6 = new OnClickListener(this, 1);
        mCallback10 = new OnClickListener(this, 5);
        // Sets only the full-rebind bit 0x8 and schedules the first pass, which attaches the
        // listeners and sets the text.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs. The 0x8 bit alone is enough because both branches in
                // executeBindings test it, so pending 0x2 or 0x4 bits would add nothing.
                mDirtyFlags = 0x8L;
        }
        tlNewsDetail.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (tlNewsDetail.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        tlNewsDetail.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeTlNewsDetail((britetec.com.xinghuo_daying.databinding.LayoutTitleBaseBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeTlNewsDetail(britetec.com.xinghuo_daying.databinding.LayoutTitleBaseBinding TlNewsDetail, int fieldId) {
        // A change the title bar reports under field id 0 marks bit 0x1 and returns true so a
        // rebind is scheduled; other field ids are ignored.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 25 and 135 are the ids that notifyPropertyChanged uses for detail and number. Any other
        // id is left alone and returns false, so the caller knows this layout has no such
        // variable.
        if (25 == variableId) {
            setDetail((britetec.com.xinghuo_daying.ui.community.news.detail.NewsDetailActivity) variable);
        }
        else if (135 == variableId) {
            setNumber((java.lang.String) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setDetail(@Nullable britetec.com.xinghuo_daying.ui.community.news.detail.NewsDetailActivity Detail) {
        // Stores the value, marks bit 0x2, notifies observers of id 25 and schedules a rebind. Bit
        // 0x2 alone triggers no view update in executeBindings, because the clicks read mDetail
        // when they fire.
        this.mDetail = Detail;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(25);
        super.requestRebind();
    }
    public void setNumber(@Nullable java.lang.String Number) {
        // Works like setDetail but with bit 0x4, so on the next pass 0x4 & 0xc is nonzero and
        // tvNdCn gets the new text.
        this.mNumber = Number;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(135);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Snapshot and clear under the lock, so a setter called while this pass runs sets new
            // bits that a later pass handles.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        britetec.com.xinghuo_daying.ui.community.news.detail.NewsDetailActivity detail = mDetail;
        java.lang.String number = mNumber;

        // This branch runs only on full invalidation, meaning the first pass after construction or
        // a pass after a later invalidateAll.
        if ((dirtyFlags & 0x8L) != 0) {
            this.ivNdColl.setOnClickListener(mCallback6);
            this.mboundView3.setOnClickListener(mCallback7);
            this.mboundView4.setOnClickListener(mCallback8);
            this.rlNdBackground.setOnClickListener(mCallback9);
            // Attaches the inverse listener as the text watcher; the three null callbacks mean no
            // other text hooks are installed.
            TextViewBindingAdapter.setTextWatcher(this.tvNdCn, (TextViewBindingAdapter.BeforeTextChanged)null, (TextViewBindingAdapter.OnTextChanged)null, (TextViewBindingAdapter.AfterTextChanged)null, tvNdCnandroidTextAttrChanged);
            this.tvNdPublish.setOnClickListener(mCallback10);
        }
        // 0xc is 0x4 plus 0x8. After only setNumber, dirtyFlags is 0x4: the listener branch is
        // skipped, and 0x4 & 0xc is 0x4, so the text is set. After only setDetail it is 0x2, and
        // neither branch runs.
        if ((dirtyFlags & 0xcL) != 0) {
            TextViewBindingAdapter.setText(this.tvNdCn, number);
        }
        // Runs the title bar's own pending bindings in this same pass, whatever bits were set.
        executeBindingsOn(tlNewsDetail);
    }
    /**
     * Dispatch for the five wrappers: id 1 calls coll from ivNdColl, 2 calls commentShow from the
     * view in slot 3, 3 calls share from slot 4, 4 calls commentBack from rlNdBackground, and 5
     * calls submit from tvNdPublish. Each case reads mDetail once and does nothing when it is
     * null. An id outside 1 to 5 is ignored.
     */
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        switch(sourceId) {
            case 1: {
                // localize variables for thread safety
                britetec.com.xinghuo_daying.ui.community.news.detail.NewsDetailActivity detail = mDetail;
                // detail != null
                boolean detailJavaLangObjectNull = false;



                detailJavaLangObjectNull = (detail) != (null);
                if (detailJavaLangObjectNull) {


                    detail.coll();
                }
                break;
            }
            case 2: {
                // localize variables for thread safety
                britetec.com.xinghuo_daying.ui.community.news.detail.NewsDetailActivity detail = mDetail;
                // detail != null
                boolean detailJavaLangObjectNull = false;



                detailJavaLangObjectNull = (detail) != (null);
                if (detailJavaLangObjectNull) {


                    detail.commentShow();
                }
                break;
            }
            case 3: {
                // localize variables for thread safety
                britetec.com.xinghuo_daying.ui.community.news.detail.NewsDetailActivity detail = mDetail;
                // detail != null
                boolean detailJavaLangObjectNull = false;



                detailJavaLangObjectNull = (detail) != (null);
                if (detailJavaLangObjectNull) {


                    detail.share();
                }
                break;
            }
            case 4: {
                // localize variables for thread safety
                britetec.com.xinghuo_daying.ui.community.news.detail.NewsDetailActivity detail = mDetail;
                // detail != null
                boolean detailJavaLangObjectNull = false;



                detailJavaLangObjectNull = (detail) != (null);
                if (detailJavaLangObjectNull) {


                    detail.commentBack();
                }
                break;
            }
            case 5: {
                // localize variables for thread safety
                britetec.com.xinghuo_daying.ui.community.news.detail.NewsDetailActivity detail = mDetail;
                // detail != null
                boolean detailJavaLangObjectNull = false;



                detailJavaLangObjectNull = (detail) != (null);
                if (detailJavaLangObjectNull) {


                    detail.submit();
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
