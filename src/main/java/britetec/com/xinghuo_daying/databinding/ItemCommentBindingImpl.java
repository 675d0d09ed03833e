/*
 * Fills one comment row and keeps two count fields of the bound Comment in step with their
 * TextViews. Each of the five setters stores its value, sets its own dirty bit and requests a
 * rebind. executeBindings then takes and clears the bits and recomputes only the groups whose
 * input bit, or the invalidate-all bit 0x20, is set. The two Booleans become View.VISIBLE or
 * View.GONE and the Comment fields become texts. Text watchers for the reverse direction are
 * installed only on a full invalidation, and after that edits flow back into setPraiseNum and
 * setReplyNum.
 */
package britetec.com.xinghuo_daying.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.InverseBindingListener;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.SpannableString;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;

import britetec.com.xinghuo_daying.R;
import britetec.com.xinghuo_daying.model.Comment;

public class ItemCommentBindingImpl extends ItemCommentBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // These two views are found by id rather than by tag: the avatar goes to slot 9 and the
        // favorite icon to slot 10, and neither has its tag cleared below.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.sdv_comment_icon, 9);
        sViewsWithIds.put(R.id.iv_comment_favorNum, 10);
    }
    @NonNull
    private final RelativeLayout mboundView0;
    @NonNull
    private final TextView mboundView4;
    @NonNull
    private final View mboundView8;
    /**
     * Reverse side for tvCommentFavorNum: on each text change it reads the current text and stores
     * it as the bound Comment's praise number. With no Comment bound, the edit is dropped.
     */
    private InverseBindingListener tvCommentFavorNumandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of comment.praiseNum
            //         is comment.setPraiseNum((java.lang.String) callbackArg_0)
            String callbackArg_0 = TextViewBindingAdapter.getTextString(tvCommentFavorNum);
            // comment
            Comment comment = mComment;
            // comment != null
            boolean commentJavaLangObjectNull = false;

            commentJavaLangObjectNull = (comment) != (null);
            if (commentJavaLangObjectNull) {

                comment.setPraiseNum(((String) callbackArg_0));
            }
        }
    };
    /**
     * Same pattern for tvCommentLikes, which writes into the reply number; this matches the
     * forward binding of replyNum to that view.
     */
    private InverseBindingListener tvCommentLikesandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of comment.replyNum
            //         is comment.setReplyNum((java.lang.String) callbackArg_0)
            String callbackArg_0 = TextViewBindingAdapter.getTextString(tvCommentLikes);
            // comment
            Comment comment = mComment;
            // comment != null
            boolean commentJavaLangObjectNull = false;

            commentJavaLangObjectNull = (comment) != (null);
            if (commentJavaLangObjectNull) {

                comment.setReplyNum(((String) callbackArg_0));
            }
        }
    };

    public ItemCommentBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The array has 11 slots: slot 0 is the root, slots 1 to 8 are the tagged views, and slots
        // 9 and 10 are the two views found by id.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private ItemCommentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots do not follow field order; for example, tvCommentUserName is slot 1, tvCommentTime
        // is slot 2 and tvCommentContent is slot 7.
        super(bindingComponent, root, 0
            , (ImageView) bindings[10]
            , (ImageView) bindings[6]
            , (SimpleDraweeView) bindings[9]
            , (TextView) bindings[7]
            , (TextView) bindings[3]
            , (TextView) bindings[5]
            , (TextView) bindings[2]
            , (TextView) bindings[1]
            );
        // Clears the binding tag on each tagged view; the avatar and favorite icon, found by id,
        // are left alone.
        this.ivCommentLike.setTag(null);
        this.mboundView0 = (RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView4 = (TextView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView8 = (View) bindings[8];
        this.mboundView8.setTag(null);
        this.tvCommentContent.setTag(null);
        this.tvCommentFavorNum.setTag(null);
        this.tvCommentLikes.setTag(null);
        this.tvCommentTime.setTag(null);
        this.tvCommentUserName.setTag(null);
        setRootTag(root);
        // 0x20 alone matches every mask in executeBindings, so the first pass sets both
        // visibilities, all texts, the click listener and the text watchers.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns instead of ORing, which replaces any pending input bits; 0x20 is part of
                // every group mask, so each group still runs.
                mDirtyFlags = 0x20L;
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
        // Known ids map to setters: 89 to isReply, 99 to content, 119 to isShow, 123 to comment
        // and 118 to praise. Any other id returns false, and a value of the wrong type fails at
        // its cast.
        if (89 == variableId) {
            setIsReply((Boolean) variable);
        }
        else if (99 == variableId) {
            setContent((SpannableString) variable);
        }
        else if (119 == variableId) {
            setIsShow((Boolean) variable);
        }
        else if (123 == variableId) {
            setComment((Comment) variable);
        }
        else if (118 == variableId) {
            setPraise((View.OnClickListener) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setIsReply(@Nullable Boolean isReply) {
        this.mIsReply = isReply;
        synchronized(this) {
            // The setters own bits 0x1, 0x2, 0x4, 0x8 and 0x10 for isReply, content, isShow,
            // comment and praise; the OR keeps other pending bits.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(89);
        super.requestRebind();
    }
    public void setContent(@Nullable SpannableString Content) {
        this.mContent = Content;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(99);
        super.requestRebind();
    }
    public void setIsShow(@Nullable Boolean isShow) {
        this.mIsShow = isShow;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(119);
        super.requestRebind();
    }
    public void setComment(@Nullable Comment Comment) {
        this.mComment = Comment;
        synchronized(this) {
            // Replacing the Comment also redirects both reverse listeners, because they read
            // mComment at the moment of each text change.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(123);
        super.requestRebind();
    }
    public void setPraise(@Nullable View.OnClickListener Praise) {
        this.mPraise = Praise;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(118);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // Copies and zeroes the flags inside the lock, so a setter called during the pass sets
        // fresh bits and triggers another pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        Boolean isReply = mIsReply;
        boolean isReplyUnboxed = false;
        boolean isShowUnboxed = false;
        SpannableString content = mContent;
        String commentReplyNum = null;
        Boolean isShow = mIsShow;
        Comment comment = mComment;
        String commentNickname = null;
        int isReplyViewVISIBLEViewGONE = 0;
        View.OnClickListener praise = mPraise;
        int isShowViewVISIBLEViewGONE = 0;
        String commentPraiseNum = null;
        String commentCreateDate = null;

        // Example: setIsReply(true) alone gives dirtyFlags 0x1, and 0x1 & 0x21 is nonzero.
        // safeUnbox yields true, so mboundView8 gets View.GONE. With null, safeUnbox yields false
        // and the view becomes VISIBLE.
        if ((dirtyFlags & 0x21L) != 0) {

                // read isReply, null counts as false
                isReplyUnboxed = ViewDataBinding.safeUnbox(isReply);
            if((dirtyFlags & 0x21L) != 0) {
                if(isReplyUnboxed) {
                        dirtyFlags |= 0x200L;
                }
                else {
                        dirtyFlags |= 0x100L;
                }
            }

                // read isReply ? View.GONE : View.VISIBLE
                isReplyViewVISIBLEViewGONE = ((isReplyUnboxed) ? (View.GONE) : (View.VISIBLE));
        }
        // The sense is the reverse of isReply: true yields VISIBLE, while false or null yields
        // GONE, and the result applies to both ivCommentLike and tvCommentLikes.
        if ((dirtyFlags & 0x24L) != 0) {

                // read isShow, null counts as false
                isShowUnboxed = ViewDataBinding.safeUnbox(isShow);
            if((dirtyFlags & 0x24L) != 0) {
                if(isShowUnboxed) {
                        dirtyFlags |= 0x80L;
                }
                else {
                        dirtyFlags |= 0x40L;
                }
            }

                // read isShow ? View.VISIBLE : View.GONE
                isShowViewVISIBLEViewGONE = ((isShowUnboxed) ? (View.VISIBLE) : (View.GONE));
        }
        if ((dirtyFlags & 0x28L) != 0) {

                // With no Comment the four strings stay null and are still passed to the TextViews
                // below.
                if (comment != null) {
                    // read comment.replyNum
                    commentReplyNum = comment.getReplyNum();
                    // read comment.nickname
                    commentNickname = comment.getNickname();
                    // read comment.praiseNum
                    commentPraiseNum = comment.getPraiseNum();
                    // read comment.createDate
                    commentCreateDate = comment.getCreateDate();
                }
        }
        if ((dirtyFlags & 0x24L) != 0) {

            this.ivCommentLike.setVisibility(isShowViewVISIBLEViewGONE);
            this.tvCommentLikes.setVisibility(isShowViewVISIBLEViewGONE);
        }
        // Runs when praise or invalidate-all is dirty; a null praise is passed through unchanged.
        if ((dirtyFlags & 0x30L) != 0) {

            this.mboundView4.setOnClickListener(praise);
        }
        if ((dirtyFlags & 0x21L) != 0) {

            this.mboundView8.setVisibility(isReplyViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x22L) != 0) {

            TextViewBindingAdapter.setText(this.tvCommentContent, content);
        }
        // On a full pass these texts are written before the watchers below are attached, so the
        // first fill does not feed back into the Comment.
        if ((dirtyFlags & 0x28L) != 0) {

            TextViewBindingAdapter.setText(this.tvCommentFavorNum, commentPraiseNum);
            TextViewBindingAdapter.setText(this.tvCommentLikes, commentReplyNum);
            TextViewBindingAdapter.setText(this.tvCommentTime, commentCreateDate);
            TextViewBindingAdapter.setText(this.tvCommentUserName, commentNickname);
        }
        // Only invalidate-all installs the two watchers, so a change of data alone does not attach
        // them again.
        if ((dirtyFlags & 0x20L) != 0) {

            TextViewBindingAdapter.setTextWatcher(this.tvCommentFavorNum, (TextViewBindingAdapter.BeforeTextChanged)null, (TextViewBindingAdapter.OnTextChanged)null, (TextViewBindingAdapter.AfterTextChanged)null, tvCommentFavorNumandroidTextAttrChanged);
            TextViewBindingAdapter.setTextWatcher(this.tvCommentLikes, (TextViewBindingAdapter.BeforeTextChanged)null, (TextViewBindingAdapter.OnTextChanged)null, (TextViewBindingAdapter.AfterTextChanged)null, tvCommentLikesandroidTextAttrChanged);
        }
    }
    /**
     * Starts with every bit set until the constructor's invalidateAll replaces it with 0x20.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): isReply
        flag 1 (0x2L): content
        flag 2 (0x4L): isShow
        flag 3 (0x8L): comment
        flag 4 (0x10L): praise
        flag 5 (0x20L): invalidate all
        flag 6 (0x40L): isShow is false
        flag 7 (0x80L): isShow is true
        flag 8 (0x100L): isReply is false
        flag 9 (0x200L): isReply is true
    flag mapping end*/
}
