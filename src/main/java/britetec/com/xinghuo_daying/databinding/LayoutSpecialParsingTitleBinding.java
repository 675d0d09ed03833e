/*
 * Declares the typed handle for the layout_special_parsing_title title bar. It exposes three
 * public final image views, plus six bindable values: five click listeners and one
 * ObservableBoolean. Each value has a getter that returns its field and an abstract setter that a
 * subclass must implement. The factories without a component argument fetch
 * DataBindingUtil.getDefaultComponent() and delegate to the overloads that take one. Those
 * overloads inflate or bind this layout through the data binding library and cast the result to
 * this type.
 */
package britetec.com.xinghuo_daying.databinding;

import android.databinding.Bindable;
import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ObservableBoolean;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import britetec.com.xinghuo_daying.R;

public abstract class LayoutSpecialParsingTitleBinding extends ViewDataBinding {
  @Bindable
  protected View.OnClickListener mAnswerCard;

  @Bindable
  protected View.OnClickListener mCatalog;

  /**
   * This is the only bindable value of observable type, so a subclass can react to its changes,
   * unlike the plain listener fields.
   */
  @Bindable
  protected ObservableBoolean mCollectState;

  /**
   * Like the other listener fields, this stays null until its setter is called and is protected so
   * the subclass's binding pass can read it.
   */
  @Bindable
  protected View.OnClickListener mCorrectError;

  @Bindable
  protected View.OnClickListener mExit;

  @Bindable
  protected View.OnClickListener mMoreMenu;

  /**
   * Only three of the title bar's views are exposed as fields; the other bound views are left to
   * the subclass.
   */
  @NonNull
  public final ImageView ivCatalog;

  @NonNull
  public final ImageView ivCollect;

  @NonNull
  public final ImageView ivCorrectError;

  /**
   * Views arrive already located by the subclass and are assigned once.
   */
  protected LayoutSpecialParsingTitleBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, ImageView ivCatalog, ImageView ivCollect, ImageView ivCorrectError) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivCatalog = ivCatalog;
    this.ivCollect = ivCollect;
    this.ivCorrectError = ivCorrectError;
  }

  @Nullable
  public View.OnClickListener getExit() {
    return mExit;
  }

  @Nullable
  public View.OnClickListener getCatalog() {
    return mCatalog;
  }

  @Nullable
  public View.OnClickListener getAnswerCard() {
    return mAnswerCard;
  }

  @Nullable
  public View.OnClickListener getMoreMenu() {
    return mMoreMenu;
  }

  @Nullable
  public View.OnClickListener getCorrectError() {
    return mCorrectError;
  }

  /**
   * Returns the same ObservableBoolean instance that was last set, or null if none was set, so
   * callers can change its value in place.
   */
  @Nullable
  public ObservableBoolean getCollectState() {
    return mCollectState;
  }

  @NonNull
  public static LayoutSpecialParsingTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static LayoutSpecialParsingTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent component) {
    // The cast throws ClassCastException if the binding created for this layout id is not a
    // subclass of this type.
    return (LayoutSpecialParsingTitleBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.layout_special_parsing_title, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutSpecialParsingTitleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static LayoutSpecialParsingTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent component) {
    // Inflates with no parent and without attaching, so the caller places the returned root.
    return (LayoutSpecialParsingTitleBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.layout_special_parsing_title, null, false, component);
  }

  public static LayoutSpecialParsingTitleBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static LayoutSpecialParsingTitleBinding bind(@NonNull View view,
      @Nullable DataBindingComponent component) {
    // Wraps a view that is already inflated from this layout.
    return (LayoutSpecialParsingTitleBinding)bind(component, view, R.layout.layout_special_parsing_title);
  }

  public abstract void setExit(@Nullable View.OnClickListener exit);

  public abstract void setCatalog(@Nullable View.OnClickListener catalog);

  public abstract void setAnswerCard(@Nullable View.OnClickListener answerCard);

  public abstract void setMoreMenu(@Nullable View.OnClickListener moreMenu);

  public abstract void setCorrectError(@Nullable View.OnClickListener correctError);

  /**
   * The subclass must store the given ObservableBoolean in mCollectState; null is allowed, and the
   * getter then returns null.
   */
  public abstract void setCollectState(@Nullable ObservableBoolean collectState);
}
