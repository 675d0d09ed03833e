/*
 * Implements the graduate-home binding by keeping a bit mask of changed inputs and updating only
 * the views those inputs affect. Each setter stores its value, ORs in its own bit, notifies
 * observers and requests a rebind. executeBindings later takes the mask and clears it under the
 * object's lock, then attaches listeners or derives text and visibility from the GraduateHome
 * detail, according to which bits are set. invalidateAll sets the one bit that every check in
 * executeBindings tests, which forces a full pass, and the constructor calls it so the views are
 * bound at least once.
 */
package britetec.com.xinghuo_daying.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;

import britetec.com.xinghuo_daying.R;

public class FragmentGraduateHomeBindingImpl extends FragmentGraduateHomeBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.rl_tag1, 11);
        sViewsWithIds.put(R.id.rl_date, 12);
        sViewsWithIds.put(R.id.rl_graduate_home, 13);
        sViewsWithIds.put(R.id.tv_level, 14);
        sViewsWithIds.put(R.id.iv_level, 15);
        sViewsWithIds.put(R.id.tv_title, 16);
        sViewsWithIds.put(R.id.tv_book, 17);
        sViewsWithIds.put(R.id.home_banner, 18);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView4;
    @NonNull
    private final android.widget.TextView mboundView6;
    @NonNull
    private final android.widget.TextView mboundView7;

    public FragmentGraduateHomeBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 19 must stay one more than the highest slot index read below, which is 18.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 19, sIncludes, sViewsWithIds));
    }
    private FragmentGraduateHomeBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The order of the casts must follow the parent constructor's parameters. For example,
        // slot 8 becomes ivScanCode and slot 10 becomes rlRecommend; swapping two casts either
        // throws ClassCastException or binds the wrong view.
        super(bindingComponent, root, 0
            , (britetec.com.xinghuo_daying.widget.FlyBanner) bindings[18]
            , (android.widget.ImageView) bindings[15]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.RelativeLayout) bindings[9]
            , (com.zhy.autolayout.AutoLinearLayout) bindings[12]
            , (android.widget.RelativeLayout) bindings[13]
            , (android.widget.RelativeLayout) bindings[10]
            , (com.zhy.autolayout.AutoRelativeLayout) bindings[11]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[16]
            );
        this.ivScanCode.setTag(null);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView4 = (android.widget.TextView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView6 = (android.widget.TextView) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView7 = (android.widget.TextView) bindings[7];
        this.mboundView7.setTag(null);
        this.rlComboPrefecture.setTag(null);
        this.rlRecommend.setTag(null);
        this.tvDateGraduate.setTag(null);
        this.tvTag1.setTag(null);
        this.tvTag2.setTag(null);
        this.tvTag3.setTag(null);
        // Records this binding on the root view, after the child tags have been cleared.
        setRootTag(root);
        // Runs last so that every field is assigned before the first rebind is requested.
        invalidateAll();
    }

    /**
     * The mask starts as all ones and the constructor replaces it here. Plain assignment is enough
     * because every mask that executeBindings tests includes 0x20: 0x21, 0x22, 0x24, 0x28 and
     * 0x30.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x20L;
        }
        requestRebind();
    }

    /**
     * Returns true from construction until a binding pass clears the mask, and again after any
     * later setter call.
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

    /**
     * Routes by id, where each id is the one the matching setter passes to notifyPropertyChanged;
     * for example, 25 goes to setDetail. An unknown id changes nothing and returns false. A value
     * of the wrong type throws ClassCastException from the cast.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (80 == variableId) {
            setLevelClick((android.view.View.OnClickListener) variable);
        }
        else if (158 == variableId) {
            setBookClick((android.view.View.OnClickListener) variable);
        }
        else if (25 == variableId) {
            setDetail((britetec.com.xinghuo_daying.model.GraduateHome) variable);
        }
        else if (81 == variableId) {
            setScanClick((android.view.View.OnClickListener) variable);
        }
        else if (76 == variableId) {
            setWorldClick((android.view.View.OnClickListener) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setLevelClick(@Nullable android.view.View.OnClickListener LevelClick) {
        this.mLevelClick = LevelClick;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(80);
        super.requestRebind();
    }
    @Override
    public void setBookClick(@Nullable android.view.View.OnClickListener BookClick) {
        this.mBookClick = BookClick;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(158);
        super.requestRebind();
    }
    @Override
    public void setDetail(@Nullable britetec.com.xinghuo_daying.model.GraduateHome Detail) {
        this.mDetail = Detail;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(25);
        super.requestRebind();
    }
    @Override
    public void setScanClick(@Nullable android.view.View.OnClickListener ScanClick) {
        this.mScanClick = ScanClick;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(81);
        super.requestRebind();
    }
    @Override
    public void setWorldClick(@Nullable android.view.View.OnClickListener WorldClick) {
        this.mWorldClick = WorldClick;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(76);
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
        // Copying and then zeroing the mask under the lock means a setter that runs during this
        // pass sets a fresh bit and gets its own later pass, rather than having its change lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Each field is read into a local once, so the whole pass works from one snapshot.
        android.view.View.OnClickListener levelClick = mLevelClick;
        android.view.View.OnClickListener bookClick = mBookClick;
        britetec.com.xinghuo_daying.model.GraduateHome detail = mDetail;
        android.view.View.OnClickListener scanClick = mScanClick;
        android.view.View.OnClickListener worldClick = mWorldClick;

        java.lang.String detailAphorisms = null;
        int detailStatus = 0;
        int statusVisible = 0;
        java.lang.String detailDate = null;
        boolean detailStatusZero = false;
        java.lang.String detailCountdown = null;
        boolean detailStatusOne = false;
        int statusVisibleInt2 = 0;

        // 0x24 matches either the detail bit 0x4 or the full-pass bit 0x20.
        if ((dirtyFlags & 0x24L) != 0) {

                // With a null detail, status stays 0 and every string stays null. The texts are
                // then cleared, mboundView4 is hidden and the three tags are shown.
                if (detail != null) {
                    // read detail.aphorisms
                    detailAphorisms = detail.aphorisms;
                    // read detail.status
                    detailStatus = detail.status;
                    // read detail.countdown
                    detailCountdown = detail.countdown;
                    // read detail.date
                    detailDate = detail.date;
                }


                // read detail.status == 1
                detailStatusOne = (detailStatus) == (1);
                // read detail.status == 0
                detailStatusZero = (detailStatus) == (0);
            if((dirtyFlags & 0x24L) != 0) {
                if(detailStatusOne) {
                        dirtyFlags |= 0x80L;
                }
                else {
                        dirtyFlags |= 0x40L;
                }
            }
            if((dirtyFlags & 0x24L) != 0) {
                if(detailStatusZero) {
                        dirtyFlags |= 0x200L;
                }
                else {
                        dirtyFlags |= 0x100L;
                }
            }


                // status 1 hides the tags
                statusVisible = ((detailStatusOne) ? (8) : (0));
                // status 0 hides mboundView4
                statusVisibleInt2 = ((detailStatusZero) ? (8) : (0));
        }

        // Each listener is reapplied only when its own bit or the full-pass bit is set. For
        // example, after setBookClick alone the mask is 0x2, so only rlComboPrefecture's listener
        // is touched.
        if ((dirtyFlags & 0x21L) != 0) {

            this.mboundView7.setOnClickListener(levelClick);
        }
        if ((dirtyFlags & 0x22L) != 0) {

            this.rlComboPrefecture.setOnClickListener(bookClick);
        }
        if ((dirtyFlags & 0x28L) != 0) {

            this.ivScanCode.setOnClickListener(scanClick);
        }
        if ((dirtyFlags & 0x30L) != 0) {

            this.rlRecommend.setOnClickListener(worldClick);
        }
        // The value 8 is View.GONE and 0 is View.VISIBLE. Status 1 hides the three tags and shows
        // mboundView4, status 0 does the reverse, and any other status, such as 2, shows both.
        if ((dirtyFlags & 0x24L) != 0) {

            this.mboundView4.setVisibility(statusVisibleInt2);
            TextViewBindingAdapter.setText(this.mboundView6, detailAphorisms);
            TextViewBindingAdapter.setText(this.tvDateGraduate, detailDate);
            this.tvTag1.setVisibility(statusVisible);
            TextViewBindingAdapter.setText(this.tvTag2, detailCountdown);
            this.tvTag2.setVisibility(statusVisible);
            this.tvTag3.setVisibility(statusVisible);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
