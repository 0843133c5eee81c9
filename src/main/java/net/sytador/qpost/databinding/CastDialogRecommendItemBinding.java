/*
 * Declares the four view handles of the recommend-item dialog and factories that either inflate
 * R.layout.cast_dialog_recommend_item or bind an existing view. Unlike the quiz bindings, its
 * concrete subclass never checks for a binding component and binds no expressions. A null default
 * component therefore does not stop the short overloads.
 */
package net.sytador.qpost.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import net.sytador.qpost.R;

public abstract class CastDialogRecommendItemBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout dialogLayout;
  @NonNull
  public final TextView recommendItemExplanationText;
  @NonNull
  public final net.sytador.qpost.ui.video.videoPlayerService.RecommendItemRecyclerView recommendList;
  /**
   * The top view of the layout; the subclass fills it from slot 0 of the mapped array.
   */
  @NonNull
  public final android.widget.RelativeLayout root;

  /**
   * Arguments are stored in the order dialogLayout, explanation text, list, root, which the
   * subclass supplies from slots 1, 2, 3 and 0.
   */
  protected CastDialogRecommendItemBinding(Object _bindingComponent, View _root, int _localFieldCount
      , ConstraintLayout dialogLayout
      , TextView recommendItemExplanationText
      , net.sytador.qpost.ui.video.videoPlayerService.RecommendItemRecyclerView recommendList
      , android.widget.RelativeLayout root
  ) {
    super(_bindingComponent, _root, _localFieldCount);
    this.dialogLayout = dialogLayout;
    this.recommendItemExplanationText = recommendItemExplanationText;
    this.recommendList = recommendList;
    this.root = root;
  }

  @NonNull
  public static CastDialogRecommendItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Passes DataBindingUtil's default component, which may be null for this layout.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  @Deprecated
  public static CastDialogRecommendItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    return (CastDialogRecommendItemBinding) ViewDataBinding.inflateInternal(inflater, R.layout.cast_dialog_recommend_item, root, attachToRoot, bindingComponent);
  }
  @NonNull
  public static CastDialogRecommendItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  @Deprecated
  public static CastDialogRecommendItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
    // A null parent with no attach leaves the inflated root detached for the caller to place.
    return (CastDialogRecommendItemBinding) ViewDataBinding.inflateInternal(inflater, R.layout.cast_dialog_recommend_item, null, false, bindingComponent);
  }
  @NonNull
  public static CastDialogRecommendItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  @Deprecated
  public static CastDialogRecommendItemBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
    // Binds a view already inflated from this layout.
    return (CastDialogRecommendItemBinding)bind(bindingComponent, view, R.layout.cast_dialog_recommend_item);
  }
}
