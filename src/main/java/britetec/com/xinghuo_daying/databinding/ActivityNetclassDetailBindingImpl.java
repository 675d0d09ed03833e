/*
 * Concrete binding for activity_netclass_detail. A static table maps 58 view ids to slots 1 to 58;
 * mapBindings walks the tree once and fills a 59-slot array with the root at slot 0. The private
 * constructor casts each slot into the matching superclass field. The layout declares no binding
 * variables or expressions, so mDirtyFlags only records whether a rebind is pending, and
 * executeBindings just clears it.
 */
package britetec.com.xinghuo_daying.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;

import britetec.com.xinghuo_daying.R;

/**
 * Extends the abstract binding and supplies the view lookup and the dirty-flag bookkeeping.
 */
public class ActivityNetclassDetailBindingImpl extends ActivityNetclassDetailBinding  {

    /**
     * Null because the layout has no include tags whose bindings need their own slots.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps each view id to its slot in the bindings array. These numbers must agree with the
     * indexes read in the private constructor.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Filled in the static block so the mapping is built once per class load and shared by
        // every instance.
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slot numbers start at 1 because mapBindings puts the root view, which needs no id entry
        // here, in slot 0.
        sViewsWithIds.put(R.id.svWholeView, 1);
        sViewsWithIds.put(R.id.rl_top, 2);
        sViewsWithIds.put(R.id.rl_play, 3);
        sViewsWithIds.put(R.id.playerSurfaceView, 4);
        sViewsWithIds.put(R.id.iv_net_video_picture, 5);
        sViewsWithIds.put(R.id.iv_backgroudtrans, 6);
        sViewsWithIds.put(R.id.centerPlayIcon, 7);
        sViewsWithIds.put(R.id.prewPlayText, 8);
        sViewsWithIds.put(R.id.playerTopLayout, 9);
        sViewsWithIds.put(R.id.backPlayList, 10);
        sViewsWithIds.put(R.id.ivShare, 11);
        sViewsWithIds.put(R.id.playerBottomLayout, 12);
        sViewsWithIds.put(R.id.btnPlay, 13);
        sViewsWithIds.put(R.id.playDuration, 14);
        sViewsWithIds.put(R.id.seekbarLayout, 15);
        sViewsWithIds.put(R.id.skbProgress, 16);
        sViewsWithIds.put(R.id.videoDuration, 17);
        sViewsWithIds.put(R.id.iv_fullscreen, 18);
        sViewsWithIds.put(R.id.volumeLayout, 19);
        sViewsWithIds.put(R.id.volumeSeekBar, 20);
        sViewsWithIds.put(R.id.bufferProgressBar, 21);
        sViewsWithIds.put(R.id.rl_soldinfo, 22);
        sViewsWithIds.put(R.id.cv_main, 23);
        sViewsWithIds.put(R.id.rl_below_info, 24);
        sViewsWithIds.put(R.id.rlVideoInfo, 25);
        sViewsWithIds.put(R.id.tvTitle, 26);
        sViewsWithIds.put(R.id.ll_time, 27);
        sViewsWithIds.put(R.id.tv_startTime, 28);
        sViewsWithIds.put(R.id.tv_endTime, 29);
        sViewsWithIds.put(R.id.tvTime, 30);
        sViewsWithIds.put(R.id.tvTeachernames, 31);
        sViewsWithIds.put(R.id.tvTime2, 32);
        sViewsWithIds.put(R.id.tvPrice, 33);
        sViewsWithIds.put(R.id.tvOldPrice, 34);
        sViewsWithIds.put(R.id.dividerInfo, 35);
        sViewsWithIds.put(R.id.rl_sold, 36);
        sViewsWithIds.put(R.id.ll_SaleNum, 37);
        sViewsWithIds.put(R.id.ll_limitsaleNum, 38);
        sViewsWithIds.put(R.id.tvLimitNum, 39);
        sViewsWithIds.put(R.id.textView3, 40);
        sViewsWithIds.put(R.id.tvSaleNum, 41);
        sViewsWithIds.put(R.id.tvReceiveOrBuied, 42);
        sViewsWithIds.put(R.id.ll_residueTime, 43);
        sViewsWithIds.put(R.id.tvResidueTime, 44);
        // tv_residueTime and tvResidueTime are separate ids that differ only in spelling. Slot 44
        // becomes the field tvResidueTime and slot 45 becomes tvResidueTime1, so swapping these
        // two numbers would quietly swap the two TextViews.
        sViewsWithIds.put(R.id.tv_residueTime, 45);
        sViewsWithIds.put(R.id.ll_tabbelow, 46);
        sViewsWithIds.put(R.id.divideView, 47);
        sViewsWithIds.put(R.id.tl_title, 48);
        sViewsWithIds.put(R.id.vp_content, 49);
        sViewsWithIds.put(R.id.llBuy, 50);
        sViewsWithIds.put(R.id.tvRMB, 51);
        sViewsWithIds.put(R.id.tvBottomPrice, 52);
        sViewsWithIds.put(R.id.tvBottomNum, 53);
        sViewsWithIds.put(R.id.rl_custom, 54);
        sViewsWithIds.put(R.id.ivZixun, 55);
        sViewsWithIds.put(R.id.tvKefu, 56);
        sViewsWithIds.put(R.id.tvBuy, 57);
        sViewsWithIds.put(R.id.tvStudy, 58);
    }
    /**
     * Starts with every bit set, so the binding counts as pending even before the constructor's
     * invalidateAll runs.
     */
    private long mDirtyFlags = -1L;

