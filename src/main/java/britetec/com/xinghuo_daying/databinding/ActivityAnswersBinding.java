/*
 * Declares the typed holder for the answers screen: a list, an included title bar binding and a
 * commit text view, all set once by the constructor. The title binding is registered as contained,
 * which ties its pending state to this parent. The static inflate and bind overloads all resolve
 * through DataBindingUtil with R.layout.activity_answers and cast the result to this type.
 */
package britetec.com.xinghuo_daying.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import britetec.com.xinghuo_daying.R;

public abstract class ActivityAnswersBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView rvAnswersList;

  @NonNull
  public final LayoutTitleBaseBinding tlAnswer;

  @NonNull
  public final TextView tvCommitAnswer;

  /**
   * Parameters follow field order, not slot order. A subclass passes its mapped slots in this
   * order.
   */
  protected ActivityAnswersBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, RecyclerView rvAnswersList, LayoutTitleBaseBinding tlAnswer,
      TextView tvCommitAnswer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rvAnswersList = rvAnswersList;
    this.tlAnswer = tlAnswer;
    setContainedBinding(this.tlAnswer);
    this.tvCommitAnswer = tvCommitAnswer;
  }

  @NonNull
  public static ActivityAnswersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Without a component argument, the default component is used before delegating.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityAnswersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable DataBindingComponent bindingComponent) {
    // With attachToRoot true, the layout is added under root. With false, root only supplies
    // layout parameters.
    return (ActivityAnswersBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.activity_answers, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static ActivityAnswersBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityAnswersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent bindingComponent) {
    // No parent is used, so the caller attaches getRoot() itself.
    return (ActivityAnswersBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.activity_answers, null, false, bindingComponent);
  }

  public static ActivityAnswersBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static ActivityAnswersBinding bind(@NonNull View view,
      @Nullable DataBindingComponent bindingComponent) {
    // view must be the root of an already inflated activity_answers layout. The layout id lets the
    // runtime build the matching binding.
    return (ActivityAnswersBinding)bind(bindingComponent, view, R.layout.activity_answers);
  }
}
