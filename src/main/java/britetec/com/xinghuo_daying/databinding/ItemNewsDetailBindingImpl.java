/*
 * Binds a NewsDetail and a time string onto a news detail layout. setVariable or the typed setters
 * store a value, mark its dirty bit and request a rebind. executeBindings later copies the pending
 * values into the title, subtitle, comment count and date text views. A lock on this instance
 * guards the shared mDirtyFlags word between the setters and the rebind pass.
 */
package britetec.com.xinghuo_daying.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import britetec.com.xinghuo_daying.R;
import britetec.com.xinghuo_daying.model.NewsDetail;

public class ItemNewsDetailBindingImpl extends ItemNewsDetailBinding  {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        // Maps three view ids to slots 5 to 7 of the 8-slot bindings array: the web view, the
        // recommend label and the recommend list. None of these is written by executeBindings.
        sViewsWithIds.put(R.id.wv_nd_content, 5);
        sViewsWithIds.put(R.id.tv_recommend, 6);
        sViewsWithIds.put(R.id.rv_nd_recommend, 7);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView4;

    public ItemNewsDetailBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the root view and returns one entry per slot, and the private
        // constructor casts each entry into a typed view field.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private ItemNewsDetailBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 0 means no observable fields are watched, so onFieldChange has
        // nothing to report.
        super(bindingComponent, root, 0
            , (android.support.v7.widget.RecyclerView) bindings[7]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[6]
            , (android.webkit.WebView) bindings[5]
            );
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        // Clears the tag on each bound view once it is held in a field, and setRootTag then ties
        // this binding to the root view.
        this.mboundView0.setTag(null);
        this.mboundView4 = (android.widget.TextView) bindings[4];
        this.mboundView4.setTag(null);
        this.tvNdDate.setTag(null);
        this.tvNdTag.setTag(null);
        this.tvNdTag1.setTag(null);
        setRootTag(root);
        // The first rebind pass must write every text view, so the constructor ends by forcing a
        // full refresh.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs. The 0x4 bit alone matches both the 0x5 and the 0x6
                // masks in executeBindings, so it rewrites every bound view.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit, including the all-ones start value, means a rebind is still due.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Id 108 goes to setNews and id 124 to setTime. Any other id leaves state untouched and
        // returns false, so the caller can tell the variable is not handled here.
        if (108 == variableId) {
            setNews((NewsDetail) variable);
        }
        else if (124 == variableId) {
            setTime((String) variable);
        }
        else {
            variableSet = false;
            }
        return variableSet;
    }

    public void setNews(@Nullable NewsDetail News) {
        this.mNews = News;
        synchronized(this) {
            // Bit 0x1 marks news as dirty. The value is stored first, then the bit is set, then
            // listeners are notified and a rebind is requested.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(108);
        super.requestRebind();
    }
    public void setTime(@Nullable String Time) {
        this.mTime = Time;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(124);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Takes a snapshot of the flags and clears them under the lock. A setter that runs during
        // this pass then sets a fresh bit and triggers another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        NewsDetail news = mNews;
        java.lang.String time = mTime;
        java.lang.String newsCommentNumber = null;
        java.lang.String newsTitle = null;
        java.lang.String newsSubTitle = null;

        // 0x5 means news changed or a full refresh is due. For example, after only setTime the
        // flags are 0x2: 0x2 & 0x5 is 0, so the three news texts are left alone, while 0x2 & 0x6
        // is 2, so the date is rewritten.
        if ((dirtyFlags & 0x5L) != 0) {



                // With a null news all three strings stay null, and null is what gets passed to
                // those text views.
                if (news != null) {
                    // read News.commentNumber
                    newsCommentNumber = news.getCommentNumber();
                    // read News.title
                    newsTitle = news.title;
                    // read News.subTitle
                    newsSubTitle = news.subTitle;
                }
        }
        if ((dirtyFlags & 0x5L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView4, newsCommentNumber);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvNdTag, newsTitle);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvNdTag1, newsSubTitle);
        }
        if ((dirtyFlags & 0x6L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvNdDate, time);
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so no field change ever asks for a rebind.
        return false;
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): news
        flag 1 (0x2L): time
        flag 2 (0x4L): null
    flag mapping end*/
}
