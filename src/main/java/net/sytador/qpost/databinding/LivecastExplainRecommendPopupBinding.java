/*
 * Gives typed access to the views of the livecast_explain_recommend_popup layout: a close image
 * and two text views. It builds the binding by inflation or from an existing view. The overloads
 * without a component argument forward DataBindingUtil.getDefaultComponent(), so each path reaches
 * inflateInternal or bind with R.layout.livecast_explain_recommend_popup. No variables are
 * declared, so nothing has to be set after creation before the fields are read.
 */
package net.sytador.qpost.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import net.sytador.qpost.R;

public abstract class LivecastExplainRecommendPopupBinding extends ViewDataBinding {
  @NonNull
  public final ImageView closeBtn;

  @NonNull
  public final TextView textExplain;

  @NonNull
  public final TextView title;

  /**
   * The views arrive already found in the inflated tree. They are stored once in final fields and
   * never reassigned.
   */
  protected LivecastExplainRecommendPopupBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView closeBtn, TextView textExplain, TextView title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.closeBtn = closeBtn;
    this.textExplain = textExplain;
    this.title = title;
  }

  @NonNull
  public static LivecastExplainRecommendPopupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LivecastExplainRecommendPopupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Root is only a parent for layout parameters unless attachToRoot is true, in which case the
    // new view is also added to it.
    return ViewDataBinding.<LivecastExplainRecommendPopupBinding>inflateInternal(inflater, R.layout.livecast_explain_recommend_popup, root, attachToRoot, component);
  }

  @NonNull
  public static LivecastExplainRecommendPopupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LivecastExplainRecommendPopupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null root and attachToRoot false, the caller receives a detached view with no parent
    // layout parameters.
    return ViewDataBinding.<LivecastExplainRecommendPopupBinding>inflateInternal(inflater, R.layout.livecast_explain_recommend_popup, null, false, component);
  }

  public static LivecastExplainRecommendPopupBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LivecastExplainRecommendPopupBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The view is expected to be the root of this layout. The binding found for it under this
    // layout id is cast to this class.
    return (LivecastExplainRecommendPopupBinding)bind(component, view, R.layout.livecast_explain_recommend_popup);
  }
}
