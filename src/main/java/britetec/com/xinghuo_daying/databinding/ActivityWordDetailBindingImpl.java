/*
 * Connects the word-detail layout to six variables: four click listeners, a NewWord whose fields
 * fill four texts, and a position string. Each setter records one dirty bit and requests a rebind.
 * executeBindings takes a snapshot of the bits and reads the word's fields only when the word's
 * bit is set. It then applies the listeners and texts whose masks match. The included title bar is
 * invalidated, checked for pending work and executed through this binding.
 */
package britetec.com.xinghuo_daying.databinding;

import android.arch.lifecycle.LifecycleOwner;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import britetec.com.xinghuo_daying.R;
import britetec.com.xinghuo_daying.model.NewWord;

public class ActivityWordDetailBindingImpl extends ActivityWordDetailBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Eleven slots are mapped; the root's included title layout is bound into slot 10.
        sIncludes = new ViewDataBinding.IncludedLayouts(11);
        sIncludes.setIncludes(0, 
            new String[] {"layout_title_base"},
            new int[] {10},
            new int[] {R.layout.layout_title_base});
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final RelativeLayout mboundView0;
    @NonNull
    private final TextView mboundView2;
    @NonNull
    private final ImageView mboundView7;
    @NonNull
    private final ImageView mboundView9;

    public ActivityWordDetailBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private ActivityWordDetailBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots map to the superclass views as follows: 8 is ivPlay, 1 is ivRightIcon, 10 is the
        // title binding, 6 is tvWordDetail, and 3 to 5 are the three tag texts. Local field count
        // 1 is the title binding.
        super(bindingComponent, root, 1
            , (ImageView) bindings[8]
            , (ImageView) bindings[1]
            , (LayoutTitleBaseBinding) bindings[10]
            , (TextView) bindings[6]
            , (TextView) bindings[3]
            , (TextView) bindings[4]
            , (TextView) bindings[5]
            );
        // Each tag is cleared after mapping, so the tags used to find the views do not stay on
        // them.
        this.ivPlay.setTag(null);
        this.ivRightIcon.setTag(null);
        this.mboundView0 = (RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView2 = (TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView7 = (ImageView) bindings[7];
        this.mboundView7.setTag(null);
        this.mboundView9 = (ImageView) bindings[9];
        this.mboundView9.setTag(null);
        this.tvWordDetail.setTag(null);
        this.tvWordTag1.setTag(null);
        this.tvWordTag2.setTag(null);
        this.tvWordTag3.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x80 is the full-refresh bit and is part of every mask in executeBindings; for
                // example, 0x90 is 0x80 | 0x10 for the detail texts.
                mDirtyFlags = 0x80L;
        }
        // The title bar is invalidated along with this binding, because its bindings are executed
        // from here.
        tlWordDetail.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (tlWordDetail.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Known ids go to their typed setters, and a wrongly typed value throws ClassCastException
        // at the cast. Unknown ids return false without any change.
        if (90 == variableId) {
            setNext((View.OnClickListener) variable);
        }
        else if (109 == variableId) {
            setPrevious((View.OnClickListener) variable);
        }
        else if (127 == variableId) {
            setCatalog((View.OnClickListener) variable);
        }
        else if (25 == variableId) {
            setDetail((NewWord) variable);
        }
        else if (125 == variableId) {
            setPlay((View.OnClickListener) variable);
        }
        else if (222 == variableId) {
            setPosition((String) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setNext(@Nullable View.OnClickListener Next) {
        this.mNext = Next;
        synchronized(this) {
            // Bit 0x2 marks next, which becomes mboundView9's click listener under mask 0x82.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(90);
        super.requestRebind();
    }
    @Override
    public void setPrevious(@Nullable View.OnClickListener Previous) {
        this.mPrevious = Previous;
        synchronized(this) {
            // Bit 0x4 marks previous, which becomes mboundView7's click listener under mask 0x84.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(109);
        super.requestRebind();
    }
    @Override
    public void setCatalog(@Nullable View.OnClickListener Catalog) {
        this.mCatalog = Catalog;
        synchronized(this) {
            // Bit 0x8 marks catalog, which becomes ivRightIcon's click listener under mask 0x88.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(127);
        super.requestRebind();
    }
    @Override
    public void setDetail(@Nullable NewWord Detail) {
        this.mDetail = Detail;
        synchronized(this) {
            // Bit 0x10 marks detail, whose four fields fill the four texts under mask 0x90.
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(25);
        super.requestRebind();
    }
    @Override
    public void setPlay(@Nullable View.OnClickListener Play) {
        this.mPlay = Play;
        synchronized(this) {
            // Bit 0x20 marks play, which becomes ivPlay's click listener under mask 0xa0.
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(125);
        super.requestRebind();
    }
    @Override
    public void setPosition(@Nullable String Position) {
        this.mPosition = Position;
        synchronized(this) {
            // Bit 0x40 marks position, which is shown in mboundView2 under mask 0xc0.
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(222);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The included title binding gets the same lifecycle owner.
        this.tlWordDetail.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Local field 0 is the title binding registered in the constructor.
                return onChangeTlWordDetail((LayoutTitleBaseBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeTlWordDetail(LayoutTitleBaseBinding TlWordDetail, int fieldId) {
        // Only field id 0 sets bit 0x1 and reports a change.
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
            dirtyFlags = mDirtyFlags;
            // The flags are copied and cleared under one lock, so bits set during the bind are
            // kept for the next pass.
            mDirtyFlags = 0;
        }
        View.OnClickListener next = mNext;
        View.OnClickListener previous = mPrevious;
        View.OnClickListener catalog = mCatalog;
        NewWord detail = mDetail;
        View.OnClickListener play = mPlay;
        String position = mPosition;
        String detailSentence = null;
        String detailName = null;
        String detailPhonetic = null;
        String detailParaphrase = null;

        if ((dirtyFlags & 0x90L) != 0) {



                // A null detail leaves all four strings null, so the texts are cleared rather than
                // left showing the previous word.
                if (detail != null) {
                    // read detail.sentence
                    detailSentence = detail.sentence;
                    // read detail.name
                    detailName = detail.name;
                    // read detail.phonetic
                    detailPhonetic = detail.phonetic;
                    // read detail.paraphrase
                    detailParaphrase = detail.paraphrase;
                }
        }
        if ((dirtyFlags & 0xa0L) != 0) {

            // Listeners are applied exactly as set, so a null value removes the earlier handler.
            this.ivPlay.setOnClickListener(play);
        }
        if ((dirtyFlags & 0x88L) != 0) {

            this.ivRightIcon.setOnClickListener(catalog);
        }
        if ((dirtyFlags & 0xc0L) != 0) {

            TextViewBindingAdapter.setText(this.mboundView2, position);
        }
        if ((dirtyFlags & 0x84L) != 0) {

            this.mboundView7.setOnClickListener(previous);
        }
        if ((dirtyFlags & 0x82L) != 0) {

            this.mboundView9.setOnClickListener(next);
        }
        if ((dirtyFlags & 0x90L) != 0) {

            // The fields are written in this order: sentence to tvWordDetail, then name, phonetic
            // and paraphrase to tvWordTag1, tvWordTag2 and tvWordTag3.
            TextViewBindingAdapter.setText(this.tvWordDetail, detailSentence);
            TextViewBindingAdapter.setText(this.tvWordTag1, detailName);
            TextViewBindingAdapter.setText(this.tvWordTag2, detailPhonetic);
            TextViewBindingAdapter.setText(this.tvWordTag3, detailParaphrase);
        }
        // The title bar's pending bindings run after this layout's own updates.
        executeBindingsOn(tlWordDetail);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
