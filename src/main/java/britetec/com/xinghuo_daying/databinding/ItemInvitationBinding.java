/*
 * Abstract binding for the item_invitation layout. It holds the three views the layout exposes
 * (two TextViews and a WebView) and two bindable variables: an InvitationDetail and a click
 * listener. The static inflate and bind overloads create an instance or attach one to an existing
 * view. The setters are abstract, so a concrete subclass decides how stored values reach the
 * views, while the getters here only return the stored fields.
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
import android.webkit.WebView;
import android.widget.TextView;

import britetec.com.xinghuo_daying.R;
import britetec.com.xinghuo_daying.model.InvitationDetail;

public abstract class ItemInvitationBinding extends ViewDataBinding {
    @NonNull
    public final TextView tvNdAttention;
    @NonNull
    public final TextView tvNdTag;
    @NonNull
    public final WebView wvNdContent;
    /**
     * Protected so the concrete setter can store it; getInvitation returns whatever was last set,
     * and null before any set.
     */
    @Bindable
    protected InvitationDetail mInvitation;
    @Bindable
    protected View.OnClickListener mAttention;

    /**
     * Receives views the subclass has already found and cast, and only keeps them;
     * _localFieldCount is passed straight through to ViewDataBinding.
     */
    protected ItemInvitationBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount
        , TextView tvNdAttention
        , TextView tvNdTag
        , WebView wvNdContent
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.tvNdAttention = tvNdAttention;
        this.tvNdTag = tvNdTag;
        this.wvNdContent = wvNdContent;
    }

    public abstract void setInvitation(@Nullable InvitationDetail Invitation);

    @Nullable
    public InvitationDetail getInvitation() {
        return mInvitation;
    }

    public abstract void setAttention(@Nullable View.OnClickListener Attention);

    @Nullable
    public View.OnClickListener getAttention() {
        return mAttention;
    }

    @NonNull
    public static ItemInvitationBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // Delegates to the four-argument overload, using the default component from
        // DataBindingUtil.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemInvitationBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // Inflates item_invitation with root as the parent; when attachToRoot is false, the view
        // is returned unattached.
        return DataBindingUtil.<ItemInvitationBinding>inflate(inflater, R.layout.item_invitation, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ItemInvitationBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemInvitationBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent: root is null and attachToRoot is false, so nothing is attached.
        return DataBindingUtil.<ItemInvitationBinding>inflate(inflater, R.layout.item_invitation, null, false, bindingComponent);
    }
    @NonNull
    public static ItemInvitationBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemInvitationBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The cast holds only when view is the root of an item_invitation layout.
        return (ItemInvitationBinding)bind(bindingComponent, view, R.layout.item_invitation);
    }
}
