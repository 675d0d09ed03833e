/*
 * Declares the views and bindable values of the media_play layout: eight views, including a
 * TextureView, a SeekBar and several TextViews, plus four click listeners and three strings. The
 * views are final and fixed at construction. Each bindable value has a getter here, while its
 * setter is abstract, so a subclass decides how a new value reaches the views. The static inflate
 * and bind overloads build an instance either from the layout resource or from an existing view.
 * Overloads that take no component use DataBindingUtil's default.
 */
package britetec.com.xinghuo_daying.databinding;

import android.databinding.Bindable;
import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

public abstract class MediaPlayBinding extends ViewDataBinding {
    @NonNull
    public final ImageView imgBack;
    @NonNull
    public final RelativeLayout replayOption;
    @NonNull
    public final ImageView replayPlay;
    @NonNull
    public final SeekBar replaySeek;
    @NonNull
    public final TextView replaySeep;
    @NonNull
    public final TextView replayTime;
    @NonNull
    public final TextView replayTotal;
    @NonNull
    public final TextureView replayView;
    /**
     * The bindable fields are protected so the subclass setters can store into them. Each getter
     * returns the last stored value, or null before its setter has run.
     */
    @Bindable
    protected View.OnClickListener mBack;
    @Bindable
    protected View.OnClickListener mShowOption;
    @Bindable
    protected String mTotal;
    /**
     * mTitle has no matching public view; MediaPlayBindingImpl writes it into a private TextView.
     */
    @Bindable
    protected String mTitle;
    @Bindable
    protected String mTime;
    @Bindable
    protected View.OnClickListener mPlay;
    @Bindable
    protected View.OnClickListener mSeep;
    /**
     * The argument order must match the order in which the subclass casts its mapped slots, or
     * each cast would hit the wrong view type.
     */
    protected MediaPlayBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount
        , ImageView imgBack, RelativeLayout replayOption, ImageView replayPlay, SeekBar replaySeek
        , TextView replaySeep, TextView replayTime, TextView replayTotal, TextureView replayView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.imgBack = imgBack;
        this.replayOption = replayOption;
        this.replayPlay = replayPlay;
        this.replaySeek = replaySeek;
        this.replaySeep = replaySeep;
        this.replayTime = replayTime;
        this.replayTotal = replayTotal;
        this.replayView = replayView;
    }
    /**
     * MediaPlayBindingImpl implements each setter by storing the value, marking one dirty bit and
     * requesting a rebind, so the views follow the getters.
     */
    public abstract void setBack(@Nullable View.OnClickListener Back);
    @Nullable
    public View.OnClickListener getBack() {
        return mBack;
    }
    public abstract void setShowOption(@Nullable View.OnClickListener ShowOption);
    @Nullable
    public View.OnClickListener getShowOption() {
        return mShowOption;
    }
    public abstract void setTotal(@Nullable String Total);
    @Nullable
    public String getTotal() {
        return mTotal;
    }
    public abstract void setTitle(@Nullable String Title);
    @Nullable
    public String getTitle() {
        return mTitle;
    }
    public abstract void setTime(@Nullable String Time);
    @Nullable
    public String getTime() {
        return mTime;
    }
    public abstract void setPlay(@Nullable View.OnClickListener Play);
    @Nullable
    public View.OnClickListener getPlay() {
        return mPlay;
    }
    public abstract void setSeep(@Nullable View.OnClickListener Seep);
    @Nullable
    public View.OnClickListener getSeep() {
        return mSeep;
    }
    @NonNull
    public static MediaPlayBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static MediaPlayBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // With attachToRoot true the inflated view is added to root; with false, root only
        // supplies layout parameters.
        return (MediaPlayBinding)DataBindingUtil.<MediaPlayBinding>inflate(inflater, britetec.com.xinghuo_daying.R.layout.media_play, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static MediaPlayBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static MediaPlayBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // The root is null and attachToRoot is false, so the returned view is detached and the
        // caller must attach it.
        return (MediaPlayBinding)DataBindingUtil.<MediaPlayBinding>inflate(inflater, britetec.com.xinghuo_daying.R.layout.media_play, null, false, bindingComponent);
    }
    public static MediaPlayBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static MediaPlayBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The layout id lets the base class confirm the view comes from media_play before it
        // builds the binding.
        return (MediaPlayBinding)bind(bindingComponent, view, britetec.com.xinghuo_daying.R.layout.media_play);
    }
}
