/*
 * Abstract binding for the item_invitation_list layout. It exposes ten views (three
 * SimpleDraweeViews, an ImageView, a LinearLayout and five TextViews) and three bindable
 * variables: an Invitation and two strings. The static inflate and bind overloads create an
 * instance or attach one for that layout. The setters are abstract and left to a concrete
 * subclass, while the getters only return the stored fields, so they show the last value set, or
 * null before any set.
 */
package britetec.com.xinghuo_daying.databinding;

import android.databinding.Bindable;
import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;

import britetec.com.xinghuo_daying.R;
import britetec.com.xinghuo_daying.model.Invitation;

public abstract class ItemInvitationListBinding extends ViewDataBinding {
    @NonNull
    public final SimpleDraweeView ivInvitationIcon1;
    @NonNull
    public final SimpleDraweeView ivInvitationIcon2;
    @NonNull
    public final SimpleDraweeView ivInvitationIcon3;
    @NonNull
    public final ImageView ivInvitationLike;
    @NonNull
    public final LinearLayout llInvitationContent;
    @NonNull
    public final TextView tvInvitationContent;
    @NonNull
    public final TextView tvInvitationLikes;
    @NonNull
    public final TextView tvInvitationNumber;
    @NonNull
    public final TextView tvInvitationTime;
    @NonNull
    public final TextView tvInvitationTitle;
    /**
     * A plain String with no formatting here; whatever text the caller sets is what the subclass
     * passes on.
     */
    @Bindable
    protected String mComments;
    @Bindable
    protected Invitation mInvitation;
    /**
     * Like mComments, this is a caller-supplied display string, null until set.
     */
    @Bindable
    protected String mLikes;

    /**
     * All ten views arrive already resolved and cast by the subclass. The parameter order must
     * match the subclass call exactly, because several parameters share the type TextView and a
     * swap would still compile.
     */
    protected ItemInvitationListBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount
        , SimpleDraweeView ivInvitationIcon1
        , SimpleDraweeView ivInvitationIcon2
        , SimpleDraweeView ivInvitationIcon3
        , ImageView ivInvitationLike
        , LinearLayout llInvitationContent
        , TextView tvInvitationContent
        , TextView tvInvitationLikes
        , TextView tvInvitationNumber
        , TextView tvInvitationTime
        , TextView tvInvitationTitle
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivInvitationIcon1 = ivInvitationIcon1;
        this.ivInvitationIcon2 = ivInvitationIcon2;
        this.ivInvitationIcon3 = ivInvitationIcon3;
        this.ivInvitationLike = ivInvitationLike;
        this.llInvitationContent = llInvitationContent;
        this.tvInvitationContent = tvInvitationContent;
        this.tvInvitationLikes = tvInvitationLikes;
        this.tvInvitationNumber = tvInvitationNumber;
        this.tvInvitationTime = tvInvitationTime;
        this.tvInvitationTitle = tvInvitationTitle;
    }

    public abstract void setComments(@Nullable String Comments);

    @Nullable
    public String getComments() {
        return mComments;
    }

    public abstract void setInvitation(@Nullable Invitation Invitation);

    @Nullable
    public Invitation getInvitation() {
        return mInvitation;
    }

    public abstract void setLikes(@Nullable String Likes);

    @Nullable
    public String getLikes() {
        return mLikes;
    }

    @NonNull
    public static ItemInvitationListBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // Delegates to the four-argument overload, using DataBindingUtil's default component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemInvitationListBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // Inflates item_invitation_list with root as the parent; when attachToRoot is false, the
        // view is returned unattached.
        return DataBindingUtil.<ItemInvitationListBinding>inflate(inflater, R.layout.item_invitation_list, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ItemInvitationListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemInvitationListBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent: root is null and nothing is attached.
        return DataBindingUtil.<ItemInvitationListBinding>inflate(inflater, R.layout.item_invitation_list, null, false, bindingComponent);
    }
    @NonNull
    public static ItemInvitationListBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemInvitationListBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The cast holds only when view is the root of an item_invitation_list layout.
        return (ItemInvitationListBinding)bind(bindingComponent, view, R.layout.item_invitation_list);
    }
}