    /**
     * 59 is the array size: 58 mapped views plus the root in slot 0. It must be at least the
     * largest slot number plus one.
     */
    public ActivityNetclassDetailBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings runs before any field exists. It finds every view in a single walk of the
        // tree and hands back the array that the private constructor unpacks.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 59, sIncludes, sViewsWithIds));
    }
    /**
     * Private so that the array can only come from mapBindings with the matching table and size.
     */
    private ActivityNetclassDetailBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passes 0 local fields because nothing in the layout is observed. Each cast index matches
        // the id table, for example bindings[10] goes to backPlayList because R.id.backPlayList
        // was put at 10.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[10]
            , (android.widget.ImageView) bindings[13]
            , (android.widget.ProgressBar) bindings[21]
            , (android.widget.ImageView) bindings[7]
            , (android.support.v7.widget.CardView) bindings[23]
            , (android.view.View) bindings[47]
            , (android.view.View) bindings[35]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.ImageView) bindings[18]
            , (com.facebook.drawee.view.SimpleDraweeView) bindings[5]
            , (android.widget.ImageView) bindings[11]
            , (android.widget.ImageView) bindings[55]
            , (android.widget.LinearLayout) bindings[50]
            , (android.widget.LinearLayout) bindings[38]
            , (android.widget.LinearLayout) bindings[43]
            , (android.widget.LinearLayout) bindings[37]
            , (android.widget.LinearLayout) bindings[46]
            , (android.widget.LinearLayout) bindings[27]
            , (android.widget.TextView) bindings[14]
            , (android.widget.LinearLayout) bindings[12]
            , (android.view.SurfaceView) bindings[4]
            , (android.widget.LinearLayout) bindings[9]
            , (android.widget.TextView) bindings[8]
            , (android.widget.RelativeLayout) bindings[24]
            , (android.widget.RelativeLayout) bindings[54]
            , (android.widget.RelativeLayout) bindings[3]
            , (android.widget.RelativeLayout) bindings[0]
            , (android.widget.RelativeLayout) bindings[36]
            , (android.widget.RelativeLayout) bindings[22]
            , (android.widget.RelativeLayout) bindings[2]
            , (android.widget.RelativeLayout) bindings[25]
            , (android.widget.LinearLayout) bindings[15]
            , (android.widget.SeekBar) bindings[16]
            , (britetec.com.xinghuo_daying.widget.UnScrollableLayout) bindings[1]
            , (android.widget.TextView) bindings[40]
            , (android.support.design.widget.TabLayout) bindings[48]
            , (android.widget.TextView) bindings[53]
            , (android.widget.TextView) bindings[52]
            , (android.widget.TextView) bindings[57]
            , (android.widget.TextView) bindings[29]
            , (android.widget.TextView) bindings[56]
            , (android.widget.TextView) bindings[39]
            , (android.widget.TextView) bindings[34]
            , (android.widget.TextView) bindings[33]
            , (android.widget.TextView) bindings[51]
            , (android.widget.TextView) bindings[42]
            , (android.widget.TextView) bindings[44]
            , (android.widget.TextView) bindings[45]
            , (android.widget.TextView) bindings[41]
            , (android.widget.TextView) bindings[28]
            , (android.widget.TextView) bindings[58]
            , (android.widget.TextView) bindings[31]
            , (android.widget.TextView) bindings[30]
            , (android.widget.TextView) bindings[32]
            , (android.widget.TextView) bindings[26]
            , (android.widget.TextView) bindings[17]
            , (android.widget.LinearLayout) bindings[19]
            , (britetec.com.xinghuo_daying.widget.VerticalSeekBar) bindings[20]
            , (android.support.v4.view.ViewPager) bindings[49]
            );
        // Clears the tag that mapBindings read on the root view. Slot 0 is that root, so rlRoot
        // and root are the same view.
        this.rlRoot.setTag(null);
        // Stores this binding on the root view, so a later bind call or lookup on that view finds
        // this instance instead of building a new one.
        setRootTag(root);
        // Marks everything dirty and asks for a rebind, so the first pass happens without a caller
        // having to request it.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // The lock guards mDirtyFlags, which this method, hasPendingBindings and executeBindings
        // all read and write.
        synchronized(this) {
                // Bit 0 is the only flag, meaning invalidate everything; no variable bits exist
                // because the layout declares no variables.
                mDirtyFlags = 0x1L;
        }
        // Called outside the lock. It schedules a pass that ends in executeBindings, and it does
        // not run the bindings immediately.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero flag means a pass is still owed, which holds from construction until the
            // first executeBindings clears the flags.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected void executeBindings() {
        // Copies and clears the flags under the lock, so a change made while this runs sets fresh
        // bits instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // After this, hasPendingBindings reports false. No view is updated because the layout
            // has no binding expressions.
            mDirtyFlags = 0;
        }
    }
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

}
