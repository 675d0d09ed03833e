/*
 * Fills a news list item from a News, a click listener and a tag string. Each setter stores its
 * value, sets one dirty bit and requests a rebind. executeBindings then reads the bits once under
 * the lock and rewrites only the views whose inputs changed: the title and publish time, the
 * comment count joined with the tag, and the root click listener.
 */
package britetec.com.xinghuo_daying.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import britetec.com.xinghuo_daying.R;
import britetec.com.xinghuo_daying.model.News;

public class ItemNewsListBindingImpl extends ItemNewsListBinding  {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        // Only the image view is found by id, at slot 4 of the 5-slot bindings array. No binding
        // expression writes to it in this class.
        sViewsWithIds.put(R.id.sdv_newsList_Image, 4);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView1;
    @NonNull
    private final android.widget.TextView mboundView3;

    public ItemNewsListBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ItemNewsListBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 local field count matches onFieldChange, which never reports a change.
        super(bindingComponent, root, 0
            , (com.facebook.drawee.view.SimpleDraweeView) bindings[4]
            , (android.widget.TextView) bindings[2]
            );
        // mboundView0 is the root layout and receives the item click listener. mboundView1 and
        // mboundView3 show the title and the publish time.
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.tvNlTag.setTag(null);
        setRootTag(root);
        // Starts with bit 0x8, which is part of every mask in executeBindings, so the first pass
        // writes all views.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x8L;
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
        // Ids 108, 112 and 207 map to news, itemClick and tag. Any other id returns false and
        // changes nothing.
        if (108 == variableId) {
            setNews((News) variable);
        }
        else if (112 == variableId) {
            setItemClick((android.view.View.OnClickListener) variable);
        }
        else if (207 == variableId) {
            setTag((String) variable);
        }
        else {
            variableSet = false;
            }
        return variableSet;
    }

    public void setNews(@Nullable News News) {
        this.mNews = News;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(108);
        super.requestRebind();
    }
    public void setItemClick(@Nullable android.view.View.OnClickListener ItemClick) {
        this.mItemClick = ItemClick;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(112);
        super.requestRebind();
    }
    public void setTag(@Nullable String Tag) {
        this.mTag = Tag;
        synchronized(this) {
            // The tag gets bit 0x4 and feeds only the combined comment text.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(207);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Snapshot and clear under the lock, so that a setter called mid-pass sets a new bit
            // and schedules another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        News news = mNews;
        java.lang.String newsTitle = null;
        android.view.View.OnClickListener itemClick = mItemClick;
        java.lang.String newTag = mTag;
        java.lang.String newsPublishTime = null;
        java.lang.String newsCommentNum = null;
        java.lang.String stringValueOfNewsCommentNumTag = null;

        // 0xd means news, tag or a full refresh changed, since any of these alters the joined
        // comment text. Example: after setTag alone the flags are 0x4. Then 0x4 & 0xd is 4, so the
        // text is rebuilt, while 0x4 & 0x9 is 0, so the title and time are neither read nor
        // written.
        if ((dirtyFlags & 0xdL) != 0) {

                // The title and time are read only when news itself or a full refresh is pending,
                // because only then does the 0x9 block below write them.
                if ((dirtyFlags & 0x9L) != 0 && news != null) {
                    // read News.title
                    newsTitle = news.title;
                    // read News.publishTime
                    newsPublishTime = news.publishTime;
                }
                // The comment count is read whenever this block runs, because a tag change alone
                // still needs it. Java string concatenation renders a null part as the text null.
                // For example, commentNum "12" joined with tag " comments" gives "12 comments".
                if (news != null) {
                    // read News.commentNum
                    newsCommentNum = news.commentNum;
                }


                // read (News.commentNum) + (tag)
                stringValueOfNewsCommentNumTag = (newsCommentNum) + (newTag);
        }
        // 0xa means itemClick changed or a full refresh is due. A null listener is passed to
        // setOnClickListener as is.
        if ((dirtyFlags & 0xaL) != 0) {

            this.mboundView0.setOnClickListener(itemClick);
        }
        if ((dirtyFlags & 0x9L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, newsTitle);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, newsPublishTime);
        }
        if ((dirtyFlags & 0xdL) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvNlTag, stringValueOfNewsCommentNumTag);
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so field changes never trigger a rebind.
        return false;
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): news
        flag 1 (0x2L): itemClick
        flag 2 (0x4L): tag
        flag 3 (0x8L): null
    flag mapping end*/
}
