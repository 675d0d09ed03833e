/*
 * Declares the typed binding for layout_caption_word: two click listeners and a ListenWorld word
 * kept in protected fields that the implementing class assigns, with getters that return them. The
 * static inflate and bind overloads pass this layout's id to DataBindingUtil, use the default
 * component when none is given, and cast the result to this type.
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
import britetec.com.xinghuo_daying.R;
import britetec.com.xinghuo_daying.model.ListenWorld;

/**
 * Views with ids and the bindable variables of layout_caption_word. Concrete setters live in the
 * implementing class.
 */
public abstract class LayoutCaptionWordBinding extends ViewDataBinding {
    @Bindable
    protected View.OnClickListener mColl;
    @Bindable
    protected View.OnClickListener mRead;
    @Bindable
    protected ListenWorld mWord;

    protected LayoutCaptionWordBinding(DataBindingComponent bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }

    /**
     * Abstract because only the implementation knows which dirty bit and which views a change
     * touches.
     */
    public abstract void setColl(@Nullable View.OnClickListener coll);

    @Nullable
    public View.OnClickListener getColl() {
        return mColl;
    }

    public abstract void setRead(@Nullable View.OnClickListener read);

    @Nullable
    public View.OnClickListener getRead() {
        return mRead;
    }

    public abstract void setWord(@Nullable ListenWorld word);

    @Nullable
    public ListenWorld getWord() {
        return mWord;
    }

    @NonNull
    public static LayoutCaptionWordBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Delegates to the four-argument form with the app-wide default component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static LayoutCaptionWordBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // The cast holds because this layout id maps to a binding of this type.
        return (LayoutCaptionWordBinding)DataBindingUtil.inflate(inflater, R.layout.layout_caption_word, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static LayoutCaptionWordBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static LayoutCaptionWordBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent and without attaching, so the caller adds the root view itself.
        return (LayoutCaptionWordBinding)DataBindingUtil.inflate(inflater, R.layout.layout_caption_word, null, false, bindingComponent);
    }
    public static LayoutCaptionWordBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static LayoutCaptionWordBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Works on a view that is already inflated, finding or creating its binding for this
        // layout id.
        return (LayoutCaptionWordBinding)bind(bindingComponent, view, R.layout.layout_caption_word);
    }
}
